package epic.mychart.android.library.customobjects;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.authentication.AuthenticationComponentAPI;
import com.brivitra.patientengagement.authentication.login.activities.LoginActivity;
import com.brivitra.patientengagement.careteam.CareTeamComponentAPI;
import com.brivitra.patientengagement.continuingcare.ContinuingCareComponentAPI;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.CommunityDataSourceRefreshView;
import com.brivitra.patientengagement.core.ui.tutorials.PETutorialController;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.UserAgentProvider;
import com.brivitra.patientengagement.education.EducationComponentAPI;
import com.brivitra.patientengagement.happeningsoon.HappeningSoonComponentAPI;
import com.brivitra.patientengagement.homepage.HomePageComponentAPI;
import com.brivitra.patientengagement.infectioncontrol.InfectionControlComponentAPI;
import com.brivitra.patientengagement.medications.MedicationsComponentAPI;
import com.brivitra.patientengagement.messaging.MessagingComponentAPI;
import com.brivitra.patientengagement.mychartnow.MyChartNowComponentAPI;
import com.brivitra.patientengagement.mydocuments.MyDocumentsComponentAPI;
import com.brivitra.patientengagement.preventivecare.PreventiveCareComponentAPI;
import com.brivitra.patientengagement.problemlist.ProblemListComponentAPI;
import com.brivitra.patientengagement.questionnaires.QuestionnairesComponentAPI;
import com.brivitra.patientengagement.requests.RequestsComponentAPI;
import com.brivitra.patientengagement.shareeverywhere.ShareEverywhereComponentAPI;
import com.brivitra.patientengagement.testresults.TestResultsComponentAPI;
import com.brivitra.patientengagement.todo.component.ToDoComponentAPI;
import com.brivitra.patientengagement.upcomingorders.UpcomingOrdersComponentAPI;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.classes.WPAPIApplication;
import epic.mychart.android.library.api.enums.WPAPIAppointmentSelfArrivalMechanism;
import epic.mychart.android.library.api.interfaces.IWPDeepLink;
import epic.mychart.android.library.api.interfaces.listeners.IWPMonitoredAppointmentArrivalListener;
import epic.mychart.android.library.api.interfaces.listeners.IWPOnIdleTimeoutListener;
import epic.mychart.android.library.community.CommunityUpdateManager;
import epic.mychart.android.library.community.CommunityUpdateStatus;
import epic.mychart.android.library.community.CommunityUpdateStatusResponse;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.deeplink.DeepLinkComponent;
import epic.mychart.android.library.general.DeepLink;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.location.AppointmentLocationManager;
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.springboard.DeepLinkHomeActivity;
import epic.mychart.android.library.springboard.MainActivity;
import epic.mychart.android.library.springboard.SpringboardBroadcastReceiver;
import epic.mychart.android.library.timer.IdleTimeoutManager;
import epic.mychart.android.library.timer.InactivityTimer;
import epic.mychart.android.library.utilities.AppVersion;
import epic.mychart.android.library.utilities.CommunityUtil;
import epic.mychart.android.library.utilities.DateUtils2;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.MyChartRefComponentAPI;
import epic.mychart.android.library.utilities.NotificationHelper;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.TutorialHost;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.util.List;
import java.util.Locale;

/**
 * Manager class for performing application wide configuration items.
 */
@SuppressWarnings("unused")
public class MyChartManager {

    /**
     * AppID for the vanilla MyChart app. Value is {@value #EPIC_MYCHART_APPID}.
     */
    public static final String EPIC_MYCHART_APPID = "EpicMyChart-Android";
    public static final String EPIC_PRIVACY_POLICY_URL = "https://www.privacy.example/about/privacypolicies#mobile-policy-patient";
    protected static MyChartManager sMyChartManager;

    private static Double appVersionAsDouble = Double.NaN;
    private static String serverUrl = "";
    private static String appIdentifier = "";
    private static String applicationKey = "";
    private static String redirectToHomeUrl = "";
    private static String loginIdLabel = "";
    private static String loginPasswordLabel = "";
    private static boolean selfSubmitted;
    private boolean lifecycleCallbacksRegistered = false;
    @SuppressLint("StaticFieldLeak")
    public static Context applicationContext;

    public static String sPrefKeyCustomServerSwitch;
    public static String sPrefKeyCustomServerUrl;
    public static String sPrefKeyPhoneBook;
    public static String sPrefKeyGFitLogs;

    //The Broadcast Receiver to receive notifications from Springboard.
    private final BroadcastReceiver springboardReceiver = new SpringboardBroadcastReceiver();

