package epic.mychart.android.library.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.firebase.messaging.RemoteMessage;

import epic.mychart.android.library.customobjects.AttachmentFile;
import epic.mychart.android.library.pushnotifications.NotificationActivity;

/**
 * Builds the intents that hand a file, a link or a push notification to the activity that handles
 * it.
 */
public final class FileIntentFactory {

    private FileIntentFactory() {
    }

    /**
     * An intent that views the Uri in whatever app handles it; the type is guessed by the system
     * when null.
     */
    public static Intent createIntent(Uri uri, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (mimeType == null) {
            intent.setData(uri);
        } else {
            intent.setDataAndType(uri, mimeType);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * The intent a tapped push notification opens: NotificationActivity, which routes the message to
     * its deep link.
     */
    public static Intent createNotificationIntent(Context context, RemoteMessage remoteMessage) {
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.putExtra("epic.mychart.android.library.utilities.NotificationUtil#remotemessage", remoteMessage);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * An intent asking an image editor to crop the attachment's image to the given size.
     * @param outputUri where the cropped image is written, or null to have it returned in the result
     * @param returnData whether the cropped bitmap comes back in the result's "data" extra
     * @return null when no installed app can crop
     */
    public static Intent createCropIntent(Context context, AttachmentFile attachment, int outputX, int outputY, Uri outputUri, boolean returnData) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(attachment.getUri(), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", outputX);
        intent.putExtra("aspectY", outputY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", returnData);
        if (outputUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        }
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }
}
