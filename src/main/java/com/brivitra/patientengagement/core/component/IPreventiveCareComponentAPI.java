package com.brivitra.patientengagement.core.component;

import android.content.Context;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * The Preventive Care component API contract.
 */
public interface IPreventiveCareComponentAPI extends IComponentAPI {

    /**
     * Get a web view fragment showing preventive care information for the patient.
     *
     * @param patientContext The patient whose preventive care information will be requested.
     * @param appContext The application context.
     * @return a web view fragment to show the given patient's preventive care.
     */
    MyChartWebViewFragment getPreventiveCareFragment(PatientContext patientContext, Context appContext);

    /**
     * Returns an indicator of whether or not the user has the ability to access the preventive care feature.
     *
     * @param patientContext The patient context for which access will be checked.
     *
     * @return true of false indicating if the user has access to preventive care.
     */
    ComponentAccessResult hasAccessForPreventiveCare(PatientContext patientContext);
}