    //The Broadcast Receiver to receive Community Data Update Notifications
    private final BroadcastReceiver communityUpdateReceiver = new BroadcastReceiver() {
        @SuppressWarnings("unchecked")
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle communityUpdatingResponse = intent.getBundleExtra("epic.mychart.android.library.utilities.COMMUNITY_UPDATING_RESPONSE");
            // A false status means the update run ended without results: every stored community
            // key is cleared and the update state and feature are reset to -1, so nothing is left
            // waiting for a later refresh.
            if (!communityUpdatingResponse.getBoolean("epic.mychart.android.library.utilities.COMMUNITY_UPDATING_STATUS")) {
                List<String> storedKeys = CommunityUtil.getStoredKeys(context);
                for (String communityConnectionId : storedKeys) {
                    CommunityUtil.saveOrRemovePref(context, false, communityConnectionId, "");
                }
                CommunityUpdateManager.getInstance().setUpdateState(context, -1);
                CommunityUpdateManager.getInstance().setFeature("-1");
                return;
            }
            // The status response may be absent even when updating succeeded; every counter then
            // stays at zero and only the stored-key check at the end decides whether polling
            // continues.
            CommunityUpdateStatusResponse communityUpdateStatusResponse = (CommunityUpdateStatusResponse) communityUpdatingResponse.getSerializable("epic.mychart.android.library.utilities.ARG_KEY_COMMUNITY_ASYNC_UPDATING_RESPONSE");
            int totalSuccess = 0, totalFailure = 0, totalNeutral = 0;
            String latestSuccessCommunityName = "", focusContextForFirstSuccess = "", latestFailureCommunityName = "", latestNeutralCommunityName = "", sender = "";
            StringBuilder successfulOrgs = new StringBuilder();
            StringBuilder failedOrgs = new StringBuilder();
            boolean notFailedCommunityConnection = false;
            SharedPreferences communityPrefs = context.getSharedPreferences(CommunityUtil.getUpdatingPrefsName(), Context.MODE_PRIVATE);
            List<String> storedCommunityOrgIds = CommunityUtil.getStoredKeys(context);

            if (communityUpdateStatusResponse != null) {

                for (CommunityUpdateStatus communityUpdateStatus : communityUpdateStatusResponse.getStatuses()) {

                    // Status 1 counts as success, -1 as failure and 0 as neutral; any other value
                    // is skipped and counts toward no total.
                    if (communityUpdateStatus.getSuccess() == 1) {

                        totalSuccess++;
                        latestSuccessCommunityName = communityUpdateStatus.getOrganizationName();
                        // Sender and focus context come from whichever successful status is last
                        // in the list, so with several successes only the final one's values reach
                        // the notification.
                        sender = communityPrefs.getString(communityUpdateStatus.getDxoId(), "");
                        focusContextForFirstSuccess = communityUpdateStatus.getFocusWpr();
                        // A finished organization, success or failure, is removed from the stored
                        // keys so the delayed refresh below stops polling it.
                        CommunityUtil.saveOrRemovePref(context, false, communityUpdateStatus.getDxoId(), "");

                        successfulOrgs.append(latestSuccessCommunityName);
                        successfulOrgs.append(",");

                    } else if (communityUpdateStatus.getSuccess() == -1) {
                        totalFailure++;
                        latestFailureCommunityName = communityUpdateStatus.getOrganizationName();
                        // A failure for an organization not among the stored keys sets the flag
                        // that suppresses the user notification for this whole batch.
                        if (!storedCommunityOrgIds.contains(communityUpdateStatus.getDxoId()))
                            notFailedCommunityConnection = true;
                        CommunityUtil.saveOrRemovePref(context, false, communityUpdateStatus.getDxoId(), "");

                        failedOrgs.append(latestFailureCommunityName);
                        failedOrgs.append(",");


                    } else if (communityUpdateStatus.getSuccess() == 0) {
                        totalNeutral++;
                        latestNeutralCommunityName = communityUpdateStatus.getOrganizationName();
                        // A neutral (still pending) organization not yet stored is added as a
                        // stored key, so the delayed refresh below keeps polling for it.
                        if (!storedCommunityOrgIds.contains(communityUpdateStatus.getDxoId())) {
                            CommunityUtil.saveOrRemovePref(context, true, communityUpdateStatus.getDxoId(), "");
                        }
                    }
                }
            }

            // Drops the trailing comma, so "A,B," becomes "A,B"; an empty builder is left as it
            // is.
            if (successfulOrgs.length() > 0) {
                successfulOrgs = successfulOrgs.deleteCharAt(successfulOrgs.length() - 1);
            }
            if (failedOrgs.length() > 0) {
                failedOrgs = failedOrgs.deleteCharAt(failedOrgs.length() - 1);
            }

            CommunityDataSourceRefreshView.CommunityDataRefreshInfo communityDataRefreshInfo = new CommunityDataSourceRefreshView.CommunityDataRefreshInfo(
                    totalSuccess,
                    latestSuccessCommunityName,
                    totalFailure,
                    latestFailureCommunityName,
                    totalNeutral,
                    latestNeutralCommunityName,
                    CommunityUtil.isH2gWorkflowUpdateAvailable()
            );

            CommunityUtil.broadcastRefreshBannerUpdate(context, communityDataRefreshInfo);

            // The notification is shown only when no failure came from an organization outside the
            // stored keys.
            if (!notFailedCommunityConnection) {
                //If app in foreground, show in-app notification else broadcast notification
                if (MyChartManager.isAppInForeground()) {
                    CommunityUtil.showUpdateCompleteNotification(context, successfulOrgs.toString(), failedOrgs.toString());
                } else {
                    // Session.getCurrentPatient() is dereferenced here, so a background update
                    // with no current patient would throw.
                    NotificationHelper.showCommunityUpdateNotification(
                            context,
                            Session.getUser().getNickname(),
                            successfulOrgs.toString(),
                            failedOrgs.toString(),
                            Session.getCurrentPatient().getNickname(),
                            focusContextForFirstSuccess,
                            sender
                    );
                }

            }
            // While keys are still stored, the state is reset to 0 and a refresh is scheduled 5000
            // ms later on this thread's looper; once none remain, the state and feature go to -1
            // and polling ends.
            if (CommunityUtil.getStoredKeys(context).size() > 0) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        CommunityUpdateManager.getInstance().setUpdateState(context, 0);
                        CommunityUpdateManager.refreshIfNeeded(context);
                    }
                }, 5000);
            } else {
                CommunityUpdateManager.getInstance().setUpdateState(context, -1);
                CommunityUpdateManager.getInstance().setFeature("-1");
            }
        }
    };

    /**
     * Initializes the MyChartManager for a given Application.
     *
     * @param applicationContext The application to initialize the MyChartManager for.
     * @throws Exception if the MyChartManager is already initialized.
     */
    public static void initialize(Application applicationContext) throws Exception {
        // Initialization is allowed once per process; a second call throws and leaves the first
        // instance in place.
        if (sMyChartManager != null) {
            throw new Exception("The MyChart Library is already initialized");
        } else {
            sMyChartManager = new MyChartManager();
            sMyChartManager.init(applicationContext);
        }
    }


    /**
     * Compares the 2 passed in Strings as versions.
     * <p>
     * Version Strings will be split on the "." and then each of the pieces will be compared numerically.
     * <p>
     * in the case like "1.1" and "1.1.1" it will sort "1.1" as less than "1.1.1" because it is like "1.1.0".
     *
     * @param firstValue  - string representation of a version to compare
     * @param secondValue - string representation of a version to compare
     * @return 1 if first is newer than the second. 0 if both version strings are the same. -1 if first is older than second.
     */
    public static int compareByPieces(String firstValue, String secondValue) {
        // Null inputs are treated as empty strings, so a null version compares like "".
        secondValue = (secondValue == null) ? "" : secondValue;
        firstValue = (firstValue == null) ? "" : firstValue;

        String[] valueTokens = firstValue.split("\\.");
        String[] secondTokens = secondValue.split("\\.");

        // Compares piece by piece from the left. For example "1.10" against "1.9" gives 1, because
        // 10 > 9 numerically, not as text.
        for (int i = 0; i < valueTokens.length; i++) {
            // The first version has more pieces and all earlier ones were equal, so "1.1.1"
            // against "1.1" gives 1.
            if (secondTokens.length < i + 1) {
                // they had more values
                return 1;
            }
            // Pieces are passed through TextHelper.normalizeDecimal before Integer.parseInt;
            // parseInt throws NumberFormatException on any result it cannot parse.
            valueTokens[i] = TextHelper.normalizeDecimal(valueTokens[i]);
            secondTokens[i] = TextHelper.normalizeDecimal(secondTokens[i]);

            int val = Integer.parseInt(valueTokens[i]);
            int secondVal = Integer.parseInt(secondTokens[i]);
            if (val < secondVal) {
                return -1;
            } else if (val > secondVal) {
                return 1;
            }

        }
        // The second version has extra pieces, so "1.1" sorts below "1.1.1", as if it were
        // "1.1.0".
        if (valueTokens.length < secondTokens.length) {
            return -1;
        }
        // they're equal
        return 0;
    }

    static IntentFilter getArrivedIntentFilter() {
        return arrivedIntentFilter;
    }

    static BroadcastReceiver getArrivalReceiver() {
        return arrivalReceiver;
    }

    /**
     * The filter and receiver are static so the exact same receiver object is registered in
     * onActivityResumed and unregistered in onActivityPaused.
     */
    private static final IntentFilter arrivedIntentFilter = new IntentFilter("epic.mychart.android.library.location.ARRIVED");
    private static final BroadcastReceiver arrivalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Do nothing without an active session
            if (!ViewTextUtil.isSessionActive()) return;

            String action = intent.getAction();
            if (TextHelper.isNullOrEmpty(action)) return;

            String apptJson = intent.getStringExtra("appt");
            if (TextHelper.isNullOrEmpty(apptJson)) return;

            MonitoredForArrivalAppointment appt = new MonitoredForArrivalAppointment(apptJson);
            WPAPIAppointmentSelfArrivalMechanism mechanism = appt.getSelfArrivalMechanism();
            Intent i = AppointmentLocationManager.createArrivalIntent(
                    context,
                    appt.getCsn(),
                    appt.getDisplayTime(),
                    appt.getPatient(),
                    mechanism == WPAPIAppointmentSelfArrivalMechanism.BLUETOOTH_BEACONS,
                    mechanism == WPAPIAppointmentSelfArrivalMechanism.USER_INITIATED,
                    true,
                    appt
            );
            // createArrivalIntent can return null, in which case no activity is started.
            if (i != null) {
                context.startActivity(i);
            }
        }
    };

    /**
     * Returns the application ID.
     *
     * @return The application ID.
     */
    public static String getAppId() {
        // When DateUtils2.shouldUseDefaultAppId() is true, the vanilla app ID is returned even if
        // appIdentifier was set from the package name.
        if (DateUtils2.shouldUseDefaultAppId()) {
            return EPIC_MYCHART_APPID;
        }
        return appIdentifier;
    }

    /**
     * @return A number representation of the application version.  Will contain the major and
     * minor version number along with the build number (padded on the left so as to always contain 10 digits).
     */
    public static double getAppVersionAsDouble() {
        // The parsed value is cached; NaN marks "not parsed yet", so a version name that fails to
        // parse is parsed again on every call.
        if (Double.isNaN(appVersionAsDouble)) {
            // A version name of "0" yields NaN without caching it.
            if (AppVersion.getVersionName().equals("0")) {
                return Double.NaN;
            }

            String[] split = AppVersion.getVersionName().split("\\.");
            if (split.length == 0) {
                return Double.NaN;
            }

            // Builds major.minor followed by the zero-padded build number. For example "3.2.45"
            // becomes "3.2" + "0000000045", giving 3.20000000045.
            String numericVersion = split[0];
            if (split.length > 1) {
                numericVersion += ("." + split[1]);
            }

            if (split.length > 2) {
                // Padding keeps build numbers in the same decimal places, so build 45 sorts below
                // build 100 (…0045 < …0100).
                numericVersion += (padWithZeros(split[2], 10));
            }

            // An unparsable result caches NaN, and any >= comparison against NaN is false.
            try {
                appVersionAsDouble = Double.parseDouble(numericVersion);
            } catch (NumberFormatException e) {
                appVersionAsDouble = Double.NaN;
            }
        }
        return appVersionAsDouble;
    }

    /**
     * @return The application key defined in Android strings.
     */
    public static String getApplicationKey() {
        return applicationKey;
    }

    /**
     * Gets the name for the application.
     *
     * @param context The context used to infer the package and name information (and convert Id's
     *                to a string).
     * @return The name of the application.
     */
    public static String getApplicationName(Context context) {
        // Throws Resources.NotFoundException if the app label is a literal string rather than a
        // resource, since labelRes is then 0.
        int stringIdentifier = context.getApplicationInfo().labelRes;
        return context.getString(stringIdentifier);
    }

    /**
     * Gets the Activity class that the application displays after an idle timeout occurs.
     *
     * @return The Class for the activity displayed after an idle timeout happens.
     */
    public static Class<? extends Activity> getIdleTimeoutActivityClassInternal() {
        Class<? extends Activity> result = null;
        try {
            // A subclass may override getIdleTimeoutActivityClass; LoginActivity is the fallback
            // only when the library is not initialized.
            result = getMyChartManager().getIdleTimeoutActivityClass();
        } catch (Exception e) {
            e.printStackTrace();

            // If we failed to call "getMyChartManager", just return the library default,
            // LoginActivity.
            result = LoginActivity.class;
        }

        return result;
    }

    /**
     * Gets an intent that can be used to launch the primary activity (i.e. the activity that would
     * normally launch when the user launches the application from the homescreen) for the app.
     *
     * @param context The context used to create the intent.
     * @return An intent that can be used to launch the primary activity of the application.
     */
    public static Intent getLaunchIntent(Context context) {
        // The package manager returns null if the package has no launcher activity.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context
                .getPackageName());
        return launchIntent;
    }

    /**
     * The get Login ID Page label value
     *
     * @return theLoginIdLabel
     */
    public static String getLoginIdLabel() {
        return loginIdLabel;
    }

    /**
     * The get Login Password Page label value
     *
     * @return the loginPasswordLabel
     */
    public static String getLoginPasswordLabel() {
        return loginPasswordLabel;
    }

    /**
     * Gets the intent that opens the main activity reached upon a successful login.
     *
     * @param currentContext The activity context used to create this intent. This should be an activity context,
     *                       and not and application context.
     * @return The Intent that opens the main activity reached upon a successful login.
     */
    @Nullable
    public static Intent getMainActivityIntentInternal(@NonNull Context currentContext, @NonNull IHomePageComponentAPI.HomepageOverlayType overlayType, @Nullable IPEPerson patient) {
        // This overload always asks for the home page and passes no deep link.
        boolean shouldLaunchHomePage = true;
        return getMainActivityIntentInternal(currentContext, shouldLaunchHomePage, overlayType, patient, null);
    }

    /**
     * Throws until initialize has run; callers in this class catch this and fall back to defaults.
     */
    public static MyChartManager getMyChartManager() throws Exception {
        if (sMyChartManager == null) {
            throw new Exception("You must initialize the MyChart Library.");
        }

        return sMyChartManager;
    }

    /**
     * Gets the WebServer for the organization used for preloading branding.
     *
     * @return The WebServer for the organization, or null if no organization was assigned.
     */
    public static WebServer getOrganization() {
        return organization;
    }

    /**
     * @return null if this is a self submitted app. Otherwise returns the address of the privacy policy.
     */
    public static String getPrivacyPolicyURL() {
        if (isSelfSubmittedApp()) {
            return null;
        }

        // A vanilla app gets the fixed policy URL; a branded app that is not self-submitted gets
        // the branding resource. applicationContext must be set by init first.
        return isEpicSubmittedApp() ? applicationContext.getResources().getString(R.string.Branding_Privacy_Policy_URL) : EPIC_PRIVACY_POLICY_URL;
    }

    /**
     * @return the serverUrl
     */
    public static String getServerUrl() {
        return serverUrl;
    }

    /**
     * Gets the URL for web services: the redirect URL if one is set, otherwise the server URL.
     *
     * @return The URL for web services.
     */
    public static String getUrlForWebServices() {
        // A non-empty redirect URL takes precedence over the server URL; setServerUrl clears the
        // redirect.
        if (!TextHelper.isNullOrEmpty(redirectToHomeUrl)) {
            return redirectToHomeUrl;
        }

        return serverUrl;
    }

    /**
     * Checks if the current application is running in the foreground.
     *
     * @return True if the current application is running in the foreground, false otherwise.
     */
    public static boolean isAppInForeground() {
        Lifecycle.State state = ProcessLifecycleOwner.get().getLifecycle().getCurrentState();
        // STARTED or RESUMED means at least one activity is visible; anything lower counts as
        // background.
        return state == Lifecycle.State.STARTED || state == Lifecycle.State.RESUMED;
    }

    /**
     * @return True if the app is not the vanilla application.
     */
    public static boolean isBrandedApp() {
        return !isVanillaApp();
    }

    /**
     * @return True if this app is a branded app that is neither self-submitted nor vanilla.
     */
    @Keep
    public static boolean isEpicSubmittedApp() {
        // The three app kinds are vanilla, self-submitted and this one; self-submitted is checked
        // first.
        return !isSelfSubmittedApp() && !isVanillaApp();
    }

    /**
     * @return True if the app was self-submitted by an organization, false otherwise.
     */
    public static boolean isSelfSubmittedApp() {
        return selfSubmitted;
    }

    /**
     * Compares the current version against a minimum version from the server.
     *
     * @param minAppVersion The minimum minAppVersion string, as returned from the server.
     * @return True if the minAppVersion is valid, false otherwise.
     */
    public static boolean isValidVersion(String minAppVersion) {
        // Try converting the min version to a double
        double numericMinVersion = -1;
        try {
            // A version such as "1.1.12" fails Double parsing and leaves -1, which routes it to
            // compareByPieces. A null string makes parseDouble throw NullPointerException, which
            // is not caught here.
            numericMinVersion = Double.parseDouble(minAppVersion);
        } catch (NumberFormatException ignored) {
            //handle below
        }

        // A value that parses but is negative also takes the piece-wise path.
        if (numericMinVersion < 0) // If String doesn't parse to double
        {
            // Will represent a string like 1.1.12
            return compareByPieces(AppVersion.getVersionName(), minAppVersion) >= 0;
        }

        // Will represent a number like 3.123
        return getAppVersionAsDouble() >= numericMinVersion;
    }

    /**
     * Checks if the app is the vanilla application.
     *
     * @return True if the application is the vanilla app, false if it is a customized version.
     */
    public static boolean isVanillaApp() {
        // isVanillaApp reads appIdentifier directly, so the DateUtils2 override in getAppId does
        // not affect it.
        return EPIC_MYCHART_APPID.equals(appIdentifier);
    }

    /**
     * Sets application variables based on the activity context passed in
     *
     * @param context The activity context used to pull data from
     */
    public static void setApplicationVariables(Context context) {
        String packageName = context.getPackageName();

        // Set the appIdentifier
        if (packageName.equals("epic.mychart.android")) {
            // This package maps to the vanilla app ID; any other package becomes
            // "<package>-Android".
            appIdentifier = "EpicMyChart-Android";
        } else {
            appIdentifier = packageName + "-Android";
        }

        // Set the applicationKey
        String tempApplicationKey = context.getResources().getString(R.string.Branding_MenuApplicationKey);
        // A blank branding key leaves the previous applicationKey in place instead of overwriting
        // it; a non-blank key is stored in upper case.
        if (!StringUtils.isNullOrWhiteSpace(tempApplicationKey)) {
            applicationKey = tempApplicationKey.toUpperCase();
        }
    }

    /**
     * The Login ID Page label value
     */
    public static void setLoginIdLabel(String myChartLoginIDPageLabel) {
        // Null or empty labels are ignored, so the previous label remains.
        if (!TextHelper.isNullOrEmpty(myChartLoginIDPageLabel)) {
            loginIdLabel = myChartLoginIDPageLabel;
        }

    }

    /**
     * The Login Password Page label value
     */
    public static void setLoginPasswordLabel(String myChartLoginPasswordPageLabel) {
        if (!TextHelper.isNullOrEmpty(myChartLoginPasswordPageLabel)) {
            loginPasswordLabel = myChartLoginPasswordPageLabel;
        }
    }

    /**
     * Sets the organization to preload branding from.
     *
     * @param organization The WebServer object containing organization info.
     */
    @SuppressWarnings("deprecation")
    public static void setOrganization(WebServer organization) {
        MyChartManager.organization = organization;
    }

    /**
     * The Redirect Url used to redirect for the user that is at MyChart Home page
     *
     * @param redirectToHomeUrl - The Redirect Url of the user's home MyChart page.
     */
    public static void setRedirectToHomeUrl(String redirectToHomeUrl) {
        // Null is stored as "" so later isNullOrEmpty checks and returns never see null.
        if (redirectToHomeUrl == null) {
            MyChartManager.redirectToHomeUrl = "";
        } else {
            MyChartManager.redirectToHomeUrl = redirectToHomeUrl;
        }
    }

    /**
     * Sets the server URL and clears the redirect URL.
     *
     * @param serverUrl The server URL.
     */
    public static void setServerUrl(String serverUrl) {
        if (serverUrl == null) {
            MyChartManager.serverUrl = "";
        } else {
            MyChartManager.serverUrl = serverUrl;
        }

        // Changing the server always drops any redirect URL, so getUrlForWebServices falls back to
        // the new server.
        clearRedirectToHomeUrl();
    }

    /**
     * Determines if a logout button should be enabled. If the Application is self submitted, this is
     * based on the organization's branding. Otherwise, it will always be enabled.
     *
     * @return True if a logout button should be enabled, and false otherwise.
     */
    public static boolean shouldEnableLogoutButton() {
        // Non-self-submitted apps always enable logout; only self-submitted apps consult branding.
        return !isSelfSubmittedApp() || applicationContext.getResources().getBoolean(R.bool.Branding_Enable_Logout_Button);

    }

    public static boolean shouldHideToolBar() {
        return isSelfSubmittedApp() && !applicationContext.getResources().getBoolean(R.bool.Branding_ShowEpicLogo);
    }

    /**
     * Broadcasts that the MyChart custom server status has changed. Should be called whenever the
     * MyChart custom server status is changed.
     *
     * @param context           The context used to broadcast the local intent.
     * @param customServerStatus The new customer server status.
     */
    public void broadcastCustomServerStatusChanged(Context context, boolean customServerStatus) {
        // A null context is silently ignored rather than broadcasting.
        if (context == null) {
            return;
        }

        Intent intent = new Intent("MyChart.Preferences.CustomServerStatusChanged");
        intent.putExtra("MyChart.Preferences.CustomServerStatus", customServerStatus);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Broadcasts that the internal phonebook has changed. Should be called whenever the internal
     * phonebook content has changed.
     *
     * @param context The context used to broadcast the local intent.
     */
    public void broadcastInternalPhonebookChanged(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent("MyChart.Preferences.InternalPhonebookChanged");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Gets the appointment arrival listener that will be invoked when the user has arrived for a monitored appointment.
     *
     * @return The appointment arrival listener.
     */
    @Nullable
    protected IWPMonitoredAppointmentArrivalListener getAppointmentArrivalListener() {
        // Returns null by default; subclasses override it, and a null result means no arrival
        // callback is installed during init.
        return null;
    }

    /**
     * Method that retrieves the current MyChart formatter locale override
     *
     * @return The locale being used for formatting
     */
    public Locale getFormatterLocaleOverrideInternal() {
        return formatterLocaleOverride;
    }

    /**
     * Returns the Activity class to return the user to when an idle timeout occurs.
     * <p>
     * 'LoginActivity' is the default activity here. Apps integrating the MyChart library can
     * override this method to return the 'Activity' class that you wish to redirect the user to
     * upon an idle timeout.
     *
     * @return The Activity class to return the user to when an idle timeout occurs.
     */
    public Class<? extends Activity> getIdleTimeoutActivityClass() {
        // Subclasses may override this to choose the activity shown after an idle timeout.
        return LoginActivity.class;
    }

    /**
     * Method that retrieves the current MyChart language locale override
     *
     * @return The locale being used for language / locale
     */
    public Locale getLanguageLocaleOverrideInternal() {
        return languageLocaleOverride;
    }

    /**
     * Gets the intent that opens the main activity reached upon a successful login.
     *
     * @param currentContext - The activity context used to create this intent. This should be an activity context, and not and application context.
     * @return The Intent that opens the main activity reached upon a successful login.
     */
    protected Intent getMainActivityIntent(Context currentContext, boolean shouldLaunchHomePage, IPEPerson patient) {
        return getMainActivityIntent(currentContext, shouldLaunchHomePage, IHomePageComponentAPI.HomepageOverlayType.USE_DEFAULT_LOGIC, patient, null);
    }

    /**
     * Method that retrieves the current MyChart.format.Formatter locale
     *
     * @return The locale being used by MyChart.format.Formatter
     */
    public Locale getMyChartFormatterLocaleInternal() {
        return Locale.forLanguageTag(LocaleUtil.getFormatterLocale());
    }

    /**
     * Method that retrieves the default MyChart language locale
     *
     * @return The default locale being used by MyChart
     */
    public Locale getMyChartLanguageLocaleInternal() {
        return LocaleUtil.getLanguageLocale();
    }

    /**
     * Registers the components, preferences, broadcast receivers and activity lifecycle callbacks
     * for the given application.
     *
     * @param application The application to initialize for.
     */
    public void init(Application application) {
        // Must be set first: getPrivacyPolicyURL and the logout/toolbar checks read
        // applicationContext.
        applicationContext = application.getApplicationContext();

        // One failed registration aborts the remaining ones, since all share this single try
        // block.
        try {
            MyChartRefComponentAPI myChartRefComponentAPI = new MyChartRefComponentAPI();
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.MyChartRef, myChartRefComponentAPI);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.ShareEverywhere, new ShareEverywhereComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.TestResults, new TestResultsComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.ToDo, new ToDoComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.MyChartNow, new MyChartNowComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.HomePage, new HomePageComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.CareTeam, new CareTeamComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.ContinuingCare, new ContinuingCareComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Medications, new MedicationsComponentAPI());
            // Several keys share the same MyChartRefComponentAPI instance, so lookups under any of
            // them reach one object.
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.MedicationsBridging, myChartRefComponentAPI);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.QuestionnairesBridging, myChartRefComponentAPI);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Appointment, myChartRefComponentAPI);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.TrackMyHealth, myChartRefComponentAPI);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.TestResultDetail, myChartRefComponentAPI);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.ProblemList, new ProblemListComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Education, new EducationComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Authentication, new AuthenticationComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.HappeningSoon, new HappeningSoonComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.HappyTogether, myChartRefComponentAPI);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.HealthSummaryBridging, myChartRefComponentAPI);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.PreventiveCare, new PreventiveCareComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.MyDocuments, new MyDocumentsComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Questionnaires, new QuestionnairesComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Requests, new RequestsComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Application, myChartRefComponentAPI);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.DeepLinkManager, new DeepLinkComponent());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.HappyTogetherOrgPopup, myChartRefComponentAPI);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.UpcomingOrders, new UpcomingOrdersComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Messages, new MessagingComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.InfectionControl, new InfectionControlComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.NativeMessages, myChartRefComponentAPI);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Billing, myChartRefComponentAPI);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Disable HTTP connection reuse.
        System.setProperty("http.keepAlive", "false");

        // Self-submitted status comes from the concrete subclass type, so it must be set before
        // any check of isSelfSubmittedApp.
        selfSubmitted = this instanceof WPAPIApplication;

        // Sets appIdentifier before getAppId is used below for the user agent prefix.
        setApplicationVariables(application);

        // PreferenceStore must be ready before the lifecycle callbacks read the custom-server and
        // screenshot preferences.
        PreferenceStore.initialize(application);
        PETutorialController.init(new TutorialHost());

        IdleTimeoutManager.init(application);

        LocaleUtil.captureSystemLocale();
        LocaleUtil.applyLocale(application, true);

        sPrefKeyCustomServerSwitch = application.getString(R.string.wp_key_preferences_custom_server_switch);
        sPrefKeyCustomServerUrl = application.getString(R.string.wp_key_preferences_custom_server);
        sPrefKeyPhoneBook = application.getString(R.string.wp_key_preferences_custom_phone_book);
        sPrefKeyGFitLogs = application.getString(R.string.wp_key_preferences_google_fit_debug_switch);

        // Passes null when no arrival listener is overridden.
        AppointmentLocationManager.setArrivalListener(createAppointmentArrivalCallback());

        // Register our SpringboardBroadcastReceiver
        IntentFilter springboardBroadcastIntents = new IntentFilter();
        springboardBroadcastIntents.addAction("WPCampaigns.PatientCampaignsRefresh");
        springboardBroadcastIntents.addAction("epic.mychart.android.library.utilities.COMMUNITY_CONNECTION_UPDATE");
        springboardBroadcastIntents.addAction("epic.mychart.android.library.utilities.CARE_TEAM_WIDGET_NEED_RELOADED");

        LocalBroadcastManager.getInstance(application).registerReceiver(springboardReceiver, springboardBroadcastIntents);

        // Register our Community Update Broadcast Receiver
        IntentFilter communityUpdateReceiverIntents = new IntentFilter();
        communityUpdateReceiverIntents.addAction("epic.mychart.android.library.utilities.COMMUNITY_DATA_UPDATING");
        LocalBroadcastManager.getInstance(application).registerReceiver(communityUpdateReceiver, communityUpdateReceiverIntents);

        // Set user agent prefix
        UserAgentProvider.getInstance().setUserAgentPrefix(MyChartManager.getAppId());

        // Guards against adding the lifecycle callbacks twice if init is called again on this
        // instance.
        if (!lifecycleCallbacksRegistered) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityPaused(final Activity activity) {
                    // Pausing drops the idle listener and the arrival receiver; unregistering a
                    // receiver that was never registered throws IllegalArgumentException, which is
                    // ignored.
                    IdleTimeoutManager.clearIdleListener();
                    try {
                        activity.unregisterReceiver(getArrivalReceiver());
                    } catch (IllegalArgumentException ignore) {
                        // Thrown if the receiver is not registered.
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Set the screenshot enabled setting for this activity.
                    ViewTextUtil.applyScreenshotSetting(activity, isScreenshotEnabledInternal());

                    // Arrival Receiver
                    ContextCompat.registerReceiver(activity, getArrivalReceiver(), getArrivedIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
                }

                @Override
                public void onActivityStarted(final Activity activity) {
                    // Start inactivity timer
                    final IWPOnIdleTimeoutListener idleTimeoutListener = new IWPOnIdleTimeoutListener() {
                        @Override
                        public void onIdleTimeout() {
                            ViewTextUtil.handleIdleTimeout(activity, true, false);
                        }

                        @Override
                        public void onIdleTimeoutComplete() {
                            // Nothing to do here
                        }
                    };

                    IdleTimeoutManager.setIdleListener(idleTimeoutListener);

                    // If a timeout already fired on start, the inactivity check is skipped so the
                    // timeout is not handled twice.
                    if (!IdleTimeoutManager.fireIfTimedOut()) {
                        InactivityTimer.checkIdle(idleTimeoutListener);
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    // Set the screenshot enabled setting from the stored preference.
                    if (!isScreenshotSettingApplied) {
                        // The stored preference is read once, on the first activity created; later
                        // activities reuse the in-memory value in onActivityResumed.
                        isScreenshotEnabledInternal = PreferenceStore.getBoolean(getScreenshotPreferenceName(activity), false);
                        setScreenshotEnabledInternal(activity, isScreenshotEnabledInternal);
                        isScreenshotSettingApplied = true; // only apply to the first activity that is created.
                    }
                    //set the server url based on the preference
                    setCustomServerEnabled(activity.getBaseContext(), PreferenceStore.getBoolean(sPrefKeyCustomServerSwitch, false));
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }
            });

            lifecycleCallbacksRegistered = true;
        }
    }

    /**
     * Boolean flag as to whether a custom server is enabled
     *
     * @return Whether a custom server is enabled.
     */
    public boolean isCustomServerEnabled() {
        return customServerEnabled;
    }

    /**
     * Boolean flag as to whether screenshots are enabled for the CURRENT ACTIVITY.
     *
     * @return Whether screenshots are enabled for the current activity.
     */
    public boolean isScreenshotEnabledInternal() {
        return isScreenshotEnabledInternal;
    }

    /**
     * Modify, whether or not you should use a custom server
     *
     * @param context The context used to broadcast associated local intents (i.e. notification of
     *                custom server status change).
     * @param enabled Whether or not the custom server should be enabled.
     */
    public void setCustomServerEnabled(Context context, boolean enabled) {
        // No store or broadcast happens when the state does not change.
        if (enabled == customServerEnabled) {
            return;
        }

        customServerEnabled = enabled;
        PreferenceStore.putBoolean(MyChartManager.sPrefKeyCustomServerSwitch, enabled);

        // A phonebook-type custom server sends the phonebook-changed broadcast instead of the
        // status-changed one.
        if (WebServer.getServerType(PreferenceStore.getDefaultString(MyChartManager.sPrefKeyCustomServerUrl)) == WebServer.CustomServerType.CUSTOM_SERVER_PHONEBOOK)
            broadcastInternalPhonebookChanged(context);
        else
            broadcastCustomServerStatusChanged(context, enabled);
    }

    /**
     * Method to set the locale that will be used for the MyChart.format.Formatter
     *
     * @param context The context to use for retrieving the default locale
     * @param locale  The selected locale
     */
    public void setFormatterLocaleOverrideInternal(Context context, Locale locale) {
        formatterLocaleOverride = locale;
        // Both locale setters refresh LocaleUtil right away so the override takes effect.
        LocaleUtil.applyLocale(context);
    }

    /**
     * Method to set the language locale that will be used for the MyChart
     *
     * @param context The context to use for retrieving the default locale
     * @param locale  The selected language locale
     */
    public void setLanguageLocaleOverrideInternal(Context context, Locale locale) {
        languageLocaleOverride = locale;
        LocaleUtil.applyLocale(context);
    }

    /**
     * Sets whether screenshots are enabled, stores the setting and applies it to the activity.
     *
     * @param context  The context used to set screenshot enable preference
     * @param isSecure The screenshot setting to store and apply
     */
    public void setScreenshotEnabledInternal(Activity context, boolean isSecure) {
        // The value is stored per package under "<package>#screenshot" and applied to the given
        // activity right away.
        isScreenshotEnabledInternal = isSecure;
        String screenshotPreferenceName = getScreenshotPreferenceName(context);
        PreferenceStore.putBoolean(screenshotPreferenceName, isSecure);
        ViewTextUtil.applyScreenshotSetting(context, isSecure);
    }

    // Pads a numeric string on the left so that it always contains the specified number of characters
    private static String padWithZeros(String numericString, int length) {
        String zerosToAdd = "";
        // A string already at or over the length is returned unchanged. For example "45" padded to
        // 10 gives "0000000045".
        int numZerosToAdd = length - numericString.length();
        if (numericString.length() < length) {
            for (int i = 0; i < numZerosToAdd; i++) {
                zerosToAdd += "0";
            }
        }

        return zerosToAdd + numericString;
    }

    @Nullable
    private AppointmentLocationManager.ArrivalListener createAppointmentArrivalCallback() {
        // When no listener is overridden there is nothing to forward to, so no callback is
        // created.
        if (getAppointmentArrivalListener() == null) {
            return null;
        }

        return new AppointmentLocationManager.ArrivalListener() {
            @Override
            public void onArrived(Context context, MonitoredForArrivalAppointment appointment) {
                // Don't do anything with null appointments
                if (appointment == null) return;

                // Invoke the listener if the appointment is non-null
                getAppointmentArrivalListener().didArriveForMonitoredAppointment(context, appointment);
            }
        };
    }

    private static WebServer organization;

    private boolean customServerEnabled;
    private Locale languageLocaleOverride;
    private Locale formatterLocaleOverride;
    private boolean isScreenshotEnabledInternal;
    private boolean isScreenshotSettingApplied;

    /**
     * Method that retrieves the main activity when unspecified
     *
     * @param context The context used to start the activity
     * @return The MainActivity Intent
     */
    public static Intent getMainActivityIntentInternal(Context context) {
        return getMainActivityIntentInternal(context, true, IHomePageComponentAPI.HomepageOverlayType.USE_DEFAULT_LOGIC, null, null);
    }

    /**
     * Gets the intent that opens the main activity reached upon a successful login.
     *
     * @param currentContext The activity context used to create this intent. This should be an activity context,
     *                       and not and application context.
     * @return The Intent that opens the main activity reached upon a successful login.
     */
    @Nullable
    protected Intent getMainActivityIntent(@NonNull Context currentContext, boolean shouldLaunchHomePage, IHomePageComponentAPI.HomepageOverlayType overlayType, @Nullable IPEPerson patient, @Nullable IDeepLink deepLink) {
        // If we have a deep link set, we should take the user to the deep link home activity
        if (deepLink != null) {
            Intent deepLinkHomeActivityIntent = new Intent(currentContext, DeepLinkHomeActivity.class);
            deepLinkHomeActivityIntent.putExtra(DeepLinkHomeActivity.launchDeepLinkKey, deepLink);

            return deepLinkHomeActivityIntent;
        }

        boolean useHomeActivityInsteadOfMyChartNow;
        IHomePageComponentAPI homePageComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
        UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
        // Falls back to MainActivity when the home page is not requested, not registered, there is
        // no user context, or access is not allowed.
        if (!shouldLaunchHomePage || homePageComponentAPI == null || userContext == null || homePageComponentAPI.hasAccessForHomePage(userContext) != ComponentAccessResult.ACCESS_ALLOWED) {
            useHomeActivityInsteadOfMyChartNow = false;
        } else {
            useHomeActivityInsteadOfMyChartNow = true;
        }

        // Launch the homepage if requested and accessible, otherwise the MainActivity
        Intent mainActivityIntent;
        if (useHomeActivityInsteadOfMyChartNow) {
            mainActivityIntent = ComponentActivity.createIntent(currentContext, homePageComponentAPI.getHomePageFragment(userContext, overlayType, patient));
        } else {
            mainActivityIntent = new Intent(currentContext, MainActivity.class);
        }
        return mainActivityIntent;
    }

    /**
     * Method that retrieves the main activity intent for the given deep link
     *
     * @param context   The context used to start the activity
     * @param deepLinks The deep link to pass along
     * @return The MainActivity Intent
     */
    public static Intent getMainActivityIntentInternal(Context context, IWPDeepLink deepLinks) {
        // The public deep link is converted to the internal type before it is passed on.
        return getMainActivityIntentInternal(context, true, IHomePageComponentAPI.HomepageOverlayType.USE_DEFAULT_LOGIC, null, DeepLink.fromNullableWPDeepLink(deepLinks));
    }

    /**
     * Method that retrieves the main activity if the app will have a deeplinked experience
     *
     * @param context     The context used to start the activity
     * @param deepLink The deep link to pass along
     * @return The MainActivity Intent
     */
    public static Intent getMainActivityIntentInternal(Context context, IDeepLink deepLink) {
        return getMainActivityIntentInternal(context, true, IHomePageComponentAPI.HomepageOverlayType.USE_DEFAULT_LOGIC, null, deepLink);
    }

    /**
     * Gets the URL for web services: the URL of the patient access if it has one, otherwise the
     * redirect URL if one is set, otherwise the server URL.
     *
     * @param patientAccess The PatientAccess object for the login.
     * @return The URL for web services.
     */
    public static String getUrlForWebServices(PatientAccess patientAccess) {

        // A blank web services URL on the patient access is treated as absent, giving a fallback
        // order of patient access, then redirect, then server.
        if (patientAccess != null && !StringUtils.isNullOrWhiteSpace(patientAccess.getWebServicesUrl())) {
            return patientAccess.getWebServicesUrl();
        }

        if (!TextHelper.isNullOrEmpty(redirectToHomeUrl)) {
            return redirectToHomeUrl;
        }

        return serverUrl;
    }

    private static void clearRedirectToHomeUrl() {
        redirectToHomeUrl = "";
    }

    public static Intent getMainActivityIntentInternal(Context context, boolean shouldLaunchHomePage, IHomePageComponentAPI.HomepageOverlayType overlayType, @Nullable IPEPerson person, @Nullable IDeepLink deepLink) {
        Intent result = null;

        try {
            // Dispatches to the instance method so subclasses can override it; before
            // initialization it falls back to a plain MainActivity intent.
            result = getMyChartManager().getMainActivityIntent(context, shouldLaunchHomePage, overlayType, person, deepLink);
        } catch (Exception e) {
            e.printStackTrace();

            result = new Intent(context, MainActivity.class);
        }

        return result;
    }

    private String getScreenshotPreferenceName(Context context) {
        // One screenshot preference per package, shared by every activity.
        return context.getPackageName() + "#screenshot";
    }
}
