/*
 * Public way to build the titles list: each overload hands its patient or encounter context and
 * title types to InternalPermanentLocation's package-private newInstance, which packs them into
 * the fragment arguments.
 */
package com.brivitra.patientengagement.education.titles;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * Makes the list of a patient's or an encounter's assigned education titles.
 */
public final class EducationTitlesFragmentFactory {
    /**
     * Not instantiable; only the static factories are used.
     */
    private EducationTitlesFragmentFactory() {
    }

    public static Fragment newInstance(PatientContext patientContext, String titleTypes) {
        return InternalPermanentLocation.newInstance(patientContext, titleTypes);
    }

    public static Fragment newInstance(EncounterContext encounterContext, String titleTypes) {
        return InternalPermanentLocation.newInstance(encounterContext, titleTypes);
    }
}
