/*
 * Static helpers for the pre-login and login sequence, sharing state through Session, ThisDevice
 * per-org storage and ContextProvider. startRefTasks runs an optional homepage menu load, then the
 * org's reference tasks, then pending deep link resolution. It ends by broadcasting
 * "mychartRefTasksFinished" with a true or false flag. loadBrandingSettings always ends with a
 * "brandingSettingsTasksFinished" broadcast, whether branding was cached, skipped, loaded or
 * failed. The biometric and passcode logins check the branded server's secondary-login settings
 * and stored device data. They report every failure to the IWPOnLoginListener as RESULT_CANCELED
 * with an intent from createLoginResultIntent.
 */
package epic.mychart.android.library.prelogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.biometric.BiometricPrompt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.authentication.login.utilities.BiometricUtils;
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.UrlProvider;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;
import com.brivitra.patientengagement.homepage.menu.webservice.MenusLiveModel;

import epic.mychart.android.library.R;
import epic.mychart.android.library.accountsettings.AccountSettingsApi;
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult;
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.deeplink.PushNotificationDeepLinkLoader;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.BrandingLoader;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.general.MyChartBrandingConfiguration;
import epic.mychart.android.library.pushnotifications.PushNotificationDetails;
import epic.mychart.android.library.springboard.DeepLinkHomeActivity;
import epic.mychart.android.library.timer.IdleTimeoutManager;
import epic.mychart.android.library.timer.InactivityTimer;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ThisDevice;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.XmlRequestBuilder;
import epic.mychart.android.library.webapp.WebSessionContextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for organizing static prelogin flows/functions that need cross-class access
 *
 */
public final class PreLoginFlows {
    /**
     * Points the web service URL at the current MyChart web services URL.
     */
    public static void setUpWebServiceUrl() {
        // Set the WebService Url to the correct URl, depending on what org the user logged into
        String webServicesUrl = MyChartManager.getUrlForWebServices();
        // The interconnect URL in the shared UrlProvider is overwritten, so later web service
        // calls go to the org chosen at login.
        UrlProvider urlProvider = UrlProvider.getInstance();
        urlProvider.setUrl(UrlType.Interconnect, webServicesUrl);
    }

    /**
     * Starts the loading of References tasks.  Will restore from deeplinks in the menu loading process if necessary
     *
     * @param context The context to use
     */
    public static void startRefTasks(Context context) {
        // Entry point for the chain; its outcome arrives only through the
        // "mychartRefTasksFinished" local broadcast, never as a return value.
        loadMenusThenRefTasks(context);
    }

    private static void loadRefTasks(final Context context) {
        // Requires a server in the session, because its org id selects which org's reference data
        // is requested.
        String orgId = Session.getWebServer().getOrgId();
        new CustomAsyncTask<String>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String result) {
                // Success does not broadcast directly. It first waits for deep link restoration,
                // so the completion broadcast can carry the restored link.
                restoreDeepLink(context);
            }

