package epic.mychart.android.library.api.classes;

import epic.mychart.android.library.api.enums.WPAPIAccessResult;
import epic.mychart.android.library.general.MyChartActivityIdentifiers;
import epic.mychart.android.library.utilities.Session;

/**
 * The in-hospital view for the host app.
 */
public final class WPAPIMyChartNow {

    private WPAPIMyChartNow() {
    }

    /**
     * Whether the current patient may open the in-hospital view.
     */
    public static WPAPIAccessResult accessResultForMyChartNow() {
        return WPAPIActivity.accessResultForActivity("epichttp://" + MyChartActivityIdentifiers.MYCHART_NOW_HOME.getFeatureString(),
                Session.getCurrentPerson());
    }
}
