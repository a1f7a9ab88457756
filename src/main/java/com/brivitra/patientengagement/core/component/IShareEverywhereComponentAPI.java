package com.brivitra.patientengagement.core.component;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * The Share Everywhere component API contract.
 */
public interface IShareEverywhereComponentAPI extends IComponentAPI {

    /**
     * Returns the Share Everywhere Fragment.
     * @param patientContext The patient context that this fragment should be created with.
     * @return The Share Everywhere fragment
     */
    Fragment getShareEverywhereFragment(PatientContext patientContext);

    /**
     * Returns an indicator of whether or not the user has the ability to access the share everywhere feature.
     *
     * @return true of false indicating if the user has access
     */
    ComponentAccessResult hasAccessForShareEverywhere(PatientContext patientContext);

}