            @Override
            public void processSession(ServiceResponse response) {
                // A session-level failure ends the chain with the false broadcast, and no deep
                // link is restored.
                broadcastRefTasksFailed(context);
            }
        }).requestForOrg(orgId);
    }

    private static void restoreDeepLink(final Context context) {
        // The listener may run right away or later, depending on what checkPendingDeepLink gets
        // back from DeepLinkManager.
        checkPendingDeepLink(context, new PushNotificationDeepLinkLoader.Listener() {
            @Override
            public void onDeepLinkLoaded(PushNotificationDetails details, IDeepLink link) {
                broadcastRefTasksComplete(context, link);
            }
        });
    }

    private static void broadcastRefTasksFailed(Context context) {
        // Uses the same action as the success broadcast, with the flag set to false, so one
        // receiver registered for "mychartRefTasksFinished" handles both outcomes.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent();
        intent.setAction("mychartRefTasksFinished");
        intent.putExtra("mychartRefTasksComplete", false);
        broadcastManager.sendBroadcast(intent);
    }

    private static void loadMenusThenRefTasks(final Context context) {
        // A missing session server means menus are treated as unsupported instead of failing here.
        boolean menusSupported = Session.getWebServer() != null && Session.getWebServer().isLoadHomepageMenus();
        boolean selfSubmittedApp = MyChartManager.isSelfSubmittedApp();
        UserContext userContext = Session.getUserContext();
        IHomePageComponentAPI homePageComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
        // Access counts only when the component exists and reports ACCESS_ALLOWED; a missing
        // HomePage component means no access.
        boolean hasHomePageAccess = homePageComponentAPI != null && homePageComponentAPI.hasAccessForHomePage(userContext) == ComponentAccessResult.ACCESS_ALLOWED;
        // Menus are loaded first only when the home page is available; otherwise go straight to the reference tasks
        if (selfSubmittedApp && hasHomePageAccess && menusSupported) {
            // All three conditions must hold. If the menu load fails, the whole chain fails and
            // the reference tasks are never requested.
            new MenusLiveModel() {
                @Override
                public void onMenuLoadFailed() {
                    broadcastRefTasksFailed(context);
                }

                @Override
                public void onMenuLoadSucceeded() {
                    loadRefTasks(context);
                }
            }.getMenus(context, userContext);
        } else {
            loadRefTasks(context);
        }
    }

    private static void broadcastBrandingFinished(Context context) {
        // The broadcast carries no extras, so receivers learn only that branding handling has
        // ended, not whether it succeeded.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent();
        intent.setAction("brandingSettingsTasksFinished");
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Loads the branding configuration for the current user, then broadcasts that branding is finished.
     *
     * @param context The context to use
     */
    public static void loadBrandingSettings(final Context context) {
        // Branding that is already loaded on the session server is reused and the network request
        // is skipped.
        if (Session.getWebServer() != null && Session.getWebServer().getBrandingConfiguration() != null && Session.getWebServer().getBrandingConfiguration().isLoaded()) {
            broadcastBrandingFinished(context);
            return;
        }
        // Without a logged-in user there is no branding key, so the step finishes immediately.
        if (Session.getUser() == null) {
            broadcastBrandingFinished(context);
            return;
        }
        final String brandingKey = Session.getUser().getBrandingKey();
        if (StringUtils.isNullOrWhiteSpace(brandingKey)) {
            broadcastBrandingFinished(context);
            return;
        }
        // The request passes whether the server supports the branding paths lookup and the current
        // locale tag. The result is delivered later through the callback.
        BrandingLoader.loadBrandingAsync(brandingKey, Session.hasFeature2020(AuthenticateResponse.Available2020Features.BRANDING_PATHS_LOOKUP), LocaleUtil.getCurrentLocaleTag(), false,
                new BrandingLoader.BrandingCallback() {
            @Override
            public void onSuccess(MyChartBrandingConfiguration configuration) {
                // The session server may be gone by the time the request returns. The result is
                // then dropped, but the finish broadcast is still sent so waiting screens are not
                // left hanging.
                if (Session.getWebServer() == null) {
                    broadcastBrandingFinished(context);
                    return;
                }
                Session.getWebServer().setBrandingConfiguration(configuration);
                broadcastBrandingFinished(context);
            }

            @Override
            public void onFailure() {
                // On failure, the session still gets a configuration for the same key and locale.
                // Repeated calls will not retry only if that configuration reports itself as
                // loaded.
                if (Session.getWebServer() == null) {
                    broadcastBrandingFinished(context);
                    return;
                }
                // Fall back to a configuration without branding data
                Session.getWebServer().setBrandingConfiguration(new MyChartBrandingConfiguration(brandingKey, LocaleUtil.getCurrentLocaleTag(), null, null));
                broadcastBrandingFinished(context);
            }
        });
    }

    /**
     * Shows the biometric prompt and, on success, passes the stored credentials to the callback.
     *
     * @param listener    IWPOnLoginListener when login is completed.
     * @param requestCode the code to return to onActivityResult() with.
     * @param cb The callback that will accept the DeviceToken;
     */
    public static void biometricLogin(IWPOnLoginListener listener, int requestCode, final DeviceTokenCallback cb) {
        // The login listener supplies the context, the hosting fragment or activity, and the
        // result channel.
        final Context context = listener.getContext();
        final WebServer webServer = WebServer.getBrandedInstance(context);
        if (webServer == null) {
            // Only a branded app has a single server to read the org from; any other app fails
            // here.
            throw new AssertionError("The method libraryBiometricLogin must be called in a branded app.");
        }
        final String org = webServer.getOrgId();
        final String username = ThisDevice.getUsername(org);
        // Any of disabled secondary login, no stored fingerprint for the org, or no saved username
        // rejects the attempt without showing a prompt. On this path only the listener is told; cb
        // is not called.
        if (webServer.isSecondaryLoginDisabled() || !ThisDevice.hasFingerprint(org) || TextHelper.isNullOrEmpty(username)) {
            listener.onActivityResult(requestCode, Activity.RESULT_CANCELED, createLoginResultIntent(LoginHelper.LoginResultCode.SECONDARY_LOGIN_INCORRECT_BIOMETRIC_DISABLED), null);
            return;
        }

        BiometricUtils.IOnBiometricLogin biometricListener = new BiometricUtils.IOnBiometricLogin() {
            @Override
            public void onSuccess(BiometricPrompt.AuthenticationResult result) {
                // The username is captured at prompt time. The password is decrypted on each
                // getPassword call with the cipher the prompt unlocked, and is null when the
                // result has no crypto object.
                cb.OnDeviceToken(new LoginCredentials() {
                    @Override
                    public String getUsername() {
                        return username;
                    }

                    @Override
                    public String getPassword() {
                        String creds = null;
                        if (result.getCryptoObject() != null) {
                            creds = ThisDevice.decryptBiometricToken(org, result.getCryptoObject().getCipher());
                        }
                        return creds;

                    }
                });
            }

            @Override
            public void onCancel() {
                // The listener gets USER_CANCELED first, then cb receives null, so callers of cb
                // must treat null credentials as a failed login.
                Intent intent = PreLoginFlows.createLoginResultIntent(LoginHelper.LoginResultCode.USER_CANCELED);
                listener.onActivityResult(requestCode, Activity.RESULT_CANCELED, intent, null);
                cb.OnDeviceToken(null);
            }

            @Override
            public void onMaxAttempts() {
                // After too many failed biometric attempts, the org's stored session is cleared
                // before reporting that biometric login is disabled.
                ThisDevice.clearSessionFor(context, org);
                Intent intent = createLoginResultIntent(LoginHelper.LoginResultCode.SECONDARY_LOGIN_INCORRECT_BIOMETRIC_DISABLED);
                listener.onActivityResult(requestCode, Activity.RESULT_CANCELED, intent, null);
                cb.OnDeviceToken(null);
            }
        };
        // The prompt is hosted on the listener's fragment when it has one, otherwise on its
        // FragmentActivity, and is titled with the app name.
        if (listener.getFragment() != null) {
            BiometricUtils.showBiometricPrompt(listener.getFragment(), context.getString(R.string.app_name), biometricListener, org);
        } else {
            BiometricUtils.showBiometricPrompt(listener.getFragmentActivity(), context.getString(R.string.app_name), biometricListener, org);
        }

    }

    /**
     * This is a class designed to hold the login credentials inside of it so that an asynchronous call can either return a
     * logincredential object with a username and password, or it can return a null login credential object that indicates that it failed.
     */
    public interface LoginCredentials {
        String getUsername();

        String getPassword();
    }

    /**
     * Validates passcode and, if valid, produces a LoginCredentials object to be passed to the login call. If invalid, returns null and updates the listener.
     *
     * @param listener    The IWPOnLoginListener object that will be used to return the data upon success or failure
     * @param passcode    The passcode that the user entered
     * @param requestCode Passthrough of the requestCode that was passed into the libraryPasscodeLogin call.
     */
    public static LoginCredentials passcodeLogin(IWPOnLoginListener listener, String passcode, int requestCode) {
        // Returns credentials only for a correct passcode. Every other path reports to the
        // listener and returns null, so callers must check for null before logging in.
        Context context = listener.getContext();
        WebServer webServer = WebServer.getBrandedInstance(context);
        if (webServer == null) {
            // Like biometric login, this needs the branded app's single server to find the org.
            throw new AssertionError("The method libraryPasscodeLogin must be called in a branded app.");
        }
        String org = webServer.getOrgId();
        final String username = ThisDevice.getUsername(org);
        if (!webServer.isSecondaryLoginDisabled() &&
                ThisDevice.hasPasscode(org) && !TextHelper.isNullOrEmpty(username)) {
            int MAX_PASSCODE_ATTEMPTS = 5;
            // passcode must be non-null, exactly four characters, and equal to the stored passcode
            // ignoring case. A five-character entry fails even if its first four characters match.
            if (passcode.length() == 4 && TextHelper.equalsIgnoreCase(passcode, ThisDevice.getPasscode(org))) {
                // Incorrect password entry counter resets if correct password is entered
                ThisDevice.setPasscodeAttempts(0, org);
                final String finalOrg = org;
                return new LoginCredentials() {
                    @Override
                    public String getUsername() {
                        return username;
                    }

                    @Override
                    public String getPassword() {
                        // The token is read from device storage when getPassword is called, not
                        // when the credentials object is built.
                        return ThisDevice.getToken(finalOrg);
                    }
                };
            } else {
                Intent intent;
                CustomStrings.setOrgId(org);
                // Upon login failure increment # of wrong passcode attempts
                int passcodeAttempts = ThisDevice.getPasscodeAttempts(org);
                passcodeAttempts = passcodeAttempts + 1;
                // Store passcode attempts
                ThisDevice.setPasscodeAttempts(passcodeAttempts, org);
                // When max allowed passcode attempts is reached, clear the user's data
                if (passcodeAttempts == MAX_PASSCODE_ATTEMPTS) {
                    intent = createLoginResultIntent(LoginHelper.LoginResultCode.SECONDARY_LOGIN_INCORRECT_PASSCODE_DISABLED);
                    ThisDevice.clearUserData(context, org);
                } else {
                    intent = createLoginResultIntent(LoginHelper.LoginResultCode.SECONDARY_LOGIN_INCORRECT_PASSCODE);
                }
                listener.onActivityResult(requestCode, Activity.RESULT_CANCELED, intent, null);
            }
        } else {
            // Disabled secondary login, no stored passcode, or no saved username is reported as an
            // invalid auth token, and no attempt is counted.
            listener.onActivityResult(requestCode, Activity.RESULT_CANCELED, createLoginResultIntent(LoginHelper.LoginResultCode.SECONDARY_LOGIN_INVALID_AUTH_TOKEN), null);
        }
        return null;
    }

    /**
     * A callback containing a device token.
     */
    public interface DeviceTokenCallback {
        void OnDeviceToken(LoginCredentials result);
    }

    /**
     * Method to create an intent that features the given result code.
     *
     * @param resultCode The result code that is returned to children activities.
     * @return An Intent that has the corresponding extra attached to it.
     */
    public static Intent createLoginResultIntent(LoginHelper.LoginResultCode resultCode) {
        Intent resultIntent = new Intent();
        // Readers of the result must look up this exact key string; the value is the code's
        // integer from getValue.
        resultIntent.putExtra("epic.mychart.android.library.prelogin.AuthenticationService#KEY_LOGIN_RESULT", resultCode.getValue());
        return resultIntent;
    }

    /**
     * Initializes services that need to be started upon successful login.
     */
    public static void startPostLoginServices(Context context) {
        // Requires a logged-in user in the session. Users limited to proxy subject access skip
        // push registration and web session setup.
        if (!Session.getUser().isRestrictedToProxySubjectAccess()) {
            // Register this device with the user for push notifications.
            AccountSettingsApi.registerPushNotifications(context, false, null);

            WebSessionContextHelper.setUpSessionOnLogin(context, Session.getLocalUserIndex());
        }

        // Login is marked complete only after those services are started, and before the two
        // timers begin.
        Session.getUser().setLoginComplete(true);

        // Start the idle timeout timer.
        IdleTimeoutManager.start();

        // Start the inactivity timer.
        InactivityTimer.startTimer();
    }

    interface TermsConditionsCallback {
        void onTermsLoaded(TermsConditions terms);

        void onFailed();
    }

    interface TermsAcceptCallback {
        void onSucceeded();

        void onFailed();
    }

    /**
     * The running task is returned so the caller can track or cancel it. The callback may be null,
     * and the result is then discarded.
     */
    static AsyncTask fetchTermsConditions(boolean proxyDisclaimer, final TermsConditionsCallback callback) {
        CustomAsyncTask task = new CustomAsyncTask<TermsConditions>(new ThrowingProcessor<TermsConditions>() {
            @Override
            public void processValue(TermsConditions result) {
                // A missing result or empty terms text counts as a failure, so onTermsLoaded never
                // receives blank terms.
                if ((result == null) || TextHelper.isNullOrEmpty(result.getText())) {
                    if (callback != null) {
                        callback.onFailed();
                    }
                } else {
                    if (callback != null) {
                        callback.onTermsLoaded(result);
                    }
                }
            }

            @Override
            public void processSession(ServiceResponse response) {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });

        String[] params = null;
        // When a locale is set, the request switches to the 2011 service namespace and sends the
        // locale tag as its only parameter. Otherwise no parameters are sent.
        if (LocaleUtil.isLocaleSet()) {
            task.setNamespace(CustomAsyncTask.Namespace.MyChart_2011_Service);
            params = new String[]{LocaleUtil.getCurrentLocaleTag()};
        }

        // The proxy disclaimer and the regular terms share this fetch and differ only in the
        // service method name.
        task.requestObjectWithTimeout(proxyDisclaimer ? "proxyDisclaimer" : "termsConditions",
                params, TermsConditions.class, "string", -1);

        return task;
    }

    static AsyncTask acceptTermsConditions(final TermsAcceptCallback callback) {
        CustomAsyncTask task = new CustomAsyncTask<String>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String result) {
                // Acceptance is judged from the raw response text: a reply such as
                // "<Result>true</Result>" contains ">true<" and succeeds, while any other reply
                // fails.
                if (result.contains(">true<")) {
                    if (callback != null) {
                        callback.onSucceeded();
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            }

            @Override
            public void processSession(ServiceResponse response) {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
        task.requestObjectDefault("acceptTermsConditions", -1);
        return task;
    }

    static void checkPendingDeepLink(final Context context, PushNotificationDeepLinkLoader.Listener listener) {
        // The listener is handed to DeepLinkManager. For ExecuteSuccess or
        // ExecutePendingRetrievingData, this method leaves the callback to that path.
        WPAPIDeepLinkExecuteResult deepLinkResult = DeepLinkManager.executeWithPushDetails(context, listener);
        // if there is no pending deep link, call the listener method since there is nothing to wait on
        if ((deepLinkResult != WPAPIDeepLinkExecuteResult.ExecuteSuccess &&
                deepLinkResult != WPAPIDeepLinkExecuteResult.ExecutePendingRetrievingData)) {
            if (listener != null) {
                // For any other result, the listener is called here with no push details and
                // whatever DeepLinkManager.pendingDeepLink holds, so the reference-task chain
                // still finishes.
                listener.onDeepLinkLoaded(null, DeepLinkManager.pendingDeepLink);
            }
        }
    }

    /**
     * Save the server to the session
     */
    public static void saveServerToSession(Context context, WebServer preLoginWebServer) {
        // A null server leaves the session untouched.
        if(preLoginWebServer == null){
            return;
        }
        // Keep the color and branding information of the server
        Session.putValue("keep_defaultcolor", preLoginWebServer.getDefaultColor());
        // The brand name, website name and secondary-login flag are kept under "keep_" keys
        // alongside the default color, each read from the pre-login server.
        Session.putValue("keep_mychartbrandname", preLoginWebServer.getMyChartBrandName());
        Session.putValue("keep_websitename", preLoginWebServer.getWebsiteName());
        Session.putValue("keep_secondarylogindisabled", Boolean.valueOf(preLoginWebServer.isSecondaryLoginDisabled()));

        // The keep values are stored first; then the server becomes the session server and the
        // shared ContextProvider organization.
        Session.setServer(context, preLoginWebServer);
        ContextProvider contextProvider = ContextProvider.get();
        contextProvider.updateOrganization(preLoginWebServer);
    }

    /**
     * A null org updates nothing. A null user updates the org only.
     */
    public static void updateContext(IPEOrganization org, IPEUser user){
        if(org == null){
            return;
        }
        ContextProvider.get().updateOrganization(org);

        if(user == null){
            return;
        }

        // The user is passed as a one-element list for that org.
        List<IPEUser> users = new ArrayList<>();
        users.add(user);
        ContextProvider.get().updateUser(org, users);
        IMyChartNowComponentAPI myChartNowComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
        // When the MyChartNow component exists, it is told the patient context changed, and its
        // shown flag is reset for the new patient.
        if (myChartNowComponentAPI != null) {
            myChartNowComponentAPI.onPatientContextChanged();
            myChartNowComponentAPI.setMyChartNowHasShownForCurrPatient(false);
        }
    }

    public static void setAffiliateBranding() {
        // Both callbacks are empty, so the outcome of the request is never observed.
        CustomAsyncTask task = new CustomAsyncTask<String>(new ThrowingProcessor<String>() {

            @Override
            public void processValue(String result) {
            }

            @Override
            public void processSession(ServiceResponse response) {
            }

        });
        // Any exception from building or sending the request is caught and dropped, so callers get
        // no success or failure signal.
        try {
            XmlRequestBuilder request = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2019_Service);
            request.startDocument();
            request.startElement("SetAffiliateBrandingWebsiteRequest");
            // The request body holds only the session's website name inside a
            // SetAffiliateBrandingWebsiteRequest element.
            request.addElement("WebsiteName", Session.getWebsiteName());
            request.endElement("SetAffiliateBrandingWebsiteRequest");
            request.endDocument();
            String requestString = request.toString();
            // The task uses the same 2019 namespace as the request builder before posting to
            // "setaffiliatebranding".
            task.setNamespace(CustomAsyncTask.Namespace.MyChart_2019_Service);
            task.requestPost("setaffiliatebranding", requestString);
        } catch (Exception e) {
        }
    }

    private static void broadcastRefTasksComplete(Context context, IDeepLink link) {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent();
        intent.setAction("mychartRefTasksFinished");
        intent.putExtra("mychartRefTasksComplete", true);
        // The link is whatever the deep link listener supplied, stored under the key
        // DeepLinkHomeActivity reads for launching.
        intent.putExtra(DeepLinkHomeActivity.launchDeepLinkKey, link);
        broadcastManager.sendBroadcast(intent);
    }
}
