package epic.mychart.android.library.api.classes;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;

import epic.mychart.android.library.api.enums.WPAPIAccessResult;
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus;
import epic.mychart.android.library.api.interfaces.IWPDeepLink;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.utilities.Session;

/**
 * The library's home screen for the host app.
 */
public final class WPAPIHomepage {

    private WPAPIHomepage() {
    }

    /**
     * Whether the signed-in user may open the home page (the home page component decides).
     */
    public static WPAPIAccessResult accessResultForHomepage() {
        if (WPAPIUserManager.getAuthenticationStatus() != WPAPIAuthenticationStatus.FULLY_AUTHENTICATED) {
            return WPAPIAccessResult.NOT_AUTHENTICATED;
        }
        IHomePageComponentAPI homePage = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
        if (homePage == null) {
            return WPAPIAccessResult.UNKNOWN_ERROR;
        }
        return WPAPIAccessResult.valueOf(homePage.hasAccessForHomePage(Session.getUserContext()).name());
    }

    /**
     * The intent that opens the home page, which then runs the deep link if one is given.
     */
    public static Intent makeHomepageIntent(Context context, IWPDeepLink deepLink) {
        return MyChartManager.getMainActivityIntentInternal(context, deepLink);
    }
}
