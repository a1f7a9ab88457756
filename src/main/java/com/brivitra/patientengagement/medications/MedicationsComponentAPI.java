/*
 * Exposes this module's medications entry points to the rest of the app. It builds the encounter
 * medications parent screen and runs ordered checks that decide whether the encounter or
 * outpatient medications features can be used for a given context. Each access check returns the
 * first failing reason, or ACCESS_ALLOWED when every check passes.
 */
package com.brivitra.patientengagement.medications;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IMedicationsComponentAPI;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.medications.fragments.EncounterSpecificMedicationsParentFragment;

public class MedicationsComponentAPI implements IMedicationsComponentAPI {
    @Override
    public Fragment getEncounterSpecificMedicationsParentFragment(EncounterContext encounterContext, String activityTitle) {
        // Returns null instead of a fragment when there is no context or patient, so callers must
        // handle a missing screen.
        if(encounterContext == null || encounterContext.getPatient() == null){
            return null;
        }
        return EncounterSpecificMedicationsParentFragment.newInstance(encounterContext, activityTitle);
    }

    @Override
    public ComponentAccessResult hasAccessForEncounterSpecificMedications(EncounterContext encounterContext) {
        if(encounterContext == null || encounterContext.getPatient() == null || encounterContext.getOrganization() == null){
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        // Order matters: a patient holding the deny security point gets MISSING_SECURITY even when
        // the server also lacks the feature.
        if(encounterContext.getPatient().hasSecurityPoint("DENYMyChartNowMedications")){
            return ComponentAccessResult.MISSING_SECURITY;
        }

        if(!encounterContext.getOrganization().isFeatureAvailable(SupportedFeature.ENCOUNTERSPECIFIC_MEDICATIONS)){
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }

        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    @Override
    public ComponentAccessResult hasAccessForOutpatientMedications(PatientContext context) {
        if (context == null || context.getPatient() == null || context.getOrganization() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        // Unlike the encounter check, this one requires a granted security point rather than the
        // absence of a deny point. It also has no server feature check.
        if (!context.getPatient().hasSecurityPoint("MedsReview")) {
            return ComponentAccessResult.MISSING_SECURITY;
        }

        return ComponentAccessResult.ACCESS_ALLOWED;
    }
}
