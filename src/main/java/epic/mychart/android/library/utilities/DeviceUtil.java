package epic.mychart.android.library.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.permissions.PermissionGroup;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.file.FileUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.customobjects.AttachmentFile;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.StoredFile;
import epic.mychart.android.library.custominterfaces.ResponseCallback;
import epic.mychart.android.library.messages.AttachmentOpener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A class with methods related to the device.
 */
public final class DeviceUtil
{
    /**
     * Describes which hardware for a video visit is not present on the device.
     */
    public enum VideoMissingHardware
    {
        /**
         * The device has the front camera and the microphone.
         */
        ALL_HARDWARE_PRESENT,
        /**
         * The device does not have a front camera or the microphone.
         */
        NO_CAMERA_OR_MICROPHONE,
        /**
         * The device does not have a front camera.
         */
        NO_CAMERA,
        /**
         * The device does not have a microphone.
         */
        NO_MICROPHONE
    }

    /**
     * Gets whether the Android device is a tablet or a phone.
     * @param context A context.
     * @return Whether the device is a tablet or not.
     */
    public static boolean isTablet( Context context )
    {
        return context.getResources().getBoolean( R.bool.wp_is_tablet );
    }

    /**
     * Checks if the external storage is mounted and read-write.
     * @return True if the external storage is mounted and read-write.
     */
    public static boolean isExternalStorageMounted()
    {
        String state = Environment.getExternalStorageState();
        if( Environment.MEDIA_MOUNTED.equals( state ) )
        {
            // We can read and write the media.
            return true;
        }
        else if( Environment.MEDIA_MOUNTED_READ_ONLY.equals( state ) )
        {
            // We can only read the media.
            return false;
        }

        // Any state other than mounted, including shared, removed or unmounted, counts as not
        // mounted.
        return false;
    }

    /**
     * Gets whether the device contains a camera feature.
     * @param context A context.
     * @return Whether the device contains a camera feature.
     */
    public static boolean hasCamera( Context context )
    {
        return context.getPackageManager().hasSystemFeature( PackageManager.FEATURE_CAMERA );
    }

    /**
     * Gets whether the device contains a front camera feature.
     * @param context A context.
     * @return Whether the device contains a front camera feature.
     */
    public static boolean hasFrontCamera( Context context )
    {
        return context.getPackageManager().hasSystemFeature( PackageManager.FEATURE_CAMERA_FRONT );
    }

    /**
     * Gets whether the device contains a microphone feature.
     * @param context A context.
     * @return Whether the device contains a microphone feature.
     */
    public static boolean hasMicrophone( Context context )
    {
        return context.getPackageManager().hasSystemFeature( PackageManager.FEATURE_MICROPHONE );
    }

    /**
     * Indicates which of the hardware objects are missing on the device.
     * @param context A context.
     * @return Whether either the front camera or the microphone are missing.
     */
    public static VideoMissingHardware getMissingVideoHardware( Context context )
    {
        boolean hasFrontCamera = DeviceUtil.hasFrontCamera( context );
        boolean hasMicrophone = DeviceUtil.hasMicrophone( context );
        // Checks both-present and both-missing first, so the later single checks can each assume
        // the other device exists.
        if( hasFrontCamera && hasMicrophone )
        {
            return VideoMissingHardware.ALL_HARDWARE_PRESENT;
        }
        else if( !hasFrontCamera && !hasMicrophone )
        {
            return VideoMissingHardware.NO_CAMERA_OR_MICROPHONE;
        }
        else if( !hasFrontCamera )
        {
            return VideoMissingHardware.NO_CAMERA;
        }
        else
        {
            return VideoMissingHardware.NO_MICROPHONE;
        }
    }

    /**
     * Gets whether the auto rotation switch was turned off on the device.
     * @param context A context.
     * @return Whether the auto rotation switch is turned off.
     */
    public static boolean isAutoRotationDisabled( Context context )
    {
        // A missing setting reads as 0, so a device that never stored the value counts as auto
        // rotation disabled.
        return Settings.System.getInt( context.getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION, 0 ) == 0;
    }

