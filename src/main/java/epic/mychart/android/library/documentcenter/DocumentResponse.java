package epic.mychart.android.library.documentcenter;

import com.google.gson.annotations.SerializedName;

import epic.mychart.android.library.messages.Attachment;

/**
 * The Document/getDocument reply: the document as an attachment, its content included.
 */
public class DocumentResponse {

    @SerializedName("Document")
    private Attachment attachment;

    public Attachment getAttachment() {
        return attachment;
    }
}
