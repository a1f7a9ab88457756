/*
 * Decides whether a patient may use education features, and builds the fragments and arguments
 * that show them. Access checks read the context's patient and organization, then test
 * organization features and patient security points, returning the first failing result. The
 * title-list methods show a web view when bedside education is available, and otherwise a native
 * title list. Contexts are told apart by whether they are EncounterContext (inpatient) or plain
 * PatientContext.
 */
package com.brivitra.patientengagement.education;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IEducationComponentAPI;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.education.titles.EducationTitlesFragmentFactory;
import com.brivitra.patientengagement.education.views.EducationWebViewFragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * API implementation for EducationComponent class.  See IEducationComponentAPI for method documentation.
 */
public class EducationComponentAPI implements IEducationComponentAPI {

    /**
     * patientContext must be non-null. Checks run in order: patient and organization present,
     * security, then the EDUCATION feature; the first failure is returned.
     */
    private ComponentAccessResult checkEducationAccess(PatientContext patientContext, boolean isInpatient) {
        IPEPatient patient = patientContext.getPatient();
        IPEOrganization org = patientContext.getOrganization();
        if(patient == null || org == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        // Inpatient access without the inpatient education feature is blocked by the deny security point; otherwise the education list security point is required
        boolean useMedicalInformationEAP = isInpatient && !org.isFeatureAvailable(SupportedFeature.MO_EDUCATION_IP);
        // Example: for an outpatient, useMedicalInformationEAP is false, so EDUCATIONLIST is
        // required. For an inpatient whose organization lacks MO_EDUCATION_IP, holding
        // DENYBEDSIDEEDUCATION returns MISSING_SECURITY.
        if(useMedicalInformationEAP ? patient.hasSecurityPoint("DENYBEDSIDEEDUCATION") : !patient.hasSecurityPoint("EDUCATIONLIST")) {
            return ComponentAccessResult.MISSING_SECURITY;
        }

        // For the org, use the same feature (doesn't matter if it is used for inpatient or outpatient)
        if(!org.isFeatureAvailable(SupportedFeature.EDUCATION)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }

        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    @Override
    public Fragment getOutpatientEducationTitlesFragment(PatientContext patientContext, String titleTypes) {
        if(isBedsideEducationAvailable(patientContext)) {
            return getEducationWebViewFragment(patientContext, MyChartWebViewFragment.ButtonStyle.CLOSE);
        } else {
            // The native list is filtered by titleTypes, which the web view path does not use.
            return EducationTitlesFragmentFactory.newInstance(patientContext, titleTypes);
        }
    }

    @Override
    public Fragment getInpatientEducationTitlesFragment(EncounterContext encounterContext, String titleTypes, Boolean hideAdmitDrawerButton) {
        if(isBedsideEducationAvailable(encounterContext)) {
            // hideAdmitDrawerButton is unboxed, so it must be non-null; true removes the button
            // and false shows a close button.
            return getEducationWebViewFragment(encounterContext, hideAdmitDrawerButton ? MyChartWebViewFragment.ButtonStyle.NONE : MyChartWebViewFragment.ButtonStyle.CLOSE);
        } else {
            return EducationTitlesFragmentFactory.newInstance(encounterContext, titleTypes);
        }
    }

    @Override
    public Bundle getFragmentArgumentsForEducationTOC(PatientContext patientContext, String titleID) {
        ArrayList<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter("titleId", titleID));
        // Arguments for the table-of-contents page of a single title; the bundle keys below are
        // literal strings.
        MyChartWebArgs args = new MyChartWebArgs(patientContext, patientContext, "educationtableofcontents", parameters);

        Bundle b = new Bundle();
        b.putParcelable("MyChartWebViewFragment.KEY_WEBVIEW_ARGS", args);
        b.putString("MyChartWebViewFragment.KEY_TITLE", "Education");
        // The button style is stored as its int value.
        b.putInt("MyChartWebViewFragment.KEY_BUTTON_STYLE", MyChartWebViewFragment.ButtonStyle.CLOSE.getValue());
        return b;
    }

    @Override
    public MyChartWebViewFragment getEducationFragment(PatientContext patientContext, String titleId, String ltkID, String ltkInstant, String title, boolean isInpatient, MyChartWebViewFragment.ButtonStyle style, String iedKey) {
        // Only the presence of patient and organization is checked here; no feature or security
        // point is tested.
        if(hasAccessForEducationActivity(patientContext) != ComponentAccessResult.ACCESS_ALLOWED) {
            return null;
        }

        ArrayList<Parameter> params = new ArrayList<>();
        params.add(new Parameter("iedID", titleId));
        params.add(new Parameter("ltkID", ltkID));
        params.add(new Parameter("ltkInstant", ltkInstant));

        IPEOrganization org = patientContext.getOrganization();
        // iedKey is sent only when the organization has the matching feature; a null organization
        // skips it.
        if(org != null && org.isFeatureAvailable(SupportedFeature.EMMI_EDUCATION)) {
            params.add(new Parameter("iedKey",iedKey));
        }

        MyChartWebArgs webArgs = new MyChartWebArgs(patientContext, patientContext, "patienteducation", params);
        // The manager receives the inpatient flag, title and ltk values alongside the context.
        EducationWebViewFragmentManager educationWebViewFragmentManager = new EducationWebViewFragmentManager(isInpatient, title, patientContext, ltkID, ltkInstant);
        return MyChartWebViewFragment.newInstance(webArgs, educationWebViewFragmentManager, title, style);
    }

    @Override
    public ComponentAccessResult hasAccessForOutpatientEducation(PatientContext patientContext) {
        return checkEducationAccess(patientContext, false);
    }

    @Override
    public ComponentAccessResult hasAccessForInpatientEducation(EncounterContext encounterContext) {
        return checkEducationAccess(encounterContext, true);
    }

    @Override
    public ComponentAccessResult hasAccessForEducationActivity(PatientContext patientContext) {
        // Null-safe check that, unlike checkEducationAccess, also accepts a null context.
        if (patientContext == null || patientContext.getPatient() == null || patientContext.getOrganization() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    /**
     * Determines whether bedside education is available.
     * If so, education is shown in a MyChart web view.
     */
    private boolean isBedsideEducationAvailable(PatientContext context) {
        IPEOrganization org = context.getOrganization();
        if (org == null) {
            return false;
        }

        // EncounterContext is passed where a PatientContext is expected, so this test separates
        // inpatient from outpatient contexts.
        if (context instanceof EncounterContext) {
            IPEPatient patient = context.getPatient();
            if (patient == null) {
                return false;
            }

            // Inpatient needs both the MO_EDUCATION_IP feature and the BEDSIDEMOEDUCATION security
            // point, while outpatient needs only MO_EDUCATION.
            return org.isFeatureAvailable(SupportedFeature.MO_EDUCATION_IP)
                    & patient.hasSecurityPoint("BEDSIDEMOEDUCATION");
        } else {
            return org.isFeatureAvailable(SupportedFeature.MO_EDUCATION);
        }
    }

    @Override
    public ComponentAccessResult hasAccessForEducationPointActivity(PatientContext patientContext) {
        if(patientContext == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        IPEPatient patient = patientContext.getPatient();
        IPEOrganization org = patientContext.getOrganization();
        if(patient == null || org == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        // Here the feature is checked before security, so an organization lacking EDUCATION
        // reports MISSING_SERVER_UPDATE even when the security point is also missing.
        if (!org.isFeatureAvailable(SupportedFeature.EDUCATION)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }

        if(!patient.hasSecurityPoint("PATIENTHANDOUTS")) {
            return ComponentAccessResult.MISSING_SECURITY;
        }

        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    @Override
    public MyChartWebViewFragment getEducationWebViewFragment(PatientContext context,MyChartWebViewFragment.ButtonStyle style) {
        EducationWebViewFragmentManager educationWebViewFragmentManager = new EducationWebViewFragmentManager(context);
        PEOrganizationInfo orgInfo = new PEOrganizationInfo();
        List<Parameter> params = new ArrayList<>();
        MyChartWebArgs args;
        boolean isEncounterContext =  context instanceof EncounterContext;

        if(isEncounterContext){
            EncounterContext encounterContext = (EncounterContext) context;
            // The encounter identifier is sent twice, as nowEncounterCSN and visitFilter, along
            // with its universal identifier; getEncounter must be non-null.
            params.add(new Parameter("nowEncounterCSN", encounterContext.getEncounter().getIdentifier()));
            params.add(new Parameter("nowEncounterUCI", encounterContext.getEncounter().getUniversalIdentifier()));
            params.add(new Parameter("visitFilter", encounterContext.getEncounter().getIdentifier()));
            args = new MyChartWebArgs(encounterContext, encounterContext, encounterContext, "education", params, orgInfo);
        }else{
            args = new MyChartWebArgs(context, context, "education", params, orgInfo);
        }

        // There is no title, and a null style defaults to CLOSE.
        MyChartWebViewFragment webViewFragment = MyChartWebViewFragment.newInstance(args,educationWebViewFragmentManager,null, (style==null)? MyChartWebViewFragment.ButtonStyle.CLOSE:style);
        Bundle bundle=webViewFragment.getArguments();
        // The context is added under KEY_ENCOUNTER_CONTEXT or KEY_PATIENT_CONTEXT to the
        // fragment's existing arguments; if it has none, a bundle holding only the context is set.
        if(bundle !=null){
            if(isEncounterContext){
                bundle.putParcelable("KEY_ENCOUNTER_CONTEXT", context);
            }else{
                bundle.putParcelable("KEY_PATIENT_CONTEXT", context);
            }
        }else{
            Bundle infoData=new Bundle();
            if(isEncounterContext){
                infoData.putParcelable("KEY_ENCOUNTER_CONTEXT", context);
            }else{
                infoData.putParcelable("KEY_PATIENT_CONTEXT", context);
            }
            webViewFragment.setArguments(infoData);
        }
        return webViewFragment;
    }

}
