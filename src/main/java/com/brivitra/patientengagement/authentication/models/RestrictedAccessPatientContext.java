package com.brivitra.patientengagement.authentication.models;

import com.brivitra.patientengagement.authentication.utilities.RestrictedAccessState;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * The patient context of a restricted-access session. Its organization, user and patient are the
 * ones RestrictedAccessState holds, not the ones of the signed-in session.
 */
public class RestrictedAccessPatientContext extends PatientContext {

    public RestrictedAccessPatientContext(String orgId, String userId, String patientId) {
        super(orgId, userId, patientId);
    }

    @Override
    public IPEOrganization getOrganization() {
        return RestrictedAccessState.getInstance().getOrganization();
    }

    @Override
    public IPEUser getUser() {
        return RestrictedAccessState.getInstance().getUser();
    }

    @Override
    public IPEPatient getPatient() {
        return RestrictedAccessState.getInstance().getPatient();
    }
}
