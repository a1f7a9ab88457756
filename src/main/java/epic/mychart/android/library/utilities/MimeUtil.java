/*
 * Works out a lowercase, trimmed file extension for a content URI by trying three sources in turn:
 * the MIME type in the media cursor, the last dot of the display name, and the URI string itself.
 * Each later source is used only while the extension is still null or empty.
 */
package epic.mychart.android.library.utilities;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

public final class MimeUtil {

    public static String getFileExtension( final Context context, final Uri fileUri ) {
        final Cursor cursor = DeviceUtil.queryMediaCursor(fileUri, context);

        String extension = "";
        if (cursor != null) {

            // Determine the extension from the MIME type
            final int mimeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
            // getColumnIndex returns -1 when the cursor lacks the column, so that lookup is
            // skipped.
            if (mimeIndex >= 0) {
                final String mimeType = cursor.getString(mimeIndex);
                // Returns null for an unknown MIME type, which the empty check below treats as
                // missing.
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            }

            // Otherwise take the extension from the display name
            if ( TextHelper.isNullOrEmpty( extension ) ) {
                final int nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    final String displayName = cursor.getString(nameIndex);

                    if (!TextHelper.isNullOrEmpty(displayName)) {
                        final int single = displayName.lastIndexOf(".");
                        // Rejects names that start or end with the dot, so ".profile" gives
                        // nothing, while "scan.PDF" gives "PDF", which is lowercased on return.
                        if (single > 0 && single < (displayName.length() - 1)) {
                            extension = displayName.substring(single + 1);
                        }
                    }
                }
            }
            
            cursor.close();
        }

        // Fall back to the extension in the URI itself
        if ( TextHelper.isNullOrEmpty( extension ) ) {
            final String fileUrl = fileUri.toString();
            extension = MimeTypeMap.getFileExtensionFromUrl(fileUrl);
        }
        
        return TextHelper.toLowerCase(extension).trim();
    }
}
