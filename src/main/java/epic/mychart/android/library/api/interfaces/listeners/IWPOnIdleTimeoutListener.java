package epic.mychart.android.library.api.interfaces.listeners;

/**
 * Told when the user has been idle for the session's idle timeout.
 */
public interface IWPOnIdleTimeoutListener {

    void onIdleTimeout();

    /** Every listener has been told of the timeout. */
    void onIdleTimeoutComplete();
}
