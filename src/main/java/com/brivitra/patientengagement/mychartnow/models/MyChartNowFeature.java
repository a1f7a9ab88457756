/*
 * Describes each workflow the app can offer as an enum constant. Each constant carries a Gson
 * serialized key, a localized default name, icons, the fragment or deep link that opens it, and
 * access checks for a patient and for an encounter. Most constants get their fragment and their
 * access answers from a component API that ComponentAPIProvider looks up again on every call; if
 * that component is not registered, they give a null fragment or deny access. Methods declared
 * after the constant list supply the defaults, which the constants override. enumFromActivity
 * turns a key string back into a constant by reading each constant's annotation through
 * reflection.
 */
package com.brivitra.patientengagement.mychartnow.models;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.alerts.IPEAlert;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.ICareTeamComponentAPI;
import com.brivitra.patientengagement.core.component.IContinuingCareComponentAPI;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.IEducationComponentAPI;
import com.brivitra.patientengagement.core.component.IHappeningSoonComponentAPI;
import com.brivitra.patientengagement.core.component.IMedicationsBridgingComponentAPI;
import com.brivitra.patientengagement.core.component.IMedicationsComponentAPI;
import com.brivitra.patientengagement.core.component.IMessagingComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.component.IMyDocumentsComponentAPI;
import com.brivitra.patientengagement.core.component.IProblemListComponentAPI;
import com.brivitra.patientengagement.core.component.IQuestionnairesComponentAPI;
import com.brivitra.patientengagement.core.component.IRequestsComponentAPI;
import com.brivitra.patientengagement.core.component.ITestResultsComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption;
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam;
import com.brivitra.patientengagement.core.model.VideoResponseViewModel;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.EmbeddedVideoFragment;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.mychartnow.R;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Constants with bodies are anonymous subclasses of this enum, so each one overrides only what
 * differs from the defaults below. getDefaultName is abstract, so every constant must implement
 * it. Declaration order is the order values() returns and the order enumFromActivity scans; since
 * no two keys are equal, the order does not change which constant matches.
 */
public enum MyChartNowFeature {
    /**
     * The annotation value is the name Gson reads and writes for this constant and also the key
     * enumFromActivity matches. Changing it changes both, while renaming the Java constant changes
     * neither.
     */
    @SerializedName("WB_PROBLEMS")
    Problems {
        @Override
        public String getDefaultName(Context context, PatientContext patientContext) {
            return context.getResources().getString(R.string.wp_now_activity_name_problems);
        }

        // Problems is the only constant that returns true here; every other constant inherits
        // false.
        @Override
        public boolean isButtonPlus() {
            return true;
        }

        // Only encounterContext and analyticsKey reach the component; patientContext and context
        // are ignored. A null result means the ProblemList component is not registered, so callers
        // must handle a missing fragment.
        @Override
        public Fragment getLaunchFragment(PatientContext patientContext, EncounterContext encounterContext,
                Context context, String analyticsKey) {
            IProblemListComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.ProblemList, IProblemListComponentAPI.class);
            return (api == null) ? null : api.getProblemListParentFragment(encounterContext, analyticsKey);
        }

