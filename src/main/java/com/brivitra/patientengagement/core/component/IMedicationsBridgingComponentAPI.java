package com.brivitra.patientengagement.core.component;

import androidx.fragment.app.Fragment;

/**
 * The Medications Bridging component API contract.
 * Lets other components check medications access and get the medications fragment.
 */
public interface IMedicationsBridgingComponentAPI extends IComponentAPI {

    /**
     * @return true if outpatient Med access should be disallowed, otherwise false.
     */
    boolean shouldDisableOutpatientMeds();

    /**
     * @return a MedicationsFragment for use outside of a specific encounter
     */
    Fragment getMedicationsFragment();
}
