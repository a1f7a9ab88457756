package com.brivitra.patientengagement.core.component;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * Interface to define what methods the care team module's component API exposes so that
 * other modules can easily call and use the care team module.
 *
 */
public interface ICareTeamComponentAPI extends IComponentAPI {

    /**
     * Treatment-team checks work on an encounter, while care-team checks work on the whole
     * patient.
     */
    ComponentAccessResult hasAccessForTreatmentTeam(EncounterContext encounterContext);

    ComponentAccessResult hasAccessForCareTeam(PatientContext patientContext);

    /**
     * cardTitle is the title shown for the fragment.
     */
    Fragment getTreatmentTeamFragment(EncounterContext encounterContext, String cardTitle);

    Fragment getTreatmentTeamListFragment(EncounterContext encounterContext, String cardTitle);

    Fragment getFullscreenCareTeamFragment(PatientContext patientContext, String componentTitle);

    /**
     * providerId picks which provider's bio is shown within the encounter.
     */
    Fragment getProviderBioFragment(EncounterContext encounterContext, String encounterTitle, String providerId);

    ComponentAccessResult hasAccessForProviderBio(EncounterContext encounterContext);
}
