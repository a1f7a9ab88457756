/*
 * Connects the shared component interfaces to this library's own static helpers, such as Session,
 * ThisDevice, MyChartManager, LocaleUtil, WebServer and PhonebookCache. The class declares no
 * fields, so all state it reads or changes lives in those helpers and in the session they share.
 * Intent builders first run the matching hasAccess check and return null for any result other than
 * ACCESS_ALLOWED, so callers must handle a null Intent. Authentication callbacks take a phonebook
 * entry, act only when it is a WebServer, and launch account-management web screens. Billing and
 * estimates share buildWebArgs, which picks the patient or user context before the result becomes
 * a web-view fragment or an argument Bundle.
 */
package epic.mychart.android.library.utilities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.authentication.login.utilities.BiometricUtils;
import com.brivitra.patientengagement.authentication.models.LoadPhonebookEntriesResponse;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IAppointmentComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IBillingComponentAPI;
import com.brivitra.patientengagement.core.component.IH2GManageMyAccountComponentAPI;
import com.brivitra.patientengagement.core.component.IH2GOrgPopupComponentAPI;
import com.brivitra.patientengagement.core.component.IHealthSummaryBridgingComponentAPI;
import com.brivitra.patientengagement.core.component.IMedicationsBridgingComponentAPI;
import com.brivitra.patientengagement.core.component.IMessagingComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.component.INativeMessagesComponentAPI;
import com.brivitra.patientengagement.core.component.IQuestionnairesBridgingComponentAPI;
import com.brivitra.patientengagement.core.component.ITestResultDetailComponentAPI;
import com.brivitra.patientengagement.core.component.ITrackMyHealthComponentAPI;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.model.IOrganizationInfo;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.permissions.IOnProminentDisclosuresCompleted;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPatientIndex;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.H2GDataSourceFragment;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;

import epic.mychart.android.library.R;
import epic.mychart.android.library.accountsettings.AccountSettingsApi;
import epic.mychart.android.library.accountsettings.PasswordChangeActivity;
import epic.mychart.android.library.alerts.PatientAlertCache;
import epic.mychart.android.library.api.classes.WPAPIActivity;
import epic.mychart.android.library.api.classes.WPAPIApplication;
import epic.mychart.android.library.api.classes.WPAPIUserManager;
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier;
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus;
import epic.mychart.android.library.api.interfaces.listeners.IWPProminentDisclosureListener;
import epic.mychart.android.library.appointments.FutureAppointmentFragment;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.appointments.WebCheckInOnlineActivity;
import epic.mychart.android.library.appointments.WebSchedulingActivity;
import epic.mychart.android.library.billing.BillingWebViewFragmentManager;
import epic.mychart.android.library.community.CommunityUpdateManager;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.AccessResult;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.BrandingLoader;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.general.DefaultThemeProvider;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.healthadvisories.HealthAdvisoryMarkCompleteActivity;
import epic.mychart.android.library.healthsummary.HealthIssuesFragment;
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager;
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;
import epic.mychart.android.library.medications.MedicationsFragment;
import epic.mychart.android.library.medications.MedicationsWebViewFragmentManager;
import epic.mychart.android.library.messages.ComposeActivity;
import epic.mychart.android.library.preferences.PreferencesFragmentActivity;
import epic.mychart.android.library.prelogin.AccountManagementWebViewActivity;
import epic.mychart.android.library.prelogin.EulaActivity;
import epic.mychart.android.library.prelogin.PreLoginFlows;
import epic.mychart.android.library.prelogin.PreferredProvidersActivity;
import epic.mychart.android.library.prelogin.TermsConditionsActivity;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.prelogin.phonebook.PhonebookCache;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.springboard.ProviderDetailView;
import epic.mychart.android.library.testresults.TestResultDetailActivity;
import epic.mychart.android.library.timer.IdleTimeoutManager;
import epic.mychart.android.library.todo.PatientAssignedQuestionnaireWebViewActivity;
import epic.mychart.android.library.trackmyhealth.TrackMyHealthActivity;
import epic.mychart.android.library.utilities.tooltips.ToolTipManager;
import epic.mychart.android.library.webapp.WebSessionUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;

/**
 * The implementation of [IMyChartRefComponentAPI, IQuestionnairesBridgingComponentAPI, IAppointmentComponentAPI,
 * ITrackMyHealthComponentAPI, IHealthSummaryBridgingComponentAPI, ITestResultDetailComponentAPI, IMedicationsBridgingComponentAPI,
 * IH2GManageMyAccountComponentAPI, IApplicationComponentAPI, IH2GOrgPopupComponentAPI, INativeMessagesComponentAPI, IBillingComponentAPI, IAuthenticationComponentHostingApplication]
 */
