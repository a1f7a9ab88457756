/*
 * Creates an empty, uniquely named file in an app storage directory and exposes it through a file
 * Uri and a FileProvider content Uri. copyFromUri fills such a file from any content Uri: JPEG and
 * PNG sources are decoded, turned upright from their EXIF orientation and recompressed, while
 * anything else, or an image that fails, is copied byte for byte. Both Uris are built on first use
 * and cached, and the file together with the cached Uris is carried through a Parcel.
 */
package epic.mychart.android.library.customobjects;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.brivitra.patientengagement.core.utilities.file.FileUtil;

import epic.mychart.android.library.utilities.MimeUtil;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A {@link java.io.File} wrapper that is publicly accessible using a {@link android.net.Uri}
 * with the content:// scheme. The stored file may be saved as a different format/quality than
 * was originally provided.
 */
public class StoredFile implements android.os.Parcelable {
    /**
     * Null when creation failed in the constructor; each Uri accessor checks it before building a
     * Uri.
     */
    private File file;
    private Uri localUri;

    /**
     * Cached content Uri; once set, later calls to getProviderUri return it whatever Context is
     * passed.
     */
    private Uri providerUri;

    /**
     * Creates the file in the requested {@code type} location.
     * @param context
     * @param type {@link FileUtil.FileType}
     * @param extension The file extension of the file to create. Do not include the '.'.
     */
    public StoredFile(Context context, FileUtil.FileType type, String extension) {
        // The extension is trimmed, lower-cased and given a leading dot, so " PNG " yields ".png";
        // a null or empty extension gives none at all.
        String ext = TextHelper.isNullOrEmpty(extension) ? "" : "." + TextHelper.toLowerCase(extension.trim());
        File dir = getStorageDirectory(context, type);
        // The name is the current time in milliseconds followed by the extension, for example
        // <millis>.png.
        File toCreate = new File(dir, System.currentTimeMillis() + ext);
        try {
            // The boolean result is not checked, so a file already existing under that name is
            // still used; only an IOException clears file.
            toCreate.createNewFile();
            file = toCreate;
        } catch (IOException e) {
            file = null;
        }
    }

    public static File getStorageDirectory(Context context, FileUtil.FileType type){
        return FileUtil.getDirectory(context, type);
    }

    /**
     * @return The {@link File} object referenced by this item.
     */
    public File getFile(){
        return this.file;
    }

    /**
     * @return Whether a {@link File} instance was actually created.
     */
    public boolean hasFile(){
        return file != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: the file as a Serializable, then the two
        // cached Uris, either of which may be null.
        dest.writeSerializable(file);
        dest.writeParcelable(localUri, flags);
        dest.writeParcelable(providerUri, flags);
    }

