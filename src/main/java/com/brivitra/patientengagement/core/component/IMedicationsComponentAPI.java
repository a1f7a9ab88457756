package com.brivitra.patientengagement.core.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * The Medications component API contract.
 */
public interface IMedicationsComponentAPI extends IComponentAPI {

    /**
     * Returns the Parent Fragment displaying the medications for the given encounter.
     * @return An instance of the encounter specific medications parent fragment.
     */
    Fragment getEncounterSpecificMedicationsParentFragment(@NonNull EncounterContext encounterContext,
                                                           @Nullable String placeholderId);

    /**
     * Returns an indicator of whether or not the user has the ability to access the outpatient medications
     *
     * @return true of false indicating if the user has access to the med list
     */
    ComponentAccessResult hasAccessForOutpatientMedications(PatientContext patientContext);

    /**
     * Returns an indicator of whether or not the user has the ability to access the medications for the provided encounter.
     *
     * @return true of false indicating if the user has access to the encounter specific medications
     */
    ComponentAccessResult hasAccessForEncounterSpecificMedications(@NonNull EncounterContext encounterContext);
}
