package epic.mychart.android.library.messages;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.brivitra.patientengagement.core.utilities.file.FileUtil;

import epic.mychart.android.library.messages.GetMessageViewersResponse.MessageViewerSetting;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Opens a loaded attachment: with a preview, in an app that can show its type; without one, by
 * asking where to save it (the activity writes it there when request 733 comes back).
 */
public final class AttachmentOpener {

    /** The request whose result tells where to save an attachment. */
    public static final int REQUEST_SAVE_ATTACHMENT = 733;

    /** Told whether something was started for the attachment. */
    public interface OpenListener {
        void onOpenResult(boolean opened);
    }

    private AttachmentOpener() {
    }

    public static void openAttachment(Attachment attachment, Context context, OpenListener listener) {
        openWithPreview(attachment, context, listener);
    }

    /**
     * Shows the attachment in an app that views its type; where none does, asks where to save it.
     */
    public static void openWithPreview(Attachment attachment, Context context, OpenListener listener) {
        byte[] content = attachment.getContent();
        String mimeType = getMimeType(attachment);
        Uri uri = content == null ? null : FileUtil.makeTempFile(context, "." + getExtension(attachment));
        boolean opened = false;
        if (uri != null && write(context, uri, content)) {
            Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (!(context instanceof Activity)) {
                view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(view);
                opened = true;
            } catch (ActivityNotFoundException e) {
                opened = false;
            }
        }
        if (!opened && content != null) {
            openWithoutPreview(attachment, context, listener);
            return;
        }
        if (listener != null) {
            listener.onOpenResult(opened);
        }
    }

    /**
     * Asks where to save the attachment; needs an activity to hand the result back to.
     */
    public static void openWithoutPreview(Attachment attachment, Context context, OpenListener listener) {
        boolean opened = false;
        if (context instanceof Activity && attachment.getContent() != null) {
            Intent save = new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(getMimeType(attachment)).putExtra(Intent.EXTRA_TITLE, attachment.getName());
            try {
                ((Activity) context).startActivityForResult(save, REQUEST_SAVE_ATTACHMENT);
                opened = true;
            } catch (ActivityNotFoundException e) {
                opened = false;
            }
        }
        if (listener != null) {
            listener.onOpenResult(opened);
        }
    }

    /**
     * The viewers of a message to show beside it: none when the organization hides them, else each
     * viewer other than the patient and the signed-in user.
     */
    public static ArrayList<MessageViewer> getMessageViewers(Context context, List<MessageViewer> viewers,
                                                             MessageViewerSetting setting, String userWpr, String patientWpr) {
        ArrayList<MessageViewer> shown = new ArrayList<>();
        if (viewers == null || setting == MessageViewerSetting.HIDE) {
            return shown;
        }
        for (MessageViewer viewer : viewers) {
            String id = viewer.getObjectId();
            if (id == null || (!id.equalsIgnoreCase(userWpr) && !id.equalsIgnoreCase(patientWpr))) {
                shown.add(viewer);
            }
        }
        return shown;
    }

    private static String getExtension(Attachment attachment) {
        String extension = attachment.getExtension() == null ? "" : attachment.getExtension().toLowerCase(Locale.US);
        return extension.startsWith(".") ? extension.substring(1) : extension;
    }

    private static String getMimeType(Attachment attachment) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(attachment));
        return mimeType == null ? "application/octet-stream" : mimeType;
    }

    private static boolean write(Context context, Uri uri, byte[] content) {
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                return false;
            }
            out.write(content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