    public static StoredFile copyFromUri(Context context, FileUtil.FileType storeLocation, Uri uri) {
        String fileExtension = MimeUtil.getFileExtension(context, uri);
        StoredFile f = new StoredFile(context, storeLocation, fileExtension);
        if (!f.hasFile()) {
            return null;
        }

        ContentResolver contentResolver = context.getContentResolver();
        AssetFileDescriptor afd = null;
        InputStream istream = null;
        OutputStream ostream = null;
        boolean success;
        try {
            success = false;
            // A null descriptor means the provider had nothing to open, so the copy returns null.
            afd = contentResolver.openAssetFileDescriptor(uri, "r");
            if (afd == null) {
                return null;
            }

            istream = afd.createInputStream();
            ostream = new FileOutputStream(f.getFile());

            boolean isJpg = fileExtension.equalsIgnoreCase("jpeg") || fileExtension.equalsIgnoreCase("jpg");
            boolean isPng = fileExtension.equalsIgnoreCase("png");
            if (isJpg || isPng) {
                // Orientation is read through a separate descriptor because decoding consumes
                // istream.
                int orientation = readExifOrientation(context, uri);

                Bitmap image = BitmapFactory.decodeStream(istream);
                image = rotateBitmap(image, orientation);
                if (image != null) {
                    Bitmap.CompressFormat format = isJpg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
                    // Quality 50 applies to JPEG; PNG is lossless and ignores the quality value.
                    success = image.compress(format, 50, ostream);
                }
            }

            // A raw byte copy is the fallback when the content is not an image or decoding or
            // compression fails. After a failed decode, the source is reopened and the output
            // is started over.
            if (!success) {
                if (isJpg || isPng) {
                    ViewTextUtil.closeQuietly(ostream);
                    ViewTextUtil.closeQuietly(istream);
                    ViewTextUtil.closeQuietly(afd);
                    ostream = null;
                    istream = null;
                    // The decode attempt may have consumed istream and written part of the output,
                    // so both are reopened, and the new FileOutputStream truncates the file.
                    afd = contentResolver.openAssetFileDescriptor(uri, "r");
                    if (afd == null) {
                        return null;
                    }
                    istream = afd.createInputStream();
                    ostream = new FileOutputStream(f.getFile());
                }
                byte[] buffer = new byte[8192];
                int numRead = 0;
                // Copies in 8 KB chunks until read reports the end of the stream.
                while ((numRead = istream.read(buffer)) > 0) {
                    ostream.write(buffer, 0, numRead);
                }
            }
        } catch (IOException ex) {
            // Any read or write failure returns null instead of the partly written StoredFile.
            return null;
        } finally {
            ViewTextUtil.closeQuietly(ostream);
            ViewTextUtil.closeQuietly(istream);
            ViewTextUtil.closeQuietly(afd);
        }

        return f;
    }

    public static final Creator<StoredFile> CREATOR = new Creator<StoredFile>() {
        @Override
        public StoredFile createFromParcel(Parcel in) {
            return new StoredFile(in);
        }

        @Override
        public StoredFile[] newArray(int size) {
            return new StoredFile[size];
        }
    };

    protected StoredFile(Parcel in) {
        this.file = (File) in.readSerializable();
        this.localUri = in.readParcelable(Uri.class.getClassLoader());
        this.providerUri = in.readParcelable(Uri.class.getClassLoader());
    }

    Uri getLocalUri(){
        if(file == null) {
            return null;
        }
        if(localUri == null) {
            localUri = Uri.fromFile(file);
        }

        return localUri;
    }

    public Uri getProviderUri(Context who){
        if (file == null) {
            return null;
        }

        if (providerUri == null) {
            // The authority comes from FileUtil and must match a FileProvider the app declares, or
            // getUriForFile throws IllegalArgumentException.
            String authority = FileUtil.getMyChartAuthority(who);
            providerUri = FileProvider.getUriForFile(who, authority, file);
        }

        return providerUri;
    }

    /**
     * Returns the source's EXIF orientation tag, or ORIENTATION_NORMAL when the tag is absent or
     * reading fails with an IOException.
     */
    private static int readExifOrientation(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        AssetFileDescriptor afd = null;
        InputStream istream = null;
        ExifInterface exif;
        int orientation;
        try {
            afd = contentResolver.openAssetFileDescriptor(uri, "r");
            istream = afd.createInputStream();
            exif = new ExifInterface(istream);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException ex) {
            ex.printStackTrace();
            orientation = ExifInterface.ORIENTATION_NORMAL;
        } finally {
            ViewTextUtil.closeQuietly(istream);
            ViewTextUtil.closeQuietly(afd);
        }

        return orientation;
    }

    /**
     * Rotates by 90, 180 or 270 degrees for the matching EXIF values; any other value, including
     * mirrored orientations, keeps an identity matrix.
     */
    private static Bitmap rotateBitmap(Bitmap image, int orientation) {
        // The image could not be decoded
        if (image == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.postRotate(90);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.postRotate(180);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            matrix.postRotate(270);
        }
        // Filtering is on, so rotated pixels are smoothed, and width and height swap for 90 and
        // 270 degree turns.
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
    }
}
