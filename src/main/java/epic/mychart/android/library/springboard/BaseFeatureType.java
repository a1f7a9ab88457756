/*
 * Models every feature the app can open as one enum constant that supplies its title, icon, badge,
 * customization key, gating checks and the way its screen is opened. getFeatureSet keeps the
 * constants the session's server supports, filterEnabledFeatures narrows them by a patient's
 * security points and component access, and addToSpringboard turns the survivors into
 * SpringboardItem tiles that carry the alerts map. A component feature builds its intent in
 * getComponentIntent; the rest name an activity class. modifyIntent rewrites an intent from a
 * link's queryparameters and its fragmentArguments extras. Titles set through setName are held on
 * the shared constants.
 */
package epic.mychart.android.library.springboard;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IBillingComponentAPI;
import com.brivitra.patientengagement.core.component.ICareTeamComponentAPI;
import com.brivitra.patientengagement.core.component.IContinuingCareComponentAPI;
import com.brivitra.patientengagement.core.component.IEducationComponentAPI;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.component.IInfectionControlComponentAPI;
import com.brivitra.patientengagement.core.component.IMessagingComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.component.IMyDocumentsComponentAPI;
import com.brivitra.patientengagement.core.component.IPreventiveCareComponentAPI;
import com.brivitra.patientengagement.core.component.IQuestionnairesComponentAPI;
import com.brivitra.patientengagement.core.component.IShareEverywhereComponentAPI;
import com.brivitra.patientengagement.core.component.ITestResultsComponentAPI;
import com.brivitra.patientengagement.core.component.IToDoComponentAPI;
import com.brivitra.patientengagement.core.component.IUpcomingOrdersComponentAPI;
import com.brivitra.patientengagement.core.mychartweb.DirectUrlArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.buttons.ButtonSandboxFragment;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.questionnaires.QuestionnairesAnswerWebViewFragmentManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import epic.mychart.android.library.R;
import epic.mychart.android.library.accountsettings.AccountSettingsActivity;
import epic.mychart.android.library.accountsettings.AccountSettingsApi;
import epic.mychart.android.library.accountsettings.AccountSettingsWebViewManager;
import epic.mychart.android.library.accountsettings.ContactVerificationWebManager;
import epic.mychart.android.library.accountsettings.NotificationPreferencesActivity;
import epic.mychart.android.library.accountsettings.PasswordChangeActivity;
import epic.mychart.android.library.alerts.AlertType;
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier;
import epic.mychart.android.library.api.interfaces.IWPPatient;
import epic.mychart.android.library.api.interfaces.IWPPerson;
import epic.mychart.android.library.appointments.AppointmentAfterVisitSummaryActivity;
import epic.mychart.android.library.appointments.AppointmentsFragment;
import epic.mychart.android.library.appointments.FutureAppointmentFragment;
import epic.mychart.android.library.appointments.Models.SchedulingType;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.appointments.WebCheckInOnlineActivity;
import epic.mychart.android.library.appointments.WebSchedulingActivity;
import epic.mychart.android.library.attachments.BlobScanLauncherActivity;
import epic.mychart.android.library.attachments.DocumentLauncherActivity;
import epic.mychart.android.library.attachments.TiffLauncherActivity;
import epic.mychart.android.library.billing.BillingUtils;
import epic.mychart.android.library.billing.PaperlessSignupActivity;
import epic.mychart.android.library.billing.WebFinancialAssistanceActivity;
import epic.mychart.android.library.community.WebCommunityManageMyAccountsActivity;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.evisit.EVisitWebViewActivity;
import epic.mychart.android.library.familyaccess.WebFamilyAccessActivity;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.general.DeepLink;
import epic.mychart.android.library.general.DeepLinkWebFragmentManager;
import epic.mychart.android.library.general.FDILauncherActivity;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.healthadvisories.HealthAdvisoriesActivity;
import epic.mychart.android.library.healthsummary.HealthSummaryActivity;
import epic.mychart.android.library.healthsummary.ScreeningsFragmentManager;
import epic.mychart.android.library.insurance.InsuranceActivity;
import epic.mychart.android.library.letters.WebLettersActivity;
import epic.mychart.android.library.location.AppointmentLocationManager;
import epic.mychart.android.library.location.activities.AppointmentArrivalCheckInActivity;
import epic.mychart.android.library.location.activities.AppointmentArrivalSetupActivity;
import epic.mychart.android.library.location.activities.AppointmentMonitoringDebugActivity;
import epic.mychart.android.library.location.models.AppointmentArrivalFeatureStatus;
import epic.mychart.android.library.medications.MedicationsActivity;
import epic.mychart.android.library.messages.ComposeActivity;
import epic.mychart.android.library.messages.Message;
import epic.mychart.android.library.messages.MessagesActivity;
import epic.mychart.android.library.onmyway.WebOnMyWayActivity;
import epic.mychart.android.library.personalize.LegacyPersonalizeActivity;
import epic.mychart.android.library.personalize.PersonalizeFragment;
import epic.mychart.android.library.personalize.PersonalizeManager;
import epic.mychart.android.library.preferences.PreferencesFragmentActivity;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.premiumbilling.WebPremiumBillingActivity;
import epic.mychart.android.library.scheduling.ScheduleStartActivity;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.symptomchecker.SymptomCheckerWebViewActivity;
import epic.mychart.android.library.telemedicine.TelemedicineUtil;
import epic.mychart.android.library.testresults.TestResultDetailActivity;
import epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsActivity;
import epic.mychart.android.library.trackmyhealth.TrackMyHealthActivity;
import epic.mychart.android.library.utilities.CommunityUtil;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.webapp.Parameter;
import epic.mychart.android.library.webapp.WebSessionUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The declaration order below is the order values() returns. It therefore fixes the list from
 * getAllTypesInOrder, and it decides which constant keeps a shared customization key in
 * getAllCustomFeatureMap, where a later constant overwrites an earlier one. Each constant is a
 * single instance shared by the whole process, so the _name a constant stores through setName is
 * seen by every caller until it is set again.
 */
