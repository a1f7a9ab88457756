/*
 * login picks a server, registers a local broadcast receiver for login events, then starts a
 * username and password login; the receiver turns the first success or error event into one call
 * to the listener's onActivityResult. The receiver is registered before the login starts, so it is
 * in place for the first event. getLoginResult turns the code in a canceled result's data into a
 * WPAPILoginResult. logout hands off to LogoutController, and one static logout listener is kept
 * for other code to fetch.
 */
package epic.mychart.android.library.api.classes;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper;
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;

import epic.mychart.android.library.api.enums.WPAPILoginResult;
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener;
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLogoutListener;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.general.DeepLink;
import epic.mychart.android.library.general.LogoutController;
import epic.mychart.android.library.prelogin.PreLoginFlows;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.utilities.LocaleUtil;

/**
 * Login and logout for the host app. A login runs against the app's organization (its branded
 * server, else the one chosen) and reports to the listener as an activity result: RESULT_OK, or
 * RESULT_CANCELED with the login result in the data.
 */
public final class WPAPIAuthentication {

    /** The result of a login step after which the login goes on by itself. */
    public static final int WP_RESULT_CONTINUE_LOGIN = IAuthenticationComponentAPI.RESULT_CONTINUE_LOGIN;

    /**
     * getLoginResult reads the result code from this extra of the data intent; data without it
     * counts as LOGIN_FAILED.
     */
    private static final String KEY_LOGIN_RESULT = "epic.mychart.android.library.prelogin.AuthenticationService#KEY_LOGIN_RESULT";

    /**
     * Only one listener is held: setting one replaces the last, and removeOnLogoutListener clears
     * it.
     */
    private static IWPOnLogoutListener sLogoutListener;

    private WPAPIAuthentication() {
    }

    /**
     * Returns before the login ends; only the no-server case calls the listener at once, while
     * every other outcome arrives later through the receiver with the same requestCode.
     */
    public static void login(final IWPOnLoginListener listener, String username, String password, final int requestCode) {
        final Context context = listener.getContext();
        // A branded server wins; the organization chosen in MyChartManager is used only when there
        // is none.
        WebServer server = WebServer.getBrandedInstance(context);
        if (server == null) {
            server = MyChartManager.getOrganization();
        }
        // With no server at all, no receiver is registered and the listener gets GENERIC_ERROR,
        // which getLoginResult turns into LOGIN_FAILED because that code has no case of its own.
        if (server == null) {
            listener.onActivityResult(requestCode, Activity.RESULT_CANCELED,
                    PreLoginFlows.createLoginResultIntent(LoginHelper.LoginResultCode.GENERIC_ERROR), null);
            return;
        }
        final LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
        // Events other than success and error are ignored and leave the receiver registered. A
        // second login started before the first ends registers a second receiver, and each
        // receiver handles the first matching event it sees.
        broadcasts.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                LoginHelper.LoginEventCode event = LoginHelper.getEventCode(intent);
                if (event == LoginHelper.LoginEventCode.LOGIN_SUCCESS) {
                    // Unregistering before calling the listener keeps this receiver from handling
                    // any later event, even one caused by what the listener does.
                    broadcasts.unregisterReceiver(this);
                    listener.onActivityResult(requestCode, Activity.RESULT_OK, intent,
                            DeepLink.fromNullableDeepLink(LoginHelper.getDeepLink(intent)));
                } else if (event == LoginHelper.LoginEventCode.LOGIN_ERROR) {
                    broadcasts.unregisterReceiver(this);
                    listener.onActivityResult(requestCode, Activity.RESULT_CANCELED,
                            PreLoginFlows.createLoginResultIntent(LoginHelper.getResultCode(intent)), null);
                }
            }
        }, new IntentFilter(LoginHelper.LOGIN_EVENT_NOTIFY));
        // The organization callback is left empty, so the outcome reaches the listener only
        // through the receiver above; the login uses the language code of the app's locale.
        LoginHelper.performUsernamePasswordLogin(
                OrganizationLogin.getInstance(context, server, LocaleUtil.getLanguageLocale().getLanguage(), organization -> { }),
                username, password, false);
    }

    /**
     * The outcome of a login that did not return RESULT_OK.
     */
    public static WPAPILoginResult getLoginResult(Intent data) {
        // A null intent or one without the result extra gives LOGIN_FAILED.
        if (data == null || !data.hasExtra(KEY_LOGIN_RESULT)) {
            return WPAPILoginResult.LOGIN_FAILED;
        }
        // Several codes share one result: both MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET and
        // MAX_PASSWORD_RESET_TRIES_REACHED give MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET, and any code
        // without a case gives LOGIN_FAILED.
        switch (LoginHelper.LoginResultCode.fromInt(data.getIntExtra(KEY_LOGIN_RESULT, -1))) {
            case SUCCESS:
                return WPAPILoginResult.SUCCESS;
            case NETWORK_NOT_AVAILABLE:
                return WPAPILoginResult.NETWORK_NOT_AVAILABLE;
            case WEBSERVICE_ERROR:
                return WPAPILoginResult.LOGIN_SERVER_ERROR;
            case MAX_PASSWORD_EXCEEDED_CAN_RESET:
                return WPAPILoginResult.MAX_PASSWORD_EXCEEDED_CAN_RESET;
            case MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET:
            case MAX_PASSWORD_RESET_TRIES_REACHED:
                return WPAPILoginResult.MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET;
            case TERMS_AND_CONDITION_FAILED:
                return WPAPILoginResult.TERMS_AND_CONDITION_DECLINED;
            case PASSWORD_EXPIRED:
            case PASSWORD_EXPIRED_FAILED:
                return WPAPILoginResult.PASSWORD_EXPIRED;
            case TWO_FACTOR_FAILED:
                return WPAPILoginResult.TWO_FACTOR_FAILED;
            case USER_CANCELED:
                return WPAPILoginResult.USER_CANCELED;
            default:
                return WPAPILoginResult.LOGIN_FAILED;
        }
    }

    /**
     * Logs the user out of the library and the portal's web pages, and clears the session.
     */
    public static void logout(Context context) {
        new LogoutController().startLogout(context, false, false, null, true);
    }

    public static void setOnLogoutListener(IWPOnLogoutListener listener) {
        sLogoutListener = listener;
    }

    public static void removeOnLogoutListener() {
        sLogoutListener = null;
    }

    /**
     * Null until a listener is set, and again after removeOnLogoutListener.
     */
    public static IWPOnLogoutListener getOnLogoutListener() {
        return sLogoutListener;
    }
}
