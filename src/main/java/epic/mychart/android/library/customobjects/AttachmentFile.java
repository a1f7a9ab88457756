package epic.mychart.android.library.customobjects;

import android.content.Context;
import android.net.Uri;

import epic.mychart.android.library.messages.Attachment;

/**
 * A file picked, taken or downloaded to be attached or shown: the stored copy, the content Uri
 * other apps can read it through, and what kind of attachment it is.
 */
public class AttachmentFile {

    private final StoredFile storedFile;
    private final Uri uri;
    private Attachment.AttachmentType attachmentType;

    public AttachmentFile(Context context, StoredFile storedFile) {
        this.storedFile = storedFile;
        this.uri = storedFile.getProviderUri(context);
    }

    public StoredFile getStoredFile() {
        return storedFile;
    }

    public Uri getUri() {
        return uri;
    }

    public Attachment.AttachmentType getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(Attachment.AttachmentType attachmentType) {
        this.attachmentType = attachmentType;
    }
}