public enum BaseFeatureType {
    /**
     * Lists test results in a component screen hosted by ComponentActivity. Its fixed descriptor
     * WB_RESULTS takes the place of the class name that the base getActivityDescriptor would give
     * for ComponentActivity.
     */
    TEST_RESULTS_LIST {
        // Title stored by setName. While it is null or only white space, getName falls back to the
        // organization's custom string; most constants below keep the same field under the same
        // rule.
        private String _name;

        // Adds a tile only when this constant is in the set passed in, such as one that
        // getFeatureSet and filterEnabledFeatures produce. The name argument becomes the tile's
        // title, not _name, and the alerts map is handed to the new FeatureIntentFactory as it is.
        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "testresults";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public String getActivityDescriptor() {
            return "WB_RESULTS";
        }

        // Read by the base makeBadgeNum, which adds the counts found under each type string: with
        // NEW_LABS at 2 and NEW_OUTPATIENT_LAB at 1 the badge is 3, and a type missing from the
        // map adds nothing.
        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NEW_LABS, AlertType.NEW_INPATIENT_LAB, AlertType.NEW_OUTPATIENT_LAB};
        }

        // Looks up the test results API by its key and returns null, not an intent, when no
        // component registered it. The fragment's title comes from getName, so a name set through
        // setName also titles the screen.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            ITestResultsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.TestResults, ITestResultsComponentAPI.class);

            if (api != null) {
                return ComponentActivity.createIntent(context, api.getTestResultsFragment(patientContext, getName(context)));
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_testresults);
        }

        // Returns the set title when it has any character other than white space; otherwise the
        // TEST_RESULTS_TITLE custom string for the given context. A blank value passed to setName
        // is therefore ignored.
        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.TEST_RESULTS_TITLE);
        }

        // The base isSecurityEnabled admits a person who has this single point.
        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"LABS"});
        }

        // True, so callers that branch on it use getComponentIntent; ComponentActivity, the
        // activity class, is only the host of that screen.
        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Lists messages. With component access to messages for the current patient it opens a
     * component screen; otherwise it falls back to its activity class, MessagesActivity.
     */
    MESSAGES_LIST {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "messages";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return MessagesActivity.class;
        }

        @Override public String getActivityDescriptor() {
            return "WB_MESSAGES";
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NEW_MESSAGE};
        }

        // Needs the messaging API, a patient context and a context; any of them null gives null.
        // The message list fragment is built for the patient context passed in, not for the
        // session's current patient.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IMessagingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
            if (api != null && patientContext != null && context != null) {
                return ComponentActivity.createIntent(context, api.getMessageListFragment(patientContext, context));
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_messages);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.MESSAGES_TITLE);
        }

        // Picks the points by server features and component access, tested in this order:
        // MO_MESSAGES with allowed access gives only INBOX; otherwise SENT_MESSAGES gives INBOX
        // and OUTBOX; otherwise INBOX. Since the base check needs just one point, OUTBOX alone
        // admits a person only in the middle case.
        @Override public Set<String> getSecurityPointStrings() {
            IMessagingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
            // Access is asked for the session's web server, user and current patient, so the
            // answer follows whichever patient is current when this runs.
            boolean hasMOAccess = api != null && api.hasAccessForMOMessages(ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient())) == ComponentAccessResult.ACCESS_ALLOWED;

            if (Session.hasFeature2020(AuthenticateResponse.Available2020Features.MO_MESSAGES) && hasMOAccess) {
                return toSecurityPointSet(new String[] {"INBOX"});
            }
            if (Session.hasFeature2018(AuthenticateResponse.Available2018Features.SENT_MESSAGES)) {
                return toSecurityPointSet(new String[] {"INBOX", "OUTBOX"});
            }
            return toSecurityPointSet(new String[] {"INBOX"});
        }

        // Asks the same access question as getSecurityPointStrings, for the session's current
        // patient. Without a registered messaging API the answer is false and the feature is
        // opened through MessagesActivity.
        @Override public boolean isComponentFeature() {
            IMessagingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
            return api != null && api.hasAccessForMOMessages(ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient())) == ComponentAccessResult.ACCESS_ALLOWED;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Lists upcoming and recent appointments in a component screen. Its badge comes from the
     * overridden makeBadgeNum below, not from the base sum of its alert types.
     */
    APPOINTMENTS_LIST {
        private String _name;

        // Works on the caller's alerts map itself. A FAST_PASS_OFFER entry makes it write -1 under
        // UPCOMING_APPOINTMENT before the tile is made, so the factory and any later reader of the
        // same map see -1 there, replacing whatever count was stored.
        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                // A fast pass offer badges the upcoming appointments without a number
                if (alerts.containsKey(AlertType.FAST_PASS_OFFER.getTypeString())) {
                    alerts.put(AlertType.UPCOMING_APPOINTMENT.getTypeString(), -1);
                }
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "appointments";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        // Listed for the tile, though the badge comes from the override below, which also reads
        // FAST_PASS_OFFER, SCHEDULING_TICKET and TELEMEDICINE.
        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.UPCOMING_APPOINTMENT, AlertType.RECENT_ENCOUNTER};
        }

        // Builds the intent through AppointmentsFragment alone, with no component API lookup and
        // no use of the patient context passed in.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            return AppointmentsFragment.createIntent(context);
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_appointments);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.APPOINTMENTS_TITLE);
        }

        // Any one of these four points lets the base isSecurityEnabled admit the person.
        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"RECENTAPPTS", "RECENTVISITS", "APPTREVIEW", "ADMISSIONS"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        // Tests each case in order and returns at the first that applies; -1 stands for a badge
        // with no number. A FAST_PASS_OFFER entry alone is enough for -1, whatever count it holds.
        @Override public int makeBadgeNum(Map<String, Integer> alerts) {
            if (alerts.containsKey(AlertType.FAST_PASS_OFFER.getTypeString())) {
                return -1;
            }
            // A scheduling ticket gives -1 only while AppointmentService reports the WEB
            // scheduling type; under any other type the counting below is used.
            if (alerts.containsKey(AlertType.SCHEDULING_TICKET.getTypeString()) && AppointmentService.getSchedulingType() == SchedulingType.WEB) {
                return -1;
            }

            // The recent encounter count is added to whichever count follows; without that key it
            // adds 0.
            AlertType recentEnc = AlertType.RECENT_ENCOUNTER;
            int recentCount;
            if (alerts.containsKey(recentEnc.getTypeString())) {
                recentCount = alerts.get(recentEnc.getTypeString()).intValue();
            }
            else {
                recentCount = 0;
            }

            AlertType upcomingAppt = AlertType.UPCOMING_APPOINTMENT;
            // When UPCOMING_APPOINTMENT is present it decides the result and TELEMEDICINE is not
            // read: {UPCOMING_APPOINTMENT: 2, RECENT_ENCOUNTER: 1} gives 3, while an upcoming
            // count of -1, as addToSpringboard writes, gives -1 and the recent count is dropped.
            if (alerts.containsKey(upcomingAppt.getTypeString())) {
                int count = alerts.get(upcomingAppt.getTypeString()).intValue();
                if (count == -1) {
                    return -1;
                }
                return count + recentCount;
            }

            AlertType telemedicine = AlertType.TELEMEDICINE;
            // Reached only without an upcoming entry: {TELEMEDICINE: 1, RECENT_ENCOUNTER: 2} gives
            // 3.
            if (alerts.containsKey(telemedicine.getTypeString())) {
                return alerts.get(telemedicine.getTypeString()).intValue() + recentCount;
            }

            // With none of the keys above this is the recent count alone, so an empty map gives 0.
            return recentCount;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Opens the native scheduling flow in ScheduleStartActivity; it is the scheduling tile used
     * when the appointments list feature is absent from the set.
     */
    SCHEDULE_APPOINTMENT {
        private String _name;

        // Shows a tile only when APPOINTMENTS_LIST is not in the set, so these two constants never
        // both add tiles; the local type is the same constant as this.
        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (!features.contains(BaseFeatureType.APPOINTMENTS_LIST)) {
                BaseFeatureType type = BaseFeatureType.SCHEDULE_APPOINTMENT;
                if (features.contains(type)) {
                    items.add(new FeatureIntentFactory(name, type, alerts));
                }
            }
        }

        // Hands out the scheduling key through isFeatureEnabled(), which this constant does not
        // override, so the base answer for the current person decides. WEB_SCHEDULE_APPOINTMENT
        // claims the same key only when this one reports itself off, so at most one of the two
        // returns it.
        @Override public String customizeFeatureString() {
            if (isFeatureEnabled()) {
                return "scheduling";
            }
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ScheduleStartActivity.class;
        }

        // A single NONE type: the base makeBadgeNum sums whatever count is stored under NONE's
        // type string, and 0 when none is.
        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_appointments);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.SCHEDULING_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"MOBSCHED"});
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        // Turns the intent into a start request for ScheduleStartActivity: the action string names
        // the start, and the origin extra is set to Origin.MAIN_ACTIVITY.
        @Override public void modifyIntent(Intent intent, Context context) {
            intent.setAction("epic.mychart.android.library.scheduling.library.ACTION_START");
            intent.putExtra("epic.mychart.android.library.scheduling.library.EXTRA_ORIGIN", ScheduleStartActivity.Origin.MAIN_ACTIVITY);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Web scheduling through WebSchedulingActivity, the tile used when neither the appointments
     * list nor native scheduling is in the feature set.
     */
    WEB_SCHEDULE_APPOINTMENT {
        private String _name;

        // The tile is added only when APPOINTMENTS_LIST and SCHEDULE_APPOINTMENT are both missing
        // from the set and this constant is in it.
        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (!features.contains(BaseFeatureType.APPOINTMENTS_LIST) && !features.contains(BaseFeatureType.SCHEDULE_APPOINTMENT)) {
                BaseFeatureType type = BaseFeatureType.WEB_SCHEDULE_APPOINTMENT;
                if (features.contains(type)) {
                    items.add(new FeatureIntentFactory(name, type, alerts));
                }
            }
        }

        // Claims the scheduling key only when the native scheduling constant reports itself off
        // and this one reports itself on; otherwise the key is empty and the constant cannot be
        // hidden or customized by key.
        @Override public String customizeFeatureString() {
            if (!BaseFeatureType.SCHEDULE_APPOINTMENT.isFeatureEnabled() && isFeatureEnabled()) {
                return "scheduling";
            }
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return WebSchedulingActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_appointments);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.SCHEDULING_TITLE);
        }

        // Any one of the three scheduling points admits the person.
        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"APPTSCHEDULE", "MAKEAPPT", "TKTSCHED"});
        }

        // Depends only on WebSessionUtil.isMobileOptimizedWebEnabled(); no server year feature is
        // tested.
        @Override public boolean isServerSupported() {
            return WebSessionUtil.isMobileOptimizedWebEnabled();
        }

        // Does nothing without a queryparameters extra. With a parameter named emid, in any letter
        // case, it sets WebSchedulingActivity's mode extra to MessageScheduling and appends
        // isTicketIDEncrypted=true to the list it read; the break means only the first emid is
        // handled.
        @Override public void modifyIntent(Intent intent, Context context) {
            // Retrieve extra params provided from the springboard creation
            ArrayList<Parameter> paramList = intent.getParcelableArrayListExtra("queryparameters");
            if (paramList == null) {
                return;
            }

            // An encrypted message id switches to message scheduling
            for (Parameter param : paramList) {
                if (param.getName().equalsIgnoreCase("emid")) {
                    intent.putExtra("epic.mychart.android.library.appointments.WebSchedulingActivity#extramode", WebSchedulingActivity.WebSchedulingType.MessageScheduling.getValue());
                    paramList.add(new Parameter("isTicketIDEncrypted", String.valueOf(true)));
                    break;
                }
            }
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Medications in MedicationsActivity. Its server support is the inverse of
     * Session.isMoMedicationsNativeOnly(), and its badge sums four refill alerts.
     */
    MEDICATIONS_LIST {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "medications";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return MedicationsActivity.class;
        }

        @Override public String getActivityDescriptor() {
            return "WB_MEDICATIONS";
        }

        // Null alert types would make the base makeBadgeNum return 0, so the badge relies on the
        // override below.
        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_medications);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.MEDICATIONS_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"MEDSREVIEW"});
        }

        @Override public boolean isServerSupported() {
            return !Session.isMoMedicationsNativeOnly();
        }

        // Adds the counts of whichever of the four refill alerts are present:
        // {RX_REFILL_DELIVERED: 1, RX_REFILL_DUE: 2} gives 3, and a map with none of them gives 0.
        @Override public int makeBadgeNum(Map<String, Integer> alerts) {
            int num = 0;

            AlertType delivered = AlertType.RX_REFILL_DELIVERED;
            if (alerts.containsKey(delivered.getTypeString())) {
                num += alerts.get(delivered.getTypeString()).intValue();
            }

            AlertType due = AlertType.RX_REFILL_DUE;
            if (alerts.containsKey(due.getTypeString())) {
                num += alerts.get(due.getTypeString()).intValue();
            }

            AlertType ready = AlertType.RX_REFILL_READY;
            if (alerts.containsKey(ready.getTypeString())) {
                num += alerts.get(ready.getTypeString()).intValue();
            }

            AlertType readyForPickup = AlertType.RX_REFILL_READY_FOR_PICKUP;
            if (alerts.containsKey(readyForPickup.getTypeString())) {
                num += alerts.get(readyForPickup.getTypeString()).intValue();
            }

            return num;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * To do tasks in a component screen. Link handling in modifyIntent can swap the screen's
     * arguments for the overdue list, the changes tab or a single task.
     */
    TODO {
        private static final String DEEP_LINK_TODO_OVERDUE = "ToDo.tasks.ToDoComponentHostFragment.deepLinkOverdue";
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "todo";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.TODO_TASKS, AlertType.HEALTH_REMINDERS, AlertType.TODO_CHANGE_TASKS};
        }

        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IToDoComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class);

            if (api != null) {
                return ComponentActivity.createIntent(context, api.getToDoFragment(patientContext, context, false));
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_todo);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.TODO_TITLE);
        }

        // Servers with the 2019 HomePage feature accept only the two task points; older ones also
        // accept APPTREVIEW or HEALTHREMINDERS. One point from the chosen set is enough.
        @Override public Set<String> getSecurityPointStrings() {
            if (Session.hasFeature2019(AuthenticateResponse.Available2019Features.HomePage)) {
                return toSecurityPointSet(new String[] {"ASSIGNEDTASKS", "PATIENTCREATEDTASKSVIEW"});
            }
            return toSecurityPointSet(new String[] {"APPTREVIEW", "HEALTHREMINDERS", "ASSIGNEDTASKS", "PATIENTCREATEDTASKSVIEW"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        // Off for any person who is not an IWPPatient. For a patient it builds a context from the
        // session's web server and user and asks the to do API, which must answer ACCESS_ALLOWED;
        // a missing API means off.
        @Override public boolean isFeatureEnabled(IWPPerson person) {
            boolean enabled = false;

            if (person instanceof IWPPatient) {
                IWPPatient patient = (IWPPatient) person;
                IToDoComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class);
                PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);

                enabled = api != null && api.hasAccessForToDo(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
            }

            return enabled;
        }

        @Override public boolean isServerSupported() {
            return Session.hasFeature2017(AuthenticateResponse.Available2017Features.TODO);
        }

        // Rewrites the fragmentArguments extra according to the link's queryparameters. Without
        // that extra, without a patient context in the existing arguments, or without the to do
        // API, the intent is left as it is.
        @Override public void modifyIntent(Intent intent, Context context) {
            ArrayList<Parameter> params = intent.getParcelableArrayListExtra("queryparameters");

            if (params == null) {
                return;
            }

            // Get our patient context
            PatientContext patientContext = null;
            Bundle inputArgs = intent.getBundleExtra("fragmentArguments");
            if (inputArgs != null) {
                patientContext = (PatientContext) inputArgs.get("ToDo_PatientContext");
            }

            IToDoComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class);
            if (patientContext != null && api != null && params != null) {
                String taskId = null;
                String taskInstant = null;
                // Parameters are read in order, and the first overdue or tab=changes ends the
                // method at once: [ltkid=5, tab=changes] opens the changes tab and the task id is
                // dropped. The name overdue and the value changes match only in that exact case;
                // the task keys match in any case.
                for (Parameter param : params) {
                    if (param.getName().equals("overdue")) {
                        // Only the arguments of the overdue fragment are kept; the fragment itself
                        // is built just to supply them.
                        Bundle args = api.getToDoOverdueFragment(patientContext, context).getArguments();

                        intent.removeExtra("fragmentArguments");
                        intent.putExtra("fragmentArguments", args);

                        return;
                    }

                    if (param.getName().equals("tab") && param.getValue().equals("changes")) {
                        Bundle args = api.getToDoFragment(patientContext, context, true).getArguments();

                        intent.removeExtra("fragmentArguments");
                        intent.putExtra("fragmentArguments", args);

                        return;
                    }

                    // A later ltkid or ltkinst overwrites an earlier one, and both must be
                    // non-empty after the loop for the single-task screen; otherwise the arguments
                    // are left as they were.
                    if ("ltkid".equalsIgnoreCase(param.getName())) {
                        taskId = param.getValue();
                    }
                    else if ("ltkinst".equalsIgnoreCase(param.getName())) {
                        taskInstant = param.getValue();
                    }
                }

                if (!TextHelper.isNullOrEmpty(taskId) && !TextHelper.isNullOrEmpty(taskInstant)) {
                    // This path builds its context from the session's current patient, not from
                    // the patient found in the fragment arguments.
                    Bundle args = api.getToDoFragment(ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient()), context, taskId, taskInstant).getArguments();

                    intent.removeExtra("fragmentArguments");
                    intent.putExtra("fragmentArguments", args);
                }
            }
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    TODO_CHANGE {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "todo";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.TODO_TASKS, AlertType.HEALTH_REMINDERS, AlertType.TODO_CHANGE_TASKS};
        }

        @Override public Intent getComponentIntent(Context context, PatientContext patientContext, String linkUrl) {
            IToDoComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class);

            if (api != null) {
                return ComponentActivity.createIntent(context, api.getToDoFragment(patientContext, context, true));
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_todo);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.TODO_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            if (Session.hasFeature2019(AuthenticateResponse.Available2019Features.HomePage)) {
                return toSecurityPointSet(new String[] {"ASSIGNEDTASKS"});
            }
            return toSecurityPointSet(new String[] {"APPTREVIEW", "HEALTHREMINDERS", "ASSIGNEDTASKS"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            boolean enabled = false;

            if (person instanceof IWPPatient) {
                IWPPatient patient = (IWPPatient) person;
                IToDoComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class);
                PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);

                enabled = api != null && api.hasAccessForToDo(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
            }

            return enabled;
        }

        @Override public boolean isServerSupported() {
            return Session.hasFeature2017(AuthenticateResponse.Available2017Features.TODO);
        }

        // Any non-empty parameter list reopens the changes tab, built for the patient held in the
        // existing fragment arguments. An empty list, no queryparameters, no patient there or no
        // API leaves the intent alone.
        @Override public void modifyIntent(Intent intent, Context context) {
            ArrayList<Parameter> params = intent.getParcelableArrayListExtra("queryparameters");

            if (params == null) {
                return;
            }

            // Get our patient context
            PatientContext patientContext = null;
            Bundle inputArgs = intent.getBundleExtra("fragmentArguments");
            if (inputArgs != null) {
                patientContext = (PatientContext) inputArgs.get("ToDo_PatientContext");
            }

            IToDoComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class);
            if (patientContext != null && api != null && params != null) {
                // Any parameter opens the changes tab
                if (!params.isEmpty()) {
                    Bundle args = api.getToDoFragment(patientContext, context, true).getArguments();
                    intent.removeExtra("fragmentArguments");
                    intent.putExtra("fragmentArguments", args);
                }
            }
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Detail of one to do change, reached from links: its addToSpringboard adds nothing, and it
     * has no icon or alert types.
     */
    TODO_CHANGE_DETAIL {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "todo";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // Builds the detail screen with an empty change id and date; modifyIntent replaces its
        // arguments with ones for the linked change.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IToDoComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class);

            if (api != null) {
                return ComponentActivity.createIntent(context, api.getToDoChangeDetailsWebViewFragment(patientContext, context, "", ""));
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.TODO_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"ASSIGNEDTASKS"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            boolean enabled = false;

            if (person instanceof IWPPatient) {
                IWPPatient patient = (IWPPatient) person;
                IToDoComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class);
                PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);

                // Access is asked with the dedicated change-detail question rather than the
                // general to do one.
                enabled = api != null && api.hasAccessForToDoChangesDetail(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
            }

            return enabled;
        }

        @Override public boolean isServerSupported() {
            return WebSessionUtil.isMobileOptimizedWebEnabled() && Session.hasFeature2017(AuthenticateResponse.Available2017Features.TODO);
        }

        // Acts only on links with queryparameters, a current patient context, the to do API and
        // existing fragment arguments; any of them missing leaves the intent untouched and the
        // change unmarked.
        @Override public void modifyIntent(Intent intent, Context context) {
            if (intent.getParcelableArrayListExtra("queryparameters") == null) {
                return;
            }

            // isComponentFeature is fixed to true on this constant, so this flag is always true.
            boolean useNewVersion = isComponentFeature();
            PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient());
            IToDoComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class);
            ArrayList<Parameter> params = intent.getParcelableArrayListExtra("queryparameters");
            if (params != null && api != null && patientContext != null) {
                String changeId = "";
                String changeDat = "";
                for (Parameter param : params) {
                    // Names match only in this exact case, changeId and changeDAT, and every space
                    // becomes '+', so a value read as 'ab cd' is passed on as 'ab+cd'. A later
                    // duplicate overwrites an earlier one.
                    if ("changeId".equals(param.getName())) {
                        changeId = param.getValue().replace(" ", "+");
                    }
                    else if ("changeDAT".equals(param.getName())) {
                        changeDat = param.getValue().replace(" ", "+");
                    }
                }

                // Both values must be non-empty; an empty one skips both the argument swap and the
                // viewed mark.
                if (!TextHelper.isNullOrEmpty(changeId) && !TextHelper.isNullOrEmpty(changeDat) && useNewVersion && intent.getBundleExtra("fragmentArguments") != null) {
                    intent.removeExtra("fragmentArguments");
                    intent.putExtra("fragmentArguments", api.getFragmentArgumentsForChangeDetails(patientContext, context, changeId, changeDat, true));

                    // Marks the change viewed with the same patient, id and date as the new
                    // arguments, and only after they are stored.
                    api.markChangeAsViewed(patientContext, context, changeId, changeDat, true);
                }
            }
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Detail of a linked task, reached from links and supported only with the mobile-optimized web
     * and the 2021 MO_TO_DO feature.
     */
    TODO_LINK_TASK {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "todo";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IToDoComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class);

            if (api != null) {
                // Builds the screen with an empty task id and instant and 0 as the last argument;
                // modifyIntent fills in the linked task's values.
                return ComponentActivity.createIntent(context, api.getLinkTaskDetailWebViewFragment(patientContext, context, "", "", 0));
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.TODO_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"ASSIGNEDTASKS"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            boolean enabled = false;

            if (person instanceof IWPPatient) {
                IWPPatient patient = (IWPPatient) person;
                IToDoComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class);
                PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);

                enabled = api != null && api.hasAccessForToDoLinkTask(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
            }

            return enabled;
        }

        @Override public boolean isServerSupported() {
            return WebSessionUtil.isMobileOptimizedWebEnabled() && Session.hasFeature2021(AuthenticateResponse.Available2021Features.MO_TO_DO);
        }

        // Unlike the other to do constants it does not require existing fragment arguments: with
        // the API, a current patient context and queryparameters it always stores new ones. ltkId
        // and ltkInstant match in any case, and a missing one is passed on as an empty string.
        @Override public void modifyIntent(Intent intent, Context context) {
            IToDoComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class);
            PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient());
            ArrayList<Parameter> params = intent.getParcelableArrayListExtra("queryparameters");
            if (api != null && patientContext != null && params != null) {
                String linkedTaskID = "";
                String taskLinkInstant = "";
                for (Parameter param : params) {
                    if (param.getName().equalsIgnoreCase("ltkId")) {
                        linkedTaskID = param.getValue();
                    }
                    else if (param.getName().equalsIgnoreCase("ltkInstant")) {
                        taskLinkInstant = param.getValue();
                    }
                }

                Bundle args = api.getLinkTaskDetailWebViewFragment(patientContext, context, linkedTaskID, taskLinkInstant, 0).getArguments();

                intent.removeExtra("fragmentArguments");
                intent.putExtra("fragmentArguments", args);
            }
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * On My Way web feature in WebOnMyWayActivity, gated by a deny point rather than a grant.
     */
    ONMYWAY {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "onmyway";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return WebOnMyWayActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_onmyway);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.ON_MY_WAY_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"DENYONMYWAY"});
        }

        // Inverts the usual test: the person is admitted unless they carry DENYONMYWAY, so the
        // listed point blocks rather than grants.
        @Override public boolean isSecurityEnabled(IWPPerson person) {
            return !Session.hasPersonAttribute("DENYONMYWAY", person);
        }

        // Needs the mobile-optimized web and the 2018 ON_MY_WAY server feature.
        @Override public boolean isServerSupported() {
            return WebSessionUtil.isMobileOptimizedWebEnabled() && Session.hasFeature2018(AuthenticateResponse.Available2018Features.ON_MY_WAY);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    HEALTH_REMINDERS_LIST {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            // Servers with the to do feature show health reminders there instead
            if (!Session.hasFeature2017(AuthenticateResponse.Available2017Features.TODO) && features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "healthreminders";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return HealthAdvisoriesActivity.class;
        }

        // The badge is the HEALTH_REMINDERS count through the base sum.
        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.HEALTH_REMINDERS};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_healthadvisories);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.HEALTH_ADVISORIES_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"HEALTHREMINDERS"});
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Preventive care in a component screen. Its addToSpringboard adds nothing, it has no icon,
     * and it shares the healthreminders key with HEALTH_REMINDERS_LIST.
     */
    PREVENTIVE_CARE {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "healthreminders";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        // A fixed descriptor with the WP_ prefix rather than the class name of its host
        // ComponentActivity.
        @Override public String getActivityDescriptor() {
            return "WP_PREVENTIVE_CARE";
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.HEALTH_REMINDERS};
        }

        // Null when the API, the patient context or the context is missing.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IPreventiveCareComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.PreventiveCare, IPreventiveCareComponentAPI.class);

            if (api != null && patientContext != null && context != null) {
                return ComponentActivity.createIntent(context, api.getPreventiveCareFragment(patientContext, context));
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.PREVENTIVE_CARE_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"HEALTHREMINDERS"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        // Needs the mobile-optimized web and the LAUNCH_PREVENTIVE_CARE_FOR_HEALTH_MAINT feature
        // of the session's web server.
        @Override public boolean isServerSupported() {
            return WebSessionUtil.isMobileOptimizedWebEnabled() && Session.getWebServer().isFeatureAvailable(SupportedFeature.LAUNCH_PREVENTIVE_CARE_FOR_HEALTH_MAINT);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Opens a custom web mode for pregnancy hub enrollment through CustomWebModeJumpActivity; it
     * has no tile.
     */
    PREGNANCY_HUB_ENROLL {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        // The empty key means isFeatureFiltered never hides it and getAllCustomFeatureMap leaves
        // it out.
        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return CustomWebModeJumpActivity.class;
        }

        @Override public String getActivityDescriptor() {
            return "WP_PREGNANCY_HUB_ENROLL";
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.PREGNANCY_HUB_TITLE);
        }

        // No points, so the base isSecurityEnabled admits every person.
        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isServerSupported() {
            return WebSessionUtil.isMobileOptimizedWebEnabled() && Session.getWebServer().isFeatureAvailable(SupportedFeature.HOME_PAGE);
        }

        // Hands CustomWebModeJumpActivity the title from wp_pregnancy_hub_title and the mode name
        // pregnancyhubenroll.
        @Override public void modifyIntent(Intent intent, Context context) {
            CustomWebModeJumpActivity.putModeExtras(intent, context.getString(R.string.wp_pregnancy_hub_title), "pregnancyhubenroll");
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Health summary that switches between the native HealthSummaryActivity and a generic web
     * jump, depending on which security points the current person has.
     */
    HEALTH_SUMMARY {
        private String _name;

        // True when only medications or health reminders are visible, which are shown through the web instead
        private boolean hasWebOnlySecurityPoints() {
            // Both halves ask about the session's current person, not a person passed to any
            // caller: with only MEDSREVIEW among these five points the result is true, with
            // ALLERGIES as well it is false, and with none of them it is false.
            return !Session.hasAnyAttributeForCurrent(toSecurityPointSet(new String[] {"ALLERGIES", "IMMUNIZATIONS", "HEALTHISSUES"}))
                    && Session.hasAnyAttributeForCurrent(toSecurityPointSet(new String[] {"MEDSREVIEW", "HEALTHREMINDERS"}));
        }

        // Reads HOME_PAGE from the organization of the user context built for the session's server
        // and user.
        private boolean isHomepageEnabled() {
            return ContextProvider.get().getContext(Session.getWebServer(), Session.getUser()).getOrganization().isFeatureAvailable(SupportedFeature.HOME_PAGE);
        }

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "healthsummary";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            // A person with only the web-only points gets the generic jump's ComponentActivity;
            // anyone else gets the native activity.
            return hasWebOnlySecurityPoints() ? BaseFeatureType.GENERIC_MO_JUMP.getActivityClass() : HealthSummaryActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            Intent componentIntent = BaseFeatureType.GENERIC_MO_JUMP.getComponentIntent(context, patientContext);
            ComponentActivity.addBundleArgument(componentIntent, "KEY_GENERIC_LINK", "epichttp://HealthSummary");
            return componentIntent;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_healthsummary);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.HEALTH_SUMMARY_TITLE);
        }

        // With the organization's home page on, MEDSREVIEW and HEALTHREMINDERS also admit the
        // person, which is the case hasWebOnlySecurityPoints picks out; without it only the three
        // clinical points count.
        @Override public Set<String> getSecurityPointStrings() {
            if (isHomepageEnabled()) {
                return toSecurityPointSet(new String[] {"ALLERGIES", "IMMUNIZATIONS", "HEALTHISSUES", "MEDSREVIEW", "HEALTHREMINDERS"});
            }

            return toSecurityPointSet(new String[] {"ALLERGIES", "IMMUNIZATIONS", "HEALTHISSUES"});
        }

        // Follows hasWebOnlySecurityPoints, so the same constant is a component feature for one
        // current person and not for another.
        @Override public boolean isComponentFeature() {
            return hasWebOnlySecurityPoints();
        }

        // In the web-only case the person also needs HEALTHSNAPSHOT on top of one listed point;
        // otherwise the base check alone decides.
        @Override public boolean isSecurityEnabled(IWPPerson person) {
            if (hasWebOnlySecurityPoints()) {
                return super.isSecurityEnabled(person) && Session.hasPersonAttribute("HEALTHSNAPSHOT", person);
            }

            return super.isSecurityEnabled(person);
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Billing accounts in a component screen, gated only by the billing component's access answer.
     */
    BILLING_ACCOUNTS_LIST {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "billing";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        // Listed for the tile, but the badge comes from the override below, which reads five
        // billing alerts.
        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NEW_BILLING_STATEMENT};
        }

        // Needs the billing API and a context; the fragment is built from the context alone, and
        // the patient context passed in is not used.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IBillingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Billing, IBillingComponentAPI.class);
            if (api != null && context != null) {
                return ComponentActivity.createIntent(context, api.getBillingFragment(context));
            }
            return null;
        }

        // Loads the icon with Context.getDrawable, with the matching lint warning silenced on this
        // method.
        @Override @SuppressLint("UseCompatLoadingForDrawables") public Drawable getDefaultIcon(Context context) {
            return context.getDrawable(R.drawable.branding_springboard_billing);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.BILLING_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"ACCOUNTINQUIRY", "HBACCOUNTINQUIRY", "SBOACCOUNTINQUIRY"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        // A person who is not an IWPPatient is asked about with a null patient in the context. The
        // context is built before the API check, so it is made even when the answer ends up false.
        @Override public boolean isFeatureEnabled(IWPPerson person) {
            IWPPatient patient = person instanceof IWPPatient ? (IWPPatient) person : null;
            IBillingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Billing, IBillingComponentAPI.class);
            PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);
            if (api == null) {
                return false;
            }
            return api.hasAccessForBilling(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
        }

        // Always true, so the listed points never block; the access answer in isFeatureEnabled
        // decides instead.
        @Override public boolean isSecurityEnabled(IWPPerson person) {
            return true;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        // Any one of the five alerts gives -1, a badge with no number, regardless of its count,
        // and none gives 0: {NEW_BILLING_STATEMENT: 3} gives -1, an empty map 0.
        @Override public int makeBadgeNum(Map<String, Integer> alerts) {
            if (alerts.containsKey(AlertType.BILLING_BALANCE_DUE.getTypeString())) {
                return -1;
            }

            if (alerts.containsKey(AlertType.BILLING_AUTOPAY_ERROR.getTypeString())) {
                return -1;
            }

            if (alerts.containsKey(AlertType.NEW_BILLING_STATEMENT.getTypeString())) {
                return -1;
            }

            if (alerts.containsKey(AlertType.NEW_BILLING_LETTER.getTypeString())) {
                return -1;
            }

            if (alerts.containsKey(AlertType.NEW_FINANCIAL_ASSISTANCE_LETTER.getTypeString())) {
                return -1;
            }

            return 0;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Opens billing at its payments view; its addToSpringboard adds nothing, and modifyIntent
     * names the destination for BillingUtils.
     */
    BILLING_PAYMENTS {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "billing_payments";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NEW_BILLING_STATEMENT};
        }

        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IBillingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Billing, IBillingComponentAPI.class);
            if (api != null && context != null) {
                return ComponentActivity.createIntent(context, api.getBillingFragment(context));
            }
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            // This feature does not display on the springboard
            return null;
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.BILLING_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"ACCOUNTINQUIRY", "HBACCOUNTINQUIRY", "SBOACCOUNTINQUIRY"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        // Unlike BILLING_ACCOUNTS_LIST, the API is tested first, so no context is built when it is
        // missing.
        @Override public boolean isFeatureEnabled(IWPPerson person) {
            IWPPatient patient = person instanceof IWPPatient ? (IWPPatient) person : null;
            IBillingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Billing, IBillingComponentAPI.class);
            if (api == null) {
                return false;
            }
            PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);
            return api.hasAccessForBilling(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
        }

        @Override public boolean isSecurityEnabled(IWPPerson person) {
            return true;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        // Passes billingpayments as the destination to BillingUtils.prepareBillingIntent, which
        // edits the intent.
        @Override public void modifyIntent(Intent intent, Context context) {
            BillingUtils.prepareBillingIntent(context, "billingpayments", intent);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Opens billing for auto pay sign-up through the same billing fragment and gating; only the
     * destination given to BillingUtils differs.
     */
    BILLING_AUTO_PAY_SIGNUP {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "billing_auto_pay";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NEW_BILLING_STATEMENT};
        }

        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IBillingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Billing, IBillingComponentAPI.class);
            if (api != null && context != null) {
                return ComponentActivity.createIntent(context, api.getBillingFragment(context));
            }
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            // This feature does not display on the springboard
            return null;
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.BILLING_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"ACCOUNTINQUIRY", "HBACCOUNTINQUIRY", "SBOACCOUNTINQUIRY"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            IWPPatient patient = person instanceof IWPPatient ? (IWPPatient) person : null;
            IBillingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Billing, IBillingComponentAPI.class);
            if (api == null) {
                return false;
            }
            PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);
            return api.hasAccessForBilling(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
        }

        @Override public boolean isSecurityEnabled(IWPPerson person) {
            return true;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        // billingautopay is the destination handed to BillingUtils.
        @Override public void modifyIntent(Intent intent, Context context) {
            BillingUtils.prepareBillingIntent(context, "billingautopay", intent);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Opens billing details with the same fragment and gating as the other billing constants.
     */
    BILLING_DETAILS {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "billing_details";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NEW_BILLING_STATEMENT};
        }

        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IBillingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Billing, IBillingComponentAPI.class);
            if (api != null && context != null) {
                return ComponentActivity.createIntent(context, api.getBillingFragment(context));
            }
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            // This feature does not display on the springboard
            return null;
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.BILLING_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"ACCOUNTINQUIRY", "HBACCOUNTINQUIRY", "SBOACCOUNTINQUIRY"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            IWPPatient patient = person instanceof IWPPatient ? (IWPPatient) person : null;
            IBillingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Billing, IBillingComponentAPI.class);
            if (api == null) {
                return false;
            }
            PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);
            return api.hasAccessForBilling(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
        }

        @Override public boolean isSecurityEnabled(IWPPerson person) {
            return true;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        // billingdetails is the destination handed to BillingUtils.
        @Override public void modifyIntent(Intent intent, Context context) {
            BillingUtils.prepareBillingIntent(context, "billingdetails", intent);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Has no tile, key, icon, name or security points and is supported on every server.
     */
    EXTERNAL_PAYMENT_WINDOW {
        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            // This item does not appear on the springboard
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            // The plain AppCompatActivity class, so the base getActivityDescriptor gives
            // AppCompatActivity.
            return AppCompatActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            // This feature does not display on the springboard
            return null;
        }

        // Null, unlike most constants, and setName below stores nothing, so the name stays null.
        @Override public String getName(Context context) {
            return null;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
        }
    },

    /**
     * Patient estimates in a component screen, badged by NEW_ESTIMATES through the base sum.
     */
    PATIENT_ESTIMATES {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "estimates";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NEW_ESTIMATES};
        }

        // Built from the context alone with the billing API's estimates fragment; the patient
        // context is not used.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IBillingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Billing, IBillingComponentAPI.class);
            if (api != null && context != null) {
                return ComponentActivity.createIntent(context, api.getEstimatesFragment(context));
            }
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_estimates);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.PATIENT_ESTIMATES);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"PATIENTESTIMATES"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        // Access comes from the estimates question, not the billing one, and a non-patient is
        // asked about with a null patient.
        @Override public boolean isFeatureEnabled(IWPPerson person) {
            IWPPatient patient = person instanceof IWPPatient ? (IWPPatient) person : null;
            IBillingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Billing, IBillingComponentAPI.class);
            if (api == null) {
                return false;
            }
            PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);
            return api.hasAccessForEstimates(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
        }

        @Override public boolean isSecurityEnabled(IWPPerson person) {
            return true;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        // Hands patientestimates to BillingUtils.prepareEstimatesIntent.
        @Override public void modifyIntent(Intent intent, Context context) {
            BillingUtils.prepareEstimatesIntent(context, "patientestimates", intent);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Estimate details reached from links; it shares the estimates fragment and gating with
     * PATIENT_ESTIMATES but has no tile.
     */
    PATIENT_ESTIMATE_DETAILS {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "estimate_details";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NEW_ESTIMATES};
        }

        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IBillingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Billing, IBillingComponentAPI.class);
            if (api != null && context != null) {
                return ComponentActivity.createIntent(context, api.getEstimatesFragment(context));
            }
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            // This feature does not display on the springboard
            return null;
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.PATIENT_ESTIMATES);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"PATIENTESTIMATES"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            IWPPatient patient = person instanceof IWPPatient ? (IWPPatient) person : null;
            IBillingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Billing, IBillingComponentAPI.class);
            if (api == null) {
                return false;
            }
            PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);
            return api.hasAccessForEstimates(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
        }

        @Override public boolean isSecurityEnabled(IWPPerson person) {
            return true;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        // estimatedetails is the destination handed to BillingUtils.
        @Override public void modifyIntent(Intent intent, Context context) {
            BillingUtils.prepareEstimatesIntent(context, "estimatedetails", intent);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Letters in WebLettersActivity, badged by NEW_LETTER and supported only with the
     * mobile-optimized web and the 2018 MO_LETTERS feature.
     */
    LETTERS {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "letters";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return WebLettersActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NEW_LETTER};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_letters);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.LETTERS_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"LETTERS"});
        }

        @Override public boolean isServerSupported() {
            return WebSessionUtil.isMobileOptimizedWebEnabled() && Session.hasFeature2018(AuthenticateResponse.Available2018Features.MO_LETTERS);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Starts one questionnaire from a link; it has no tile and no key.
     */
    ASK_QUESTIONNAIRE {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // Needs the questionnaires API, a patient context, a context and the link; any null gives
        // null. The link itself goes to getStartQuestionnaireFragment.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext, String linkUrl) {
            IQuestionnairesComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Questionnaires, IQuestionnairesComponentAPI.class);
            if (api != null && patientContext != null && context != null && linkUrl != null) {
                Fragment fragment = api.getStartQuestionnaireFragment(patientContext, context, linkUrl);

                // Links from a MyChart Now encounter take their title from MyChart Now
                if (!StringUtils.isNullOrWhiteSpace(extractNowEncounterCSN(linkUrl))) {
                    // The title lookup runs only when the link names an encounter and
                    // IMyChartNowComponentAPI is registered; otherwise the fragment keeps its own
                    // title.
                    IMyChartNowComponentAPI myChartNowApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
                    if (myChartNowApi != null) {
                        // The title arrives through a callback that can come after the intent
                        // below has been returned; a blank title or a null fragment leaves the
                        // title alone.
                        myChartNowApi.getTitleForMyChartNowActivity(context, patientContext, "WB_QUESTIONNAIRES", title -> {
                            if (!StringUtils.isNullOrWhiteSpace(title) && fragment != null) {
                                ((MyChartWebViewFragment) fragment).setActivityTitle(title);
                            }
                        });
                    }
                }

                return ComponentActivity.createIntent(context, fragment);
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_questionnaires);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.QUESTIONNAIRES);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"GENERALQUESTIONNAIRE"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            boolean enabled = false;

            if (person instanceof IWPPatient) {
                IWPPatient patient = (IWPPatient) person;
                IQuestionnairesComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Questionnaires, IQuestionnairesComponentAPI.class);
                PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);

                enabled = api != null && patientContext != null && api.hasAccessForPatientQuestionnaires(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
            }

            return enabled;
        }

        @Override public boolean isServerSupported() {
            return WebSessionUtil.isMobileOptimizedWebEnabled();
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Questionnaires list in a component screen, narrowed to one encounter's questionnaires when
     * the link names one.
     */
    QUESTIONNAIRES {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "questionnaires";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public String getActivityDescriptor() {
            return "WB_QUESTIONNAIRES";
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.QUESTIONNAIRE_REMINDER};
        }

        // Uses the link: nowencountercsn is read with the name compared without case, so a link
        // ending ?NowEncounterCSN=77 names encounter 77.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext, String linkUrl) {
            String nowEncounterCSN = null;
            if (linkUrl != null) {
                nowEncounterCSN = extractNowEncounterCSN(linkUrl);
            }

            IQuestionnairesComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Questionnaires, IQuestionnairesComponentAPI.class);

            if (api != null && patientContext != null && context != null) {
                // A MyChart Now encounter only shows the questionnaires for that encounter
                if (!StringUtils.isNullOrWhiteSpace(nowEncounterCSN)) {
                    // When the encounter cannot be resolved or no inpatient fragment comes back,
                    // it falls through to the full patient list below instead of returning null.
                    EncounterContext encounterContext = resolveEncounterContext(patientContext, nowEncounterCSN);
                    if (encounterContext != null) {
                        Fragment fragment = api.getInpatientQuestionnairesFragment(encounterContext, context, "");
                        if (fragment != null) {
                            return ComponentActivity.createIntent(context, fragment);
                        }
                    }
                }

                // The general list is used whenever the link names no encounter, so a null link
                // still gives an intent.
                return ComponentActivity.createIntent(context, api.getPatientQuestionnairesFragment(patientContext, context));
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_questionnaires);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.QUESTIONNAIRES);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"HISTORYQUESTIONNAIRE", "GENERALQUESTIONNAIRE"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            boolean enabled = false;

            if (person instanceof IWPPatient) {
                IWPPatient patient = (IWPPatient) person;
                IQuestionnairesComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Questionnaires, IQuestionnairesComponentAPI.class);
                PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);

                enabled = api != null && patientContext != null && api.hasAccessForPatientQuestionnaires(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
            }

            return enabled;
        }

        @Override public boolean isServerSupported() {
            return WebSessionUtil.isMobileOptimizedWebEnabled();
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Legacy general questionnaire reached from links; modifyIntent swaps in web arguments for the
     * linked questionnaire.
     */
    LEGACY_GENERAL_QUESTIONNAIRE {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // Starts from the patient questionnaires fragment; modifyIntent replaces its web arguments
        // and manager.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IQuestionnairesComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Questionnaires, IQuestionnairesComponentAPI.class);

            if (api != null && patientContext != null && context != null) {
                return ComponentActivity.createIntent(context, api.getPatientQuestionnairesFragment(patientContext, context));
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_questionnaires);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.QUESTIONNAIRES);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"GENERALQUESTIONNAIRE"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            boolean enabled = false;

            if (person instanceof IWPPatient) {
                IWPPatient patient = (IWPPatient) person;
                IQuestionnairesComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Questionnaires, IQuestionnairesComponentAPI.class);
                PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);

                // Asks the general questionnaire access question, not the patient questionnaires
                // one.
                enabled = api != null && patientContext != null && api.hasAccessForGeneralQuestionnaire(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
            }

            return enabled;
        }

        @Override public boolean isServerSupported() {
            return WebSessionUtil.isMobileOptimizedWebEnabled();
        }

        // Works only with queryparameters, a current patient context, the questionnaires API and
        // existing fragment arguments; otherwise the intent is left as built.
        @Override public void modifyIntent(Intent intent, Context context) {
            if (intent.getParcelableArrayListExtra("queryparameters") == null) {
                return;
            }

            // Get the component api
            PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient());
            IQuestionnairesComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Questionnaires, IQuestionnairesComponentAPI.class);

            if (api != null && patientContext != null) {
                ArrayList<com.brivitra.patientengagement.core.mychartweb.Parameter> params = intent.getParcelableArrayListExtra("queryparameters");

                // Override the fragment args provided by create intent
                Bundle args = intent.getBundleExtra("fragmentArguments");
                if (args != null) {
                    // The old web arguments are dropped before the ones built by
                    // getWebArgsForGeneralQuestionnaire from the link's parameters are stored.
                    args.remove("MyChartWebViewFragment.KEY_WEBVIEW_ARGS");
                    if (params != null) {
                        args.putParcelable("MyChartWebViewFragment.KEY_WEBVIEW_ARGS", api.getWebArgsForGeneralQuestionnaire(patientContext, params));
                    }

                    // Stores the QuestionnairesAnswerWebViewFragmentManager class together with
                    // the arguments of a fresh instance, replacing whatever manager the intent's
                    // arguments named before.
                    MyChartWebViewFragmentManager manager = new QuestionnairesAnswerWebViewFragmentManager();
                    args.putSerializable("MyChartWebViewFragment.KEY_MANAGER_CLASS", QuestionnairesAnswerWebViewFragmentManager.class);
                    args.putBundle("MyChartWebViewFragment.KEY_MANAGER_ARGS", manager.getArgs());

                    // -1 is only the missing-key default here: an existing button style is kept,
                    // and CLOSE is stored only when none was.
                    if (args.getInt("MyChartWebViewFragment.KEY_BUTTON_STYLE", -1) == -1) {
                        args.putInt("MyChartWebViewFragment.KEY_BUTTON_STYLE", MyChartWebViewFragment.ButtonStyle.CLOSE.getValue());
                    }

                    intent.removeExtra("fragmentArguments");
                    intent.putExtra("fragmentArguments", args);
                }
            }
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * History questionnaire from links; it mirrors LEGACY_GENERAL_QUESTIONNAIRE with the history
     * access question and history web arguments.
     */
    HISTORY_QUESTIONNAIRE {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IQuestionnairesComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Questionnaires, IQuestionnairesComponentAPI.class);

            if (api != null && patientContext != null && context != null) {
                return ComponentActivity.createIntent(context, api.getPatientQuestionnairesFragment(patientContext, context));
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_questionnaires);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.QUESTIONNAIRES);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"HISTORYQUESTIONNAIRE"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            boolean enabled = false;

            if (person instanceof IWPPatient) {
                IWPPatient patient = (IWPPatient) person;
                IQuestionnairesComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Questionnaires, IQuestionnairesComponentAPI.class);
                PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);

                enabled = api != null && patientContext != null && api.hasAccessForHistoryQuestionnaire(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
            }

            return enabled;
        }

        @Override public boolean isServerSupported() {
            return WebSessionUtil.isMobileOptimizedWebEnabled();
        }

        // The same steps as the general questionnaire's modifyIntent, with
        // getWebArgsForHistoryQuestionnaire building the web arguments.
        @Override public void modifyIntent(Intent intent, Context context) {
            if (intent.getParcelableArrayListExtra("queryparameters") == null) {
                return;
            }

            // Get the component api
            PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient());
            IQuestionnairesComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Questionnaires, IQuestionnairesComponentAPI.class);

            if (api != null && patientContext != null) {
                ArrayList<com.brivitra.patientengagement.core.mychartweb.Parameter> params = intent.getParcelableArrayListExtra("queryparameters");

                // Override the fragment args provided by create intent
                Bundle args = intent.getBundleExtra("fragmentArguments");
                if (args != null) {
                    args.remove("MyChartWebViewFragment.KEY_WEBVIEW_ARGS");
                    if (params != null) {
                        args.putParcelable("MyChartWebViewFragment.KEY_WEBVIEW_ARGS", api.getWebArgsForHistoryQuestionnaire(patientContext, params));
                    }

                    MyChartWebViewFragmentManager manager = new QuestionnairesAnswerWebViewFragmentManager();
                    args.putSerializable("MyChartWebViewFragment.KEY_MANAGER_CLASS", QuestionnairesAnswerWebViewFragmentManager.class);
                    args.putBundle("MyChartWebViewFragment.KEY_MANAGER_ARGS", manager.getArgs());

                    if (args.getInt("MyChartWebViewFragment.KEY_BUTTON_STYLE", -1) == -1) {
                        args.putInt("MyChartWebViewFragment.KEY_BUTTON_STYLE", MyChartWebViewFragment.ButtonStyle.CLOSE.getValue());
                    }

                    intent.removeExtra("fragmentArguments");
                    intent.putExtra("fragmentArguments", args);
                }
            }
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Screening web page from links, hosted in ComponentActivity with a ScreeningsFragmentManager.
     */
    SCREENING {
        // Starts empty, and getName returns it unchanged with no fallback title.
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // Null without a user context. The web view opens in handleepichttp mode with a close
        // button, and the link is passed along as KEY_GENERIC_LINK.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext, String linkUrl) {
            UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
            if (userContext != null) {
                MyChartWebArgs webArgs = new MyChartWebArgs(userContext, patientContext, "handleepichttp", null);
                MyChartWebViewFragment fragment = MyChartWebViewFragment.newInstance(webArgs, new ScreeningsFragmentManager(), null, MyChartWebViewFragment.ButtonStyle.CLOSE);
                return ComponentActivity.addBundleArgument(ComponentActivity.createIntent(context, fragment), "KEY_GENERIC_LINK", linkUrl);
            }
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Track My Health in TrackMyHealthActivity, supported with the 2014 PatientEnteredFlowsheets
     * feature and gated by PTENTDFLSH.
     */
    TRACK_MY_HEALTH {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "trackmyhealth";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return TrackMyHealthActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_trackmyhealth);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.TRACK_MY_HEALTH_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"PTENTDFLSH"});
        }

        @Override public boolean isServerSupported() {
            return Session.hasFeature2014(AuthenticateResponse.Available2014Features.PatientEnteredFlowsheets);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Adds flowsheet readings in AddFlowsheetReadingsActivity; it has no tile or key but shares
     * TRACK_MY_HEALTH's point and server check.
     */
    ADD_FLOWSHEET_READINGS {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return AddFlowsheetReadingsActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_trackmyhealth);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.ADD_FLOWSHEET_READINGS_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"PTENTDFLSH"});
        }

        @Override public boolean isServerSupported() {
            return Session.hasFeature2014(AuthenticateResponse.Available2014Features.PatientEnteredFlowsheets);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Share Everywhere in a component screen, gated only by the component's access answer.
     */
    SHARE_EVERYWHERE {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "shareeverywhere";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        // Fetches the API twice, once to test it and once to use it; null when it is not
        // registered.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            if (ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ShareEverywhere, IShareEverywhereComponentAPI.class) != null) {
                return ComponentActivity.createIntent(context, ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ShareEverywhere, IShareEverywhereComponentAPI.class).getShareEverywhereFragment(patientContext));
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_shareeverywhere);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.SHARE_EVERYWHERE_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            // Not consulted by this constant's own check, because isSecurityEnabled below returns
            // true.
            return toSecurityPointSet(new String[] {"DENYSHAREEVERYWHERE"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            boolean enabled = false;

            if (person instanceof IWPPatient) {
                IWPPatient patient = (IWPPatient) person;
                IShareEverywhereComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ShareEverywhere, IShareEverywhereComponentAPI.class);
                PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);

                enabled = api != null && api.hasAccessForShareEverywhere(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
            }

            return enabled;
        }

        @Override public boolean isSecurityEnabled(IWPPerson person) {
            return true;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Insurance in InsuranceActivity, supported with the 2014 Insurance feature.
     */
    INSURANCE_LEGACY {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "insurance";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return InsuranceActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_insurance);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.INSURANCE_TITLE);
        }

        // The server's HOME_PAGE feature picks HTMLINSURANCEIDCARD; otherwise INSURANCEIDCARD is
        // the single point.
        @Override public Set<String> getSecurityPointStrings() {
            if (Session.getWebServer().isFeatureAvailable(SupportedFeature.HOME_PAGE)) {
                return toSecurityPointSet(new String[] {"HTMLINSURANCEIDCARD"});
            }
            return toSecurityPointSet(new String[] {"INSURANCEIDCARD"});
        }

        @Override public boolean isServerSupported() {
            return Session.hasFeature2014(AuthenticateResponse.Available2014Features.Insurance);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Quick scheduling of on-demand telehealth visits through WebSchedulingActivity.
     */
    QUICKSCHEDULE {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "quickschedule";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return WebSchedulingActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_quickschedule);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.QUICK_SCHEDULE_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"MAKEAPPT", "TELEMEDICINESCHEDULING", "ONDEMANDVIDEOVISITS", "QUICKSCHEDULE"});
        }

        // Needs MAKEAPPT and TELEMEDICINESCHEDULING, one of ONDEMANDVIDEOVISITS or QUICKSCHEDULE,
        // and no DENYJOININGVIDEOVISITS. A person with the first two and QUICKSCHEDULE passes;
        // adding DENYJOININGVIDEOVISITS fails them.
        @Override public boolean isSecurityEnabled(IWPPerson person) {
            boolean canSchedule = Session.hasPersonAttribute("MAKEAPPT", person) && Session.hasPersonAttribute("TELEMEDICINESCHEDULING", person);
            boolean onDemandVideo = Session.hasPersonAttribute("ONDEMANDVIDEOVISITS", person);
            boolean quickSchedule = Session.hasPersonAttribute("QUICKSCHEDULE", person);
            boolean denyJoiningVideo = Session.hasPersonAttribute("DENYJOININGVIDEOVISITS", person);
            return canSchedule && (onDemandVideo || quickSchedule) && !denyJoiningVideo;
        }

        @Override public boolean isServerSupported() {
            return WebSessionUtil.isMobileOptimizedWebEnabled();
        }

        // Sets the OnDemandTelehealth mode and stores an extraParameters list holding
        // workflow=OnDemandTelehealth and isXorgFeatureAvailable as true or false from
        // TelemedicineUtil.
        @Override public void modifyIntent(Intent intent, Context context) {
            intent.putExtra("epic.mychart.android.library.appointments.WebSchedulingActivity#extramode", WebSchedulingActivity.WebSchedulingType.OnDemandTelehealth.getValue());
            ArrayList<Parameter> paramList = new ArrayList<>();
            paramList.add(new Parameter("workflow", "OnDemandTelehealth"));
            paramList.add(new Parameter("isXorgFeatureAvailable", Boolean.toString(TelemedicineUtil.isTelehealthAvailable())));
            intent.putParcelableArrayListExtra("extraParameters", paramList);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * E-visits in EVisitWebViewActivity, supported with the mobile-optimized web and the 2017
     * EVISIT feature.
     */
    EVISIT {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "evisit";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return EVisitWebViewActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_evisits);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.EVISIT_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"EVISIT"});
        }

        @Override public boolean isServerSupported() {
            return WebSessionUtil.isMobileOptimizedWebEnabled() && Session.hasFeature2017(AuthenticateResponse.Available2017Features.EVISIT);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * eCheck-In in WebCheckInOnlineActivity; it has no tile and needs only the mobile-optimized
     * web.
     */
    ECHECKIN {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "echeckin";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return WebCheckInOnlineActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.ECHECKIN);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"ECHECKIN"});
        }

        @Override public boolean isServerSupported() {
            return WebSessionUtil.isMobileOptimizedWebEnabled();
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Ask a question: the messaging component's compose screen when it grants access,
     * MessagesActivity otherwise.
     */
    ASK_QUESTION {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return MessagesActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // Tests access for the patient context passed in and returns null when it is not allowed,
        // even if isComponentFeature said yes for the current patient.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IMessagingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
            if (api != null && api.hasAccessForMOMessages(patientContext) == ComponentAccessResult.ACCESS_ALLOWED) {
                return ComponentActivity.createIntent(context, api.getComposeFragment(patientContext, context));
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_messages);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            // Without a set name the title is empty; no custom string is used.
            return "";
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"MEDICALADVICE", "CUSTOMERSERVICE"});
        }

        @Override public boolean isComponentFeature() {
            IMessagingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
            return api != null && api.hasAccessForMOMessages(ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient())) == ComponentAccessResult.ACCESS_ALLOWED;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        // Lets MessagesActivity.createAskQuestionIntent fill in the intent for its ask-a-question
        // flow.
        @Override public void modifyIntent(Intent intent, Context context) {
            MessagesActivity.createAskQuestionIntent(intent);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Legacy medical advice compose screen in ComposeActivity.
     */
    LEGACY_GET_MEDICAL_ADVICE {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComposeActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_messages);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.MED_ADVICE_TITLE);
        }

        // An empty point set, so the base isSecurityEnabled admits everyone; the gate sits in
        // isFeatureEnabled() instead.
        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[0]);
        }

        // Overrides only the no-argument form, which uses the session's current person: on with
        // component message access or with MEDICALADVICE. filterEnabledFeatures calls the
        // one-argument form, which here stays the base true.
        @Override public boolean isFeatureEnabled() {
            IMessagingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
            boolean hasMOAccess = api != null && api.hasAccessForMOMessages(ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient())) == ComponentAccessResult.ACCESS_ALLOWED;

            return hasMOAccess || Session.hasPersonAttribute("MEDICALADVICE", Session.getCurrentPerson());
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        // The type and refresh extras are set before the parameter check, so they are present even
        // on intents opened without a link.
        @Override public void modifyIntent(Intent intent, Context context) {
            // Update the category
            intent.putExtra("extras_messagetype", Message.MessageType.kMessageTypeMedicalAdvice.toString());

            // Tells compose activity to refresh the WebView for future requests
            intent.putExtra("extras_msgShouldRefreshWebview", true);

            if (intent.getParcelableArrayListExtra("queryparameters") == null) {
                return;
            }

            // Retrieve extra params provided from the springboard creation
            ArrayList<Parameter> paramList = intent.getParcelableArrayListExtra("queryparameters");

            String orgId = "";
            String orgName = "";
            if (paramList != null) {
                for (Parameter param : paramList) {
                    if ("h2g_org_id".equals(param.getName())) {
                        // h2g_org_id has spaces turned into '+', while remoteOrgName goes the
                        // other way, '+' into space: 'Main+Clinic' becomes 'Main Clinic'.
                        orgId = param.getValue().replace(" ", "+");
                    }
                    else if ("remoteOrgName".equals(param.getName())) {
                        orgName = param.getValue().replace("+", " ");
                    }
                }
            }

            // If we have an org id then we can do a normal start message
            if (!TextHelper.isNullOrEmpty(orgId)) {
                // An organization extra is added only with a non-empty id; a name without an id is
                // dropped.
                intent.putExtra("extras_msgOrganization", new OrganizationInfo(orgId, orgName, true));
            }
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Medical advice compose screen, as a component when messaging access is allowed,
     * ComposeActivity otherwise.
     */
    GET_MEDICAL_ADVICE {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComposeActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // Access is tested for the patient context passed in; null when it is not allowed or the
        // API is missing.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IMessagingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
            if (api != null && api.hasAccessForMOMessages(patientContext) == ComponentAccessResult.ACCESS_ALLOWED) {
                return ComponentActivity.createIntent(context, api.getComposeMedicalAdviceFragment(patientContext, context));
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_messages);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.MED_ADVICE_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"MEDICALADVICE"});
        }

        @Override public boolean isComponentFeature() {
            IMessagingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
            return api != null && api.hasAccessForMOMessages(ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient())) == ComponentAccessResult.ACCESS_ALLOWED;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        // Without a link only the medical advice type is set. With one, a provider comes first,
        // then an education task id, then a subject or organization; the first that applies
        // decides and the rest are ignored.
        @Override public void modifyIntent(Intent intent, Context context) {
            if (intent.getParcelableArrayListExtra("queryparameters") == null) {
                intent.putExtra("extras_messagetype", Message.MessageType.kMessageTypeMedicalAdvice.toString());
                return;
            }

            // In the component version the API must exist or nothing changes. In the legacy
            // version api stays null, and every branch that uses it also requires the component
            // version.
            boolean useNewVersion = isComponentFeature();
            Provider provider = null;
            IMessagingComponentAPI api = null;
            if (useNewVersion) {
                api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);

                if (api == null) {
                    return;
                }
            }

            // Get our patient context
            PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient());

            ArrayList<Parameter> paramList = intent.getParcelableArrayListExtra("queryparameters");
            String ltkId = "";
            String threadSubject = "";
            String orgId = "";
            String fromActivity = "";

            // Retrieve the params from the intent
            if (paramList != null) {
                for (Parameter param : paramList) {
                    if ("provider".equals(param.getName())) {
                        try {
                            // The provider value is URL-decoded as UTF-8 and parsed by Gson into a
                            // Provider; a decoding or JSON error leaves provider null, so the link
                            // falls through to the later cases.
                            String providerDecoded = URLDecoder.decode(param.getValue(), "UTF-8");
                            provider = new Gson().fromJson(providerDecoded, Provider.class);
                        }
                        catch (JsonSyntaxException | UnsupportedEncodingException e) {
                            // Provider data that cannot be read is ignored
                        }
                    }
                    else if ("subject".equals(param.getName())) {
                        threadSubject = param.getValue();
                    }
                    else if ("fromActivity".equals(param.getName())) {
                        fromActivity = param.getValue();
                    }
                    else if ("h2g_org_id".equals(param.getName())) {
                        orgId = param.getValue().replace(" ", "+");
                    }
                    else if ("ltkId".equals(param.getName())) {
                        ltkId = param.getValue();
                    }
                }
            }

            // A provider ends the method even when no fragment arguments exist to replace, so
            // subject and task id are not looked at.
            if (provider != null) {
                if (useNewVersion) {
                    Bundle currentArgs = intent.getBundleExtra("fragmentArguments");
                    if (currentArgs != null) {
                        Bundle newArgs = api.getFragmentArgumentsForProviderMessage(patientContext, provider);
                        // The merge writes the old arguments' extra keys into newArgs itself, so
                        // the ignored return value loses nothing.
                        mergeExistingWebManagerArgsIntoNewBundle(currentArgs, newArgs);

                        intent.removeExtra("fragmentArguments");
                        intent.putExtra("fragmentArguments", newArgs);
                    }
                }
                else {
                    ComposeActivity.addProviderExtras(intent, provider);
                }
                return;
            }

            // The task id case exists only in the component version; the legacy path goes on to
            // the subject check.
            if (!StringUtils.isNullOrWhiteSpace(ltkId) && useNewVersion) {
                Bundle currentArgs = intent.getBundleExtra("fragmentArguments");
                if (currentArgs != null) {
                    Bundle newArgs = api.getFragmentArgumentsForEducationQuestionMessage(patientContext, ltkId);
                    mergeExistingWebManagerArgsIntoNewBundle(currentArgs, newArgs);

                    intent.removeExtra("fragmentArguments");
                    intent.putExtra("fragmentArguments", newArgs);
                }
                return;
            }

            if (!StringUtils.isNullOrWhiteSpace(threadSubject) || !StringUtils.isNullOrWhiteSpace(orgId)) {
                if (useNewVersion) {
                    Bundle currentArgs = intent.getBundleExtra("fragmentArguments");
                    if (currentArgs != null) {
                        Bundle newArgs = api.getFragmentArgumentsForMARMessageWithSubjectOrOrg(patientContext, threadSubject, orgId);
                        mergeExistingWebManagerArgsIntoNewBundle(currentArgs, newArgs);

                        intent.removeExtra("fragmentArguments");
                        intent.putExtra("fragmentArguments", newArgs);
                    }
                }
                else if (!StringUtils.isNullOrWhiteSpace(fromActivity)
                        && (fromActivity.equalsIgnoreCase(Integer.toString(4)) || fromActivity.equalsIgnoreCase(Integer.toString(2)))) {
                    // The legacy path adds subject extras only when fromActivity is the text 4 or
                    // 2, and passes that number on; any other value, or an organization id alone,
                    // changes nothing there.
                    ComposeActivity.addSubjectExtras(intent, threadSubject, Integer.parseInt(fromActivity));
                }
            }
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Legacy customer service compose screen in ComposeActivity.
     */
    LEGACY_GET_CUSTOMER_SERVICE {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComposeActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_messages);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.CUST_SVC_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[0]);
        }

        // As for legacy medical advice, the no-argument form is on with component message access
        // or CUSTOMERSERVICE for the current person.
        @Override public boolean isFeatureEnabled() {
            IMessagingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
            boolean hasMOAccess = api != null && api.hasAccessForMOMessages(ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient())) == ComponentAccessResult.ACCESS_ALLOWED;

            return hasMOAccess || Session.hasPersonAttribute("CUSTOMERSERVICE", Session.getCurrentPerson());
        }

        @Override public boolean isServerSupported() {
            return Session.hasFeature2019(AuthenticateResponse.Available2019Features.CUSTOMER_SERVICE_MESSAGES);
        }

        // Same handling as the legacy medical advice link, with the customer service type: type
        // and refresh extras first, then an organization from h2g_org_id and remoteOrgName.
        @Override public void modifyIntent(Intent intent, Context context) {
            // Update the category
            intent.putExtra("extras_messagetype", Message.MessageType.kMessageTypeCustomerService.toString());

            // Tells compose activity to refresh the WebView for future requests
            intent.putExtra("extras_msgShouldRefreshWebview", true);

            if (intent.getParcelableArrayListExtra("queryparameters") == null) {
                return;
            }

            ArrayList<Parameter> paramList = intent.getParcelableArrayListExtra("queryparameters");

            String orgId = "";
            String orgName = "";
            if (paramList != null) {
                for (Parameter param : paramList) {
                    if ("h2g_org_id".equals(param.getName())) {
                        orgId = param.getValue().replace(" ", "+");
                    }
                    else if ("remoteOrgName".equals(param.getName())) {
                        orgName = param.getValue().replace("+", " ");
                    }
                }
            }

            // If we have an org id then we can do a normal start message
            if (!TextHelper.isNullOrEmpty(orgId)) {
                intent.putExtra("extras_msgOrganization", new OrganizationInfo(orgId, orgName, true));
            }
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Customer service compose screen, as a component when messaging access is allowed.
     */
    GET_CUSTOMER_SERVICE {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComposeActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IMessagingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
            if (api != null && api.hasAccessForMOMessages(patientContext) == ComponentAccessResult.ACCESS_ALLOWED) {
                return ComponentActivity.createIntent(context, api.getComposeCustomerServiceFragment(patientContext, context));
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_messages);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.CUST_SVC_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"CUSTOMERSERVICE"});
        }

        @Override public boolean isComponentFeature() {
            IMessagingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
            return api != null && api.hasAccessForMOMessages(ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient())) == ComponentAccessResult.ACCESS_ALLOWED;
        }

        @Override public boolean isServerSupported() {
            return Session.hasFeature2019(AuthenticateResponse.Available2019Features.CUSTOMER_SERVICE_MESSAGES);
        }

        // The component version leaves the parameters to the component and returns after setting
        // the type. The legacy version copies the first messageinfo value, spaces made '+', as
        // extras_encmsginfo; a blank first match ends the search with nothing copied.
        @Override public void modifyIntent(Intent intent, Context context) {
            // Update the category
            intent.putExtra("extras_messagetype", Message.MessageType.kMessageTypeCustomerService.toString());

            if (intent.getParcelableArrayListExtra("queryparameters") == null) {
                return;
            }

            // The component version reads its parameters itself
            if (isComponentFeature()) {
                return;
            }

            ArrayList<Parameter> paramList = intent.getParcelableArrayListExtra("queryparameters");
            if (paramList != null) {
                for (Parameter param : paramList) {
                    if ("messageinfo".equalsIgnoreCase(param.getName())) {
                        String encMsgInfo = param.getValue();
                        if (!StringUtils.isNullOrWhiteSpace(encMsgInfo)) {
                            intent.putExtra("extras_encmsginfo", encMsgInfo.replace(' ', '+'));
                        }
                        return;
                    }
                }
            }
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Billing customer service message; it reuses the customer service compose fragment and passes
     * billing account data through modifyIntent.
     */
    GET_BILLING_CUSTOMER_SERVICE {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComposeActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IMessagingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
            if (api != null && api.hasAccessForMOMessages(patientContext) == ComponentAccessResult.ACCESS_ALLOWED) {
                return ComponentActivity.createIntent(context, api.getComposeCustomerServiceFragment(patientContext, context));
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_messages);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.CUST_SVC_TITLE);
        }

        // Empty, so the base check would admit all; this constant's own isSecurityEnabled decides
        // instead.
        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isComponentFeature() {
            IMessagingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
            return api != null && api.hasAccessForMOMessages(ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient())) == ComponentAccessResult.ACCESS_ALLOWED;
        }

        // The newer server flag wins: with MSG_TYPE_SPECIFIC_SUBTOPICS only MESSAGESBILLING
        // counts; otherwise, with the 2021 flag tested second, both CUSTOMERSERVICE and
        // MESSAGESBILLING are needed; otherwise CUSTOMERSERVICE alone.
        @Override public boolean isSecurityEnabled(IWPPerson person) {
            if (Session.hasFeature2022(AuthenticateResponse.Available2022Features.MSG_TYPE_SPECIFIC_SUBTOPICS)) {
                return Session.hasPersonAttribute("MESSAGESBILLING", person);
            }
            if (Session.hasFeature2021(AuthenticateResponse.Available2021Features.APPLE_WATCH_SNOWFLAKE)) {
                return Session.hasPersonAttribute("CUSTOMERSERVICE", person) && Session.hasPersonAttribute("MESSAGESBILLING", person);
            }
            return Session.hasPersonAttribute("CUSTOMERSERVICE", person);
        }

        @Override public boolean isServerSupported() {
            return Session.hasFeature2019(AuthenticateResponse.Available2019Features.CUSTOMER_SERVICE_MESSAGES);
        }

        @Override public void modifyIntent(Intent intent, Context context) {
            // Update the category
            intent.putExtra("extras_messagetype", Message.MessageType.kMessageTypeCustomerService.toString());

            if (intent.getParcelableArrayListExtra("queryparameters") == null) {
                return;
            }

            boolean shouldUseNewVersion = isComponentFeature();

            // Get our patient context
            PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient());

            // Get the encrypted values from the parameters list
            ArrayList<Parameter> paramList = intent.getParcelableArrayListExtra("queryparameters");
            String encProviderAccount = "";
            String encContext = "";
            String encMsgInfo = "";
            if (paramList != null) {
                for (Parameter p : paramList) {
                    if ("account".equalsIgnoreCase(p.getName())) {
                        // account and context keep their encoded form through getEncodedValue,
                        // while messageinfo is taken decoded and later has spaces made '+'. Names
                        // match in any case, and a later duplicate wins.
                        encProviderAccount = p.getEncodedValue();
                    }
                    else if ("context".equalsIgnoreCase(p.getName())) {
                        encContext = p.getEncodedValue();
                    }
                    else if ("messageinfo".equalsIgnoreCase(p.getName())) {
                        encMsgInfo = p.getValue();
                    }
                }
            }

            // The component version needs non-blank account and context, the API and existing
            // fragment arguments; otherwise the intent keeps only the type extra.
            if (shouldUseNewVersion) {
                if (StringUtils.isNullOrWhiteSpace(encProviderAccount) || StringUtils.isNullOrWhiteSpace(encContext)) {
                    return;
                }

                IMessagingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
                if (api == null) {
                    return;
                }

                Bundle currentArgs = intent.getBundleExtra("fragmentArguments");
                if (currentArgs != null) {
                    Bundle newArgs = mergeExistingWebManagerArgsIntoNewBundle(currentArgs, api.getFragmentArgumentsForBillingCustSvcMessage(patientContext, encProviderAccount, encContext));

                    intent.removeExtra("fragmentArguments");
                    intent.putExtra("fragmentArguments", newArgs);
                }
            }
            else {
                // The legacy version needs a non-blank messageinfo value.
                if (StringUtils.isNullOrWhiteSpace(encMsgInfo)) {
                    return;
                }
                intent.putExtra("extras_encmsginfo", encMsgInfo.replace(' ', '+'));
            }
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Premium billing in WebPremiumBillingActivity, badged with no number while an insurance
     * invoice is new.
     */
    PREMIUM_BILLING {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "premiumbilling";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return WebPremiumBillingActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NEW_INSURANCE_INVOICE};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_premium_billing);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.PREMIUM_BILLING);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"PREMIUMBILLING"});
        }

        @Override public boolean isServerSupported() {
            return WebSessionUtil.isMobileOptimizedWebEnabled() && Session.hasFeature2018(AuthenticateResponse.Available2018Features.MO_PREMIUM_BILLING);
        }

        // Gives -1 whenever NEW_INSURANCE_INVOICE is present, whatever its count, and 0 otherwise.
        @Override public int makeBadgeNum(Map<String, Integer> alerts) {
            if (alerts.containsKey(AlertType.NEW_INSURANCE_INVOICE.getTypeString())) {
                return -1;
            }

            return 0;
        }

        // Builds the activity's parameters extra from the link's queryparameters. An intent
        // without that extra is left alone; one whose list reads as null gets an empty parameters
        // list.
        @Override public void modifyIntent(Intent intent, Context context) {
            if (intent.hasExtra("queryparameters")) {
                ArrayList<Parameter> paramList = new ArrayList<>();
                List<Parameter> params = intent.getParcelableArrayListExtra("queryparameters");

                if (params != null) {
                    // Build a new list of parameters so we don't double encode
                    for (Parameter param : params) {
                        // Each value is replaced by its encoded form on the original object before
                        // it is copied.
                        param.setValue(param.getEncodedValue());

                        // Renames id to payment and accountId to autopay, and any other name
                        // becomes null in the copy: a link with id=42 yields the parameter
                        // payment=42.
                        String paramName = param.getName().equals("id") ? "payment" : param.getName().equals("accountId") ? "autopay" : null;

                        paramList.add(new Parameter(paramName, param.getValue()));
                    }
                }

                intent.putParcelableArrayListExtra("parameters", paramList);
            }
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Account settings in AccountSettingsActivity with no security points, so the base check
     * admits everyone.
     */
    ACCOUNT_SETTINGS {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "accountsettings";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return AccountSettingsActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_accountsettings);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.ACCOUNT_SETTINGS_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[0]);
        }

        // Supported on servers with the 2014 Insurance feature.
        @Override public boolean isServerSupported() {
            return Session.hasFeature2014(AuthenticateResponse.Available2014Features.Insurance);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Notification preferences, as a personal information web page when the server has the 2021
     * MO_PERSONAL_INFORMATION feature, otherwise through NotificationPreferencesActivity.
     */
    NOTIFICATION_PREFERENCES {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "notification_preferences";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return NotificationPreferencesActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        // The web view always opens at the personal information deep link, not at linkUrl; linkUrl
        // only decides whose patient context is used.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext, String linkUrl) {
            UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
            MyChartWebArgs webArgs;
            // A link with showUserInfoInTitleBar=1, its name matched without case, makes the page
            // use the logged-in user's own patient context instead of the one passed in; any other
            // value keeps the passed one.
            if (shouldShowUserInfoInTitle(linkUrl)) {
                PatientContext userPatientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getUser().getPatient());
                webArgs = new MyChartWebArgs(userContext, userPatientContext, "handleepichttp", null);
            }
            else {
                webArgs = new MyChartWebArgs(userContext, patientContext, "handleepichttp", null);
            }
            MyChartWebViewFragment fragment = MyChartWebViewFragment.newInstance(webArgs, new AccountSettingsWebViewManager(), null, MyChartWebViewFragment.ButtonStyle.CLOSE, true);
            return ComponentActivity.addBundleArgument(ComponentActivity.createIntent(context, fragment), "KEY_GENERIC_LINK", new WPAPIActivityIdentifier.PersonalInformation().deepLinkUrl());
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return context.getString(R.string.wp_notification_preferences_title);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isComponentFeature() {
            return Session.hasFeature2021(AuthenticateResponse.Available2021Features.MO_PERSONAL_INFORMATION);
        }

        // In the component version the base answer, true, applies; otherwise AccountSettingsApi
        // decides whether notification settings are visible.
        @Override public boolean isFeatureEnabled(IWPPerson person) {
            if (isComponentFeature()) {
                return super.isFeatureEnabled(person);
            }
            return AccountSettingsApi.isNotificationSettingsVisible();
        }

        // True when the component version is off, when the person is not accessible in the
        // session, or when they have ADDRESSCHANGE; only an accessible person without
        // ADDRESSCHANGE is kept out in the component version.
        @Override public boolean isSecurityEnabled(IWPPerson person) {
            return !isComponentFeature() || !Session.isPersonAccessible(person) || Session.hasPersonAttribute("ADDRESSCHANGE", person);
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Care team shown in MainActivity with the WB_CARETEAM descriptor; it has no tile.
     */
    CARE_TEAM {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "careteam";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return MainActivity.class;
        }

        @Override public String getActivityDescriptor() {
            return "WB_CARETEAM";
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.wp_icon_careteam);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return context.getString(R.string.wp_fragment_pt_careteam_header);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"PROVIDERWIDGETLIST"});
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Full-screen care team in a component screen, gated by the care team component.
     */
    CARE_TEAM_ACTIVITY {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "careteam_activity";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public String getActivityDescriptor() {
            return "WB_CARETEAM_ACTIVITY";
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // The title handed to the fragment comes from getName, so a set name carries over.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            ICareTeamComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.CareTeam, ICareTeamComponentAPI.class);
            if (api != null) {
                return ComponentActivity.createIntent(context, api.getFullscreenCareTeamFragment(patientContext, getName(context)));
            }
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.wp_icon_careteam);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return context.getString(R.string.wp_fragment_pt_careteam_header);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"PROVIDERWIDGETLIST"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            boolean enabled = false;

            if (person instanceof IWPPatient) {
                IWPPatient patient = (IWPPatient) person;
                ICareTeamComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.CareTeam, ICareTeamComponentAPI.class);
                PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);

                enabled = api != null && api.hasAccessForCareTeam(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
            }

            return enabled;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * COVID status component screen, supported when the web server reports COVID_STATUS.
     */
    COVID_STATUS {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "covidstatus";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // Passes three fixed flags to ComponentActivity.createIntent along with the fragment.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IInfectionControlComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.InfectionControl, IInfectionControlComponentAPI.class);

            if (api != null) {
                return ComponentActivity.createIntent(context, api.makeCovidStatusFragment(patientContext, getName(context)), false, true, false);
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_covidstatus);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.COVID_ACTIVITY_TITLE);
        }

        // No points, so every person passes the base security check; the component's answer gates
        // instead.
        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[0]);
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            boolean enabled = false;

            if (person instanceof IWPPatient) {
                IWPPatient patient = (IWPPatient) person;
                IInfectionControlComponentAPI infectionControlApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.InfectionControl, IInfectionControlComponentAPI.class);
                PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);

                enabled = infectionControlApi != null && patientContext != null && infectionControlApi.hasAccessForCovidStatus(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
            }

            return enabled;
        }

        @Override public boolean isServerSupported() {
            return Session.getWebServer().isFeatureAvailable(SupportedFeature.COVID_STATUS);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Home of the Now component, reached from links. When that component is missing the link leads
     * to the home page or to the main activity.
     */
    MYCHART_NOW_HOME {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // With IMyChartNowComponentAPI registered, the link's query parameters, built by DeepLink,
        // are turned into a web URL; a non-blank URL opens the full-screen view there and a blank
        // one opens its home.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext, String linkUrl) {
            IMyChartNowComponentAPI myChartNowApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);

            if (myChartNowApi != null) {
                String webUrl = myChartNowApi.getMyChartNowDeepLinkURL(new DeepLink(linkUrl).buildQueryParams());

                // Without a deep link url go to MyChart Now home
                if (!StringUtils.isNullOrWhiteSpace(webUrl)) {
                    return ComponentActivity.createIntent(context, myChartNowApi.getMyChartNowFullscreenFragment(patientContext, webUrl, false));
                }
                return ComponentActivity.createIntent(context, myChartNowApi.getMyChartNowFullscreenFragment(patientContext));
            }

            // Without that API: when a user context exists and the home page component allows
            // access the method returns null, otherwise the main activity intent from
            // MyChartManager.
            IHomePageComponentAPI homePageApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
            UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());

            // If homepage is enabled do nothing, otherwise go to the main activity
            if (userContext != null && homePageApi != null && homePageApi.hasAccessForHomePage(userContext) == ComponentAccessResult.ACCESS_ALLOWED) {
                return null;
            }
            return MyChartManager.getMainActivityIntentInternal(context);
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return "";
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[0]);
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            boolean enabled = false;

            if (person instanceof IWPPatient) {
                IWPPatient patient = (IWPPatient) person;
                IMyChartNowComponentAPI myChartNowApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
                PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);

                enabled = myChartNowApi != null && myChartNowApi.hasAccessForMyChartNow(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
            }

            return enabled;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Stands for a feature the app cannot open: no activity, no key, no points and no server
     * support, so getFeatureSet leaves it out.
     */
    UNSUPPORTED {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            // Unsupported activities never get added to the springboard
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return null;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        // Null points; the base isSecurityEnabled treats null like an empty set and answers true.
        @Override public Set<String> getSecurityPointStrings() {
            return null;
        }

        @Override public boolean isServerSupported() {
            return false;
        }

        // Ignores the given name and keeps the field empty, so getName returns null before any
        // call and an empty string after one.
        @Override public void setName(String name) {
            _name = "";
        }
    },

    /**
     * Symptom checker in SymptomCheckerWebViewActivity, supported with the 2018 MO_SYMPTOMCHECKER
     * feature and the mobile-optimized web.
     */
    SYMPTOMCHECKER {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "symptomchecker";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return SymptomCheckerWebViewActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_symptom_checker);
        }

        // Tests only for null or empty, so a set name of spaces is returned as is, where most
        // constants would fall back to the custom string.
        @Override public String getName(Context context) {
            if (!TextHelper.isNullOrEmpty(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.SYMPTOM_CHECKER_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"SELFTRIAGE"});
        }

        @Override public boolean isServerSupported() {
            return Session.hasFeature2018(AuthenticateResponse.Available2018Features.MO_SYMPTOMCHECKER) && WebSessionUtil.isMobileOptimizedWebEnabled();
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Family access web page for the logged-in user; its gating is tied to the user rather than
     * the person passed in.
     */
    FAMILY_ACCESS {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return WebFamilyAccessActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        // Null until a name is set; there is no fallback title.
        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            // If homepage is enabled then we use the personalize feature
            if (Session.hasFeature2019(AuthenticateResponse.Available2019Features.HomePage)) {
                return toSecurityPointSet(new String[] {"PERSONALIZE"});
            }

            return toSecurityPointSet(new String[] {"SENDPROXYINVITE"});
        }

        // Only the no-argument form is overridden: off without server support, otherwise on when
        // the user's family access is enabled and the user passes the security check.
        // filterEnabledFeatures' one-argument call keeps the base true.
        @Override public boolean isFeatureEnabled() {
            if (!isServerSupported()) {
                return false;
            }

            return Session.getUser().isFamilyAccessEnabled() && isSecurityEnabled(Session.getUserAsPatient());
        }

        @Override public boolean isSecurityEnabled(IWPPerson person) {
            // The security points are always checked for the logged-in user
            return super.isSecurityEnabled(Session.getUser());
        }

        @Override public boolean isServerSupported() {
            return WebSessionUtil.isMobileOptimizedWebEnabled();
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Education titles in a component screen; a titleId link opens one title's contents instead.
     */
    EDUCATION {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "education";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public String getActivityDescriptor() {
            return "WB_EDUCATION";
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // The outpatient titles fragment gets getName as its title; null without the education
        // API.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IEducationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Education, IEducationComponentAPI.class);
            if (api != null) {
                return ComponentActivity.createIntent(context, api.getOutpatientEducationTitlesFragment(patientContext, getName(context)));
            }
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_education);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.EDUCATION_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"EDUCATIONLIST"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            boolean enabled = false;

            if (person instanceof IWPPatient) {
                IWPPatient patient = (IWPPatient) person;
                IEducationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Education, IEducationComponentAPI.class);
                PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);

                enabled = api != null && api.hasAccessForOutpatientEducation(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
            }

            return enabled;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        // Returns unchanged when the API, a current patient context or queryparameters is missing.
        // Only the first titleId, matched without case, is used, and a blank one leaves the
        // arguments alone.
        @Override public void modifyIntent(Intent intent, Context context) {
            IEducationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Education, IEducationComponentAPI.class);
            PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient());
            ArrayList<Parameter> params = intent.getParcelableArrayListExtra("queryparameters");
            if (api == null || patientContext == null || params == null) {
                return;
            }

            // Check for our title id parameter value
            String titleId = null;
            for (Parameter param : params) {
                if (param.getName().equalsIgnoreCase("titleId")) {
                    titleId = param.getValue();
                    break;
                }
            }

            // Get the original fragment args
            Bundle currentArgs = intent.getBundleExtra("fragmentArguments");

            if (!StringUtils.isNullOrWhiteSpace(titleId)) {
                // The merge keeps those keys of the old arguments that the table of contents
                // arguments lack.
                Bundle newArgs = mergeExistingWebManagerArgsIntoNewBundle(currentArgs, api.getFragmentArgumentsForEducationTOC(patientContext, titleId));

                intent.removeExtra("fragmentArguments");
                intent.putExtra("fragmentArguments", newArgs);
            }
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * A single education handout reached from links; it has no tile and its own access question.
     */
    EDUCATION_POINT {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "education";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // Builds the handout screen with empty ids and title; modifyIntent supplies the real ones.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IEducationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Education, IEducationComponentAPI.class);
            if (api != null) {
                return ComponentActivity.createIntent(context, api.getEducationFragment(patientContext, "", "", "", "", true, MyChartWebViewFragment.ButtonStyle.CLOSE, ""));
            }
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.EDUCATION_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"PATIENTHANDOUTS"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            boolean enabled = false;

            if (person instanceof IWPPatient) {
                IWPPatient patient = (IWPPatient) person;
                IEducationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Education, IEducationComponentAPI.class);
                PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);

                enabled = api != null && api.hasAccessForEducationPointActivity(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
            }

            return enabled;
        }

        @Override public boolean isServerSupported() {
            return Session.hasFeature2018(AuthenticateResponse.Available2018Features.EDUCATION);
        }

        // Needs the API, a current patient context and queryparameters. Each of the five names
        // matches without case and a later duplicate wins; missing ones stay empty.
        @Override public void modifyIntent(Intent intent, Context context) {
            IEducationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Education, IEducationComponentAPI.class);
            PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient());
            ArrayList<Parameter> params = intent.getParcelableArrayListExtra("queryparameters");

            if (api == null || patientContext == null || params == null) {
                return;
            }

            String iedID = "";
            String iedKey = "";
            String ltkID = "";
            String ltkInst = "";
            String taskTitle = "";
            for (Parameter param : params) {
                if (param.getName().equalsIgnoreCase("iedID")) {
                    iedID = param.getValue();
                }
                else if (param.getName().equalsIgnoreCase("iedKey")) {
                    iedKey = param.getValue();
                }
                else if (param.getName().equalsIgnoreCase("ltkID")) {
                    ltkID = param.getValue();
                }
                else if (param.getName().equalsIgnoreCase("ltkInstant")) {
                    ltkInst = param.getValue();
                }
                else if (param.getName().equalsIgnoreCase("taskTitle")) {
                    taskTitle = param.getValue();
                }
            }

            // An empty taskTitle, as when the link has none, falls back to the EDUCATION_TITLE
            // custom string.
            taskTitle = taskTitle.isEmpty() ? CustomStrings.getString(context, CustomStrings.StringType.EDUCATION_TITLE) : taskTitle;
            Fragment handoutFragment = api.getEducationFragment(patientContext, iedID, ltkID, ltkInst, taskTitle, true, MyChartWebViewFragment.ButtonStyle.CLOSE, iedKey);

            // Unlike most link handlers it does not merge: the handout fragment's arguments
            // replace the old ones entirely.
            intent.removeExtra("fragmentArguments");
            intent.putExtra("fragmentArguments", handoutFragment.getArguments());
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * My Documents in a component screen, badged by NEW_RELEASED_DOCUMENT.
     */
    MY_DOCUMENTS {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            if (features.contains(this)) {
                items.add(new FeatureIntentFactory(name, this, alerts));
            }
        }

        @Override public String customizeFeatureString() {
            return "mydocuments";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NEW_RELEASED_DOCUMENT};
        }

        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IMyDocumentsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyDocuments, IMyDocumentsComponentAPI.class);
            if (api != null && patientContext != null && context != null) {
                return ComponentActivity.createIntent(context, api.getMyDocumentsFragment(patientContext, context));
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_document_center);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return CustomStrings.getString(context, CustomStrings.StringType.DOCUMENT_CENTER_TITLE);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"MYDOCUMENTS"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            boolean enabled = false;

            if (person instanceof IWPPatient) {
                IWPPatient patient = (IWPPatient) person;
                IMyDocumentsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyDocuments, IMyDocumentsComponentAPI.class);
                PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);

                enabled = api != null && patientContext != null && api.hasAccessForMyDocuments(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
            }

            return enabled;
        }

        // Needs the mobile-optimized web and the 2019 MO_MY_DOCUMENTS feature.
        @Override public boolean isServerSupported() {
            return WebSessionUtil.isMobileOptimizedWebEnabled() && Session.hasFeature2019(AuthenticateResponse.Available2019Features.MO_MY_DOCUMENTS);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Document hub web page reached from links, with no tile.
     */
    DOCUMENT_HUB {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // Null without a context or user context. Opens the documents web mode with a
        // DeepLinkWebFragmentManager for the link, the hub title and no button.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext, String linkUrl) {
            UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
            if (context != null && userContext != null) {
                MyChartWebArgs webArgs = new MyChartWebArgs(userContext, patientContext, "documents", null);
                MyChartWebViewFragment fragment = MyChartWebViewFragment.newInstance(webArgs, new DeepLinkWebFragmentManager(linkUrl), context.getString(R.string.wp_document_hub_title), MyChartWebViewFragment.ButtonStyle.NONE);
                return ComponentActivity.createIntent(context, fragment);
            }
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.wp_external_data);
        }

        @Override public String getName(Context context) {
            return _name;
        }

        // Any one of the nine document and audit points admits the person.
        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"MYDOCUMENTS", "DOWNLOADCCD", "DOWNLOADVISITSUMMARY", "TRANSMITVISITSUMMARYCE",
                    "TRANSMITVISITSUMMARYDIRECT", "TRANSMITVISITSUMMARYEMAIL", "ROIACCESS", "USERAUDITTRAIL", "MYCHARTAUDITTRAIL"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        // Needs the 2019 HomePage feature and mobile-optimized jumps, whose check is told whether
        // the user logged in as themselves.
        @Override public boolean isServerSupported() {
            return Session.hasFeature2019(AuthenticateResponse.Available2019Features.HomePage) && WebSessionUtil.isMobileOptimizedJumpEnabled(Session.isSelfLoggedIn());
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Upcoming orders web page in a component screen; it keeps no name field.
     */
    UPCOMING_ORDERS {
        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IUpcomingOrdersComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.UpcomingOrders, IUpcomingOrdersComponentAPI.class);
            if (api != null && context != null) {
                return ComponentActivity.createIntent(context, api.getUpcomingOrdersWebViewFragment(patientContext, context));
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.wp_external_data);
        }

        // Always empty, and setName below stores nothing.
        @Override public String getName(Context context) {
            return "";
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"UPCOMINGORDERS"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        // A non-patient gives a null patient in the context; needs the API, a context and
        // ACCESS_ALLOWED.
        @Override public boolean isFeatureEnabled(IWPPerson person) {
            IWPPatient patient = person instanceof IWPPatient ? (IWPPatient) person : null;
            IUpcomingOrdersComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.UpcomingOrders, IUpcomingOrdersComponentAPI.class);
            PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);

            return api != null && patientContext != null && api.hasAccessForUpcomingOrders(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
        }

        @Override public boolean isServerSupported() {
            return WebSessionUtil.isMobileOptimizedWebEnabled() && Session.getWebServer().isFeatureAvailable(SupportedFeature.UPCOMING_ORDERS);
        }

        @Override public void setName(String name) {
        }
    },

    /**
     * Shortcut personalization of the home page in a component screen.
     */
    SHORTCUT_PERSONALIZATION {
        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // Only the API and the context are tested; the user context is passed on as it was built.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
            IHomePageComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);

            if (api != null && context != null) {
                return ComponentActivity.createIntent(context, api.getPersonalizeShortcutsFragment(userContext, patientContext, context));
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.wp_external_data);
        }

        @Override public String getName(Context context) {
            return "";
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        // Ignores the person: access is asked for the session's user context.
        @Override public boolean isFeatureEnabled(IWPPerson person) {
            IHomePageComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
            UserContext userContext = Session.getUserContext();
            return api != null && userContext != null && api.hasAccessForPersonalizeShortcuts(userContext) == ComponentAccessResult.ACCESS_ALLOWED;
        }

        @Override public boolean isServerSupported() {
            return Session.getWebServer().isFeatureAvailable(SupportedFeature.MO_SHORTCUT_PERSONALIZATION);
        }

        @Override public void setName(String name) {
        }
    },

    /**
     * One future appointment's details, reached from links.
     */
    FUTURE_APPOINTMENT {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // Intent from FutureAppointmentFragment alone, with no component lookup.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            return FutureAppointmentFragment.createIntent(context);
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_appointments);
        }

        // Without its own name it takes the appointments list's title, which may itself be a set
        // name: naming APPOINTMENTS_LIST Visits titles this Visits too.
        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return BaseFeatureType.APPOINTMENTS_LIST.getName(context);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"APPTDETAILS", "PREADMISSION"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * After-visit summary of a past appointment in AppointmentAfterVisitSummaryActivity.
     */
    PAST_APPOINTMENT {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return AppointmentAfterVisitSummaryActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_appointments);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return BaseFeatureType.APPOINTMENTS_LIST.getName(context);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"VISITSUMMARY", "ADMISSIONS"});
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Legacy message detail in MessagesActivity, titled like the messages list.
     */
    LEGACY_MESSAGE_DETAIL {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return MessagesActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_messages);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return BaseFeatureType.MESSAGES_LIST.getName(context);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"INBOX"});
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * One message's detail, as a component when messaging access is allowed.
     */
    MESSAGE_DETAIL {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return MessagesActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // Starts from the message list fragment; modifyIntent replaces its arguments with those of
        // the linked message.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IMessagingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
            if (api != null && patientContext != null && context != null) {
                return ComponentActivity.createIntent(context, api.getMessageListFragment(patientContext, context));
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_messages);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return BaseFeatureType.MESSAGES_LIST.getName(context);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"INBOX"});
        }

        @Override public boolean isComponentFeature() {
            IMessagingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
            return api != null && api.hasAccessForMOMessages(ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient())) == ComponentAccessResult.ACCESS_ALLOWED;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        // Reads the message id from the link and either rewrites the component's fragment
        // arguments or adds MessagesActivity's extras; nothing happens without queryparameters or
        // without an id.
        @Override public void modifyIntent(Intent intent, Context context) {
            if (intent.getParcelableArrayListExtra("queryparameters") == null) {
                return;
            }

            // Determine if we are using the new version
            boolean shouldUseNewVersion = isComponentFeature();

            // Get our patient context
            PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient());

            // Retrieve our message parameters from the intent
            ArrayList<Parameter> params = intent.getParcelableArrayListExtra("queryparameters");
            // type stays message unless an id parameter appears, and mid takes the value of mid,
            // emid or messageid, whichever comes last; names match only in this exact case.
            String id = null;
            String type = "message";
            String mid = "";
            String orgId = "";
            boolean isMidEncrypted = false;
            if (params != null) {
                for (Parameter param : params) {
                    if ("id".equals(param.getName())) {
                        id = param.getValue().replace(" ", "+");
                        type = "id";
                    }
                    else if ("mid".equals(param.getName())) {
                        mid = param.getValue().replace(" ", "+");
                    }
                    else if ("isencrypted".equals(param.getName())) {
                        // isencrypted can set the flag either way, so order matters: [emid=x,
                        // isencrypted=false] ends unencrypted, while [isencrypted=false, emid=x]
                        // ends encrypted.
                        isMidEncrypted = Boolean.parseBoolean(param.getValue());
                    }
                    else if ("emid".equals(param.getName())) {
                        mid = param.getValue().replace(" ", "+");
                        isMidEncrypted = true;
                    }
                    else if ("h2g_org_id".equals(param.getName())) {
                        orgId = param.getValue().replace(" ", "+");
                    }
                    else if ("messageid".equals(param.getName())) {
                        mid = param.getValue().replace(" ", "+");
                    }
                }
            }
            // An id parameter wins over any mid-style value: [mid=a, id=b] gives id b with type
            // id.
            id = (id != null) ? id : mid;

            // If we have an id then we can do a normal start message
            if (!TextHelper.isNullOrEmpty(id)) {
                // The component path passes id, type, the encryption flag and the organization id
                // to the API and merges the result with the old arguments; the legacy path uses
                // only id and the flag.
                if (shouldUseNewVersion) {
                    IMessagingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
                    if (api == null) {
                        return;
                    }

                    // Update fragment args so we can continue
                    Bundle currentArgs = intent.getBundleExtra("fragmentArguments");
                    if (currentArgs != null) {
                        Bundle newArgs = mergeExistingWebManagerArgsIntoNewBundle(currentArgs, api.getFragmentArgumentsForMessageDetails(patientContext, id, type, isMidEncrypted, orgId));

                        intent.removeExtra("fragmentArguments");
                        intent.putExtra("fragmentArguments", newArgs);
                    }
                }
                else {
                    // Add the message id and encryption extras
                    MessagesActivity.createMessageIntent(intent, id, isMidEncrypted);
                }
            }
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Test result detail, as a component screen when the test results API says the link should use
     * it, TestResultDetailActivity otherwise.
     */
    TEST_RESULTS_DETAIL {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return TestResultDetailActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // Passes the link to the details fragment; null without the API.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext, String linkUrl) {
            ITestResultsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.TestResults, ITestResultsComponentAPI.class);
            if (api != null) {
                return ComponentActivity.createIntent(context, api.getTestResultDetailsFragment(patientContext, getName(context), linkUrl));
            }
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.branding_springboard_testresults);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return BaseFeatureType.TEST_RESULTS_LIST.getName(context);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"LABDETAILS"});
        }

        // Only the link-taking form is overridden, so isComponentFeature() without a link stays
        // the base false, while this one asks the API about the current patient and the link.
        @Override public boolean isComponentFeature(String linkUrl) {
            ITestResultsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.TestResults, ITestResultsComponentAPI.class);
            if (api != null) {
                return api.shouldUseMOTestResultDetails(ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient()), linkUrl);
            }
            return false;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void modifyIntent(Intent intent, Context context) {
            // Retrieve extra params provided from the springboard creation
            ArrayList<Parameter> params = intent.getParcelableArrayListExtra("queryparameters");

            // Calls the link form with null, leaving the API to answer for no link; when the
            // answer is false nothing changes.
            if (isComponentFeature(null) && params != null) {
                PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient());
                ITestResultsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.TestResults, ITestResultsComponentAPI.class);
                if (api == null || patientContext == null) {
                    return;
                }

                // Convert the deep link parameters
                List<com.brivitra.patientengagement.core.mychartweb.Parameter> queryParams = new ArrayList<>();
                // Copies each parameter into the web library's Parameter type, carrying its
                // encoded value.
                for (Parameter param : params) {
                    queryParams.add(new com.brivitra.patientengagement.core.mychartweb.Parameter(param.getName(), param.getEncodedValue()));
                }

                // Override the fragment args provided by create intent
                Bundle currentArgs = intent.getBundleExtra("fragmentArguments");
                if (currentArgs != null) {
                    Bundle newArgs = mergeExistingWebManagerArgsIntoNewBundle(currentArgs, api.getMOTestDetailsBundle(patientContext, context, getName(context), queryParams));

                    intent.removeExtra("fragmentArguments");
                    intent.putExtra("fragmentArguments", newArgs);
                }
            }
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Managing linked external accounts in WebCommunityManageMyAccountsActivity.
     */
    COMMUNITY_MANAGE {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return WebCommunityManageMyAccountsActivity.class;
        }

        // Empty rather than the class name the base method would give.
        @Override public String getActivityDescriptor() {
            return "";
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.wp_external_data);
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return context.getString(R.string.wp_community_link_my_accounts_title);
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"MANAGEEXTERNALACCOUNTS"});
        }

        // With the home page feature the person passed in is tested; without it a self-logged-in
        // user is tested in place of that person. The organization context is fetched anew for
        // each test in the condition.
        @Override public boolean isSecurityEnabled(IWPPerson person) {
            if (ContextProvider.get().getContext() != null && ContextProvider.get().getContext().getOrganization() != null
                    && ContextProvider.get().getContext().getOrganization().isFeatureAvailable(SupportedFeature.HOME_PAGE)) {
                return super.isSecurityEnabled(person);
            }

            return super.isSecurityEnabled(Session.isSelfLoggedIn() ? Session.getUser() : person);
        }

        // Support comes from CommunityUtil.canManageExternalAccounts() alone.
        @Override public boolean isServerSupported() {
            return CommunityUtil.canManageExternalAccounts();
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Launches FDILauncherActivity from links; it has no tile, icon or points.
     */
    FDI_LINK_ACTIVITY {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "fdi_launch_activity";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return FDILauncherActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Custom web mode jump in CustomWebModeJumpActivity, under the custom_web_mode key.
     */
    CUSTOM_MODE {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
            // Custom mode does not exist on the springboard
        }

        @Override public String customizeFeatureString() {
            return "custom_web_mode";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return CustomWebModeJumpActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    GENERIC_MO_JUMP {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "generic_mo";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public String getActivityDescriptor() {
            return "WB_GENERIC_MO";
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        // Delegates with a null link, which the manager receives as is.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            return getComponentIntent(context, patientContext, null);
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        // Ignores the person and follows the 2019 GENERIC_MO_JUMP server feature alone.
        @Override public boolean isFeatureEnabled(IWPPerson person) {
            return Session.hasFeature2019(AuthenticateResponse.Available2019Features.GENERIC_MO_JUMP);
        }

        @Override public boolean isServerSupported() {
            return WebSessionUtil.isMobileOptimizedWebEnabled() && Session.hasFeature2019(AuthenticateResponse.Available2019Features.GENERIC_MO_JUMP);
        }

        @Override public void setName(String name) {
            _name = name;
        }

        // Null without a user context. Opens handleepichttp mode with a DeepLinkWebFragmentManager
        // for the link and a close button.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext, String linkUrl) {
            UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
            if (userContext != null) {
                MyChartWebArgs webArgs = new MyChartWebArgs(userContext, patientContext, "handleepichttp", null);
                MyChartWebViewFragment fragment = MyChartWebViewFragment.newInstance(webArgs, new DeepLinkWebFragmentManager(linkUrl), null, MyChartWebViewFragment.ButtonStyle.CLOSE, true);
                return ComponentActivity.createIntent(context, fragment);
            }
            return null;
        }
    },

    /**
     * Account deactivation web page, always built for the logged-in user's own record.
     */
    ACCOUNT_DEACTIVATION {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public String getActivityDescriptor() {
            return "";
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        // Null without a web server or user. The passed patient context is replaced by the user's
        // own, and the intent gets showUserInfoInTitleBar plus the link as KEY_GENERIC_LINK.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext, String linkUrl) {
            WebServer server = Session.getWebServer();
            AuthenticateResponse user = Session.getUser();
            if (server != null && user != null) {
                PatientContext userPatientContext = ContextProvider.get().getContext(server, user, user.getPatient());
                Intent componentIntent = BaseFeatureType.GENERIC_MO_JUMP.getComponentIntent(context, userPatientContext, linkUrl);
                componentIntent.putExtra("showUserInfoInTitleBar", true);
                return ComponentActivity.addBundleArgument(componentIntent, "KEY_GENERIC_LINK", linkUrl);
            }
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"DEACTIVATEACCOUNT"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isServerSupported() {
            return Session.hasFeature2022(AuthenticateResponse.Available2022Features.ACCOUNT_DEACTIVATION);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    COPYRIGHT {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public String getActivityDescriptor() {
            return "";
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        @Override public Intent getComponentIntent(Context context, PatientContext patientContext, String linkUrl) {
            WebServer server = Session.getWebServer();
            AuthenticateResponse user = Session.getUser();
            if (server != null && user != null) {
                PatientContext userPatientContext = ContextProvider.get().getContext(server, user, user.getPatient());
                Intent componentIntent = BaseFeatureType.GENERIC_MO_JUMP.getComponentIntent(context, userPatientContext, linkUrl);
                componentIntent.putExtra("showUserInfoInTitleBar", true);
                return ComponentActivity.addBundleArgument(componentIntent, "KEY_GENERIC_LINK", linkUrl);
            }
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        // Supported exactly where GENERIC_MO_JUMP is.
        @Override public boolean isServerSupported() {
            return BaseFeatureType.GENERIC_MO_JUMP.isServerSupported();
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Personalization, as a component screen when the organization has the home page feature,
     * LegacyPersonalizeActivity otherwise.
     */
    PERSONALIZE {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "personalize";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return LegacyPersonalizeActivity.class;
        }

        @Override public String getActivityDescriptor() {
            return "WB_PERSONALIZE";
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        // Ignores the passed patient context; the fragment gets the session's user context.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            return ComponentActivity.createIntent(context, PersonalizeFragment.newInstance(ContextProvider.get().getContext(Session.getWebServer(), Session.getUser())), true, false, false);
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        // A null organization context or organization means the legacy activity.
        @Override public boolean isComponentFeature() {
            OrganizationContext personalizeContext = ContextProvider.get().getContext();
            return personalizeContext != null && personalizeContext.getOrganization() != null && personalizeContext.getOrganization().isFeatureAvailable(SupportedFeature.HOME_PAGE);
        }

        // Ignores the person; PersonalizeManager decides.
        @Override public boolean isFeatureEnabled(IWPPerson person) {
            return PersonalizeManager.isPersonalizeAllowed();
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Mobile account settings in AccountSettingsActivity, on when notification settings are
     * visible.
     */
    MOBILE_ACCOUNT_SETTINGS {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "mobile_account_settings";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return AccountSettingsActivity.class;
        }

        @Override public String getActivityDescriptor() {
            return "WP_MOBILE_ACCOUNT_SETTINGS";
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            return AccountSettingsApi.isNotificationSettingsVisible();
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Password change in PasswordChangeActivity, opened as a password reset.
     */
    CHANGE_PASSWORD {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "change_password";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return PasswordChangeActivity.class;
        }

        @Override public String getActivityDescriptor() {
            return "CHANGE_PASSWORD";
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        // Needs both visible notification settings and an available password change.
        @Override public boolean isFeatureEnabled(IWPPerson person) {
            return AccountSettingsApi.isNotificationSettingsVisible() && AccountSettingsApi.isPasswordChangeAvailable();
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        // The base modifyIntent adds nothing, so this only sets the PasswordReset change type.
        @Override public void modifyIntent(Intent intent, Context context) {
            super.modifyIntent(intent, context);

            // Set password change type as password reset
            PasswordChangeActivity.putPasswordChangeType(intent, PasswordChangeActivity.PasswordChangeType.PasswordReset);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * App preferences in PreferencesFragmentActivity.
     */
    APP_PREFERENCES {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "mobile_app_preferences";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return PreferencesFragmentActivity.class;
        }

        @Override public String getActivityDescriptor() {
            return "WP_APP_PREFERENCES";
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Paperless statement sign-up in PaperlessSignupActivity; it shares the billing inquiry
     * points.
     */
    PAPERLESS_STATEMENTS {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "paperless";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return PaperlessSignupActivity.class;
        }

        @Override public String getActivityDescriptor() {
            return "WP_PAPERLESS";
        }

        // PAPERLESS_SIGNUP counts through the base sum.
        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.PAPERLESS_SIGNUP};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"ACCOUNTINQUIRY", "HBACCOUNTINQUIRY", "SBOACCOUNTINQUIRY"});
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Financial assistance in WebFinancialAssistanceActivity, gated by FINANCIALASSISTANCE.
     */
    FINANCIAL_ASSISTANCE {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "financialassistance";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return WebFinancialAssistanceActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"FINANCIALASSISTANCE"});
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Opens the appointment monitoring debug activity; on for every person and server.
     */
    TEST_APPOINTMENT_MONITORING {
        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "internal_appointment_monitoring";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return AppointmentMonitoringDebugActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        // A fixed English title, and setName is a no-op here.
        @Override public String getName(Context context) {
            return "Test Appointment Monitoring";
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            return true;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
        }
    },

    /**
     * Opens a fragment of sample buttons; on for every person and server.
     */
    BUTTON_SANDBOX {
        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "button_sandbox";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            return ComponentActivity.createIntent(context, new ButtonSandboxFragment());
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return "Button Sandbox";
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            return true;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
        }
    },

    /**
     * Opens an attachment in DocumentLauncherActivity.
     */
    OPEN_ATTACHMENT {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return DocumentLauncherActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Contact verification web page in a component screen.
     */
    CONTACT_VERIFICATION {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // Null without a user context; uses the contactverification mode with the personal
        // information title and a close button.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
            if (userContext != null) {
                MyChartWebArgs args = new MyChartWebArgs(userContext, patientContext, "contactverification", null);
                String title = context.getString(R.string.wp_personal_information_title);
                MyChartWebViewFragment fragment = MyChartWebViewFragment.newInstance(args, new ContactVerificationWebManager(),
                        title, MyChartWebViewFragment.ButtonStyle.CLOSE, true);

                return ComponentActivity.createIntent(context, fragment);
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.wp_external_data);
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        // Needs the 2020 MO_CONTACT_VERIFICATION feature and mobile-optimized jumps.
        @Override public boolean isServerSupported() {
            return Session.hasFeature2020(AuthenticateResponse.Available2020Features.MO_CONTACT_VERIFICATION) && WebSessionUtil.isMobileOptimizedJumpEnabled(Session.isSelfLoggedIn());
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Email verification; only the web mode emailverification differs from CONTACT_VERIFICATION.
     */
    EMAIL_VERIFICATION {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
            if (userContext != null) {
                MyChartWebArgs args = new MyChartWebArgs(userContext, patientContext, "emailverification", null);
                String title = context.getString(R.string.wp_personal_information_title);
                MyChartWebViewFragment fragment = MyChartWebViewFragment.newInstance(args, new ContactVerificationWebManager(),
                        title, MyChartWebViewFragment.ButtonStyle.CLOSE, true);

                return ComponentActivity.createIntent(context, fragment);
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.wp_external_data);
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isServerSupported() {
            return Session.hasFeature2020(AuthenticateResponse.Available2020Features.MO_CONTACT_VERIFICATION) && WebSessionUtil.isMobileOptimizedJumpEnabled(Session.isSelfLoggedIn());
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Mobile verification; only the web mode mobileverification differs from CONTACT_VERIFICATION.
     */
    MOBILE_VERIFICATION {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
            if (userContext != null) {
                MyChartWebArgs args = new MyChartWebArgs(userContext, patientContext, "mobileverification", null);
                String title = context.getString(R.string.wp_personal_information_title);
                MyChartWebViewFragment fragment = MyChartWebViewFragment.newInstance(args, new ContactVerificationWebManager(),
                        title, MyChartWebViewFragment.ButtonStyle.CLOSE, true);

                return ComponentActivity.createIntent(context, fragment);
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.wp_external_data);
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isServerSupported() {
            return Session.hasFeature2020(AuthenticateResponse.Available2020Features.MO_CONTACT_VERIFICATION) && WebSessionUtil.isMobileOptimizedJumpEnabled(Session.isSelfLoggedIn());
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Logout entry with ComponentActivity as its class but no component intent.
     */
    LOGOUT {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        // The base getComponentIntent returns null and isComponentFeature stays false here.
        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        // Keeps the name empty whatever is passed.
        @Override public void setName(String name) {
            _name = "";
        }
    },

    /**
     * Sets up appointment arrival, and gives no intent once the feature is already enabled.
     */
    APPOINTMENT_ARRIVAL_SETUP {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return AppointmentArrivalSetupActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // An ENABLED status from AppointmentLocationManager means nothing to set up, so null; a
        // missing user context also gives null.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            // Nothing to set up when the feature is already enabled
            if (AppointmentLocationManager.getFeatureStatus(context) == AppointmentArrivalFeatureStatus.ENABLED) {
                return null;
            }

            UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
            if (userContext == null) {
                return null;
            }

            return AppointmentArrivalSetupActivity.createIntent(context, userContext);
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            // Either GEOLOCATIONSELFARRIVAL or APPTREVIEW admits the person.
            return toSecurityPointSet(new String[] {"GEOLOCATIONSELFARRIVAL", "APPTREVIEW"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isServerSupported() {
            return Session.hasFeature2017(AuthenticateResponse.Available2017Features.GEOLOCATION_SIGNIN);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Checks in on arrival for an appointment named by link parameters.
     */
    APPOINTMENT_ARRIVAL_CHECKIN {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return AppointmentArrivalCheckInActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        @Override public Intent getComponentIntent(Context context, PatientContext patientContext, String linkUrl) {
            // Stays null; it is the result when no check-in can be built.
            Intent intent = null;
            Uri linkUri = linkUrl != null ? Uri.parse(linkUrl) : null;

            Integer selfArrivalMechanismVal = null;
            String csn = null;
            Date startTime = null;
            PatientAccess patientAccess = null;
            boolean isInitiatedWithBeacons = false;
            boolean isUserInitiated = false;
            if (linkUri != null) {
                // Keys are lowercased, so startTime and STARTTIME match alike; parameters without
                // a value are skipped and unknown ones ignored.
                for (String key : linkUri.getQueryParameterNames()) {
                    String value = linkUri.getQueryParameter(key);
                    if (value == null) {
                        continue;
                    }

                    String field = TextHelper.toLowerCase(key);
                    switch (field) {
                        case "starttime":
                            // The start time is URL-decoded and parsed as ISO 8601.
                            startTime = DateUtil.parseDate(Uri.decode(value), DateUtil.DateFormatType.ISO_8601);
                            break;
                        case "patientindex":
                            // patientindex picks the session's PatientAccess at that index.
                            patientAccess = Session.getPatientAccess(Integer.parseInt(value));
                            break;
                        case "csn":
                            csn = value;
                            break;
                        case "isinitiatedwithbeacons":
                            isInitiatedWithBeacons = Boolean.parseBoolean(value);
                            break;
                        case "isuserinitiated":
                            isUserInitiated = Boolean.parseBoolean(value);
                            break;
                        case "selfarrivalmechanism":
                            selfArrivalMechanismVal = Integer.parseInt(value);
                            break;
                        default:
                            break;
                    }
                }
            }

            // With the 2022 MO_APPOINTMENT_ARRIVAL feature and a selfarrivalmechanism value the
            // self-arrival path is taken and the other fields are not needed; a missing csn there
            // gives null.
            if (Session.hasFeature2022(AuthenticateResponse.Available2022Features.MO_APPOINTMENT_ARRIVAL) && selfArrivalMechanismVal != null) {
                if (TextHelper.isNullOrEmpty(csn)) {
                    return null;
                }

                return AppointmentLocationManager.createSelfArrivalIntent(context, csn, true, AppointmentLocationManager.SelfArrivalMechanism.fromValue(selfArrivalMechanismVal.intValue()));
            }

            // Otherwise csn, start time and patient access must all be present:
            // ?csn=1&startTime=...&patientIndex=0 builds a check-in intent, and dropping any of
            // the three gives null.
            return !TextHelper.isNullOrEmpty(csn) && startTime != null && patientAccess != null
                    ? AppointmentLocationManager.createCheckInIntent(context, csn, startTime, patientAccess, isInitiatedWithBeacons, isUserInitiated) : intent;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isServerSupported() {
            return Session.hasFeature2017(AuthenticateResponse.Available2017Features.GEOLOCATION_SIGNIN);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Opens a TIFF attachment in TiffLauncherActivity.
     */
    TIFF_ATTACHMENT {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return TiffLauncherActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Downloads a document in DocumentLauncherActivity, skipping its preview.
     */
    DOCUMENT_DOWNLOAD {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return DocumentLauncherActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void modifyIntent(Intent intent, Context context) {
            intent.putExtra("DocumentLauncherActivity.SKIP_PREVIEW", true);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Blob scan PDF, supported with the 2022 MO_TEST_RESULTS feature.
     */
    BLOB_SCAN_PDF {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return BlobScanLauncherActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return new AlertType[] {AlertType.NONE};
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isServerSupported() {
            return Session.hasFeature2022(AuthenticateResponse.Available2022Features.MO_TEST_RESULTS);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Sends the user to the app's store page for a review.
     */
    MOBILE_APP_REVIEW {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // Before the intent is built, the review card is marked dismissed and the home feed told
        // it is stale; both happen each time the method runs, even if the intent is never started.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext) {
            IMyChartRefComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
            if (api != null) {
                // Mark the app review card as dismissed
                api.setAppReviewCardDismiss(true);
            }

            IHomePageComponentAPI hpApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
            if (hpApi != null) {
                hpApi.notifyFeedInvalidated(context);
            }

            String appPackageName = context.getPackageName();
            // The store URI names this app's own package.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));

            // Prefer the Google Play Store app when it can handle the intent
            for (ResolveInfo resInfo : context.getPackageManager().queryIntentActivities(intent, 0)) {
                // Looks through the activities that can open the URI for the one in package
                // com.android.vending and pins the intent to it.
                if (resInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                    ActivityInfo activityInfo = resInfo.activityInfo;
                    ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                    // The flags start it in its own task, reset that task if needed and clear
                    // anything above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setComponent(componentName);
                    return intent;
                }
            }

            // Otherwise open the store page in a browser
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = "";
        }
    },

    /**
     * Continuing care for one encounter named in the link; with no encounter it returns no intent.
     */
    CONTINUING_CARE {
        private String _name;

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        // A null key; isFeatureFiltered and getAllCustomFeatureMap both skip null.
        @Override public String customizeFeatureString() {
            return null;
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public String getActivityDescriptor() {
            return "WB_CONTINUINGCARE";
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // Needs nowencountercsn in the link, the API, a resolvable encounter and a context;
        // otherwise null.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext, String linkUrl) {
            String nowEncounterCSN = null;
            if (linkUrl != null) {
                nowEncounterCSN = extractNowEncounterCSN(linkUrl);
            }

            IContinuingCareComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ContinuingCare, IContinuingCareComponentAPI.class);

            if (!StringUtils.isNullOrWhiteSpace(nowEncounterCSN) && api != null) {
                EncounterContext encounterContext = resolveEncounterContext(patientContext, nowEncounterCSN);
                if (encounterContext != null && context != null) {
                    Fragment fragment = api.getContinuingCareFragment(encounterContext, context, null);
                    if (fragment != null) {
                        IMyChartNowComponentAPI myChartNowApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
                        if (myChartNowApi != null) {
                            // The title callback may run after the intent has been returned.
                            myChartNowApi.getTitleForMyChartNowActivity(context, patientContext, "WB_CONTINUINGCARE", title -> {
                                if (!StringUtils.isNullOrWhiteSpace(title)) {
                                    ((MyChartWebViewFragment) fragment).setActivityTitle(title);
                                }
                            });
                        }
                        return ComponentActivity.createIntent(context, fragment);
                    }
                }
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            if (!StringUtils.isNullOrWhiteSpace(_name)) {
                return _name;
            }
            return context.getResources().getString(R.string.wp_now_activity_name_continuing_care);
        }

        // Null points; the override below uses a deny point instead.
        @Override public Set<String> getSecurityPointStrings() {
            return null;
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isFeatureEnabled(IWPPerson person) {
            boolean enabled = false;

            if (person instanceof IWPPatient) {
                IWPPatient patient = (IWPPatient) person;
                IContinuingCareComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ContinuingCare, IContinuingCareComponentAPI.class);
                PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), patient);

                enabled = api != null && patientContext != null && api.hasAccessForContinuingCare(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
            }

            return enabled;
        }

        // Admits the person unless they have DENYCONTINUINGCARE.
        @Override public boolean isSecurityEnabled(IWPPerson person) {
            return !Session.hasPersonAttribute("DENYCONTINUINGCARE", person);
        }

        @Override public boolean isServerSupported() {
            return WebSessionUtil.isMobileOptimizedWebEnabled();
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Provider details web page reached from links.
     */
    PROVIDER_DETAILS {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // Null without a user context.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext, String linkUrl) {
            ArrayList<com.brivitra.patientengagement.core.mychartweb.Parameter> queryParams = new ArrayList<>();
            UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());

            if (userContext == null) {
                return null;
            }

            Uri linkUri = linkUrl != null ? Uri.parse(linkUrl) : null;
            if (linkUri != null) {
                for (String key : linkUri.getQueryParameterNames()) {
                    String value = linkUri.getQueryParameter(key);
                    if (value == null) {
                        continue;
                    }

                    // Only id and a true isidencrypted are forwarded, keys matched without case
                    // but kept in their own case: ?ID=abc&isIdEncrypted=true&x=1 gives [ID=abc,
                    // isIdEncrypted=1], and isIdEncrypted=0 is dropped.
                    if (TextHelper.toLowerCase(key).equals("id")) {
                        queryParams.add(new com.brivitra.patientengagement.core.mychartweb.Parameter(key, value));
                    }
                    else if (TextHelper.toLowerCase(key).equals("isidencrypted")
                            && (Boolean.parseBoolean(TextHelper.toLowerCase(value)) || "1".equals(value))) {
                        queryParams.add(new com.brivitra.patientengagement.core.mychartweb.Parameter(key, "1"));
                    }
                }
            }

            MyChartWebArgs webArgs = new MyChartWebArgs(userContext, patientContext, "providerdetails", queryParams);
            // No manager, the provider details title and no button.
            MyChartWebViewFragment fragment = MyChartWebViewFragment.newInstance(webArgs, null, context.getString(R.string.wp_provider_details_title), MyChartWebViewFragment.ButtonStyle.NONE);
            return ComponentActivity.createIntent(context, fragment);
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return toSecurityPointSet(new String[] {"PROVIDERDETAILS"});
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isServerSupported() {
            return Session.hasFeature2022(AuthenticateResponse.Available2022Features.MO_PROVIDER_DETAILS);
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Opens a URL named in the link.
     */
    OPEN_URL {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // Null for an empty link. The url parameter must start with http, which https also does,
        // and a mode other than mychart, when present, gives null.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext, String linkUrl) {
            if (TextHelper.isNullOrEmpty(linkUrl)) {
                return null;
            }

            Uri linkUri = Uri.parse(linkUrl);

            String mode = linkUri.getQueryParameter("mode");
            String href = linkUri.getQueryParameter("url");

            if (!TextHelper.isNullOrEmpty(href) && href.startsWith("http")) {
                if (!TextHelper.isNullOrEmpty(mode) && !mode.equals("mychart")) {
                    return null;
                }

                // The organization's allowed hosts go into the DirectUrlArgs and also into the
                // WebUtil check.
                DirectUrlArgs params = new DirectUrlArgs(href, Session.getWebServer().getOrganizationAllowedHosts());
                // When WebUtil answers true the ExternalJumpPromptActivity intent is returned;
                // otherwise the URL opens in a web view fragment inside ComponentActivity.
                if (WebUtil.applicationShouldHandleUrlWithAllowedHosts(href, Session.getWebServer().getOrganizationAllowedHosts())) {
                    return ExternalJumpPromptActivity.Companion.createIntent(context, href);
                }

                return ComponentActivity.createIntent(context, MyChartWebViewFragment.newInstance(params));
            }

            return null;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    },

    /**
     * Opens a maps app at an address from the link.
     */
    DRIVING_DIRECTIONS {
        private String _name = "";

        @Override public void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features) {
        }

        @Override public String customizeFeatureString() {
            return "";
        }

        @Override public Class<? extends AppCompatActivity> getActivityClass() {
            return ComponentActivity.class;
        }

        @Override public AlertType[] getAlertTypes() {
            return null;
        }

        // A null link gives null.
        @Override public Intent getComponentIntent(Context context, PatientContext patientContext, String linkUrl) {
            if (linkUrl == null) {
                return null;
            }

            Uri linkUri = Uri.parse(linkUrl);
            if (linkUri == null) {
                return null;
            }

            String address = null;
            String lat = null;
            String lng = null;

            // Names match without case, and a later duplicate wins.
            for (String key : linkUri.getQueryParameterNames()) {
                String value = linkUri.getQueryParameter(key);
                if ("address".equalsIgnoreCase(key)) {
                    address = value;
                }
                else if ("latitude".equalsIgnoreCase(key)) {
                    lat = value;
                }
                else if ("longitude".equalsIgnoreCase(key)) {
                    lng = value;
                }
            }

            // If we are missing address return
            if (StringUtils.isNullOrWhiteSpace(address)) {
                // The address is required; the coordinates are optional.
                return null;
            }

            // With both lat and lng the coordinates are added to the location
            String location = !StringUtils.isNullOrWhiteSpace(lat) && !StringUtils.isNullOrWhiteSpace(lng) ? lat + "," + lng : "";

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // With latitude 43.1, longitude -89.4 and address 1 Main St the URI is
            // geo:43.1,-89.4?q=1%20Main%20St; with either coordinate blank it is
            // geo:?q=1%20Main%20St.
            intent.setData(Uri.parse("geo:" + location + "?q=" + Uri.encode(address)));
            // setFlags replaces any flags with FLAG_ACTIVITY_NEW_DOCUMENT.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            return intent;
        }

        @Override public Drawable getDefaultIcon(Context context) {
            return null;
        }

        @Override public String getName(Context context) {
            return _name;
        }

        @Override public Set<String> getSecurityPointStrings() {
            return new HashSet<>();
        }

        @Override public boolean isComponentFeature() {
            return true;
        }

        @Override public boolean isServerSupported() {
            return true;
        }

        @Override public void setName(String name) {
            _name = name;
        }
    };

    // region members of every feature

    /**
     * Adds the feature's tile to the springboard items when the feature is among the enabled ones.
     */
    public abstract void addToSpringboard(String name, List<SpringboardItem> items, Map<String, Integer> alerts, Set<BaseFeatureType> features);

    /**
     * The key under which the organization customizes or hides the feature; empty when it has none.
     */
    public abstract String customizeFeatureString();

    /**
     * The activity opened when the feature is not a component feature, and the source of the
     * default descriptor; only UNSUPPORTED returns null.
     */
    public abstract Class<? extends AppCompatActivity> getActivityClass();

    /**
     * The alerts that badge the feature's tile, or null.
     */
    public abstract AlertType[] getAlertTypes();

    /**
     * The display title: most constants prefer a name from setName and fall back to a custom
     * string, while some return the field as is or a fixed value.
     */
    public abstract String getName(Context context);

    /**
     * The security points of which the person needs one; an empty set lets everyone in.
     */
    public abstract Set<String> getSecurityPointStrings();

    /**
     * Whether the organization's server offers the feature.
     */
    public abstract boolean isServerSupported();

    /**
     * Stores the title getName will prefer; a few constants ignore the value or keep the name
     * empty.
     */
    public abstract void setName(String name);

    /**
     * No icon by default; constants with a tile override it.
     */
    public Drawable getDefaultIcon(Context context) {
        return null;
    }

    /**
     * The feature's icon as a bitmap, as the alerts of the feature show it; null when the feature
     * has none or the library has not started.
     */
    public Bitmap getBitmap() {
        // Reads the library's static application context; before it is set the result is null.
        Context context = epic.mychart.android.library.customobjects.MyChartManager.applicationContext;
        Drawable icon = context == null ? null : getDefaultIcon(context);
        if (icon == null) {
            return null;
        }
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        // Other drawables are drawn into a new ARGB_8888 bitmap at their intrinsic size, raised to
        // at least 1 pixel each way, since a drawable with no intrinsic size reports -1 and
        // createBitmap rejects sizes under 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }

    /**
     * Whether a component's screen shows the feature (getComponentIntent), not an activity of the
     * library.
     */
    public boolean isComponentFeature() {
        return false;
    }

    /**
     * The link-aware form; TEST_RESULTS_DETAIL is the only constant that overrides it.
     */
    public boolean isComponentFeature(String linkUrl) {
        return isComponentFeature();
    }

    /**
     * Null by default; component features override this or the three-argument form.
     */
    public Intent getComponentIntent(Context context, PatientContext patientContext) {
        return null;
    }

    /**
     * Ignores the link unless a constant overrides this form.
     */
    public Intent getComponentIntent(Context context, PatientContext patientContext, String linkUrl) {
        return getComponentIntent(context, patientContext);
    }

    /**
     * Whether the feature is on for the person, beyond the server's support and the security
     * points.
     */
    public boolean isFeatureEnabled(IWPPerson person) {
        return true;
    }

    /**
     * Uses the session's current person; FAMILY_ACCESS and the two legacy message constants
     * override only this form.
     */
    public boolean isFeatureEnabled() {
        return isFeatureEnabled(Session.getCurrentPerson());
    }

    /**
     * Whether the person has one of the feature's security points.
     */
    public boolean isSecurityEnabled(IWPPerson person) {
        // A null or empty set admits everyone; otherwise one matching point is enough, tested in
        // the set's iteration order.
        Set<String> points = getSecurityPointStrings();
        if (points == null || points.isEmpty()) {
            return true;
        }
        for (String point : points) {
            if (Session.hasPersonAttribute(point, person)) {
                return true;
            }
        }
        return false;
    }

    /**
     * For the session's current person.
     */
    public boolean isSecurityEnabled() {
        return isSecurityEnabled(Session.getCurrentPerson());
    }

    /**
     * Adds what the feature's screen needs to the intent that opens it.
     */
    public void modifyIntent(Intent intent, Context context) {
    }

    /**
     * Names the screen that opens the feature, for audits and deep-link checks.
     */
    public String getActivityDescriptor() {
        // The class's simple name, so ComponentActivity for APPOINTMENTS_LIST; empty when the
        // class is null.
        Class<? extends AppCompatActivity> activityClass = getActivityClass();
        return activityClass == null ? "" : activityClass.getSimpleName();
    }

    /**
     * The badge of the feature's tile: the count of its alerts.
     */
    public int makeBadgeNum(Map<String, Integer> alerts) {
        int count = 0;
        AlertType[] types = getAlertTypes();
        // Null types or a null map give 0.
        if (types == null || alerts == null) {
            return 0;
        }
        for (AlertType type : types) {
            // Types missing from the map add nothing; present counts are added as they are, -1
            // included.
            Integer typeCount = alerts.get(type.getTypeString());
            if (typeCount != null) {
                count += typeCount;
            }
        }
        return count;
    }

    /**
     * Duplicates collapse into one entry, and an empty array gives an empty set.
     */
    static Set<String> toSecurityPointSet(String[] points) {
        return new HashSet<>(java.util.Arrays.asList(points));
    }

    /**
     * The features that the organization's server offers.
     */
    public static Set<BaseFeatureType> getFeatureSet() {
        Set<BaseFeatureType> features = new HashSet<>();
        // Asks each constant's isServerSupported, which reads session state, so the result
        // reflects the session at call time; UNSUPPORTED is never included.
        for (BaseFeatureType type : values()) {
            if (type.isServerSupported()) {
                features.add(type);
            }
        }
        return features;
    }

    /**
     * Those of the features that the patient has the security for and that are on for the patient.
     */
    public static Set<BaseFeatureType> filterEnabledFeatures(IWPPatient patient, Set<BaseFeatureType> features) {
        Set<BaseFeatureType> enabled = new HashSet<>();
        for (BaseFeatureType type : features) {
            // Security is tested first, so the component access in isFeatureEnabled is asked only
            // for constants that pass it; the one-argument isFeatureEnabled is the one used.
            if (type.isSecurityEnabled(patient) && type.isFeatureEnabled(patient)) {
                enabled.add(type);
            }
        }
        return enabled;
    }

    /**
     * Whether the organization hides the feature (its customization key is among the hidden ones).
     */
    public static boolean isFeatureFiltered(BaseFeatureType type, java.util.Collection<String> hiddenFeatures) {
        String key = type.customizeFeatureString();
        // No hidden list, a null key or an empty key means the feature is never hidden.
        if (hiddenFeatures == null || key == null || key.isEmpty()) {
            return false;
        }
        for (String hidden : hiddenFeatures) {
            // Compared without case, so a hidden entry TestResults hides TEST_RESULTS_LIST, whose
            // key is testresults.
            if (key.equalsIgnoreCase(hidden)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every feature in the springboard's order.
     */
    public static List<BaseFeatureType> getAllTypesInOrder() {
        // A new modifiable list on each call, so callers can reorder it without touching the enum.
        return new ArrayList<>(java.util.Arrays.asList(values()));
    }

    /**
     * The features that an organization's custom feature can name, by their customization key.
     */
    public static Map<String, BaseFeatureType> getAllCustomFeatureMap() {
        Map<String, BaseFeatureType> map = new java.util.HashMap<>();
        for (BaseFeatureType type : values()) {
            String key = type.customizeFeatureString();
            if (key != null && !key.isEmpty()) {
                map.put(key.toLowerCase(java.util.Locale.US), type);
            }
        }
        return map;
    }

    /**
     * The CSN of the MyChart Now encounter a link was opened from; null when it names none.
     */
    private static String extractNowEncounterCSN(String linkUrl) {
        // Case-insensitive lookup of nowencountercsn.
        return getQueryParameter(linkUrl, "nowencountercsn");
    }

    /**
     * Whether the link asks for the user's own name and photo in the title bar.
     */
    private static boolean shouldShowUserInfoInTitle(String linkUrl) {
        // Only the exact value 1 counts; true or yes do not.
        return "1".equals(getQueryParameter(linkUrl, "showUserInfoInTitleBar"));
    }

    /**
     * The value of a query parameter of the link, its name compared without case.
     */
    private static String getQueryParameter(String linkUrl, String name) {
        if (linkUrl == null) {
            return null;
        }
        Uri uri = Uri.parse(linkUrl);
        // An opaque URI such as mailto:x has no query to read and gives null.
        if (!uri.isHierarchical()) {
            return null;
        }
        // The first parameter whose name matches without case gives its value; later matches are
        // ignored.
        for (String parameter : uri.getQueryParameterNames()) {
            if (parameter.equalsIgnoreCase(name)) {
                return uri.getQueryParameter(parameter);
            }
        }
        return null;
    }

    /**
     * The context of the patient's encounter with the given CSN; null when the session doesn't know
     * it.
     */
    private static EncounterContext resolveEncounterContext(PatientContext patientContext, String csn) {
        // patientContext must not be null; a missing organization, user or patient gives null.
        if (patientContext.getOrganization() == null || patientContext.getUser() == null || patientContext.getPatient() == null) {
            return null;
        }
        return ContextProvider.get().getContext(patientContext.getOrganization(), patientContext.getUser(), patientContext.getPatient(), csn);
    }

    /**
     * Adds to the new fragment arguments what the intent's arguments held that they don't, such as
     * the web view manager's settings; the new values win. The new bundle is returned.
     */
    private static Bundle mergeExistingWebManagerArgsIntoNewBundle(Bundle existingArgs, Bundle newArgs) {
        // Null new arguments leave the old bundle to be returned as is.
        if (newArgs == null) {
            return existingArgs;
        }
        // Copies the old arguments and lays the new ones over the copy, so new values win: old
        // {manager: M, web: A} and new {web: B} give {manager: M, web: B}.
        Bundle merged = new Bundle(existingArgs);
        merged.putAll(newArgs);
        // That result is then written back into newArgs, so the bundle passed in as newArgs is
        // itself the merged one.
        newArgs.putAll(merged);
        return newArgs;
    }

    // endregion
}
