/*
 * Stores the host app's deep-link listener in a static field that DeepLinkManager holds.
 */
package epic.mychart.android.library.api.classes;

import epic.mychart.android.library.api.interfaces.listeners.IWPDeepLinkActionListener;
import epic.mychart.android.library.general.DeepLinkManager;

/**
 * The host app's part in running deep links.
 */
public final class WPAPIDeepLinkManager {

    private WPAPIDeepLinkManager() {
    }

    public static void setDeepLinkActionListener(IWPDeepLinkActionListener listener) {
        // A later call replaces the earlier listener; only the last one set is kept.
        DeepLinkManager.actionListener = listener;
    }
}
