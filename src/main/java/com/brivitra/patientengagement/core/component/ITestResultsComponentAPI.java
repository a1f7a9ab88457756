/*
 * Contract of the test results component. It offers access checks for inpatient, outpatient and MO
 * results, list and detail fragment factories, and MO detail helpers: the three QSP getters,
 * shouldUseMOTestResultDetails and getMOTestDetailsBundle.
 */
package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;

import java.util.List;

/**
 * Component interface for the Test Results module.
 */
public interface ITestResultsComponentAPI extends IComponentAPI {
    ComponentAccessResult hasAccessForInpatientTestResults(PatientContext patientContext);
    ComponentAccessResult hasAccessForOutpatientTestResults(PatientContext patientContext);
    ComponentAccessResult hasAccessForMOTestResults(PatientContext patientContext);
    /**
     * Java picks between these two overloads by the argument's declared type, not its runtime
     * type, so a context held in a PatientContext variable always calls the second one.
     */
    Fragment getTestResultsFragment(EncounterContext encounterContext, String title);
    Fragment getTestResultsFragment(PatientContext patientContext, String title);
    Fragment getTestResultDetailsFragment(PatientContext patientContext, String title, String deepLink);
    String getMOTestResultModeQSP();
    String getMOTestResultEOrderIDQSP();
    String getMOTestResultOrgIdQSP();
    boolean shouldUseMOTestResultDetails(PatientContext patientContext, String deepLink);
    String getTestResultViewedNotification();
    Bundle getMOTestDetailsBundle(PatientContext patientContext, Context context, String title, List<Parameter> parameters);
}
