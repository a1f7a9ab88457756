package com.brivitra.patientengagement.questionnaires;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IQuestionnairesComponentAPI;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEEncounter;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.ArrayList;

/**
 * Class which implements the IQuestionnairesComponentAPI
 */
public class QuestionnairesComponentAPI implements IQuestionnairesComponentAPI {
    /**
     * Checks whether access to a MyChart feature is allowed based on patient
     * security points and organization features
     * @param patientContext The PatientContext to check
     * @param minimumRequiredSecurityPoint The security point required to access the feature
     * @return A ComponentAccessResult indicating the result of the check
     */
    private ComponentAccessResult checkSecurityPointAccess(PatientContext patientContext, String minimumRequiredSecurityPoint) {
        // Access starts as allowed and is only narrowed: a missing organization or patient means
        // not authenticated, then the security point is checked before the server feature.
        ComponentAccessResult accessResult = ComponentAccessResult.ACCESS_ALLOWED;

        IPEOrganization org = patientContext.getOrganization();
        IPEPatient patient = patientContext.getPatient();

        if (org != null && patient != null) {
            // The security failure takes precedence, so a patient lacking the point gets
            // MISSING_SECURITY even when the organization also lacks mobile-optimized web.
            if (!patient.hasSecurityPoint(minimumRequiredSecurityPoint)) {
                accessResult = ComponentAccessResult.MISSING_SECURITY;
            } else if (!org.isFeatureAvailable(SupportedFeature.MOBILE_OPTIMIZED_WEB)) {
                accessResult = ComponentAccessResult.MISSING_SERVER_UPDATE;
            }
        } else {
            accessResult = ComponentAccessResult.NOT_AUTHENTICATED;
        }
        return accessResult;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Fragment getInpatientQuestionnairesFragment(EncounterContext encounterContext,
                                                       Context appContext, String activityTitle) {
        // No encounter means no inpatient fragment; callers receive null instead of a web view.
        IPEEncounter encounter = encounterContext.getEncounter();
        if (encounter == null) {
            return null;
        }

        ArrayList<Parameter> params = new ArrayList<>();
        // The encounter is passed to the web page both by its identifier and by its universal
        // identifier.
        params.add(new Parameter("nowencountercsn", encounter.getIdentifier()));
        params.add(new Parameter("nowencounteruci", encounter.getUniversalIdentifier()));

        // The encounter context fills all three context slots of the web args.
        MyChartWebArgs webArgs = new MyChartWebArgs(encounterContext, encounterContext, encounterContext, "Questionnaires", params);
        QuestionnairesWebViewFragmentManager webViewManager = new QuestionnairesWebViewFragmentManager();
        // Stores the encounter in the manager's arguments so the manager can later read it back
        // for the tutorial, title and badge handling.
        webViewManager.setEncounterContext(encounterContext);
        return MyChartWebViewFragment.newInstance(webArgs, webViewManager, activityTitle, MyChartWebViewFragment.ButtonStyle.FINISH_LATER);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Fragment getPatientQuestionnairesFragment(PatientContext patientContext, Context appContext) {
        // Plain patient questionnaires use the base manager, so closing them sends no refresh or
        // completion broadcasts, and they pass no extra parameters.
        return MyChartWebViewFragment.newInstance(new MyChartWebArgs(patientContext, patientContext, "Questionnaires", null), new QuestionnairesWebViewFragmentManager(), getQuestionnairesTitle(appContext), MyChartWebViewFragment.ButtonStyle.FINISH_LATER);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Fragment getStartQuestionnaireFragment(PatientContext patientContext, Context appContext, String epicHTTP) {
        ArrayList<Parameter> params = new ArrayList<>();
        params.add(new Parameter("epichttp", epicHTTP));
        // Opens the handleepichttp page with the given epichttp value; its manager broadcasts
        // refresh and completion when the fragment detaches.
        MyChartWebArgs webArgs = new MyChartWebArgs(patientContext, patientContext, "handleepichttp", params);
        return MyChartWebViewFragment.newInstance(webArgs, new QuestionnairesAnswerWebViewFragmentManager(), getQuestionnairesTitle(appContext), MyChartWebViewFragment.ButtonStyle.FINISH_LATER);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MyChartWebArgs getWebArgsForGeneralQuestionnaire(PatientContext patientContext, ArrayList<Parameter> params) {
        return buildWebArgs(patientContext, params, "questionnaire");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MyChartWebArgs getWebArgsForHistoryQuestionnaire(PatientContext patientContext, ArrayList<Parameter> params) {
        return buildWebArgs(patientContext, params, "historyquestionnaire");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ComponentAccessResult hasAccessForGeneralQuestionnaire(PatientContext patientContext) {
        return checkSecurityPointAccess(patientContext, "GENERALQUESTIONNAIRE");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ComponentAccessResult hasAccessForHistoryQuestionnaire(PatientContext patientContext) {
        return checkSecurityPointAccess(patientContext, "HISTORYQUESTIONNAIRE");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ComponentAccessResult hasAccessForInpatientQuestionnaires(EncounterContext encounterContext) {
        // Inpatient access checks the bedside deny point instead of the ambulatory questionnaire
        // points.
        return checkQuestionnaireAccess(encounterContext, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ComponentAccessResult hasAccessForPatientQuestionnaires(PatientContext context) {
        return checkQuestionnaireAccess(context, false);
    }

    /**
     * A convenience method to check if the patient is able to perform questionnaires based on the security points and
     * features enabled.
     * @param patientContext The patient context to check
     * @param checkInpatient Tells if the context is inpatient or ambulatory. Will dictate which security points are
     *                       checked
     * @return An enum specifying the access result
     */
    private ComponentAccessResult checkQuestionnaireAccess(PatientContext patientContext, boolean checkInpatient) {
        ComponentAccessResult result = ComponentAccessResult.ACCESS_ALLOWED;
        IPEOrganization org = patientContext.getOrganization();
        IPEPatient patient = patientContext.getPatient();
        if (org != null && patient != null) {
            // Stays true only if no branch below denies it; every path assigns it before use.
            boolean hasAnyNeededSecurity = true;
            if (checkInpatient) {
                // DENYBEDSIDEGENERALQUESTIONNAIRES is a deny point, so having it removes bedside
                // access.
                boolean hasBedsideSecurity = !patient.hasSecurityPoint("DENYBEDSIDEGENERALQUESTIONNAIRES");
                // Organizations with the newer bedside security also require GENERALQUESTIONNAIRE;
                // older ones rely on the deny point alone.
                if (org.isFeatureAvailable(SupportedFeature.NEW_BDSD_QNR_SECURITY)) {
                    hasAnyNeededSecurity = hasBedsideSecurity && patient.hasSecurityPoint("GENERALQUESTIONNAIRE");
                } else {
                    hasAnyNeededSecurity = hasBedsideSecurity;
                }
            } else {
                // Ambulatory access needs either questionnaire point; one is enough.
                hasAnyNeededSecurity = patient.hasSecurityPoint("GENERALQUESTIONNAIRE") || patient.hasSecurityPoint("HISTORYQUESTIONNAIRE");
            }
            if (!hasAnyNeededSecurity) {
                result = ComponentAccessResult.MISSING_SECURITY;
            } else if (!org.isFeatureAvailable(SupportedFeature.MOBILE_OPTIMIZED_WEB)) {
                result = ComponentAccessResult.MISSING_SERVER_UPDATE;
            }
        } else {
            result = ComponentAccessResult.NOT_AUTHENTICATED;
        }
        return result;
    }

    /**
     * Build a MyChartWebArgs instance off of a patient context and parameters
     * @param patientContext The patient context to use in building the args
     * @param params Any parameters to be added to the web args
     * @param page The page to load in the webview
     */
    private MyChartWebArgs buildWebArgs(PatientContext patientContext, ArrayList<Parameter> params, String page) {
        return new MyChartWebArgs(patientContext, patientContext, page, params);
    }

    /**
     * Get the title for the Questionnaire Component
     * @param context The calling context
     * @return String representing the questionnaire title
     */
    private String getQuestionnairesTitle(Context context) {
        String customTitle = "";
        // The custom title comes from the organization of the current session context, not from
        // the context passed in, and is skipped if either is missing.
        if (ContextProvider.get().getContext() != null && ContextProvider.get().getContext().getOrganization() != null) {
            customTitle = ContextProvider.get().getContext().getOrganization().getCustomString(context, IPEOrganization.OrganizationCustomString.QUESTIONNAIRES);
        }

        // An empty or whitespace custom title falls back to the built-in resource string.
        if (StringUtils.isNullOrWhiteSpace(customTitle)) {
            customTitle = context.getResources().getString(R.string.wp_questionnaires_activity_title);
        }
        return customTitle;
    }
}
