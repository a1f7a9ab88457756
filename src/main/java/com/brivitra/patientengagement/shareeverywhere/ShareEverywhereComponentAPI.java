/*
 * Returns the share screen for a patient and decides access in a fixed order: sign-in first, then
 * a deny security point, then the server feature. The first failure is returned.
 */
package com.brivitra.patientengagement.shareeverywhere;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IShareEverywhereComponentAPI;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;

/**
 * Opens the share-a-record-code screen and decides whether the patient may use it.
 */
public class ShareEverywhereComponentAPI implements IShareEverywhereComponentAPI {

    @Override
    public Fragment getShareEverywhereFragment(PatientContext patientContext) {
        return ShareEverywhereFragment.getInstance(patientContext);
    }

    @Override
    public ComponentAccessResult hasAccessForShareEverywhere(PatientContext patientContext) {
        // A null context is treated like a missing organization and patient, which gives
        // NOT_AUTHENTICATED.
        IPEOrganization organization = patientContext == null ? null : patientContext.getOrganization();
        IPEPatient patient = patientContext == null ? null : patientContext.getPatient();
        if (organization == null || patient == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
        // This security point blocks access when present, the reverse of a grant point such as the
        // documents one.
        if (patient.hasSecurityPoint("DENYSHAREEVERYWHERE")) {
            return ComponentAccessResult.MISSING_SECURITY;
        }
        if (!organization.isFeatureAvailable(SupportedFeature.SHARE_EVERYWHERE)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }
        return ComponentAccessResult.ACCESS_ALLOWED;
    }
}
