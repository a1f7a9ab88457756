/*
 * Exposes the preventive care feature to the rest of the app through two entry points: a web view
 * fragment and an access check. The fragment loads the "preventivecare" web page. It is paired
 * with a PreventiveCareWebViewFragmentManager built from the same patient context, and titled with
 * the organization's custom string or, failing that, the bundled resource string. The access check
 * tests the patient's security point before the organization's feature support. A patient who
 * lacks both therefore gets MISSING_SECURITY, not MISSING_SERVER_UPDATE.
 */
package com.brivitra.patientengagement.preventivecare;

import android.content.Context;

import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IPreventiveCareComponentAPI;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.StringUtils;

public class PreventiveCareComponentAPI implements IPreventiveCareComponentAPI {
    /**
     * Reads the organization from the session held by ContextProvider, not from a patient context
     * passed in, so the title follows whatever session is current.
     */
    private String getPreventiveCareTitle(Context ctx) {
        String title = "";
        if (ContextProvider.get().getContext() != null && ContextProvider.get().getContext().getOrganization() != null) {
            title = ContextProvider.get().getContext().getOrganization().getCustomString(ctx, IPEOrganization.OrganizationCustomString.PREVENTIVE_CARE);
        }

        // Falls back to the resource string when there is no session context or organization, or
        // when the custom string is null or only whitespace.
        if (StringUtils.isNullOrWhiteSpace(title)) {
            title = ctx.getResources().getString(R.string.wp_preventivecare_activity_title);
        }

        return title;
    }

    @Override
    public MyChartWebViewFragment getPreventiveCareFragment(PatientContext patientContext, Context context) {
        // The manager gets its own copy of the patient context so it can later start native
        // scheduling for the same patient; the page gets a close-style button.
        return MyChartWebViewFragment.newInstance(new MyChartWebArgs(patientContext, patientContext, "preventivecare", null),
                new PreventiveCareWebViewFragmentManager(patientContext), getPreventiveCareTitle(context), MyChartWebViewFragment.ButtonStyle.CLOSE);
    }

    @Override
    public ComponentAccessResult hasAccessForPreventiveCare(PatientContext patientContext) {
        IPEOrganization organization = patientContext.getOrganization();
        IPEPatient patient = patientContext.getPatient();

        // A missing organization or patient is treated as not signed in, before any security or
        // feature test runs.
        if (organization != null && patient != null) {
            if (!patient.hasSecurityPoint("HEALTHREMINDERS")) {
                return ComponentAccessResult.MISSING_SECURITY;
            }
            if (!organization.isFeatureAvailable(SupportedFeature.MOBILE_OPTIMIZED_WEB)) {
                return ComponentAccessResult.MISSING_SERVER_UPDATE;
            }
            return ComponentAccessResult.ACCESS_ALLOWED;
        }
        return ComponentAccessResult.NOT_AUTHENTICATED;
    }
}
