package epic.mychart.android.library.api.interfaces.listeners;

import java.util.Map;

import epic.mychart.android.library.api.interfaces.IWPDeepLink;
import epic.mychart.android.library.api.interfaces.IWPPerson;

/**
 * The host app's say in running deep links.
 */
public interface IWPDeepLinkActionListener {

    /** True when the host handled the link itself. */
    boolean onDeepLinkInvoked(IWPDeepLink deepLink, Map<String, String> deepLinkData);

    /** True when the link may switch to the person it names. */
    default boolean shouldExecuteDeepLink(IWPDeepLink deepLink, IWPPerson person) {
        return false;
    }
}