        // The encounter check asks about the encounter-specific problem list, and the patient
        // check below asks about the outpatient list. Only ACCESS_ALLOWED grants access; every
        // other ComponentAccessResult, or a missing component, gives false.
        @Override
        public boolean hasSecurityForEncounter(EncounterContext encounterContext) {
            IProblemListComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.ProblemList, IProblemListComponentAPI.class);
            return (api != null && api.hasAccessForEncounterSpecificProblemList(encounterContext)
                    == ComponentAccessResult.ACCESS_ALLOWED);
        }

        @Override
        public boolean hasSecurityForPatient(PatientContext patientContext) {
            IProblemListComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.ProblemList, IProblemListComponentAPI.class);
            return (api != null && api.hasAccessForOutpatientProblemList(patientContext)
                    == ComponentAccessResult.ACCESS_ALLOWED);
        }
    },
    /**
     * Medications overrides both icon methods. Its patient check also depends on a second
     * component, MedicationsBridging, besides Medications itself.
     */
    @SerializedName("WB_MEDICATIONS")
    Medications {
        @Override
        public String getDefaultName(Context context, PatientContext patientContext) {
            return context.getResources().getString(R.string.wp_now_activity_name_medications);
        }

        // The fragment comes from the encounter-specific medications view, so this launch path
        // uses the encounter even when access was granted through the patient check.
        @Override
        public Fragment getLaunchFragment(PatientContext patientContext, EncounterContext encounterContext,
                Context context, String analyticsKey) {
            IMedicationsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Medications, IMedicationsComponentAPI.class);
            return (api == null) ? null
                    : api.getEncounterSpecificMedicationsParentFragment(encounterContext, analyticsKey);
        }

        @Override
        public int getIcon() {
            return R.drawable.wp_now_icon_medications;
        }

        @Override
        public int getClassicIcon() {
            return R.drawable.wp_now_icon_medications_classic;
        }

        @Override
        public boolean hasSecurityForEncounter(EncounterContext encounterContext) {
            IMedicationsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Medications, IMedicationsComponentAPI.class);
            return (api != null && api.hasAccessForEncounterSpecificMedications(encounterContext)
                    == ComponentAccessResult.ACCESS_ALLOWED);
        }

        // A registered MedicationsBridging component that reports shouldDisableOutpatientMeds
        // denies patient access before Medications is asked. If the bridging component is absent,
        // the answer rests on Medications alone.
        @Override
        public boolean hasSecurityForPatient(PatientContext patientContext) {
            IMedicationsBridgingComponentAPI IComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.MedicationsBridging, IMedicationsBridgingComponentAPI.class);
            if (IComponentAPI != null && IComponentAPI.shouldDisableOutpatientMeds()) {
                return false;
            }
            IMedicationsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Medications, IMedicationsComponentAPI.class);
            return (api != null && api.hasAccessForOutpatientMedications(patientContext)
                    == ComponentAccessResult.ACCESS_ALLOWED);
        }
    },
    /**
     * Schedule inherits hasSecurityForPatient, which returns false, so only an encounter can grant
     * it. It also keeps the placeholder icons from the defaults.
     */
    @SerializedName("WB_SCHEDULE")
    Schedule {
        @Override
        public String getDefaultName(Context context, PatientContext patientContext) {
            return context.getResources().getString(R.string.wp_now_activity_name_schedule);
        }

        // Schedule and CareTeam are the only constants that report true here.
        @Override
        public boolean isWidget() {
            return true;
        }

        // Unlike most constants, the timeline widget fragment receives only the encounter context;
        // analyticsKey is not passed on.
        @Override
        public Fragment getLaunchFragment(PatientContext patientContext, EncounterContext encounterContext,
                Context context, String analyticsKey) {
            IHappeningSoonComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.HappeningSoon, IHappeningSoonComponentAPI.class);
            return (api == null) ? null : api.getHappeningSoonTimelineWidgetteFragment(encounterContext);
        }

        @Override
        public boolean hasSecurityForEncounter(EncounterContext encounterContext) {
            IHappeningSoonComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.HappeningSoon, IHappeningSoonComponentAPI.class);
            return (api != null && api.hasAccessForHappeningSoon(encounterContext) == ComponentAccessResult.ACCESS_ALLOWED);
        }
    },
    /**
     * CareTeam is the only constant whose default name depends on patientContext, and it is the
     * only one that checks that argument for null.
     */
    @SerializedName("WB_CARETEAM")
    CareTeam {
        @Override
        public String getDefaultName(Context context, PatientContext patientContext) {
            // A null patientContext, or one that is not a proxy, takes the plain care-team name.
            // Only a proxy viewer gets one of the two proxy variants.
            if (patientContext != null && patientContext.isPatientProxy()) {
                String patientFirstName;
                // The nickname is used only when the patient is present and
                // NowContext.getValueFromString maps the patient's now-context id to a non-null
                // value. Otherwise the name falls back to an empty string, which selects the
                // no-name variant below.
                if (patientContext.getPatient() != null && NowContext.getValueFromString(patientContext.getPatient().getNowContextId()) != null) {
                    patientFirstName = patientContext.getPatient().getNickname();
                } else {
                    patientFirstName = "";
                }    
                
                // A null, empty or whitespace nickname also selects the no-name variant. For
                // example, nickname "Sam" gives the proxy string formatted with "Sam", while "  "
                // gives the proxy string without a name.
                if (!StringUtils.isNullOrWhiteSpace(patientFirstName)) {
                    return context.getString(R.string.wp_now_activity_name_care_team_proxy, patientFirstName);
                } else {
                    return context.getString(R.string.wp_now_activity_name_care_team_proxy_no_name);
                }
            } else {
                return context.getString(R.string.wp_now_activity_name_care_team);
            }
        }

        @Override
        public boolean isWidget() {
            return true;
        }

        @Override
        public Fragment getLaunchFragment(PatientContext patientContext, EncounterContext encounterContext,
                                          Context context, String analyticsKey) {
            ICareTeamComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.CareTeam, ICareTeamComponentAPI.class);
            return (api == null) ? null : api.getTreatmentTeamFragment(encounterContext, analyticsKey);
        }

        // The patient check asks hasAccessForCareTeam, but the encounter check below asks
        // hasAccessForTreatmentTeam, which is the same area the launch fragment opens.
        @Override
        public boolean hasSecurityForPatient(PatientContext patientContext) {
            ICareTeamComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.CareTeam, ICareTeamComponentAPI.class);
            return (api != null && api.hasAccessForCareTeam(patientContext)
                    == ComponentAccessResult.ACCESS_ALLOWED);
        }

        @Override
        public boolean hasSecurityForEncounter(EncounterContext encounterContext) {
            ICareTeamComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.CareTeam, ICareTeamComponentAPI.class);
            return (api != null && api.hasAccessForTreatmentTeam(encounterContext) == ComponentAccessResult.ACCESS_ALLOWED);
        }
    },
    /**
     * Results is the only constant that reports alert types; all the others inherit null.
     */
    @SerializedName("WB_RESULTS")
    Results {
        @Override
        public String getDefaultName(Context context, PatientContext patientContext) {
            return context.getResources().getString(R.string.wp_now_activity_name_results);
        }

        @Override
        public Fragment getLaunchFragment(final PatientContext patientContext, final EncounterContext encounterContext,
                Context context, String analyticsKey) {
            // patientContext and encounterContext are final here only as parameters; the component
            // receives just the encounter and the analytics key.
            ITestResultsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.TestResults, ITestResultsComponentAPI.class);
            return (api == null) ? null : api.getTestResultsFragment(encounterContext, analyticsKey);
        }

        @Override
        public boolean hasSecurityForPatient(PatientContext patientContext) {
            ITestResultsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.TestResults, ITestResultsComponentAPI.class);
            return (api != null && api.hasAccessForOutpatientTestResults(patientContext)
                    == ComponentAccessResult.ACCESS_ALLOWED);
        }

        @Override
        public boolean hasSecurityForEncounter(EncounterContext encounterContext) {
            ITestResultsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.TestResults, ITestResultsComponentAPI.class);
            return (api != null && api.hasAccessForInpatientTestResults(encounterContext)
                    == ComponentAccessResult.ACCESS_ALLOWED);
        }

        @Override
        public int getIcon() {
            return R.drawable.wp_now_icon_testresults;
        }

        @Override
        public int getClassicIcon() {
            return R.drawable.wp_now_icon_testresults_classic;
        }

        // Returns a new fixed-size list on each call, holding both lab alert types. Callers can
        // read it but cannot add to it or remove from it.
        @Override
        public List<IPEAlert.PEAlertType> getAlertTypes() {
            return Arrays.asList(IPEAlert.PEAlertType.ALERT_TYPE_NEW_INPATIENT_LAB,
                    IPEAlert.PEAlertType.ALERT_TYPE_NEW_OUTPATIENT_LAB);
        }

        // The encounter-specific view narrows this to inpatient lab alerts only; the list is
        // immutable.
        @Override
        public List<IPEAlert.PEAlertType> getEncounterSpecificAlertTypes() {
            return Collections.singletonList(IPEAlert.PEAlertType.ALERT_TYPE_NEW_INPATIENT_LAB);
        }

    },
    /**
     * Education grants access through an outpatient patient check or an inpatient encounter check,
     * but it always launches the inpatient titles fragment.
     */
    @SerializedName("WB_EDUCATION")
    Education {
        @Override
        public String getDefaultName(Context context, PatientContext patientContext) {
            return context.getResources().getString(R.string.wp_now_activity_name_education);
        }

        @Override
        public Fragment getLaunchFragment(PatientContext patientContext, EncounterContext encounterContext,
                Context context, String analyticsKey) {
            // The trailing false is passed through to the component unchanged; its effect is
            // defined by IEducationComponentAPI.
            IEducationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Education, IEducationComponentAPI.class);
            return (api == null) ? null
                    : api.getInpatientEducationTitlesFragment(encounterContext, analyticsKey, false);
        }

        @Override
        public boolean hasSecurityForPatient(PatientContext patientContext) {
            IEducationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Education, IEducationComponentAPI.class);
            return (api != null && api.hasAccessForOutpatientEducation(patientContext)
                    == ComponentAccessResult.ACCESS_ALLOWED);
        }

        @Override
        public boolean hasSecurityForEncounter(EncounterContext encounterContext) {
            IEducationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Education, IEducationComponentAPI.class);
            return (api != null && api.hasAccessForInpatientEducation(encounterContext)
                    == ComponentAccessResult.ACCESS_ALLOWED);
        }

        @Override
        public int getIcon() {
            return R.drawable.wp_now_icon_education;
        }

        @Override
        public int getClassicIcon() {
            return R.drawable.wp_now_icon_education_classic;
        }
    },
    /**
     * Questionnaires checks its context argument for null before calling the component, so a null
     * context gives false without any component call.
     */
    @SerializedName("WB_QUESTIONNAIRES")
    Questionnaires {
        @Override
        public String getDefaultName(Context context, PatientContext patientContext) {
            return context.getResources().getString(R.string.wp_now_activity_name_questionnaires);
        }

        @Override
        public Fragment getLaunchFragment(PatientContext patientContext, EncounterContext encounterContext,
                Context context, String analyticsKey) {
            // This fragment factory also receives the Android context, unlike the Problems and
            // Results factories.
            IQuestionnairesComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Questionnaires, IQuestionnairesComponentAPI.class);
            return (api == null) ? null
                    : api.getInpatientQuestionnairesFragment(encounterContext, context, analyticsKey);
        }


        @Override
        public boolean hasSecurityForPatient(PatientContext patientContext) {
            IQuestionnairesComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Questionnaires, IQuestionnairesComponentAPI.class);
            return (api != null && patientContext != null && api.hasAccessForPatientQuestionnaires(patientContext)
                    == ComponentAccessResult.ACCESS_ALLOWED);
        }

        @Override
        public boolean hasSecurityForEncounter(EncounterContext encounterContext) {
            IQuestionnairesComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Questionnaires, IQuestionnairesComponentAPI.class);
            return (api != null && encounterContext != null
                    && api.hasAccessForInpatientQuestionnaires(encounterContext) == ComponentAccessResult.ACCESS_ALLOWED);

        }

        @Override
        public int getIcon() {
            return R.drawable.wp_now_icon_questionnaires;
        }

        @Override
        public int getClassicIcon() {
            return R.drawable.wp_now_icon_questionnaires_classic;
        }
    },
    /**
     * ContinuingCare denies patient access explicitly, so it can only be reached through an
     * encounter check.
     */
    @SerializedName("WB_CONTINUINGCARE")
    ContinuingCare {
        @Override
        public String getDefaultName(Context context, PatientContext patientContext) {
            return context.getResources().getString(R.string.wp_now_activity_name_continuing_care);
        }

        @Override
        public Fragment getLaunchFragment(PatientContext patientContext, EncounterContext encounterContext,
                Context context, String analyticsKey) {
            IContinuingCareComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.ContinuingCare, IContinuingCareComponentAPI.class);
            return (api == null) ? null : api.getContinuingCareFragment(encounterContext, context, analyticsKey);
        }

        @Override
        public boolean hasSecurityForPatient(PatientContext patientContext) {
            return false;
        }

        @Override
        public boolean hasSecurityForEncounter(EncounterContext encounterContext) {
            IContinuingCareComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.ContinuingCare, IContinuingCareComponentAPI.class);
            // Both the component and the encounter context must be non-null before the access
            // result is consulted.
            return ( api != null && encounterContext != null && api.hasAccessForContinuingCare(encounterContext) ==
                    ComponentAccessResult.ACCESS_ALLOWED );
        }

        @Override
        public int getIcon() {
            return R.drawable.wp_now_icon_continuingcare;
        }

        @Override
        public int getClassicIcon() {
            return R.drawable.wp_now_icon_continuingcare_classic;
        }
    },
    /**
     * Messages follows the same pattern as ContinuingCare: patient access is always false, and
     * encounter access needs a registered component, a non-null encounter and ACCESS_ALLOWED.
     */
    @SerializedName("WB_MESSAGES")
    Messages {
        @Override
        public String getDefaultName(Context context, PatientContext patientContext) {
            return context.getResources().getString(R.string.wp_now_activity_name_messages);
        }

        @Override
        public Fragment getLaunchFragment(PatientContext patientContext, EncounterContext encounterContext,
                Context context, String analyticsKey) {
            IMessagingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
            return (api == null) ? null : api.getInpatientMessageListFragment(encounterContext, context, analyticsKey);
        }

        @Override
        public boolean hasSecurityForPatient(PatientContext patientContext) {
            return false;
        }

        @Override
        public boolean hasSecurityForEncounter(EncounterContext encounterContext) {
            IMessagingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
            return ( api != null && encounterContext != null && api.hasAccessForInpatientMessages(encounterContext)
                    == ComponentAccessResult.ACCESS_ALLOWED );
        }

        @Override
        public int getIcon() {
            return R.drawable.wp_now_icon_messages;
        }

        @Override
        public int getClassicIcon() {
            return R.drawable.wp_now_icon_messages_classic;
        }
    },
    /**
     * The key says consents, but the name, icons and component all come from MyDocuments. Keep the
     * key as it is if the display strings change, or stored values will no longer match.
     */
    @SerializedName("WB_CONSENTS")
    Consents {
        @Override
        public String getDefaultName(Context context, PatientContext patientContext) {
            return context.getResources().getString(R.string.wp_now_activity_name_mydocuments);
        }

        @Override
        public Fragment getLaunchFragment(PatientContext patientContext, EncounterContext encounterContext,
                Context context, String analyticsKey) {
            IMyDocumentsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.MyDocuments, IMyDocumentsComponentAPI.class);
            // The trailing false is forwarded to the MyDocuments component as it stands.
            return (api == null) ? null
                    : api.getInpatientMyDocumentsFragment(encounterContext, context, analyticsKey, false);
        }

        @Override
        public boolean hasSecurityForPatient(PatientContext patientContext) {
            IMyDocumentsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.MyDocuments, IMyDocumentsComponentAPI.class);
            return (api != null && patientContext != null && api.hasAccessForMyDocuments(patientContext)
                    == ComponentAccessResult.ACCESS_ALLOWED);
        }

        @Override
        public boolean hasSecurityForEncounter(EncounterContext encounterContext) {
            IMyDocumentsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.MyDocuments, IMyDocumentsComponentAPI.class);
            // The encounter must pass two checks: the inpatient documents check and the general
            // hasAccessForMyDocuments check, called here with the encounter context. If either
            // fails, access is denied.
            return (api != null && encounterContext != null
                    && api.hasAccessForInpatientMyDocuments(encounterContext) == ComponentAccessResult.ACCESS_ALLOWED
                    && api.hasAccessForMyDocuments(encounterContext) == ComponentAccessResult.ACCESS_ALLOWED);
        }

        @Override
        public int getIcon() {
            return R.drawable.wp_now_icon_mydocuments;
        }

        @Override
        public int getClassicIcon() {
            return R.drawable.wp_now_icon_mydocuments_classic;
        }
    },
    /**
     * Requests is reachable only through an encounter; hasSecurityForPatient returns false
     * unconditionally.
     */
    @SerializedName("WB_REQUESTS")
    Requests {
        @Override
        public String getDefaultName(Context context, PatientContext patientContext) {
            return context.getResources().getString(R.string.wp_now_activity_name_requests);
        }

        @Override
        public Fragment getLaunchFragment(PatientContext patientContext, EncounterContext encounterContext,
                Context context, String analyticsKey) {
            IRequestsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Requests, IRequestsComponentAPI.class);
            return (api == null) ? null : api.getRequestsFragment(encounterContext, context, analyticsKey);
        }

        @Override
        public boolean hasSecurityForPatient(PatientContext patientContext) {
            return false;
        }

        @Override
        public boolean hasSecurityForEncounter(EncounterContext encounterContext) {
            IRequestsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Requests, IRequestsComponentAPI.class);
            return ( api != null && encounterContext != null && api.hasAccessForRequests(encounterContext) ==
                    ComponentAccessResult.ACCESS_ALLOWED );
        }

        @Override
        public int getIcon() {
            return R.drawable.wp_now_icon_requests;
        }

        @Override
        public int getClassicIcon() {
            return R.drawable.wp_now_icon_requests_classic;
        }
    },
    /**
     * Custom has no launch fragment, because it inherits the null default. It is opened through
     * launchDeepLinkActivity instead, and it grants both kinds of access without asking any
     * component.
     */
    @SerializedName("WB_CUSTOM_FDI")
    Custom {
        @Override
        public String getDefaultName(Context context, PatientContext patientContext) {
            return context.getResources().getString(R.string.wp_now_activity_name_custom);
        }

        @Override
        public boolean hasSecurityForPatient(PatientContext patientContext) {
            return true;
        }

        // Does nothing when no DeepLinkManager component is registered. Otherwise person must be
        // non-null, since its identifier is read to fill the parameter map.
        @Override
        public void launchDeepLinkActivity(Context host, IPEPerson person, String deepLinkKey) {
            IDeepLinkComponentAPI deepLinkComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
            if (deepLinkComponentAPI != null) {
                // The deep link receives the person's identifier as WprId and the
                // SwitchPersonContext option, so the linked workflow opens in that person's
                // context. Fresh map and set objects are built on each call.
                Map<DeepLinkParam, Object> deepLinkParameters = new HashMap<>();
                deepLinkParameters.put(DeepLinkParam.WprId, person.getIdentifier());
                Set<DeepLinkOption> options = new HashSet<>();
                options.add(DeepLinkOption.SwitchPersonContext);
                deepLinkComponentAPI.execute(host, deepLinkKey, deepLinkParameters, options);
            }
        }

        @Override
        public boolean hasSecurityForEncounter(EncounterContext encounterContext) {
            return true;
        }
        @Override
        public int getIcon() {
            return R.drawable.wp_now_icon_custom_fdi;
        }

        @Override
        public int getClassicIcon() {
            return R.drawable.wp_now_icon_custom_fdi_classic;
        }
    },
    /**
     * OnboardingVideo is the only constant whose navigation type is ALERT. Patient access is
     * always false, and encounter access depends only on a configured onboarding URL.
     */
    @SerializedName("WB_ONBOARDINGVIDEO")
    OnboardingVideo {
        @Override
        public String getDefaultName(Context context, PatientContext patientContext) {
            return context.getResources().getString(R.string.wp_now_activity_name_onboarding_video);
        }

        @Override
        public boolean hasSecurityForPatient(PatientContext patientContext) {
            return false;
        }

        // Each call to this method, not only the first, marks the video handled and logs a view
        // before the fragment is built. Calling it just to look at the fragment still records a
        // view.
        @Override
        public Fragment getLaunchFragment(PatientContext patientContext, EncounterContext encounterContext, Context context, String analyticsKey) {
            //Mark the video as viewed in VideoResponseViewModel
            VideoResponseViewModel.setVideoHandled("OnboardingVideoBedsideMobile");

            VideoResponseViewModel.logVideoView("OnboardingVideoBedsideMobile");

            // The MyChartNow component supplies both the video URL and the badge invalidation that
            // follows. The badge key passed there is the same string as this constant's serialized
            // name.
            IMyChartNowComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
            // STYLE_NO_TITLE removes the dialog title bar. A theme of 0 tells DialogFragment to
            // choose its default theme for that style.
            DialogFragment fragment = EmbeddedVideoFragment.getInstance(api.getMyChartNowOnboardingURL());
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

            //Hide badging
            api.invalidateFeatureBadge(context,encounterContext,"WB_ONBOARDINGVIDEO");

            // Returned as a plain Fragment, although it is a DialogFragment configured for dialog
            // display.
            return fragment;
        }

        @Override
        public boolean hasSecurityForEncounter(EncounterContext encounterContext) {
            // The encounter argument is not consulted. A non-blank onboarding URL alone decides
            // access, so a null, empty or whitespace URL hides the feature for every encounter.
            IMyChartNowComponentAPI myChartNowComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
            return !StringUtils.isNullOrWhiteSpace(myChartNowComponentAPI.getMyChartNowOnboardingURL());
        }

        // ALERT is returned only here; every other constant uses the NEW_WORKFLOW default.
        @Override
        public NavigationType getNavigationType() {
            return NavigationType.ALERT;
        }

        @Override
        public int getIcon() {
            return R.drawable.wp_now_icon_moviecamera;
        }

        // The classic icon is the same placeholder that the default returns.
        @Override
        public int getClassicIcon() {
            return R.drawable.wp_now_icon_missing;
        }
    };

    /**
     * patientContext may be null; CareTeam handles null, and the other constants ignore it. Every
     * constant reads its name from string resources, so the result follows the device locale.
     */
    public abstract String getDefaultName(Context context, PatientContext patientContext);

    /**
     * Any constant that does not override this denies patient access. Among the constants above,
     * only Schedule relies on this default.
     */
    public boolean hasSecurityForPatient(PatientContext patientContext) {
        return false;
    }

    /**
     * The default denies encounter access. Every constant above overrides it, so this applies only
     * to a constant added without an override.
     */
    public boolean hasSecurityForEncounter(EncounterContext encounterContext) {
        return false;
    }

    /**
     * A null fragment is the default for a constant with nothing to launch; Custom relies on it
     * and uses a deep link instead.
     */
    public Fragment getLaunchFragment(PatientContext patientContext, EncounterContext encounterContext, Context context, String analyticsKey) {
        return null;
    }

    /**
     * A no-op for every constant except Custom, so calling it on any other constant has no effect.
     */
    public void launchDeepLinkActivity(Context host, IPEPerson person, String deepLinkKey) {
    }

    public boolean isButtonPlus() {
        return false;
    }

    public boolean isWidget() {
        return false;
    }

    /**
     * Returns null, not an empty list, so callers must check for null before reading it. Only
     * Results overrides this method and the encounter-specific one below.
     */
    public List<IPEAlert.PEAlertType> getAlertTypes() {
        return null;
    }

    public List<IPEAlert.PEAlertType> getEncounterSpecificAlertTypes() {
        return null;
    }

    /**
     * The placeholder drawable for constants without their own icon. Problems, Schedule and
     * CareTeam use it for both icon styles.
     */
    public int getIcon() {
        return R.drawable.wp_now_icon_missing;
    }

    public int getClassicIcon() {
        return R.drawable.wp_now_icon_missing;
    }

    /**
     * Navigation type for every constant except OnboardingVideo.
     */
    public NavigationType getNavigationType() {return NavigationType.NEW_WORKFLOW;};

    /**
     * A null, empty or whitespace key returns null at once. Otherwise the method scans the
     * constants and compares against the serialized key, not the Java name, ignoring case. For
     * example, "wb_results" gives Results, while "Results" gives null because its key is
     * "WB_RESULTS".
     */
    public static MyChartNowFeature enumFromActivity(String now_workflow_key) {
        if (StringUtils.isNullOrWhiteSpace(now_workflow_key)) {
            return null;
        }

        for (MyChartNowFeature feature : MyChartNowFeature.values()) {
            // Reflection runs once per constant on every lookup, so each call scans all thirteen
            // constants until one matches.
            String workflowKeyName = getFeatureActivityDescriptor(feature);
            // A constant without an annotation gives null and is skipped rather than compared.
            if (workflowKeyName != null && workflowKeyName.equalsIgnoreCase(now_workflow_key)) {
                return feature;
            }
        }

        return null;
    }

    /**
     * Returns the serialized name annotated on the given feature's enum field, or null if there is none.
     */
    public static String getFeatureActivityDescriptor(MyChartNowFeature feature) {
        // Looks up the field on the enum class itself rather than on feature.getClass(). Constants
        // with bodies are anonymous subclasses, but each constant is a public static field of the
        // enum under its name(), which getField can find. feature must be non-null, since name()
        // is called on it.
        try {
            Field f = MyChartNowFeature.class.getField(feature.name());
            SerializedName serializedName = f.getAnnotation(SerializedName.class);
            if (serializedName != null) {
                // Returns the annotation value exactly as written; case-insensitive matching
                // happens only in enumFromActivity.
                return serializedName.value();
            }
        } catch (NoSuchFieldException ex) {
            // Returns null if no field matches the name, the same result as a field without an
            // annotation.
            return null;
        }

        return null;
    }
}
