package com.brivitra.patientengagement.core.utilities.file;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.MimeTypeMap;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.permissions.PermissionUtil;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Utility class for handling saving and getting file path for saved files.
 */
public class FileUtil {

    // List of image file extensions
    private static Set< String > _imageExtensionSet = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "bmp", "tif", "tiff"));

    /**
     * Lowercase extensions that count as video; matching lowercases the input before comparing.
     */
    private static Set< String > _videoExtensionSet = new HashSet<>(Arrays.asList("mov", "mp4", "3gp", "3gpp"));
    /**
     * Document extensions that turn on the generic file chooser.
     */
    private static Set< String > _docExtensionSet = new HashSet<>(Arrays.asList("doc", "docx", "pdf"));

    /**
     * An interface for checking if the user selected or cancelled the dialog after showing the FileChooserDialog.
     */
    public interface FileChooserTypeSelectionListener {
        /**
         * Called when the FileChooserChooserDialog is still visible and the user selected on of the options.
         */
        void onUserChoseType(FileChooserType chooserType);

        /**
         * Called when the FileChooserChooserDialog is no longer visible and the user cancelled the dialog.
         */
        void onUserCanceledTypeSelection();
    }

    /**
     * Enum that contains the different locations and file paths for external and internal storage.
     */
    public enum FileType {
        /**
         * Each type resolves to its own storage root: the external ones are subfolders of the
         * app's external files directory, the internal ones are the app's files and cache
         * directories.
         */
        MYCHART_EXTERNAL_PERMANENT {
            @Override
            public File getPath(Context context) {
                return new File(context.getExternalFilesDir(null), "mychartperm");
            }
        },
        MYCHART_EXTERNAL_TEMPORARY {
            @Override
            public File getPath(Context context) {
                return new File(context.getExternalFilesDir(null), "mycharttemp");
            }
        },
        MYCHART_INTERNAL_PERMANENT {
            @Override
            public File getPath(Context context) {
                return context.getFilesDir();
            }
        },
        MYCHART_INTERNAL_CACHE {
            @Override
            public File getPath(Context context) {
                return context.getCacheDir();
            }
        };

        public abstract File getPath(Context context);
    }

    /**
     * A File for storing the direction of a file
     * @param context The context of the application
     * @param fileType The FileType that represents the location of the file to be stored
     * @return A File reference to the directory specified.
     */
    public static File getDirectory(Context context, FileType fileType) {
        final File destination = fileType.getPath(context);
        // Creates only the last folder level; the result is ignored, so the returned directory may
        // still not exist.
        destination.mkdir();
        return destination;
    }

    /**
     * A File to store a file with the name and location of that file.
     * @param context The context of the application
     * @param fileType The FileType that represents the location of the file to be stored
     * @param fileName The File name
     * @return A generic file with the path and name specified.
     */
    public static File getFilePath(Context context, FileType fileType, String fileName) {
        final File directory = getDirectory(context, fileType);
        return new File(directory, fileName);
    }

    /**
     * Deletes files in a directory and folders contained in that directory,
     * and deletes that directory itself only if remove is true.
     * @param directory The directory whose contents should be removed.
     * @param remove Whether the directory itself should be deleted too.
     */
    private static void deleteDirectory(File directory, boolean remove) {
        if (directory == null) {
            return;
        }

        // Contents are removed depth-first so each folder is empty when it is deleted.
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();

            if (files != null) {
                for (File file : files) {
                    deleteDirectory(file, true);
                }
            }
        }
        if (remove) {
            directory.delete();
        }
    }

    /**
     * Delete all files in a directory, but do not remove that directory.
     * @param directory The directory whose files should be deleted.
     */
    private static void deleteFilesInDirectory(File directory) {
        deleteDirectory(directory, false);
    }

    /**
     * Removes all files in the external storage temp dir and the cache dir.
     * @param context The context of the application
     */
    public static void clearTempDirectories(Context context) {
        // We're removing the contents of the directory, but we keep the directory itself.
        deleteFilesInDirectory(FileUtil.getDirectory(context, FileUtil.FileType.MYCHART_EXTERNAL_TEMPORARY));
        deleteFilesInDirectory(FileUtil.getDirectory(context, FileUtil.FileType.MYCHART_INTERNAL_CACHE));
    }

    //*********Section for Orphaned File Deletion **********//
    private static String HAS_CLEARED_ORPHANED_FILES = "HAS_CLEARED_ORPHANED_FILES";

    public static void clearOrphanedTempFiles(Context context) {
        // A one-time flag is stored in the "_sys" preferences, so the cleanup runs only once per
        // install.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("_sys", Context.MODE_PRIVATE);
        Boolean hasCleared = sharedPreferences.getBoolean(HAS_CLEARED_ORPHANED_FILES, false);

        if (!hasCleared) {
            // getDir creates "imageDir" if it is absent, so the delete below still runs even on a
            // fresh install.
            final File workingDir = context.getDir("imageDir", 0);
            deleteDirectory(workingDir, true);
            workingDir.delete();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(HAS_CLEARED_ORPHANED_FILES, true);
            editor.apply();
        }
    }


    /**
     * Creates the Intent that will open the system file picker. Use startActivityForResult and {@link #getVideoChooserIntent #getImageChooserIntent} to check if an image was selected.
     */
    public static Intent getFileChooserIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // This flag is replaced by the later setFlags call, which overwrites instead of adding.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * Creates the Intent that will open the system image chooser. Use startActivityForResult and {@link #getImageTakerIntent} to check if an image was selected.
     *
     * @return The Intent for opening the system image chooser.
     */
    public static Intent getImageChooserIntent(String[] allowedFileTypes) {
        String[] validMimeTypes = getImageTypes(allowedFileTypes);

        // When the caller restricted types but none were recognized as images, fall back to the
        // MIME types of every known image extension instead of allowing everything.
        if (allowedFileTypes.length > 0 && validMimeTypes.length == 0) {
            validMimeTypes = getImageTypes(_imageExtensionSet.toArray(new String[0]));
        }

        Intent getGallery = new Intent(Intent.ACTION_GET_CONTENT);
        getGallery.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        getGallery.addCategory(Intent.CATEGORY_OPENABLE);
        if (validMimeTypes.length > 0) {
            getGallery.putExtra(Intent.EXTRA_MIME_TYPES, validMimeTypes);
        }
        getGallery.setType("image/*");
        getGallery.putExtra(Intent.EXTRA_LOCAL_ONLY, false);
        getGallery.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        return getGallery;
    }

    /**
     * Creates the Intent that will open the system image taker.
     *
     * @param uri
     *            The location where the captured image will be written.
     * @return The Intent for opening the sytem image taker.
     */
    public static Intent getImageTakerIntent(Uri uri) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return takePictureIntent;
    }

    /**
     * Creates the Intent that will start the system picker for video. Use startActivityForResult and {@link #getVideoTakerIntent} to check if a video was selected.
     *
     * @return The Intent for opening the system video picker.
     */
    public static Intent getVideoChooserIntent(String[] allowedFileTypes) {
        String[] validMimeTypes = getVideoTypes(allowedFileTypes);

        // if valid filetype not found, fall back to all known video types
        if (allowedFileTypes.length > 0 && validMimeTypes.length == 0) {
            validMimeTypes = getVideoTypes(_videoExtensionSet.toArray(new String[0]));
        }

        Intent getGallery = new Intent(Intent.ACTION_GET_CONTENT);
        getGallery.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        getGallery.addCategory(Intent.CATEGORY_OPENABLE);
        if (validMimeTypes.length > 0) {
            getGallery.putExtra(Intent.EXTRA_MIME_TYPES, validMimeTypes);
        }
        getGallery.setType("video/*");
        getGallery.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        getGallery.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return getGallery;
    }

    /**
     * Creates the Intent that will open the system video taker.
     *
     * @param uri
     *            The location where the recorded video will be written.
     * @return The Intent for opening the sytem video taker.
     */
    public static Intent getVideoTakerIntent(Uri uri) {
        Intent recordVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // A quality value of 0 requests low-quality capture.
        recordVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        recordVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        recordVideoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // This setFlags call replaces the earlier one, so only the read and write grant flags stay
        // set.
        recordVideoIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return recordVideoIntent;
    }

    /**
     * Makes a temp file with a given extension
     * @param context The context of the application
     * @param extension String including the dot. Ex: ".jpg"
     * @return A URI referencing the file
     */
    public static Uri makeTempFile(Context context, String extension) {
        // The timestamp only serves as a filename prefix; createTempFile adds a unique suffix, so
        // calls made in the same millisecond do not collide.
        String filename = String.valueOf(System.currentTimeMillis());
        File dir = FileUtil.getDirectory(context, FileUtil.FileType.MYCHART_INTERNAL_CACHE);

        // The directory can possibly be deleted on a regular basis (e.g. by system > settings > clearing cache.)
        if (!dir.exists()) {
            // The cache directory can vanish between calls, and null is returned if it cannot be
            // recreated.
            if (!dir.mkdirs()) {
                return null;
            }
        }
        File tempFile;
        try {
            tempFile = File.createTempFile(filename, extension, dir);
            tempFile.deleteOnExit();
        } catch (IOException e) {
            return null;
        }

        // The file is exposed through the FileProvider authority so that camera apps can write to
        // it; the authority must match the provider declared for this package.
        return FileProvider.getUriForFile(context, getMyChartAuthority(context), tempFile);
    }

    /**
     * Creates a Uri of a temproary image.
     *
     * @return Uri of the temp image.
     */
    public static Uri makeTempImageFile(Context context) {
        return makeTempFile(context, ".jpg");
    }

    /**
     * Makes a uri of a temp video with a .mp4 extension. Image may not be created.
     *
     * @return Uro of the temp video
     */
    public static Uri makeTempVideoFile(Context context) {
        return makeTempFile(context, ".mp4");
    }

    /**
     * Get the MIME types of the given types whose extensions are found in the _imageExtensionSet.
     * It returns an empty array if it is passed an empty array.
     * @param mimeExtensions An array of mime types or extensions
     * @return The image MIME types found in {@param mimeExtensions}
     */
    private static String[] getImageTypes(String[] mimeExtensions) {
        List<String> validMimeTypes = new ArrayList<>();
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

        // First check if each allowedFileType is a mime type, then check if it is an extension,
        // if not, skip it
        for (String fileType : mimeExtensions) {
            // Dots are stripped and comma lists are split, so ".JPG,.png" becomes "JPG" and "png".
            String[] types = fileType.replaceAll("\\.", "").split(",");
            for (String type : types) {
                String extension;
                // Full MIME types are turned into an extension first so both input forms are
                // checked against one set.
                if (mimeTypeMap.hasMimeType(type)) {
                    extension = mimeTypeMap.getExtensionFromMimeType(type);
                } else {
                    extension = type;
                }
                if (extension != null) extension = extension.toLowerCase().trim();
                if (_imageExtensionSet.contains(extension)) {
                    // The result holds MIME types even though the set holds extensions, for
                    // example "png" becomes "image/png".
                    validMimeTypes.add(mimeTypeMap.getMimeTypeFromExtension(extension));
                }
            }
        }
        return validMimeTypes.toArray(new String[0]);
    }

    /**
     * Get the MIME types of the given types whose extensions are found in the _videoExtensionSet.
     * It returns an empty array if it is passed an empty array.
     * @param mimeExtensions An array of mime types or extensions
     * @return The video MIME types found in {@param mimeExtensions}
     */
    private static String[] getVideoTypes(String[] mimeExtensions) {
        List<String> validMimeTypes = new ArrayList<>();
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

        // First check if each allowedFileType is a mime type, then check if it is an extension,
        // if not, skip it
        for (String fileType : mimeExtensions) {
            String[] types = fileType.replaceAll("\\.", "").split(",");
            for (String type : types) {
                String extension;
                if (mimeTypeMap.hasMimeType(type)) {
                    extension = mimeTypeMap.getExtensionFromMimeType(type);
                } else {
                    extension = type;
                }
                if (extension != null) extension = extension.toLowerCase().trim();
                if (_videoExtensionSet.contains(extension)) {
                    validMimeTypes.add(mimeTypeMap.getMimeTypeFromExtension(extension));
                }
            }
        }
        return validMimeTypes.toArray(new String[0]);
    }

    /**
     * Unlike the image and video checks, MIME strings are not converted here, so only bare
     * extensions such as "pdf" match.
     */
    private static boolean containsFileTypes(String[] mimeExtensions) {
        for (String fileType : mimeExtensions) {
            String[] types = fileType.replaceAll("\\.", "").split(",");
            for (String type : types) {
                String extension = type.toLowerCase().trim();
                if (_docExtensionSet.contains(extension)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getMyChartAuthority(Context context) {
        return context.getPackageName() + ".epic.mychart.android.library.fileprovider";
    }

    /**
     * This method will check that the current {@link FileChooserType} is not missing any necessary
     * permissions, then present the result to listener if all required permissions are granted,
     * or request those necessary permissions if not present. If any permissions needed to be requested, then
     * the selected type will be presented to the listener during its implementation of {@link Fragment#onRequestPermissionsResult(int, String[], int[])}.
     * @param listener {@link FileChooserTypeSelectionListener} that will be provided the proper result after
     *                                          checking and obtaining necessary permissions. If permissions
     *                                          were requested, then the result will be provided to this listener.
     * @param type {@link FileChooserType} that represents the file chooser desired for use.
     */
    static <T extends Fragment & FileChooserTypeSelectionListener> void checkForPermissionsForFragment(T listener, FileChooserType type) {
        String[] missingPermissions = type.getMissingPermissions(listener.getContext());
        if (missingPermissions.length == 0) {
            listener.onUserChoseType(type);
        } else {
            // The chooser type's value doubles as the request code so the result handler can tell
            // which type asked.
            PermissionUtil.Companion.requestPermissionForFragment(listener, missingPermissions, type.getValue());
        }
    }

    /**
     * This method will check that the current {@link FileChooserType} is not missing any necessary
     * permissions, then present the result to listener if all required permissions are granted,
     * or request those necessary permissions if not present. If any permissions needed to be requested, then
     * the selected type will be presented to the listener during its implementation of {@link Activity#onRequestPermissionsResult(int, String[], int[])}.
     * @param listener {@link FileChooserTypeSelectionListener} that will be provided the proper result after
     *                                          checking and obtaining necessary permissions. If permissions
     *                                          were requested, then the result will be provided to this listener.
     * @param type {@link FileChooserType} that represents the file chooser desired for use.
     */
    static <T extends FragmentActivity & FileChooserTypeSelectionListener> void checkForPermissionsForActivity(T listener, FileChooserType type) {
        String[] missingPermissions = type.getMissingPermissions(listener);
        if (missingPermissions.length == 0) {
            listener.onUserChoseType(type);
        } else {
            PermissionUtil.Companion.requestPermissionForActivity(listener, missingPermissions, type.getValue());
        }
    }

    /**
     * This method can be called from {@link Activity#onRequestPermissionsResult(int, String[], int[])}
     * after a set of permissions are requested to access a file chooser. It will handle the requested permissions
     * and respond appropriately.
     * @param requestCode Integer that represents the value of the {@link FileChooserType} which was requesting permissions.
     * @param permissions {@link String} array that contains the requested permissions to check.
     * @param grantResults {@link String} array that corresponds to the requested permissions and either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}.
     * @param listener {@link FileChooserTypeSelectionListener} that will be provided the proper result after
     *      *                                          checking and obtaining necessary permissions. If permissions
     *      *                                          were requested, then the result will be provided to this listener.
     * @param userContext {@link UserContext} that will be utilized for any alert requirements.
     * @param <T> A {@link FragmentActivity} that also implements {@link FileChooserTypeSelectionListener}.
     */
    public static <T extends FragmentActivity & FileChooserTypeSelectionListener> void onRequestPermissionsResultForActivity(int requestCode,
                                                String[] permissions,
                                                int[] grantResults,
                                                T listener,
                                                UserContext userContext) {
        // Request codes that do not match a chooser type belong to other requests and are ignored.
        FileChooserType type = FileChooserType.fromValue(requestCode);
        if (type == null) return;

        // An empty result means the request was interrupted, which is treated as a cancel.
        if (grantResults.length > 0) {
            boolean allGranted = true;
            boolean shouldShowSettings = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    // A denied permission with no rationale to show means it was permanently
                    // denied, so only the settings app can grant it now.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(listener, permissions[i])) {
                        shouldShowSettings = true;
                    }
                }
            }

            if (shouldShowSettings) {
                FragmentManager fragmentManager = listener.getSupportFragmentManager();
                DialogFragment dialog = getSettingsDialog(listener, userContext, type);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(dialog, null);
                transaction.commitAllowingStateLoss();
                // The listener is told the selection was cancelled even while the settings dialog
                // is on screen.
                listener.onUserCanceledTypeSelection();
            } else if (allGranted) {
                listener.onUserChoseType(type);
            } else {
                listener.onUserCanceledTypeSelection();
            }
        } else {
            listener.onUserCanceledTypeSelection();
        }
    }

    /**
     * This method can be called from {@link Fragment#onRequestPermissionsResult(int, String[], int[])}
     * after a set of permissions are requested to access a file chooser. It will handle the requested permissions
     * and respond appropriately.
     * @param requestCode Integer that represents the value of the {@link FileChooserType} which was requesting permissions.
     * @param permissions {@link String} array that contains the requested permissions to check.
     * @param grantResults {@link String} array that corresponds to the requested permissions and either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}.
     * @param listener {@link FileChooserTypeSelectionListener} that will be provided the proper result after
     *      *                                          checking and obtaining necessary permissions. If permissions
     *      *                                          were requested, then the result will be provided to this listener.
     * @param userContext {@link UserContext} that will be utilized for any alert requirements.
     * @param <T> A {@link Fragment} that also implements {@link FileChooserTypeSelectionListener}.
     */
    public static <T extends Fragment & FileChooserTypeSelectionListener> void onRequestPermissionsResultForFragment(int requestCode,
                                                String[] permissions,
                                                int[] grantResults,
                                                T listener,
                                                UserContext userContext) {
        FileChooserType type = FileChooserType.fromValue(requestCode);
        if (type == null) return;

        if (grantResults.length > 0) {
            boolean allGranted = true;
            boolean shouldShowSettings = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    if (!listener.shouldShowRequestPermissionRationale(permissions[i])) {
                        shouldShowSettings = true;
                    }
                }
            }

            if (shouldShowSettings) {
                Context context = listener.getContext();
                FragmentManager fragmentManager = listener.getFragmentManager();
                // A detached fragment has no context or manager; the dialog is skipped, but the
                // cancel is still reported.
                if (context != null && fragmentManager != null) {
                    DialogFragment dialog = getSettingsDialog(context, userContext, type);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(dialog, null);
                    transaction.commitAllowingStateLoss();
                }
                listener.onUserCanceledTypeSelection();
            } else if (allGranted) {
                listener.onUserChoseType(type);
            } else {
                listener.onUserCanceledTypeSelection();
            }
        } else {
            listener.onUserCanceledTypeSelection();
        }
    }

    /**
     * Check if the required hardware for all of the {@param chosenTypes} exists. Then display an
     * alert to the user asking which type of file they want to choose. If only one of the
     * {@param chosenTypes} exists then only that type will be chosen automatically (with no alert).
     * @param listener The Activity that called this method.
     * @param chosenTypes A set of enums of file types that can be chosen.
     */
    public static <T extends FragmentActivity & FileChooserTypeSelectionListener> void getFileChooserTypeSelectionForActivity(final T listener, Set<FileChooserType> chosenTypes) {
        Iterator<FileChooserType> it = chosenTypes.iterator();
        while (it.hasNext()) {
            FileChooserType chooserType = it.next();
            // Types without the hardware they need are removed from the caller's own set, which
            // therefore changes.
            if (!chooserType.hasNecessaryHardware(listener)) {
                it.remove();
            }
        }

        // When nothing is usable, no callback fires at all.
        if (chosenTypes.size() < 1) {
            return;
        }

        // If there is only one option available, then do not present the selection
        // fragment, and instead just assume that one option.
        if (chosenTypes.size() == 1) {
            checkForPermissionsForActivity(listener, chosenTypes.toArray(new FileChooserType[0])[0]);
            return;
        }

        FragmentManager fm = listener.getSupportFragmentManager();
        if (fm != null) {
            // With no target fragment, the dialog reports to the activity.
            FileChooserTypeSelectionDialogFragment fragment = FileChooserTypeSelectionDialogFragment.newInstance(chosenTypes);
            fragment.show(fm, null);
        }
    }

    /**
     * Check if the required hardware for all of the {@param chosenTypes} exists. Then display an
     * alert to the user asking which type of file they want to choose. If only one of the
     * {@param chosenTypes} exists then only that type will be chosen automatically (with no alert).
     * @param listener The Fragment that called this method.
     * @param chosenTypes A set of enums of file types that can be chosen.
     */
    public static <T extends Fragment & FileChooserTypeSelectionListener> void getFileChooserTypeSelectionForFragment(final T listener, Set<FileChooserType> chosenTypes) {
        Context context = listener.getContext();
        if (context == null) return;

        Iterator<FileChooserType> it = chosenTypes.iterator();
        while (it.hasNext()) {
            FileChooserType chooserType = it.next();
            if (!chooserType.hasNecessaryHardware(context)) {
                it.remove();
            }
        }

        if (chosenTypes.size() < 1) {
            return;
        }

        // If there is only one option available, then do not present the selection
        // fragment, and instead just assume that one option.
        if (chosenTypes.size() == 1) {
            checkForPermissionsForFragment(listener, chosenTypes.toArray(new FileChooserType[0])[0]);
            return;
        }

        FragmentManager fm = listener.getFragmentManager();
        if (fm != null) {
            FileChooserTypeSelectionDialogFragment fragment = FileChooserTypeSelectionDialogFragment.newInstance(chosenTypes, listener);
            fragment.show(fm, null);
        }
    }

    /**
     * Go through the array of allowed file types and match each one to a known file type enum.
     * @param allowedTypes String array that contains the mime type or extension allowed in the file picker.
     * @return A set of enums representing the allowed file types.
     */
    public static Set<FileChooserType> fileChooserTypesForAllowedMIMETypes(String[] allowedTypes) {
        final Set<FileChooserType> chosenTypes = new HashSet<>();

        // An empty array, or a blank first entry, allows every chooser type.
        Boolean acceptsAnyContent = allowedTypes.length == 0 || StringUtils.isNullOrWhiteSpace(allowedTypes[0]);

        if (acceptsAnyContent || FileUtil.getImageTypes(allowedTypes).length > 0) {
            // Image and video types each allow both the capture and the pick option.
            chosenTypes.add(FileChooserType.ImageTaker);
            chosenTypes.add(FileChooserType.ImageChooser);
        }

        if (acceptsAnyContent || FileUtil.getVideoTypes(allowedTypes).length > 0) {
            chosenTypes.add(FileChooserType.VideoTaker);
            chosenTypes.add(FileChooserType.VideoChooser);
        }

        if (acceptsAnyContent || FileUtil.containsFileTypes(allowedTypes)) {
            chosenTypes.add(FileChooserType.FileChooser);
        }
        return chosenTypes;
    }

    private static DialogFragment getSettingsDialog(Context context, UserContext userContext, FileChooserType type) {
        String alertTitle = context.getString(type.getPermissionErrorTitle());
        String alertMessage = context.getString(type.getPermissionErrorMessage());
        String alertAcceptButton = context.getString(R.string.wp_core_permissions_set_permissions_button);
        String alertCancelButton = context.getString(R.string.wp_core_permissions_nevermind_button); // cancel, missing perms
        AlertUtil.AlertDialogFragment dialog = AlertUtil.makeAlertFragment(context, userContext, alertTitle, alertMessage, true);
        dialog.addPositiveButton(alertAcceptButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The context captured here is the one passed in, so the settings app opens from
                // that context.
                launchSettingsApp(context);
            }
        });
        dialog.addNegativeButton(alertCancelButton, null);
        return dialog;
    }

    private static void launchSettingsApp(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI opens this app's own details page in settings.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }
}
