package epic.mychart.android.library.custominterfaces;

/**
 * An interface used to mark an object as cancel-able. The cancel() method will be called
 * if the object is to be cancelled before completing its task.
 */
public interface Cancellable
{
    /**
     * Cancels the cancellable object.
     */
    void cancel();
}
