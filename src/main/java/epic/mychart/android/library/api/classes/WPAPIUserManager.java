package epic.mychart.android.library.api.classes;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;

import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus;
import epic.mychart.android.library.utilities.Session;

/**
 * The signed-in user, as the host app sees it.
 */
public final class WPAPIUserManager {

    private WPAPIUserManager() {
    }

    /**
     * Not signed in without a user in the session; limited while the session is a restricted
     * access login; else fully signed in.
     */
    public static WPAPIAuthenticationStatus getAuthenticationStatus() {
        if (Session.getUser() == null) {
            return WPAPIAuthenticationStatus.NOT_AUTHENTICATED;
        }
        IAuthenticationComponentAPI authentication = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
        if (authentication != null && authentication.hasCurrentRestrictedAccessSession()) {
            return WPAPIAuthenticationStatus.LIMITED_AUTHENTICATION;
        }
        return WPAPIAuthenticationStatus.FULLY_AUTHENTICATED;
    }
}