    /**
     * Gets whether this device is a phone or not.
     * @param context A context.
     * @return Whether this device is a phone.
     */
    public static boolean isPhone( Context context )
    {
        return !isTablet( context );
    }

    /**
     * Clear any temporary files that were downloaded
     * @param context A context.
     */
    public static void clearTempFiles( Context context )
    {
        FileUtil.clearTempDirectories( context );
    }

    public interface FileSaveCallback {
        
        void onSuccess();
        void onFailure();
        void onCancelled();
    }
    
    public static boolean isExternalStorageReady()
    {
        String state = Environment.getExternalStorageState();
        return state.equals( Environment.MEDIA_MOUNTED );
    }

    public static Cursor queryMediaCursor(Uri uri, Context context)
    {
        String[] projection = new String[] {
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.TITLE
        };

        Cursor cursor = null;
        try
        {
            // A URI whose provider rejects the projection throws here, and the method then returns
            // null instead of a cursor.
            cursor = context.getContentResolver().query( uri, projection, null, null, null );
        }
        catch (IllegalArgumentException ignored)
        {
        }

        if( cursor != null )
        {
            // Positions the cursor on the first row so callers can read columns directly; an empty
            // result leaves it after the last row and the cursor is still returned.
            cursor.moveToFirst();
        }

        return cursor;
    }

