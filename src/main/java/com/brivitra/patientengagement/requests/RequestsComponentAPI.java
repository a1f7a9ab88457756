/*
 * Opens the encounter's requests page as a MyChartWebViewFragment with a close button, and decides
 * whether that page is allowed. The access check first needs an organization, a patient and an
 * encounter, and then the mobile-optimized web feature.
 */
package com.brivitra.patientengagement.requests;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IRequestsComponentAPI;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.SupportedFeature;

/**
 * Shows the inpatient requests page of an encounter in the shared web view.
 */
public class RequestsComponentAPI implements IRequestsComponentAPI {

    @Override
    public Fragment getRequestsFragment(@NonNull EncounterContext encounterContext, Context appContext, @Nullable String placeholderId) {
        // The encounter context fills all three context arguments of the web args, which name the
        // "requests" page.
        MyChartWebArgs args = new MyChartWebArgs(encounterContext, encounterContext, encounterContext, "requests", null);
        return MyChartWebViewFragment.newInstance(args, new MyChartWebViewFragmentManager(),
                appContext.getString(R.string.wp_now_activity_name_requests), MyChartWebViewFragment.ButtonStyle.CLOSE);
    }

    @Override
    public ComponentAccessResult hasAccessForRequests(@NonNull EncounterContext encounterContext) {
        IPEOrganization organization = encounterContext.getOrganization();
        IPEPatient patient = encounterContext.getPatient();
        // Any of the three missing counts as not authenticated. This is checked before the
        // feature, so no call is made on null.
        if (organization == null || patient == null || encounterContext.getEncounter() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
        // No security point is required here, only the mobile-optimized web feature.
        if (!organization.isFeatureAvailable(SupportedFeature.MOBILE_OPTIMIZED_WEB)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }
        return ComponentAccessResult.ACCESS_ALLOWED;
    }
}
