package com.brivitra.patientengagement.core.component;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * Interface to define what methods the continuing care module's component API exposes so that
 * other modules can easily call and use the continuing care module.
 *
 */
public interface IContinuingCareComponentAPI extends IComponentAPI {

    /**
     * Overloaded: one form checks access for an encounter, the other for the whole patient.
     */
    ComponentAccessResult hasAccessForContinuingCare(EncounterContext encounterContext);

    /**
     * Returns the continuing care fragment for the encounter, titled with cardTitle.
     */
    Fragment getContinuingCareFragment(EncounterContext encounterContext, Context context, String cardTitle);

    Fragment getOpenListFragment(EncounterContext encounterContext, Context context, String cardTitle);

    ComponentAccessResult hasAccessForContinuingCare(PatientContext patientContext);
}