    public static void downloadStoredFileAsync(final Activity activity, final AttachmentFile attachment, final FileUtil.FileType fileType, final ResponseCallback callback)
    {
        new AsyncTask<AttachmentFile, Integer, AttachmentFile>()
        {
            @Override
            protected AttachmentFile doInBackground( AttachmentFile... params )
            {
                // Only the first parameter is used; execute is always called with exactly one
                // attachment.
                AttachmentFile attachment = params[0];

                Uri uri = attachment.getUri();
                StoredFile storedFile = StoredFile.copyFromUri( activity, fileType, uri );

                // Both a failed copy and a copy without a file report an error and return null, so
                // onPostExecute skips onUpdate.
                if( storedFile == null || !storedFile.hasFile() )
                {
                    if( callback != null )
                    {
                        // This callback should be handled in the UI thread.
                        activity.runOnUiThread( new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                callback.onError( null );
                            }
                        } );
                    }
                    return null;

                }

                // The success callback is posted from the background thread, so it runs on the UI
                // thread before or around onPostExecute, and onUpdate follows for the same file.
                final AttachmentFile downloaded = new AttachmentFile( activity, storedFile );
                if( callback != null )
                {
                    // This callback should be handled in the UI thread.
                    activity.runOnUiThread( new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onSuccess( downloaded );
                        }
                    } );
                }
                return downloaded;
            }

            @Override
            protected void onPostExecute( AttachmentFile downloadedFile )
            {
                if( downloadedFile != null && callback != null )
                {
                    callback.onUpdate( downloadedFile );
                }
            }
        }.execute( attachment );
    }

    public static void saveFile(final MyChartActivity activity, final String title, final String extension, final File file, final FileSaveCallback callback)
    {
        byte[] bytes = null;
        try
        {
            bytes = DeviceUtil.readFileBytes( file );
        }
        catch( IOException ioe )
        {
            // After a read failure bytes stays null, so no permission request follows and
            // onFailure is the only callback.
            callback.onFailure();
        }
        // Only continue if the file could be read
        if( bytes != null )
        {
            requestStoragePermissionAndSave( activity, title, extension, bytes, callback );
        }
    }

    public static byte[] readFileBytes(File file) throws IOException
    {
        // The length is cast to int, so a file over Integer.MAX_VALUE bytes does not fit; an empty
        // or missing file gives a zero-length array.
        int size = (int) file.length();
        byte[] bytes = new byte[size];

        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream( file );
            // A single read call fills the buffer as far as the stream returns in one pass; the
            // byte count is not checked.
            fis.read( bytes );
        }
        finally
        {
            ViewTextUtil.closeQuietly( fis );
        }

        return bytes;
    }

    // Requests the storage permission and then prompts the user to save the bytes to a file
    public static void requestStoragePermissionAndSave( final MyChartActivity activity,
                                                        final String title,
                                                        final String extension,
                                                        final byte[] bytes,
                                                        final FileSaveCallback callback )
    {
        PermissionUtil.requestPermissionGroup( activity, PermissionGroup.STORAGE, PermissionUtil.DeniedPermissionBehaviorEnum.SHOW_IF_NEVER_ASK_AGAIN, R.string.wp_storage_permission_error_title, R.string.wp_storage_permission_error_message, new PermissionUtil.PermissionCallback()
        {
            @Override
            public void onComplete()
            {
                try
                {
                    // Runs only once the storage permission is granted; an IllegalStateException
                    // from showing the dialog ends the save with onFailure.
                    saveFileAfterPermission( activity, title, extension, bytes, callback );
                }
                catch (IllegalStateException e)
                {
                    callback.onFailure();
                }
            }

            // Cancelling, denying or dismissing the permission prompt calls no FileSaveCallback
            // method.
            @Override
            public void onCancelled()
            {

            }

            @Override
            public void onDenied()
            {
            }

            @Override
            public void onDismissed()
            {
            }
        } );
    }

    static void saveFileAfterPermission( Activity activity,
                                         String title,
                                         String extension,
                                         byte[] bytes,
                                         FileSaveCallback callback )
    {
        // Let the user know, and then launch the intent
        confirmDownloadWarning( activity, title, extension, bytes, callback );
    }

    // Displays a warning message before the file is exported, unless the warning is turned off
    private static void confirmDownloadWarning(
            final Activity activity,
            final String title,
            final String extension,
            final byte[] bytes,
            final FileSaveCallback callback ) throws IllegalStateException
    {
        // With fingerprint enabled, or without a FragmentActivity to host the dialog, the warning
        // is skipped and the save intent starts at once.
        if( ThisDevice.isFingerprintEnabled() || !(activity instanceof FragmentActivity) )
        {
            // Skip the warning and launch the intent directly
            startSaveIntent( activity, title, extension, bytes, callback );
        }
        else
        {
            String message = activity.getString( R.string.wp_file_download_warning_message, MyChartManager.getApplicationName( activity ) );
            AlertUtil.AlertDialogFragment alert = AlertUtil.makeAlertFragment(
                    activity,
                    Session.getWebServer(),
                    "",
                    message,
                    Boolean.TRUE );

            alert.addPositiveButton( activity.getString( R.string.wp_generic_yes ),
                                     new DialogInterface.OnClickListener()
                                     {
                                         @Override
                                         public void onClick( DialogInterface dialog, int which )
                                         {
                                             onConfirmSave( activity, title, extension, bytes, callback, dialog, which );
                                         }
                                     } );

            alert.addNegativeButton( activity.getString( R.string.wp_generic_no ),
                                     new DialogInterface.OnClickListener()
                                     {
                                         @Override
                                         public void onClick( DialogInterface dialog, int which )
                                         {
                                             onNegativeClick( callback, dialog, which );
                                         }
                                     } );

            alert.addNeutralButton( activity.getString( R.string.wp_file_download_warning_dont_warn_again ),
                                    new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick( DialogInterface dialog, int which )
                                        {
                                            onDontWarnAgainClick( activity, title, extension, bytes, callback, dialog, which );
                                        }
                                    } );

            alert.addCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel( DialogInterface dialog )
                {
                    onDialogCancelled( callback, dialog );
                }
            });

            // The cast is valid because the first branch handles every non-FragmentActivity.
            alert.show( ( (FragmentActivity) activity ).getSupportFragmentManager(), null );
        }

    }

    /**
     * Reached only from the dialog, which shows only when fingerprint is off, so setting the app
     * flag here suppresses later warnings.
     */
    private static void onDontWarnAgainClick( Activity activity, String title, String extension, byte[] bytes, FileSaveCallback callback, DialogInterface dialog, int which )
    {
        // Don't warn them again
        // if we get here, Fingerprint is not enabled so the app flag will work
        ThisDevice.setAppFlag( true );

        // Launch the intent
        startSaveIntent( activity, title, extension, bytes, callback );
    }

    private static void onConfirmSave( Activity activity, String title, String extension, byte[] bytes, FileSaveCallback callback, DialogInterface dialog, int which )
    {
        // Launch the intent, all good
        startSaveIntent( activity, title, extension, bytes, callback );
    }

    private static void onNegativeClick( FileSaveCallback callback, DialogInterface dialog, int which )
    {
        // Don't launch the intent
        callback.onCancelled();
    }

    private static void onDialogCancelled( FileSaveCallback callback, DialogInterface dialog )
    {
        // Cancel the operation
        callback.onCancelled();
    }

    // Starts an intent to launch a native file save process
    public static void startSaveIntent (Activity activity, final String title, final String extension, final byte[] bytes, final FileSaveCallback callback)
    {
        // A null byte array or blank extension fails before any intent is built.
        if( bytes == null || StringUtils.isNullOrWhiteSpace( extension ) )
        {
            callback.onFailure();
            return;
        }

        String filename = buildFileName( title, extension );
        String mimeType = getMimeType( extension );

        Intent saveIntent = new Intent( Intent.ACTION_CREATE_DOCUMENT );
        saveIntent.addCategory( Intent.CATEGORY_OPENABLE );
        saveIntent.setType( mimeType );
        saveIntent.putExtra( Intent.EXTRA_TITLE, filename );

        // The request code 733 must match the result handling in the activity, which writes the
        // bytes into the chosen document.
        activity.startActivityForResult( saveIntent, AttachmentOpener.REQUEST_SAVE_ATTACHMENT );
        // Success means the picker was launched, not that the file was written.
        callback.onSuccess();
    }

    // Combines a document title and a file extension into a file name.
    // A single leading '.' on the extension is dropped, and the extension is not added again
    // if the title already ends with it, ignoring case.
    private static String buildFileName( String title, String extension )
    {
        // Initialize the result to the title
        String filename = title;

        // A blank title gives an empty name even when an extension is present.
        if( StringUtils.isNullOrWhiteSpace( title ) )
        {
            // Don't accept null or whitespace
            filename = "";
        }
        else if( StringUtils.isNullOrWhiteSpace( extension ) )
        {
            // Without an extension, use the title unchanged
            filename = title;
        }
        else
        {
            // Drop a single leading '.' from the extension
            if( '.' == extension.charAt( 0 ) )
            {
                extension = extension.substring( 1 );
            }

            // Keep the title unchanged if it already ends with the extension, ignoring case
            if( title.toLowerCase().endsWith( '.' + extension.toLowerCase() ) )
            {
                filename = title;
            }
            else
            {
                filename = title + '.' + extension;
            }
        }

        return filename;
    }

    // Gets a MIME Type for the provided extension, with or without a leading '.'
    private static String getMimeType( String extension )
    {
        if( StringUtils.isNullOrWhiteSpace( extension ) )
        {
            // The wildcard type lets the document picker accept any file when no specific type is
            // known.
            return "*/*";
        }

        // Remove the leading period from the raw extension, if present
        String snippedExtension = extension;
        if( '.' == snippedExtension.charAt( 0 ) )
        {
            snippedExtension = snippedExtension.substring( 1 );
        }

        // Look up the extension
        String extensionToLower = snippedExtension.toLowerCase();
        // MimeTypeMap keys are lower-case extensions without a dot, hence the trimming and
        // lowering above.
        String returnedMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension( extensionToLower );

        // Fall back to the generic type
        if( null == returnedMimeType )
        {
            returnedMimeType = "*/*";
        }

        return returnedMimeType;
    }

    public static void writeBytesToDescriptor(ParcelFileDescriptor pfd, byte[] bytes)
    {
        // Write what we can to disk
        FileOutputStream fos = null;

        // Null descriptors, null arrays and empty arrays write nothing and report nothing.
        if (pfd != null && bytes != null && bytes.length != 0)
        {
            try
            {
                fos = new FileOutputStream(pfd.getFileDescriptor());
                fos.write(bytes);
                fos.flush();
            }
            catch (IOException e)
            {
                // The write failed; nothing else to do.
            }
            finally
            {
                ViewTextUtil.closeQuietly(fos);
            }
        }
    }
}
