package epic.mychart.android.library.api.interfaces.listeners;

import android.app.Activity;

/**
 * Told when a logout starts and ends; a host with its own logout screen says so.
 */
public interface IWPOnLogoutListener {

    /** True when the host shows its own logout screen instead of the library's. */
    boolean shouldUseCustomUI();

    /** The host's logout screen may close now. */
    void canDismissUI();

    void onLogoutStarted(Activity activity);

    void onLogoutFinished(Activity activity);
}
