package com.brivitra.patientengagement.core.component;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * The My Documents component API contract.
 */
public interface IMyDocumentsComponentAPI extends IComponentAPI {

    /**
     * Get an instance of the My Documents fragment
     *
     * @param context The patient context
     * @return A fragment for the documents list
     */
    Fragment getMyDocumentsFragment(@NonNull PatientContext context, @NonNull Context appContext);

    /**
     * Returns an indicator of whether or not the user has the ability to access the encounter specific documents.
     *
     * @return true of false indicating if the user has access to the encounter specific documents
     */
    ComponentAccessResult hasAccessForInpatientMyDocuments(@NonNull EncounterContext encounterContext);

    /**
     * Returns an indicator of whether or not the user has the ability to access the My Documents
     *
     * @return true of false indicating if the user has access to My Documents
     */
    ComponentAccessResult hasAccessForMyDocuments(@NonNull PatientContext patientContext);

    /**
     * @return the fragment for the inpatient version of the My Documents feature
     */
    Fragment getInpatientMyDocumentsFragment(@NonNull EncounterContext encounterContext, @NonNull Context context, @Nullable String placeholderId, final boolean asPager);
}
