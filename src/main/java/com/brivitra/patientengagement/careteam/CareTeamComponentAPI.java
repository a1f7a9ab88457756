/*
 * Hands out care-team and treatment-team fragments only after an access check passes, and returns
 * null otherwise. Care-team access is judged on a patient context: the patient must hold a
 * specific security point and the organization must support clinical info. Treatment-team and
 * provider-bio access are judged on an encounter context, which must include an encounter. They
 * are refused when the patient holds a deny point or the organization lacks treatment-team
 * support. The checks run in a fixed order, so the first failing one decides the result.
 */
package com.brivitra.patientengagement.careteam;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.careteam.fragments.EncounterSpecificProviderWidgetFragment;
import com.brivitra.patientengagement.careteam.fragments.ProviderBioFragment;
import com.brivitra.patientengagement.careteam.fragments.ProviderListFragment;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.ICareTeamComponentAPI;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;

public class CareTeamComponentAPI implements ICareTeamComponentAPI {

    // region api implementation

    public CareTeamComponentAPI() {

    }

    /**
     * A null context or any result other than ACCESS_ALLOWED yields null. Callers must call
     * hasAccessForCareTeam themselves to learn why a fragment was withheld.
     */
    @Override
    public Fragment getFullscreenCareTeamFragment(PatientContext patientContext, String title) {
        if (patientContext == null || hasAccessForCareTeam(patientContext) != ComponentAccessResult.ACCESS_ALLOWED) {
            return null;
        }
        // false selects the patient-context form of the shared list fragment.
        // getTreatmentTeamListFragment passes true with an encounter context.
        return ProviderListFragment.newInstance(patientContext, false, title);
    }

    /**
     * Gated by the treatment-team check, the same check hasAccessForProviderBio delegates to.
     */
    @Override
    public Fragment getProviderBioFragment(EncounterContext encounterContext, String providerId, String providerMrn) {
        if (hasAccessForTreatmentTeam(encounterContext) != ComponentAccessResult.ACCESS_ALLOWED || encounterContext == null) {
            return null;
        }
        return ProviderBioFragment.newInstance(encounterContext, providerId, providerMrn, false);
    }

    @Override
    public Fragment getTreatmentTeamFragment(EncounterContext encounterContext, String providerMrn) {
        if (hasAccessForTreatmentTeam(encounterContext) != ComponentAccessResult.ACCESS_ALLOWED || encounterContext == null) {
            return null;
        }
        return EncounterSpecificProviderWidgetFragment.newInstance(encounterContext, providerMrn);
    }

    @Override
    public Fragment getTreatmentTeamListFragment(EncounterContext encounterContext, String title) {
        if (hasAccessForTreatmentTeam(encounterContext) != ComponentAccessResult.ACCESS_ALLOWED || encounterContext == null) {
            return null;
        }
        return ProviderListFragment.newInstance(encounterContext, true, title);
    }

    // endregion

    // region component access

    @Override
    public ComponentAccessResult hasAccessForCareTeam(PatientContext patientContext) {
        // A missing context, patient or organization reports NOT_AUTHENTICATED. The order of the
        // checks sets precedence: a patient without the point, at an organization lacking the
        // feature, gets MISSING_SECURITY rather than MISSING_SERVER_UPDATE.
        if (patientContext == null || patientContext.getPatient() == null || patientContext.getOrganization() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        IPEPatient patient = patientContext.getPatient();
        // Access needs this point present. The treatment-team check works the other way and
        // refuses access when its point is present.
        if (!patient.hasSecurityPoint("ProviderWidgetList")) {
            return ComponentAccessResult.MISSING_SECURITY;
        }

        IPEOrganization organization = patientContext.getOrganization();
        // This result reports a feature the organization does not offer, not a patient permission.
        if (!organization.isFeatureAvailable(SupportedFeature.CLINICAL_INFO)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }

        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    /**
     * Provider bio has no rule of its own, so any change to treatment-team access changes it too.
     */
    @Override
    public ComponentAccessResult hasAccessForProviderBio(EncounterContext encounterContext) {
        return hasAccessForTreatmentTeam(encounterContext);
    }

    @Override
    public ComponentAccessResult hasAccessForTreatmentTeam(EncounterContext encounterContext) {
        // Unlike the care-team check, a missing encounter also counts as NOT_AUTHENTICATED.
        if (encounterContext == null || encounterContext.getPatient() == null || encounterContext.getOrganization() == null || encounterContext.getEncounter() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        IPEPatient patient = encounterContext.getPatient();
        // Holding this point blocks access; lacking it is fine.
        if (patient.hasSecurityPoint("DENYBedsideCareTeam")) {
            return ComponentAccessResult.MISSING_SECURITY;
        }

        IPEOrganization organization = encounterContext.getOrganization();
        if (!organization.isFeatureAvailable(SupportedFeature.TREATMENT_TEAM)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }

        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    // endregion
}
