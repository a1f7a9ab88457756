/*
 * Prepares a bitmap for Gson upload: it JPEG-compresses the image at quality 50, stores the bytes
 * as ints, and fixes the file type to JPG. The bitmap itself stays transient.
 */
package epic.mychart.android.library.personalize;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import epic.mychart.android.library.utilities.ViewTextUtil;

import java.io.ByteArrayOutputStream;

class PhotoData {
    @SuppressWarnings("FieldCanBeLocal")
    @SerializedName("Data")
    private int[] data;
    @SerializedName("FileType")
    private String fileType;

    private transient Bitmap bitmap;

    PhotoData(Bitmap photo) {
        bitmap = photo;
        fileType = "JPG";

        // A null photo leaves data null but still sets the file type to JPG.
        if (photo != null) {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 50, byteStream);
            byte[] bytes = byteStream.toByteArray();
            ViewTextUtil.closeStream(byteStream);
            data = new int[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF keeps each value unsigned, so the byte -1 is stored as 255 and
                // every entry lies in 0 to 255.
                data[i] = bytes[i] & 0xFF;
            }
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
