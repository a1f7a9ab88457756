package com.brivitra.patientengagement.core.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * The ProblemList component API contract.
 */
public interface IProblemListComponentAPI extends IComponentAPI {

    /**
     * Returns the Parent Fragment displaying the problem list for the given encounter.
     * @return An instance of the problem list parent fragment.
     */
    Fragment getProblemListParentFragment(@NonNull EncounterContext encounterContext, @Nullable String placeholderId);

    /**
     * Returns an indicator of whether or not the user has the ability to access the problem list
     *
     * @return true of false indicating if the user has access to the problem list
     */
    ComponentAccessResult hasAccessForOutpatientProblemList(PatientContext patientContext);
    /**
     * Returns an indicator of whether or not the user has the ability to access the problem list for the provided encounter.
     *
     * @return true of false indicating if the user has access to the problem list for the provided encounter
     */
    ComponentAccessResult hasAccessForEncounterSpecificProblemList(@NonNull EncounterContext encounterContext);
}
