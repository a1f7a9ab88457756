/*
 * Decides whether the patient in an EncounterContext may see the Happening Soon timeline. Only
 * when the answer is ACCESS_ALLOWED does it build the timeline widget fragment, backed by a new
 * InpatientSchedule for the same context. The checks run in a fixed order and the first failing
 * one decides the result.
 */
package com.brivitra.patientengagement.happeningsoon;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IHappeningSoonComponentAPI;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.happeningsoon.fragments.TimelineWidgetFragment;
import com.brivitra.patientengagement.happeningsoon.inpatient.InpatientSchedule;

public class HappeningSoonComponentAPI implements IHappeningSoonComponentAPI {
    @Override
    public Fragment getHappeningSoonTimelineWidgetteFragment(EncounterContext encounterContext) {
        // Any result other than ACCESS_ALLOWED gives null with no reason attached, so callers must
        // call hasAccessForHappeningSoon themselves to learn why.
        if(hasAccessForHappeningSoon(encounterContext) != ComponentAccessResult.ACCESS_ALLOWED){
            return null;
        }
        InpatientSchedule inpatientSchedule = new InpatientSchedule(encounterContext);
        return TimelineWidgetFragment.newInstance(encounterContext, inpatientSchedule);
    }

    @Override
    public ComponentAccessResult hasAccessForHappeningSoon(EncounterContext encounterContext) {
        if (encounterContext == null) {
            return ComponentAccessResult.UNKNOWN_ERROR;
        }
        IPEPatient patient = encounterContext.getPatient();
        IPEOrganization organization = encounterContext.getOrganization();
        if(patient == null){
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
        if(organization == null){
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
        // This security point acts as a denial flag: having it blocks access, even when the
        // organization has the feature.
        if (patient.hasSecurityPoint("DENYBEDSIDESCHEDULE")) {
            return ComponentAccessResult.MISSING_SECURITY;
        }
        // This check runs after the security check, so it is reached only for patients who were
        // not already denied.
        if(!organization.isFeatureAvailable(SupportedFeature.HAPPENING_SOON)){
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }
        return ComponentAccessResult.ACCESS_ALLOWED;
    }
}
