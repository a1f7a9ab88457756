/*
 * Entry point for the problem list component. It builds the parent fragment for an encounter and
 * answers two access checks. The encounter-specific check denies access when the patient holds a
 * denying security point, then requires the organization's PROBLEM_LIST feature. The outpatient
 * check requires the HealthIssues security point and makes no server feature check.
 */
package com.brivitra.patientengagement.problemlist;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IProblemListComponentAPI;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.problemlist.fragments.ProblemListParentFragment;

public class ProblemListComponentAPI implements IProblemListComponentAPI {

    @Override
    public Fragment getProblemListParentFragment(EncounterContext context, String title) {
        // Returns null instead of a fragment when there is no patient, so callers must handle a
        // null result.
        if (context == null || context.getPatient() == null) {
            return null;
        }
        return ProblemListParentFragment.newInstance(context, title);
    }

    @Override
    public ComponentAccessResult hasAccessForEncounterSpecificProblemList(EncounterContext encounterContext) {
        if (encounterContext != null && encounterContext.getPatient() != null && encounterContext.getOrganization() != null) {
            // Unlike the other checks, holding this point removes access rather than granting it.
            if (encounterContext.getPatient().hasSecurityPoint("DENYMyChartNowProblemList")) {
                return ComponentAccessResult.MISSING_SECURITY;
            } else {
                return !encounterContext.getOrganization().isFeatureAvailable(SupportedFeature.PROBLEM_LIST) ? ComponentAccessResult.MISSING_SERVER_UPDATE : ComponentAccessResult.ACCESS_ALLOWED;
            }
        } else {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
    }

    @Override
    public ComponentAccessResult hasAccessForOutpatientProblemList(PatientContext currentFutureOrPastVisitContext) {
        if (currentFutureOrPastVisitContext != null && currentFutureOrPastVisitContext.getPatient() != null && currentFutureOrPastVisitContext.getOrganization() != null) {
            // Only the patient's security point matters here; the organization is checked for
            // presence but its features are not consulted.
            return !currentFutureOrPastVisitContext.getPatient().hasSecurityPoint("HealthIssues") ? ComponentAccessResult.MISSING_SECURITY : ComponentAccessResult.ACCESS_ALLOWED;
        } else {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
    }
}
