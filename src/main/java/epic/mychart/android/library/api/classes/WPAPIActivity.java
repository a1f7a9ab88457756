package epic.mychart.android.library.api.classes;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.api.enums.WPAPIAccessResult;
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier;
import epic.mychart.android.library.api.interfaces.IWPPerson;
import epic.mychart.android.library.general.DeepLinkManager;

/**
 * Opens library screens for the host app, by identifier or by deep link.
 */
public final class WPAPIActivity {

    private WPAPIActivity() {
    }

    public static WPAPIAccessResult accessResultForActivity(WPAPIActivityIdentifier activity, IWPPerson person) {
        return accessResultForActivity(activity.deepLinkUrl(), person);
    }

    /**
     * Whether the person may open the screen of the deep link.
     */
    public static WPAPIAccessResult accessResultForActivity(String deepLinkUrl, IWPPerson person) {
        if (deepLinkUrl == null || person == null) {
            return WPAPIAccessResult.UNKNOWN_ERROR;
        }
        return WPAPIAccessResult.valueOf(DeepLinkManager.checkUrlAccess(deepLinkUrl, person).name());
    }

    public static Intent makeIntentForActivity(WPAPIActivityIdentifier activity, Context context) {
        return makeIntentForActivity(activity.deepLinkUrl(), context);
    }

    /**
     * The intent that opens the screen of the deep link, or null where it can't be opened.
     */
    public static Intent makeIntentForActivity(String deepLinkUrl, Context context) {
        return DeepLinkManager.createIntentForUrl(deepLinkUrl, context);
    }
}
