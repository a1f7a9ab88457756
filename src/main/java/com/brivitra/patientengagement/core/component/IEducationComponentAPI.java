/*
 * Contract that the Education component exposes to the rest of the app. It has fragment factories
 * for outpatient titles (patient context) and inpatient titles (encounter context), web-view
 * fragments for a single title or the whole education page, and four access checks that return a
 * ComponentAccessResult.
 */
package com.brivitra.patientengagement.core.component;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * Component interface for the Education module.
 */
public interface IEducationComponentAPI extends IComponentAPI {
    Fragment getOutpatientEducationTitlesFragment(PatientContext patientContext, String titleTypes);
    /**
     * hideAdmitDrawerButton is a boxed Boolean, so null is a possible argument as well as true and
     * false.
     */
    Fragment getInpatientEducationTitlesFragment(EncounterContext encounterContext, String titleTypes, Boolean hideAdmitDrawerButton);
    /**
     * Returns only the argument Bundle for the table-of-contents screen of titleID, and the caller
     * builds the fragment itself.
     */
    Bundle getFragmentArgumentsForEducationTOC(PatientContext patientContext, String titleID);
    MyChartWebViewFragment getEducationFragment(PatientContext patientContext, String titleId, String ltkID, String ltkInstant, String title, boolean isInpatient, MyChartWebViewFragment.ButtonStyle style, String iedKey);
    ComponentAccessResult hasAccessForOutpatientEducation(PatientContext patientContext);
    ComponentAccessResult hasAccessForInpatientEducation(EncounterContext encounterContext);
    ComponentAccessResult hasAccessForEducationActivity(PatientContext patientContext);
    ComponentAccessResult hasAccessForEducationPointActivity(PatientContext patientContext);
    MyChartWebViewFragment getEducationWebViewFragment(PatientContext context, MyChartWebViewFragment.ButtonStyle style);
}
