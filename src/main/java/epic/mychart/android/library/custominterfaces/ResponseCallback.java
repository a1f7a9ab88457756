package epic.mychart.android.library.custominterfaces;

import java.io.IOException;

import epic.mychart.android.library.customobjects.AttachmentFile;

/**
 * An interface. Will be used as a callback to handle a file response.
 */
public interface ResponseCallback
{
    /**
     * Called with the result of the task.
     *
     * @param result The {@link AttachmentFile} returned from the task.
     */
    void onSuccess(AttachmentFile result);

    /**
     * Called when the task reports progress.
     *
     * @param result The {@link AttachmentFile} returned from the task.
     */
    void onUpdate(AttachmentFile result);

    /**
     * Called when an error occurred.
     *
     * @param ioException The {@link IOException} that occurred.
     */
    void onError(IOException ioException);
}