public class MyChartRefComponentAPI implements IMyChartRefComponentAPI, IQuestionnairesBridgingComponentAPI,
        IAppointmentComponentAPI, ITrackMyHealthComponentAPI, IHealthSummaryBridgingComponentAPI,
        ITestResultDetailComponentAPI, IMedicationsBridgingComponentAPI, IH2GManageMyAccountComponentAPI,
        IApplicationComponentAPI, IH2GOrgPopupComponentAPI, INativeMessagesComponentAPI, IBillingComponentAPI,
        IAuthenticationComponentHostingApplication {

    /**
     * The flag is forwarded unchanged. LocaleUtil.getLocaleTagOrPseudo decides which tag form
     * comes back.
     */
    @Override
    public String getCommandLocale(boolean wantCultureTag) {
        return LocaleUtil.getLocaleTagOrPseudo(wantCultureTag);
    }

    @Override
    public String getDeviceId() {
        return ThisDevice.getDeviceId();
    }

    @Override
    public String getPrivacyPolicyURL() {
        return MyChartManager.getPrivacyPolicyURL();
    }

    @Override
    public IPETheme getDefaultTheme() {
        return DefaultThemeProvider.getDefaultTheme();
    }

    /**
     * Device data is cleared before the session, and both calls use the same context. After this
     * call, neither the stored device values nor the current session remain for that context.
     */
    @Override
    public void removeExistingSecondaryLoginToken(Context context) {
        ThisDevice.clearDeviceData(context);
        ThisDevice.clearSession(context);
    }

    @Override
    public void setupDeviceForEncryption(Context context) {
        // The key alias is fixed, so repeated calls target the same keystore entry rather than
        // creating new ones. The context argument is not used, and the false flag goes to
        // KeyStoreHelper.createKeyPair unchanged.
        KeyStoreHelper.createKeyPair("MyChart_TokenKey", false);
    }

    @Override
    public boolean shouldDisplayAppReviewCard() {
        return ThisDevice.shouldShowAppReviewCard();
    }

    @Override
    public void setAppReviewCardDismiss(boolean shouldDismiss) {
        ThisDevice.setAppReviewCardDismissed(shouldDismiss);
    }

    @Override
    public void setPreventSecondaryLoginAlert() {
        // Suppression is keyed by the session's current account id. It therefore applies only to
        // whichever account is active at the moment of the call, not to any account that logs in
        // later.
        ThisDevice.suppressAlert(Session.getCurrentAccountId());
    }

    @Override
    public boolean hasAppPreferencesIntent(Context context) {
        // The answer comes from a boolean branding resource, not from session or user state.
        // getAppPreferencesIntent relies on this same check.
        return context.getResources().getBoolean(R.bool.Branding_Enable_App_Preferences);
    }

    @Override
    public Intent getAppPreferencesIntent(Context context) {
        // Null when the branding flag is off, so callers must check the result before starting an
        // activity with it.
        if (!hasAppPreferencesIntent(context)) { return null; }
        return new Intent(context, PreferencesFragmentActivity.class);
    }

    @Override
    public boolean isFullyAuthenticated() {
        // Only FULLY_AUTHENTICATED counts. Every other status reported by WPAPIUserManager gives
        // false.
        return (WPAPIUserManager.getAuthenticationStatus() == WPAPIAuthenticationStatus.FULLY_AUTHENTICATED);
    }

    @Override
    public boolean isTestLibraryExpired() {

        // Only branded apps can report expiry, and only when DateUtils2 has a date available. Both
        // other paths return false. When a date exists, it is parsed with DateUtil and compared
        // with the current time, so any date before now gives true.
        if (MyChartManager.isBrandedApp()) {
            if (DateUtils2.isDateAvailable()) {
                Date LibraryExpiredDate =
                        DateUtil.toDate(DateUtils2.getServerDate());

                Date today = new Date();
                return LibraryExpiredDate.before(today);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean isInternalBuild() {
        // Hard-coded false. No build setting or session value is consulted.
        return false;
    }

    @Override
    public void setFeatureIsCurrentlyCheckingStatus(String refFeatureType) {
        // Records the feature type on the shared CommunityUpdateManager instance. Because that
        // instance is a singleton, the value is visible to every later caller of getInstance.
        CommunityUpdateManager.getInstance().setFeature(refFeatureType);
    }

    @Override
    public void launchCommunityLoadingStatusRequest(Context context) {
        // Goes through refreshIfNeeded, so CommunityUpdateManager, not this method, decides
        // whether a request is actually sent.
        CommunityUpdateManager.refreshIfNeeded(context);
    }

    @Override
    public Intent getCommunityRefreshActivityIntent(PatientContext patientContext, Context context,
            IH2GManageMyAccountComponentAPI.CommunityUpdateContext updateContext) {
        // The context, its patient and its organization must all be present, or null is returned.
        // A null updateContext falls back to MANAGEMYACCOUNT. For example, passing a valid context
        // with a null updateContext opens the manage-accounts flow in that default mode.
        if (patientContext != null && patientContext.getPatient() != null && patientContext.getOrganization() != null) {
            return CommunityUtil.getManageAccountsIntent(context,
                    updateContext == null ? IH2GManageMyAccountComponentAPI.CommunityUpdateContext.MANAGEMYACCOUNT : updateContext);
        }
        return null;
    }

    @Override
    public boolean isOrderMonthWeekday() {
        // Reports whether the active locale puts the month first in dates, as LocaleUtil
        // determines.
        return LocaleUtil.isMonthFirstDateFormat();
    }

    /**
     * The four idle-timer methods are thin wrappers over IdleTimeoutManager. Reset, expiry check,
     * stop and start all act on that single shared timer, so a stop here affects every caller.
     */
    @Override
    public void resetIdleTimer() {
        IdleTimeoutManager.reset();
    }

    @Override
    public boolean isTimeout() {
        return IdleTimeoutManager.isExpired();
    }

    @Override
    public void stopIdleTimer() {
        IdleTimeoutManager.stop();
    }

    @Override
    public void startIdleTimer() {
        IdleTimeoutManager.start();
    }

    @Override
    public boolean isSelfSubmittedCustomerUsingHomepage() {
        // The server is fetched before the check, but it is only read when the app is
        // self-submitted, because the || short-circuits.
        WebServer server = Session.getWebServer();
        // True unless the app is self-submitted and the server has its homepage disabled. For
        // example, a self-submitted app with the homepage off gives false. Any app that is not
        // self-submitted gives true without calling isHomepageEnabled.
        return (MyChartManager.isSelfSubmittedApp() == false || server.isHomepageEnabled() == true);
    }

    @Override
    public Intent getTrackMyHealthActivityIntent(@NonNull PatientContext patientContext, @NonNull Context context) {
        // The access check runs first. Any result other than ACCESS_ALLOWED, including
        // NOT_AUTHENTICATED, MISSING_SECURITY or MISSING_SERVER_UPDATE, gives null instead of an
        // intent.
        if(hasAccessForTrackMyHealthActivity(patientContext) != ComponentAccessResult.ACCESS_ALLOWED){
            return null;
        }

        return TrackMyHealthActivity.createIntent(context);
    }

    @Override
    public Intent getHealthAdvisoryActivityIntent(@NonNull PatientContext patientContext, @NonNull Context context, @NonNull String lastCompleted, @NonNull String linkedOrderNum, @NonNull String topicText, @NonNull String dueDate) {
        // Uses the same gate as the scheduling intent below. Both need a complete context, the
        // HEALTHREMINDERS security point and server support for MARK_HMTOPIC_COMPLETE.
        if(hasAccessForHealthAdvisoryActivity(patientContext) != ComponentAccessResult.ACCESS_ALLOWED){
            return null;
        }

        return HealthAdvisoryMarkCompleteActivity.createIntent(context, lastCompleted, linkedOrderNum, topicText, dueDate);
    }

    @Override
    public Intent getHealthAdvisoryScheduleAppointmentActivityIntent(@NonNull PatientContext patientContext, @NonNull Context context, String preferredProviderId, String preferredProviderDeptId, boolean canDetermineIfDirectSchedulingSupported) {
        // Gated by the health-advisory check rather than hasAccessForWebScheduling. The global
        // web-scheduling flag is not consulted before the scheduling intent is built.
        if(hasAccessForHealthAdvisoryActivity(patientContext) != ComponentAccessResult.ACCESS_ALLOWED){
            return null;
        }

        return WebSchedulingActivity.createIntentForHealthAdvisory(context, preferredProviderId, preferredProviderDeptId,
                canDetermineIfDirectSchedulingSupported);
    }

    @Override
    public Intent getCareTeamSchedulingIntent(@NonNull Context context, IAppointmentProvider provider){
        // Only the global web-scheduling flag is checked, because no patient context is passed to
        // this method.
        if(hasAccessForWebScheduling() != ComponentAccessResult.ACCESS_ALLOWED){
            return null;
        }
        return WebSchedulingActivity.createIntentForProvider(context, provider);
    }

    @Override
    public Intent getTestResultDetailIntent(PatientContext patientContext, EncounterContext encounterContext, @NonNull Context context, String componentId, String componentTitle, IOrganizationInfo fromOrector, String linkedOrderNumber, String fromActivityTitle, boolean logAsRelatedEncounter) {
        // Access is granted either by the patient's LABDETAILS security point or by a source
        // organization whose link type is Dxr. A patient without LABDETAILS can still open a Dxr
        // result.
        if(hasAccessToTestResultDetails(patientContext, fromOrector) != ComponentAccessResult.ACCESS_ALLOWED){
            return null;
        }
        // A null fromOrector counts as not Dxr. The access check above does not hand its own Dxr
        // test back, so the test is done again here.
        boolean isDxr = fromOrector != null && fromOrector.getOrganizationLinkType() == PEOrganizationInfo.OrganizationLinkType.Dxr.getValue();
        Intent testDetailIntent = null;
        // The cast requires the patient to implement IPEPatientIndex. The access check has already
        // returned early if patientContext or its patient was null.
        IPEPatientIndex patientIndex = (IPEPatientIndex) patientContext.getPatient();

        if (patientIndex != null) {
            // If the activity supplies no intent, null is returned and none of the extras below
            // are attached.
            testDetailIntent = TestResultDetailActivity.createTestDetailIntentWithOverride(context, patientIndex.getPatientIndex(), componentId, linkedOrderNumber, isDxr);
            if(testDetailIntent != null){
                // The extras give the detail screen its patient, encounter and organization
                // context. A null source organization becomes an empty OrganizationInfo, so the
                // fromOrganization extra is always set.
                testDetailIntent.putExtra("patientContext", patientContext);
                testDetailIntent.putExtra("encounterContext", encounterContext);
                testDetailIntent.putExtra("id", componentId);
                testDetailIntent.putExtra("fromOrganization", fromOrector == null ? new OrganizationInfo() : new OrganizationInfo(fromOrector));
                testDetailIntent.putExtra("testResultName", componentTitle);
                testDetailIntent.putExtra("activityTitle", fromActivityTitle);
                // The flag is stored under the logencountercsn key, which differs from the
                // parameter name.
                testDetailIntent.putExtra("logencountercsn", logAsRelatedEncounter);
            }

        }

        return testDetailIntent;
    }

    @Override
    public Intent getPatientAssignedQuestionnaireActivityIntent(@NonNull PatientContext patientContext, @NonNull Context context, @NonNull String orderReviewId, @NonNull String queId, @NonNull String queTitle) {
        // Questionnaire access only requires a complete patient context. No security point or
        // server feature is checked.
        if(hasAccessForQuestionnaireActivity(patientContext) != ComponentAccessResult.ACCESS_ALLOWED){
            return null;
        }

        return PatientAssignedQuestionnaireWebViewActivity.newIntent(context, orderReviewId, queId, queTitle);
    }

    @Override
    public Intent getFutureAppointmentActivityIntent(@NonNull PatientContext patientContext, @NonNull Context context, @NonNull String contactCsn, @NonNull String orgId) {
        // Either APPTDETAILS or PREADMISSION is enough to pass this gate.
        if(hasAccessForFutureAppointmentActivity(patientContext) != ComponentAccessResult.ACCESS_ALLOWED){
            return null;
        }

        // The organization is built from orgId alone and marked as not external. No other
        // organization details are carried over from patientContext.
        OrganizationInfo organizationInfo = new OrganizationInfo();
        organizationInfo.setOrganizationId(orgId);
        organizationInfo.setIsExternal(false);

        // The false flag and the two trailing nulls are passed to createIntentForCsn as they
        // stand.
        return FutureAppointmentFragment.createIntentForCsn(context, contactCsn, false, organizationInfo, null, null);
    }

    @Override
    public Intent getEcheckinActivityIntent(@NonNull PatientContext patientContext, @NonNull Context context, @NonNull String patientId) {

        // Requires the ECHECKIN security point on top of a complete patient context.
        if(hasAccessForEcheckinActivity(patientContext) != ComponentAccessResult.ACCESS_ALLOWED){
            return null;
        }

        // patientId is passed through unchanged. The organization is a new OrganizationInfo(false)
        // rather than one taken from patientContext.
        return WebCheckInOnlineActivity.createIntent(context, patientId, new OrganizationInfo(false), null, false, null);
    }

    @Override
    public Intent getTicketSchedulingActivityIntent(@NonNull PatientContext patientContext, @NonNull Context context, String preferredDepartmentId) {
        // This is the same patient-independent gate used for care-team scheduling. Apart from its
        // signature, patientContext plays no part here.
        if(hasAccessForWebScheduling() != ComponentAccessResult.ACCESS_ALLOWED){
            return null;
        }

        // Only preferredDepartmentId comes from the caller. The next two arguments are null, and
        // the organization is a new OrganizationInfo(false).
        return WebSchedulingActivity.createIntent(context, preferredDepartmentId, null, null, new OrganizationInfo(false));
    }

    @Override
    public Intent getVideoVisitSchedulingIntent(@NonNull PatientContext patientContext, @NonNull Context context, @NonNull String slotId) {

        // Access depends on whether the on-demand video visit deep link is reachable for the
        // session user. See hasAccessForVideoVisitScheduling for details.
        if (hasAccessForVideoVisitScheduling(patientContext) !=
                ComponentAccessResult.ACCESS_ALLOWED) {
            return null;
        }

        // The slot id is wrapped in an OnDemandVideoVisit identifier, and WPAPIActivity turns that
        // identifier into the intent.
        WPAPIActivityIdentifier activity = new WPAPIActivityIdentifier.OnDemandVideoVisit(slotId);
        return WPAPIActivity.makeIntentForActivity(activity, context);
    }

    @Override
    public Fragment getHealthIssuesFragment(Context context) {
        // Builds the fragment by class name with no arguments, so it starts from whatever defaults
        // HealthIssuesFragment has.
        return Fragment.instantiate(context, HealthIssuesFragment.class.getName());
    }

    @Override
    public Fragment getMedicationsFragment() {
        // The web list is used only when the session allows web medications and a user context
        // exists. In every other case the native MedicationsFragment is returned.
        if (Session.canUseWebMedications()) {
            UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
            // Looked up for the session's local user index. It is handed to MyChartWebArgs as
            // returned, without a null check.
            PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(),
                    Session.getPatientAccess(Session.getLocalUserIndex()));
            if (userContext != null) {
                // Loads the medslist web path with no parameters and no buttons, and
                // MedicationsWebViewFragmentManager handles the page.
                return MyChartWebViewFragment.newInstance(new MyChartWebArgs(userContext, patientContext, "medslist", null),
                        new MedicationsWebViewFragmentManager(), null, MyChartWebViewFragment.ButtonStyle.NONE);
            }
        }
        return MedicationsFragment.newInstance();
    }

    @Override
    public Intent getNativeProviderMessageIntent(PatientContext patientContext, Context context, IMessagingComponentAPI.IMessageProvider provider) {
        // No access check is made and patientContext is not used. The compose intent is built from
        // the provider alone.
        return ComposeActivity.newIntentForProvider(context, provider);
    }

    @Override
    public View getProviderDetailedView(Context context, String providerId, String providerName, String photoUrl,
            String specialty, String departmentName, boolean isPcp, boolean canMessage, boolean canSchedule,
            boolean canDirectSchedule, String departmentId, boolean isExternal, String organizationId,
            String organizationName) {
        // Builds a temporary Provider from the flat arguments with the trailing flag set to false.
        // Only the root view of a new ProviderDetailView is returned, and the detail view object
        // itself is not kept.
        Provider provider = new Provider(providerId, providerName, photoUrl, specialty, departmentName, isPcp,
                canMessage, canSchedule, canDirectSchedule, departmentId, isExternal, organizationId, organizationName,
                false);
        return new ProviderDetailView(context, provider, false, false).getRootView();
    }

    @Override
    public Intent getMainActivityIntent(Context context, IDeepLink deepLinkPayload) {
        return MyChartManager.getMainActivityIntentInternal(context, deepLinkPayload);
    }

    /**
     * Unwraps a phonebook response into its entry list. A null response, which
     * loadPhonebookEntries delivers on error, becomes a null list for the listener.
     */
    private static void deliverPhonebookEntries(
            OnWebServiceCompleteListener<List<IAuthenticationComponentAPI.IPhonebookEntry>> listener,
            LoadPhonebookEntriesResponse servers
    ) {
        listener.onWebServiceComplete(servers == null ? null : servers.getPhonebookEntries());
    }

    @Override
    public void loadAllPhonebookEntries(
            @NonNull Context context,
            @Nullable OnWebServiceCompleteListener<List<IAuthenticationComponentAPI.IPhonebookEntry>> listener
    ) {
        // Reuses loadPhonebookEntries and adapts its response to a list-only listener.
        // Custom-server handling and error reporting therefore behave the same for both entry
        // points.
        loadPhonebookEntries(
                context,
                (servers) -> deliverPhonebookEntries(listener, servers)
        );
    }

    @Override
    public void loadPhonebookEntries(
            @NonNull Context context,
            @Nullable OnWebServiceCompleteListener<LoadPhonebookEntriesResponse> listener
    ) {
        // PhonebookCache answers with either onResult or onError. Each of those paths calls the
        // listener once.
        PhonebookCache.loadServers(
                context,
                new PhonebookCache.PhonebookCallback() {
                    @Override
                    public void onResult(ResultList<WebServer> servers, boolean isLocalCache) {
                        // Copies the server items into a new list typed as IPhonebookEntry. The
                        // new list can be extended below without touching the ResultList.
                        List<IAuthenticationComponentAPI.IPhonebookEntry> phoneBook = new ArrayList<>(servers.getItems());
                        LoadPhonebookEntriesResponse response = new LoadPhonebookEntriesResponse(
                                phoneBook, isLocalCache);
                        // getCustomServerPhonebookEntry gives null for branded apps or when no
                        // custom web server is configured. In those cases nothing is appended.
                        IAuthenticationComponentAPI.IPhonebookEntry customServerEntry =
                                getCustomServerPhonebookEntry(context);
                        if (null != customServerEntry) {
                            phoneBook.add(customServerEntry);
                        }
                        listener.onWebServiceComplete(response);
                    }

                    @Override
                    public void onError(ServiceResponse serviceResult) {
                        // Errors are reported as a null response instead of an exception, so
                        // listeners must null-check what they receive.
                        listener.onWebServiceComplete(null);
                    }
                }
        );
    }

    @Override
    public void loadThemeForServer(IAuthenticationComponentAPI.IPhonebookEntry phonebookServer, boolean forceWeb,
                                   String languageTag, IAuthenticationComponentHostingApplication.IThemeListener listener) {
        // The entry, forceWeb and languageTag go to BrandingLoader unchanged. The theme listener
        // is invoked from there, not from this method.
        BrandingLoader.loadTheme(phonebookServer, forceWeb, languageTag, listener);
    }

    @Override
    public void onInitialLoginCompleted(Context context, com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse authenticationResponse, IAuthenticationComponentAPI.IPhonebookEntry server, IAuthenticationComponentAPI.LoginRequest.AuthType loginType) {
        // Stores the login result, server and auth type in Session. The many methods here that
        // read Session see state written by this call.
        Session.saveLoginSession(context, authenticationResponse, server, loginType);
    }

    @Override
    public void performAsyncLoginTasks(@NonNull Context context) {
        // Starts the library's post-authentication background tasks through PreLoginFlows.
        PreLoginFlows.startRefTasks(context);
    }

    @Override
    public void performLoadingBrandingTasks(@NonNull Context context) {
        // Loads branding settings through PreLoginFlows.
        PreLoginFlows.loadBrandingSettings(context);
    }

    @Override
    public void onPatientsLoaded(List<com.brivitra.patientengagement.authentication.login.models.PatientAccess> refAccessList) {
        // Replaces Session's patient accesses with the list from the login component's model
        // types.
        Session.updatePatientAccesses(refAccessList);
    }

    @Override
    public void onLoginCompleted(Context context) {
        // Starts post-login services once login is complete. This runs later than
        // onInitialLoginCompleted, which only saves the session.
        PreLoginFlows.startPostLoginServices(context);
    }

    @Override
    public boolean isBrandedApp() {
        return MyChartManager.isBrandedApp();
    }

    @Override
    public boolean isSelfSubmittedApp() {
        return MyChartManager.isSelfSubmittedApp();
    }

    @Override
    public String getApplicationId() {
        // Branded builds report their own app id. Every other build returns the fixed string "2".
        if (MyChartManager.isBrandedApp()) {
            return MyChartManager.getAppId();
        } else {
            return "2";
        }
    }

    @Override
    public Context getAppContext() {
        // Returns the context stored on MyChartManager, not the context of any caller.
        return MyChartManager.applicationContext;
    }

    @Override
    public boolean isEpicSubmittedApp() {
        return MyChartManager.isEpicSubmittedApp();
    }

    @Override
    public String getLanguageLocaleForEpicSubmittedApp(Context context) {
        // Returns null for any app that is not of the submitted kind checked here, without looking
        // at the locale.
        if (!isEpicSubmittedApp()) {
            return null;
        }

        // The current locale is tried first. The branded server's default is applied only when
        // this tag is blank.
        String languageLocaleTag = getCurrentLanguageLocale();
        if (!StringUtils.isNullOrWhiteSpace(languageLocaleTag)) {
            return languageLocaleTag;
        }

        // With no branded server there is nothing to fall back to, so null is returned.
        WebServer server = WebServer.getBrandedInstance(context);
        if (server == null) {
            return null;
        }

        // Apply the brand's default language, then read the locale again
        LocaleUtil.applyServerLocale(server, context.getResources());

        // Re-read after applyServerLocale has updated the resources. The result can still be blank
        // if the server supplies no language.
        languageLocaleTag = getCurrentLanguageLocale();

        return languageLocaleTag;
    }

    @Override
    public String getCurrentLanguageLocale() {
        // The tag is lowercased before the check in the next line, so a tag containing "MN" also
        // becomes "zz-Epic".
        String localeTag = LocaleUtil.getCurrentLocaleTag();

        // Locale tags containing "mn" are reported as the "zz-Epic" pseudo-locale
        if (localeTag.toLowerCase().contains("mn")) {
            localeTag = "zz-Epic";
        }

        return localeTag;
    }

    @Override
    public PatientContext getCurrentPatientContext() {
        return Session.getPatientContext();
    }

    @Override
    public UserContext getCurrentUserContext() {
        return Session.getUserContext();
    }

    @Override
    public boolean getAndMarkNotificationPermissionPrompt(Context context) {
        // The stored flag defaults to false when missing, so the very first call reads false.
        boolean hasShownPermission = PreferenceStore.getBoolean("Preference_Show_Notification_Prompt",
                false);
        // The flag is written true on every call. Only the first call returns true, and any call
        // made just to check the value also uses up the prompt.
        PreferenceStore.putBoolean("Preference_Show_Notification_Prompt", true);

        // We want to show on first usage, so as long as we haven't shown previously return true so they get the prompt
        return !hasShownPermission;
    }

    @Override
    public boolean isEULAAccepted(Context context) {
        return EulaActivity.isEulaAccepted(context);
    }

    @Override
    public boolean isCustomServerEnabled() {
        // If MyChartManager throws, the stack trace is printed and custom servers are treated as
        // enabled.
        try {
            return MyChartManager.getMyChartManager().isCustomServerEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public String getApplicationKey() {
        return MyChartManager.getApplicationKey();
    }

    @Override
    public List<String> getApplicationKeys() {
        // Tags are added in a fixed order: the two base keys, then the main-app-only tag, then the
        // application key.
        List<String> tags = new ArrayList<>();

        tags.add("MYCHART");
        tags.add("MYCHART ANDROID");

        // The Application component is fetched from the provider rather than using this instance.
        // If the provider returns null, only the two base tags are returned.
        IApplicationComponentAPI applicationComponentAPI =
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application,
                        IApplicationComponentAPI.class);

        // Added only when the app is neither self-submitted nor of the other submitted kind.
        if (applicationComponentAPI != null && !applicationComponentAPI.isSelfSubmittedApp()
                && !applicationComponentAPI.isEpicSubmittedApp()) {
            tags.add("MYCHART ANDROID MAIN APP ONLY");
        }

        // A null or blank application key is skipped, so no empty tag is added.
        String mbaTag = applicationComponentAPI != null ? applicationComponentAPI.getApplicationKey() : null;
        if (!StringUtils.isNullOrWhiteSpace(mbaTag)) {
            tags.add(mbaTag);
        }

        return tags;
    }

    @Override
    public void switchCurrentPerson(Context context, IPEPerson patientPerson) {
        // Any person that is not an IPEPatient maps to "-1", which selectPatientAccount treats as
        // switching back to the logged-in user's own record. The boolean result is ignored here.
        selectPatientAccount(context,
                patientPerson instanceof IPEPatient ? ((IPEPatient) patientPerson).getWPRID() : "-1");

        // After switching accounts, the myChartNow splash screen should be allowed to show up again
        final IMyChartNowComponentAPI myChartNowComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
        // The splash flag is reset even when selectPatientAccount found no matching account.
        if(myChartNowComponentAPI != null){
            myChartNowComponentAPI.setMyChartNowHasShownForCurrPatient(false);
        }
    }

    /**
     * Returns false when no user is logged in or when no access matches, and returns true after a
     * switch. Index -1 selects the user's own record, and any other index is a position in
     * Session's patient access list.
     */
    public static boolean selectPatientAccount(Context context, String acctWPRId){
        AuthenticateResponse userResponse = Session.getUser();
        if (userResponse == null)
            return false;

        // For example, user account "A" that is not proxy-only, called with "A", switches to index
        // -1. If that account is proxy-only, the call falls through and searches the access list
        // for "A" instead.
        boolean shouldUseUserProxy = "-1".equals(acctWPRId) ||
                (userResponse.getAccountId().equals(acctWPRId) && !userResponse.isProxyOnly());

        // Switch back to the logged-in user's own record
        if (shouldUseUserProxy) {
            Session.switchPatientContext(context, -1);
            return true;
        }

        //Find the matching patient account
        int patientIndex = 0;
        // patientIndex follows list order, so the first access whose account id matches wins.
        for (PatientAccess patient : Session.getPatientAccessList()) {
            if (acctWPRId.equals(patient.getAccountId())) {
                Session.switchPatientContext(context, patientIndex);
                return true;
            }
            patientIndex++;
        }
        return false;
    }

    @Override
    public String getBrandedAppOrgId(Context context) {
        // Reads the org id from the branded WebServer instance tied to this context.
        WebServer server = WebServer.getBrandedInstance(context);
        return server.getOrgId();
    }

    @Override
    public Locale getFormatterLocale() {
        return LocaleUtil.getActiveLocale();
    }

    @Override
    public Date getDateFromServerDateFormat(String dateString) {
        // Parses with the SERVER_DATE format type. Strings in other formats are handled however
        // DateUtil.parse handles them.
        return DateUtil.parse(dateString, DateUtil.DateFormatType.SERVER_DATE);
    }

    @Override
    public Locale getLanguageLocale() {
        return LocaleUtil.getLanguageLocale();
    }

    @Override
    public String getLanguageString() {
        return LocaleUtil.getCurrentLocaleTag();
    }

    @Override
    public Intent getEULAIntent(Context context) {
        return new Intent(context, EulaActivity.class);
    }

    @Override
    public String getAppDisplayName(Context context) {
        // A null context gives an empty name instead of an exception.
        return context == null ? "" : context.getString(R.string.app_name);
    }

    @Override
    public Intent getTermsAndConditionsActivity(Context context) {
        return new Intent(context, TermsConditionsActivity.class);
    }

    @Override
    public Intent getPasswordChangeExpireActivity(Context context) {
        // Opens password change in its PasswordExpiryRef mode.
        return PasswordChangeActivity.createIntent(context, PasswordChangeActivity.PasswordChangeType.PasswordExpiryRef);
    }

    @Override
    public String getDeviceName() {
        return ThisDevice.getDeviceName();
    }

    @Override
    public AsyncTask saveNotificationPreferences(String pushNotificationToken, String pushRegistrationId) {
        // Sends only the push token and registration id, with null as the third argument. The
        // AsyncTask from AccountSettingsApi is returned to the caller.
        return AccountSettingsApi.savePreferencesReview(pushNotificationToken, pushRegistrationId, null);
    }

    @Override
    public int tryPasscodeLogin(Context context, String username, String passcode) {
        // The int result code from ThisDevice.checkPasscode is returned unchanged.
        return ThisDevice.checkPasscode(context, username, passcode);
    }

    @Override
    public void incrementLoginCounter() {
        ThisDevice.incrementLoginCount();
    }

    @Override
    public boolean isArabicLocale() {
        return LocaleUtil.isArabicLocale();
    }

    // IAuthenticationComponentHostingApplication implementations

    @Override
    public void invalidateAlertsForPatient(Context context) {
        // Refreshes alerts for Session's current patient, not for a patient chosen by the caller.
        PatientAlertCache.getInstance().refreshPatient(context, Session.getCurrentPatient());
    }

    @Override
    public void setDefaultPersonWprId(String orgId, String wprId) {
        // Stored per organization, so each orgId keeps its own default person.
        ThisDevice.setDefaultPerson(orgId, wprId);
    }

    @Override
    public String getDefaultPersonWprId(String orgId, Boolean checkIfCurrentUserHasProxy) {
        // With the flag set, a patient user is their own default, and otherwise the first
        // preferred access wins. If none is preferred, or the flag is false, the device's stored
        // value for orgId is returned.
        if (checkIfCurrentUserHasProxy) {
            if (Session.getUser().isPatient()) {
                return Session.getCurrentAccountId();
            }

            for (PatientAccess accessEntry : Session.getPatientAccessList()) {
                if (accessEntry.isPreferred()) {
                    return accessEntry.getAccountId();
                }
            }
        }
        return ThisDevice.getDefaultPerson(orgId);
    }

    @Override
    public boolean shouldEnableLogoutButton() {
        return MyChartManager.shouldEnableLogoutButton();
    }

    @Override
    public boolean shouldHideOrgSelection(Context context) {
        // Hidden exactly when PreferredProvidersActivity is in custom web server mode. The context
        // argument is not read.
        return PreferredProvidersActivity.isCustomWebServerMode();
    }

    @Override
    public Intent getOrgSelectionIntent(Context context, boolean isWelcomeFlow) {
        return PreferredProvidersActivity.makeIntent(context, isWelcomeFlow);
    }

    @Override
    public List<IAuthenticationComponentAPI.IPhonebookEntry> getCachedPhonebookEntries() {
        // Builds a new list on every call, holding the cached WebServer items under their
        // interface type.
        List<IAuthenticationComponentAPI.IPhonebookEntry> phonebookEntries = new ArrayList<>();

        for (WebServer server : PhonebookCache.loadCachedServers().getItems()) {
            phonebookEntries.add(server);
        }

        return phonebookEntries;
    }

    @Override
    public IAuthenticationComponentAPI.IPhonebookEntry getCustomServerPhonebookEntry(Context context) {
        // Only non-branded builds whose custom server type is CUSTOM_SERVER_WEBSERVER get an
        // entry. The three fixed strings go to createCustomServer as they stand.
        if (!MyChartManager.isBrandedApp()
                && WebServer.getCustomServerType() == WebServer.CustomServerType.CUSTOM_SERVER_WEBSERVER) {
            return WebServer.createCustomServer(context, "Custom Server", "Username", "Password");
        }

        return null;
    }

    @Override
    public boolean isSecondaryLoginEnabledForOtherUser() {
        // True only when a device username is stored and differs, ignoring case, from the
        // session's patient username. For example, "user1" on the device and "USER1" in the
        // session gives false.
        return (!TextHelper.isNullOrEmpty(ThisDevice.getCurrentUsername()) && !TextHelper.equalsIgnoreCase(Session.getPatientUsername(), ThisDevice.getCurrentUsername()));
    }

    @Override
    public List<SecondaryLoginMethod> getAvailableSecondaryLoginMethodsToSetUp(Context context) {
        // Nothing is offered unless account settings are usable. Passcode always comes before
        // biometric in the list.
        List<SecondaryLoginMethod> methods = new ArrayList<>();

        if (AccountSettingsApi.canUseAccountSettings()) {
            methods.add(SecondaryLoginMethod.PASSCODE);

            // Offer biometric set-up only when the device supports it
            if (BiometricUtils.isBiometricAvailable(context)) {
                methods.add(SecondaryLoginMethod.BIOMETRIC);
            }
        }

        return methods;
    }

    @Override
    public String getBrandingLaunchScheme(Context context) {
        // Read from a string resource, so the scheme is set by resources rather than by the
        // server.
        return context.getResources().getString(R.string.Branding_Launch_Scheme);
    }

    @Override
    public String getDeviceTokenLoginUsername(String orgId) {
        return ThisDevice.getStoredUsername(orgId);
    }

    @Override
    public String getDeviceLoginToken(String orgId) {
        return ThisDevice.getStoredToken(orgId);
    }

    @Override
    public String getDeviceStoredString(String key, boolean encrypted) {
        // Reads the value for key from ThisDevice. The encrypted flag tells ThisDevice whether the
        // stored value needs decrypting.
        return ThisDevice.readValue(key, encrypted);
    }

    @Override
    public void setDeviceStoredString(String key, String value, boolean encrypt) {
        // The encrypt flag decides whether ThisDevice stores the value encrypted.
        // removeDeviceStoredString clears the key without taking that flag.
        ThisDevice.storeValue(key, value, encrypt);
    }

    @Override
    public void removeDeviceStoredString(String key) {
        ThisDevice.clearSetting(key);
    }

    @Override
    public boolean canAsynLoadingExternalData() {
        return CommunityUtil.isAsyncLoadingEnabled();
    }

    @Override
    public boolean hasPreloginCovidStatusToken() {
        // A missing Authentication component means there can be no token, so the method returns
        // false.
        IAuthenticationComponentAPI authenticationComponent = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
        if (authenticationComponent == null) {
            return false;
        }

        IAuthenticationComponentAPI.IRestrictedAccessToken token = authenticationComponent.getRestrictedAccessToken(IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus);

        // Check if the token exists and has values
        boolean isTokenValid = token != null && token.hasValues();
        // Check if the token is for the current server
        boolean orgIdsMatch = isTokenValid && StringUtils.isEqual(token.getOrgId(), Session.getWebServer().getOrgId());
        // Check if the token is for the current user
        boolean usernamesMatch = orgIdsMatch && StringUtils.isEqual(token.getUsername(), Session.getPatientUsername());

        // Each check depends on the one before it, so token.getOrgId and token.getUsername are
        // never called on a null token. The result is true only when all three conditions hold.
        return usernamesMatch;
    }

    @Override
    public boolean canLaunchResetPasswordWorkflow(Context context, IAuthenticationComponentAPI.IPhonebookEntry server) {
        // Only WebServer entries carry recovery URLs. A null entry or any other entry type gives
        // false.
        WebServer activePhonebookRow = null;

        if (server instanceof WebServer) {
            activePhonebookRow = (WebServer)server;
        }

        if (activePhonebookRow == null) {
            return false;
        }

        // Checks the password recovery URL, the same URL that canLaunchForgotPasswordWorkflow
        // checks.
        return !StringUtils.isNullOrWhiteSpace(activePhonebookRow.getPasswordRecoveryUrl());
    }

    @Override
    public boolean canLaunchForgotUsernameWorkflow(Context context, IAuthenticationComponentAPI.IPhonebookEntry server) {
        // Same WebServer filter as the other workflow checks.
        WebServer activePhonebookRow = null;

        if (server instanceof WebServer) {
            activePhonebookRow = (WebServer)server;
        }

        if (activePhonebookRow == null) {

            return false;
        }

        // True only when the username recovery URL is not blank.
        return !StringUtils.isNullOrWhiteSpace(activePhonebookRow.getUsernameRecoveryUrl());
    }

    @Override
    public boolean canLaunchForgotPasswordWorkflow(Context context, IAuthenticationComponentAPI.IPhonebookEntry server) {
        WebServer activePhonebookRow = null;

        if (server instanceof WebServer) {
            activePhonebookRow = (WebServer)server;
        }

        if (activePhonebookRow == null) {
            return false;
        }

        // Mirrors launchForgotPasswordWorkflow, which only starts when this same URL is present.
        return !StringUtils.isNullOrWhiteSpace(activePhonebookRow.getPasswordRecoveryUrl());
    }

    @Override
    public void switchOrg(Context context) {
        // Both logout paths go through ViewTextUtil.logout. switchOrg sets the third flag true and
        // passes no login method, while logout leaves that flag false and forwards loginMethod and
        // allowsAnonymousAccess.
        ViewTextUtil.logout(context, false, true, null, false);
    }

    @Override
    public void logout(Context context, String loginMethod, boolean allowsAnonymousAccess) {
        ViewTextUtil.logout(context, false, false, loginMethod, allowsAnonymousAccess);
    }

    @Override
    public boolean canSupportH2GPPWorkflowUpdate() {
        // Decided by CommunityUtil, not by session or server state read here.
        return CommunityUtil.isH2gWorkflowUpdateAvailable();
    }

    @Override
    public boolean canLaunchSignUpWorkflow(IAuthenticationComponentAPI.IPhonebookEntry server) {
        WebServer activePhonebookRow = null;

        if (server instanceof WebServer) {
            activePhonebookRow = (WebServer)server;
        }

        if (activePhonebookRow == null) {
            return false;
        }

        // Sign-up is offered only when the entry is a WebServer with a non-blank signup URL.
        return !StringUtils.isNullOrWhiteSpace(activePhonebookRow.getSignupUrl());
    }

    @Override
    public void launchForgotUsernameWorkflow(Context context, IAuthenticationComponentAPI.IPhonebookEntry server, IPETheme theme) {
        // Returns silently for a null entry, a non-WebServer entry or a blank username recovery
        // URL, so callers get no signal that nothing happened.
        WebServer activePhonebookRow = null;

        if (server instanceof WebServer) {
            activePhonebookRow = (WebServer)server;
        }

        if (activePhonebookRow == null) {
            return;
        }

        if (!StringUtils.isNullOrWhiteSpace(activePhonebookRow.getUsernameRecoveryUrl())) {
            startUsernameRecovery(context, activePhonebookRow, theme);
        }
    }

    @Override
    public void launchForgotPasswordWorkflow(Context context, IAuthenticationComponentAPI.IPhonebookEntry server, IPETheme theme) {
        // Same silent early returns as the username flow, keyed on the password recovery URL.
        WebServer activePhonebookRow = null;

        if (server instanceof WebServer) {
            activePhonebookRow = (WebServer)server;
        }

        if (activePhonebookRow == null) {
            return;
        }

        if (!StringUtils.isNullOrWhiteSpace(activePhonebookRow.getPasswordRecoveryUrl())) {
            startPasswordRecovery(context, activePhonebookRow, theme);
        }
    }

    @Override
    public void launchResetPasswordWorkflow(Context context, IAuthenticationComponentAPI.IPhonebookEntry server, IPETheme theme) {
        WebServer activePhonebookRow = null;

        if (server instanceof WebServer) {
            activePhonebookRow = (WebServer)server;
        }

        if (activePhonebookRow == null) {
            return;
        }

        // Unlike the forgot flows, no URL is checked before launching. Only the WebServer type is
        // required.
        Intent intent = AccountManagementWebViewActivity.createIntent(context, activePhonebookRow, AccountManagementWebViewActivity.AcctManagementType.ResetPasswordOnMaxPasswordAttemptsExceeded, theme);
        context.startActivity(intent);
    }

    @Override
    public void launchSignUpWorkflow(Context context, IAuthenticationComponentAPI.IPhonebookEntry server, IPETheme theme) {
        // Of the launchers here, only this one checks for a null context before building the
        // intent.
        if (context == null) {
            return;
        }

        WebServer activePhonebookRow = null;

        if (server instanceof WebServer) {
            activePhonebookRow = (WebServer)server;
        }

        if (activePhonebookRow == null) {
            return;
        }

        // Opens the account-management web view in SignUp mode with the given theme.
        Intent intent = AccountManagementWebViewActivity.createIntent(context, activePhonebookRow, AccountManagementWebViewActivity.AcctManagementType.SignUp, theme);
        context.startActivity(intent);
    }

    /**
     * Shared by launchForgotUsernameWorkflow, which has already checked the URL.
     */
    private void startUsernameRecovery(Context context, WebServer server, IPETheme theme) {
        Intent intent = AccountManagementWebViewActivity.createIntent(context, server, AccountManagementWebViewActivity.AcctManagementType.UsernameRecovery, theme);
        context.startActivity(intent);
    }

    /**
     * Shared by launchForgotPasswordWorkflow, which has already checked the URL.
     */
    private void startPasswordRecovery(Context context, WebServer server, IPETheme theme) {
        Intent intent = AccountManagementWebViewActivity.createIntent(context, server, AccountManagementWebViewActivity.AcctManagementType.PasswordRecovery, theme);
        context.startActivity(intent);
    }

    @Override
    public boolean handleProminentDisclosure(Context context, String[] permissions, IOnProminentDisclosuresCompleted onProminentDisclosuresCompleted) {
        // The disclosure listener comes from the WPAPIApplication, which may be absent. With no
        // application or no listener, false is returned and neither completion callback is
        // invoked.
        IWPProminentDisclosureListener listener = WPAPIApplication.getApplication() != null
                ? WPAPIApplication.getApplication().getProminentDisclosureListener()
                : null;
        // The listener reports the user's choice through the lambda, which notifyDisclosureResult
        // maps to onCompleted or onDismissed. The listener's own return value says whether it
        // handles these permissions at all.
        boolean supportedPermissions = listener != null && listener.handleProminentDisclosure(
                context,
                permissions,
                granted -> notifyDisclosureResult(onProminentDisclosuresCompleted, granted)
        );
        if (supportedPermissions) {
            return true;
        }
        return false;
    }

    @Override
    public void clearCookiesInDomain(String url, boolean clearAllSubDomains) {
        WebUrlUtil.clearCookies(url, true); // always clear all subdomains
    }

    /**
     * Exactly one of the two callbacks runs for each result: true leads to onCompleted and false
     * leads to onDismissed.
     */
    private static void notifyDisclosureResult(
            IOnProminentDisclosuresCompleted onProminentDisclosuresCompleted,
            boolean allowed
    ) {
        if (allowed) {
            onProminentDisclosuresCompleted.onCompleted();
        } else {
            onProminentDisclosuresCompleted.onDismissed();
        }
    }

    @Override
    public void onMaxAttemptsReachedForBiometrics(Context context, String orgId) {
        // Clears the stored session only for orgId. Data kept for other organizations is left in
        // place.
        ThisDevice.clearSessionFor(context, orgId);
    }

    @Override
    public boolean biometricTokenExists(String orgId) {
        // Reports whether a biometric token is stored for this organization.
        return ThisDevice.hasBiometricTokenFor(orgId);
    }

    @Override
    public void updateBiometricTokenAndSyncWithPasscodeToken(String orgId) {
        // Refreshes the biometric token for orgId through ThisDevice.
        ThisDevice.refreshBiometricToken(orgId);
    }

    @Override
    public Cipher getBiometricLoginCipher() {
        try {
            return KeyStoreHelper.getBiometricCipher();
        } catch (KeyPermanentlyInvalidatedException e) {
            // The key was invalidated by a change of the device's biometrics: no biometric login.
            return null;
        }
    }

    @Override
    public String getDeviceBiometricLoginToken(String orgId, Cipher cipher) {
        // Decrypts the stored biometric token for orgId with the cipher the caller supplies.
        return ThisDevice.decryptBiometric(orgId, cipher);
    }

    /* IAppointmentComponentAPI */

    @Override
    public ComponentAccessResult hasAccessForWebScheduling(){
        // Depends only on the global web-scheduling flag and never on a patient. The only failure
        // it can report is MISSING_SECURITY.
        if(!AppointmentService.isWebSchedulingAllowed()) {
            return ComponentAccessResult.MISSING_SECURITY;
        }
        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    @Override
    public boolean shouldHideToolBar() {
        return MyChartManager.shouldHideToolBar();
    }

    @Override
    public boolean shouldDisableOutpatientMeds() {
        // Outpatient meds are disabled exactly when Session reports native-only medications.
        return Session.isMoMedicationsNativeOnly();
    }

    @Override
    public boolean isWebSessionToolOn() {
        return ToolTipManager.getCheckedStates()[0];
    }

    @Override
    public ComponentAccessResult hasAccessToTestResultDetails(PatientContext patientContext, IOrganizationInfo refFromOrganizationInfo){
        // An incomplete context gives NOT_AUTHENTICATED before any security point is read, which
        // also keeps hasSecurityPoint from being called on a null patient.
        if (patientContext == null || patientContext.getPatient() == null || patientContext.getOrganization() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        } else if (!patientContext.getPatient().hasSecurityPoint("LABDETAILS")
                && (refFromOrganizationInfo == null || refFromOrganizationInfo.getOrganizationLinkType() != PEOrganizationInfo.OrganizationLinkType.Dxr.getValue())) {
            return ComponentAccessResult.MISSING_SECURITY;
        } else {
            return ComponentAccessResult.ACCESS_ALLOWED;
        }
    }

    @Override
    public ComponentAccessResult hasAccessForTrackMyHealthActivity(PatientContext patientContext){
        // Checks go from context, to security point, to server feature, and the first failure
        // decides the result. For example, a patient without PTENTDFLSH gets MISSING_SECURITY even
        // if the server also lacks flowsheet support.
        if (patientContext == null || patientContext.getPatient() == null || patientContext.getOrganization() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        } else if (!patientContext.getPatient().hasSecurityPoint("PTENTDFLSH")) {
            return ComponentAccessResult.MISSING_SECURITY;
        } else if(!patientContext.getOrganization().isFeatureAvailable(SupportedFeature.PATIENT_ENTERED_FLOWSHEETS)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        } else {
            return ComponentAccessResult.ACCESS_ALLOWED;
        }
    }

    /** IQuestionnairesBridgingComponentAPI */

    @Override
    public ComponentAccessResult hasAccessForQuestionnaireActivity(@NonNull PatientContext patientContext){
        // The @NonNull annotation does not stop a null at run time, so the null context is still
        // checked here.
        if (patientContext == null || patientContext.getPatient() == null || patientContext.getOrganization() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        } else {
            return ComponentAccessResult.ACCESS_ALLOWED;
        }
    }

    @Override
    public ComponentAccessResult hasAccessForFutureAppointmentActivity(@NonNull PatientContext patientContext) {
        // Same null handling as the other gates. After it, either of the two security points
        // grants access.
        if (patientContext == null || patientContext.getPatient() == null || patientContext.getOrganization() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        } else if (!patientContext.getPatient().hasSecurityPoint("APPTDETAILS")
                && !patientContext.getPatient().hasSecurityPoint("PREADMISSION")) {
            return ComponentAccessResult.MISSING_SECURITY;
        } else {
            return ComponentAccessResult.ACCESS_ALLOWED;
        }
    }

    @Override
    public ComponentAccessResult hasAccessForEcheckinActivity(@NonNull PatientContext patientContext) {
        // Needs only ECHECKIN once the context is complete.
        if (patientContext == null || patientContext.getPatient() == null || patientContext.getOrganization() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        } else if (!patientContext.getPatient().hasSecurityPoint("ECHECKIN")) {
            return ComponentAccessResult.MISSING_SECURITY;
        } else {
            return ComponentAccessResult.ACCESS_ALLOWED;
        }
    }

    @Override
    public ComponentAccessResult hasAccessForHealthAdvisoryActivity(@NonNull PatientContext patientContext){
        // Fails with MISSING_SECURITY before the server feature is checked, so
        // MISSING_SERVER_UPDATE means the patient had HEALTHREMINDERS.
        if (patientContext == null || patientContext.getPatient() == null || patientContext.getOrganization() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        } else if (!patientContext.getPatient().hasSecurityPoint("HEALTHREMINDERS")) {
            return ComponentAccessResult.MISSING_SECURITY;
        } else if(!patientContext.getOrganization().isFeatureAvailable(SupportedFeature.MARK_HMTOPIC_COMPLETE)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        } else {
            return ComponentAccessResult.ACCESS_ALLOWED;
        }
    }

    @Override
    public ComponentAccessResult hasAccessForVideoVisitScheduling(PatientContext patientContext) {
        // An identifier with a null slot is built only to read its deep-link path. A null path
        // becomes an empty string before the check.
        WPAPIActivityIdentifier activity = new WPAPIActivityIdentifier.OnDemandVideoVisit(null);
        String path = activity.deepLinkUrl() == null ? "" : activity.deepLinkUrl();
        // Every result other than ACCESS_ALLOWED, including a missing security point, is reported
        // as NOT_AUTHENTICATED. patientContext is not used; access is checked against the session
        // user.
        return DeepLinkManager.checkUrlAccess(path, Session.getUser()) ==
                AccessResult.ACCESS_ALLOWED ?
                ComponentAccessResult.ACCESS_ALLOWED :
                ComponentAccessResult.NOT_AUTHENTICATED;
    }

    @Override
    public ComponentAccessResult hasAccessForBilling(final PatientContext patientContext) {

        // The session's user context is checked first. The passed patient context only decides
        // whose security points are read.
        UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());

        if (userContext == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        IPEUser user = userContext.getUser();
        IPEOrganization organization = userContext.getOrganization();

        if (user == null || organization == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        // Read from the session's web server, not from the organization in userContext.
        boolean homepageAvailable = Session.getWebServer().isFeatureAvailable(SupportedFeature.HOME_PAGE);
        IPEPatient patient = (patientContext != null) ? patientContext.getPatient() : null;

        // Patient security points apply when a patient is given and the server has a homepage or
        // the user is not self-logged-in, and the user's points apply otherwise. Any one of the
        // three account-inquiry points grants access.
        if (patient != null && (homepageAvailable || !Session.isSelfLoggedIn())) {

            if (!patient.hasSecurityPoint("ACCOUNTINQUIRY")
                    && !patient.hasSecurityPoint("HBACCOUNTINQUIRY")
                    && !patient.hasSecurityPoint("SBOACCOUNTINQUIRY")) {
                return ComponentAccessResult.MISSING_SECURITY;
            }
        } else {
            if (!user.hasSecurityPoint("ACCOUNTINQUIRY")
                    && !user.hasSecurityPoint("HBACCOUNTINQUIRY")
                    && !user.hasSecurityPoint("SBOACCOUNTINQUIRY")) {
                return ComponentAccessResult.MISSING_SECURITY;
            }
        }

        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    @Override
    public ComponentAccessResult hasAccessForEstimates(final PatientContext patientContext) {

        UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());

        if (userContext == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        IPEUser user = userContext.getUser();
        IPEOrganization organization = userContext.getOrganization();

        if (user == null || organization == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        // Estimates also need the 2017 patient-estimates feature and mobile-optimized web. If
        // either is missing, MISSING_SERVER_UPDATE is returned before any security point is read.
        if(!Session.hasFeature2017(AuthenticateResponse.Available2017Features.PATIENT_ESTIMATES) ||
                !WebSessionUtil.isMobileOptimizedWebEnabled()) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }

        IPEPatient patient = (patientContext != null) ? patientContext.getPatient()  : null;
        boolean homepageAvailable = Session.getWebServer().isFeatureAvailable(SupportedFeature.HOME_PAGE);

        // Same choice between patient and user as billing, but only PATIENTESTIMATES grants
        // access.
        if (patient != null && (homepageAvailable || !Session.isSelfLoggedIn())) {
            if (!patient.hasSecurityPoint("PATIENTESTIMATES")) {
                return ComponentAccessResult.MISSING_SECURITY;
            }
        } else {
            if (!user.hasSecurityPoint("PATIENTESTIMATES")) {
                return ComponentAccessResult.MISSING_SECURITY;
            }
        }

        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    @Override
    public String getMonitoredAppointmentCSN(Context context) {
        MonitoredForArrivalAppointment appointment = AppointmentArrivalMonitoringManager.getCurrentAppointment(context);
        // Gives an empty string, not null, when no appointment is being monitored.
        return appointment != null ? appointment.getCsn(): "";
    }

    @Override
    public MyChartWebViewFragment getBillingFragment(Context context) {
        // Passes a null patient context. buildWebArgs then substitutes Session's patient context
        // whenever the homepage branch applies.
        return getBillingFragment(context, null);
    }

    @Override
    public MyChartWebViewFragment getBillingFragment(Context context, PatientContext patientContext) {
        // Null args means there is no user context, and in that case no fragment is created.
        MyChartWebArgs args = buildWebArgs("accounts", patientContext, null);
        if (args == null) return null;

        // Uses the billing manager, the billing title and a close button. The trailing true is
        // passed to newInstance as it stands.
        return MyChartWebViewFragment.newInstance(args,
                new BillingWebViewFragmentManager(),
                BaseFeatureType.BILLING_ACCOUNTS_LIST.getName(context),
                MyChartWebViewFragment.ButtonStyle.CLOSE, true);
    }

    @Override
    public MyChartWebViewFragment getEstimatesFragment(Context context) {
        return getEstimatesFragment(context, null);
    }

    @Override
    public MyChartWebViewFragment getEstimatesFragment(Context context, PatientContext patientContext) {
        // Same argument building as billing, for the patientestimates path.
        MyChartWebArgs args = buildWebArgs("patientestimates", patientContext, null);
        if(args == null) return null;

        // Unlike billing, no fragment manager is supplied here.
        return MyChartWebViewFragment.newInstance(
                args,
                null,
                BaseFeatureType.PATIENT_ESTIMATES.getName(context),
                MyChartWebViewFragment.ButtonStyle.CLOSE, true);
    }

    @Override
    public Bundle getFragmentArgumentsForBilling(Context context, String uri, List<Parameter> params) {
        // Delegates with a null patient context, so buildWebArgs decides which patient context
        // applies.
        return getFragmentArgumentsForBilling(context, uri, null, params);
    }

    @Override
    public Bundle getFragmentArgumentsForBilling(Context context, String uri, PatientContext patientContext, List<Parameter> params)
    {
        // Returns null when there is no user context, and no bundle is built then.
        MyChartWebArgs args = buildWebArgs(uri, patientContext, params);
        if(args == null) return null;

        return buildWebViewBundle(BaseFeatureType.BILLING_ACCOUNTS_LIST.getName(context),
                args, BaseFeatureType.BILLING_ACCOUNTS_LIST);

    }

    @Override
    public Bundle getFragmentArgumentsForEstimates(Context context, String uri, PatientContext patientContext, List<Parameter> params) {
        // Same as the billing bundle except for the estimates title and feature. The feature also
        // changes which manager buildWebViewBundle stores.
        MyChartWebArgs args = buildWebArgs(uri, patientContext, params);
        if(args == null) return null;

        return buildWebViewBundle(BaseFeatureType.PATIENT_ESTIMATES.getName(context),
                args, BaseFeatureType.PATIENT_ESTIMATES);
    }

    /**
     * Has three outcomes. It returns null with no user context, user plus patient context when the
     * server has a homepage or the user is not self-logged-in, and user context alone otherwise.
     * For example, a self-logged-in user on a server without HOME_PAGE always loses the patient
     * context, even one that was passed in.
     */
    private MyChartWebArgs buildWebArgs(String webPathToLoad,
                                        PatientContext patientContext,
                                        List<Parameter> params)
    {
        UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
        if(userContext == null) return null;

        MyChartWebArgs args;
        boolean homepageAvailable = Session.getWebServer().isFeatureAvailable(SupportedFeature.HOME_PAGE);
        if (homepageAvailable || !Session.isSelfLoggedIn()) {
            // A caller's patient context takes precedence, and Session's current patient context
            // is only the fallback.
            if(patientContext != null) {
                args = new MyChartWebArgs(userContext,
                        patientContext,
                        webPathToLoad, params);
            } else {
                args = new MyChartWebArgs(userContext,
                        Session.getPatientContext(),
                        webPathToLoad, params);
            }
        } else {
            // If this is a self-logged in scenario, use the userContext by itself
            args = new MyChartWebArgs(userContext, null /* patientContext */, webPathToLoad,
                    params);
        }

        return args;
    }

    /**
     * Packs the values newInstance would otherwise take into a Bundle under
     * MyChartWebViewFragment's key strings, so the host can create the fragment itself.
     */
    private Bundle buildWebViewBundle(String title, MyChartWebArgs webArgs, BaseFeatureType feature)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable("MyChartWebViewFragment.KEY_WEBVIEW_ARGS", webArgs);
        bundle.putString("MyChartWebViewFragment.KEY_TITLE", title);


        // Only BILLING_ACCOUNTS_LIST gets BillingWebViewFragmentManager, and every other feature
        // gets the base manager.
        MyChartWebViewFragmentManager manager = feature == BaseFeatureType.BILLING_ACCOUNTS_LIST ? new BillingWebViewFragmentManager() :
                new MyChartWebViewFragmentManager();

        // Stores the manager's class and its argument bundle, not the manager instance.
        bundle.putSerializable("MyChartWebViewFragment.KEY_MANAGER_CLASS", manager.getClass());
        bundle.putBundle("MyChartWebViewFragment.KEY_MANAGER_ARGS", manager.getArgs());

        // The button style is stored as its int value and is always CLOSE.
        bundle.putInt("MyChartWebViewFragment.KEY_BUTTON_STYLE", MyChartWebViewFragment.ButtonStyle.CLOSE.getValue());

        // Always sets the refresh flag for alerts and the homepage feed to true.
        bundle.putBoolean("MyChartWebViewFragment.KEY_SHOULD_REFRESH_ALERTS_AND_HOMEPAGE_FEED", true);

        return bundle;
    }

    @Override
    public DialogFragment getH2gErrorPopup(List<PEOrganizationInfo> organizations, String msg) {
        // Defaults showAccountRefresh to true.
        return getH2gErrorPopup(organizations, msg, true);
    }

    @Override
    public DialogFragment getH2gErrorPopup(List<PEOrganizationInfo> organizations, String msg, boolean showAccountRefresh) {
        // The two flags before showAccountRefresh are fixed: isNotScrollable is false and the next
        // flag is true.
        return H2GDataSourceFragment.newInstance(organizations, msg, false /*isNotScrollable*/, true, showAccountRefresh);
    }
}
