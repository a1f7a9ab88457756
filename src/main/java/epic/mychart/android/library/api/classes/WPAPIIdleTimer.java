package epic.mychart.android.library.api.classes;

import epic.mychart.android.library.timer.IdleTimeoutManager;

/**
 * The session's idle timer for the host app.
 */
public final class WPAPIIdleTimer {

    private WPAPIIdleTimer() {
    }

    /**
     * Starts the idle time over, as the user's activity in the host app does.
     */
    public static void resetTimer() {
        IdleTimeoutManager.reset();
    }
}
