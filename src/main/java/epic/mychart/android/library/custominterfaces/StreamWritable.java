package epic.mychart.android.library.custominterfaces;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An interface to indicate that the class can be written by streaming over to an OutputStream.
 */
public interface StreamWritable {

    /**
     * Streams this object over to the specified {@code OutputStream}.
     *
     * @param streamToWriteTo an {@code OutputStream} open and ready for writing bytes
     * @throws OutOfMemoryError if memory runs out while writing
     * @throws IOException If an I/O error occurs.
     */
    void writeTo(OutputStream streamToWriteTo) throws IOException, OutOfMemoryError;
}
