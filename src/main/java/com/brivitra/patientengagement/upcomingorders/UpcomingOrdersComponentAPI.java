/*
 * Builds the upcoming-orders web view fragment and decides whether the current patient may open
 * it. The access check tests sign-in, then the patient's security point, then the organization's
 * server features, and returns the first failure.
 */
package com.brivitra.patientengagement.upcomingorders;

import android.content.Context;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IUpcomingOrdersComponentAPI;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;

/**
 * Shows the patient's upcoming orders in the shared web view.
 */
public class UpcomingOrdersComponentAPI implements IUpcomingOrdersComponentAPI {

    @Override
    public MyChartWebViewFragment getUpcomingOrdersWebViewFragment(PatientContext patientContext, Context context) {
        // The same patient context fills both of the first two arguments.
        MyChartWebArgs args = new MyChartWebArgs(patientContext, patientContext, "upcomingorders", null);
        return MyChartWebViewFragment.newInstance(args, new MyChartWebViewFragmentManager(),
                context.getString(R.string.wp_upcoming_orders_title), MyChartWebViewFragment.ButtonStyle.CLOSE);
    }

    @Override
    public ComponentAccessResult hasAccessForUpcomingOrders(PatientContext patientContext) {
        IPEOrganization organization = patientContext.getOrganization();
        IPEPatient patient = patientContext.getPatient();
        // A missing organization or patient counts as not signed in; checking this first keeps the
        // later calls from running on null.
        if (organization == null || patient == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
        if (!patient.hasSecurityPoint("UPCOMINGORDERS")) {
            return ComponentAccessResult.MISSING_SECURITY;
        }
        // Both features are required, and lacking either gives MISSING_SERVER_UPDATE. This runs
        // only after the security point has passed, so a patient without the point sees
        // MISSING_SECURITY even on an older server.
        if (!organization.isFeatureAvailable(SupportedFeature.MOBILE_OPTIMIZED_WEB) || !organization.isFeatureAvailable(SupportedFeature.UPCOMING_ORDERS)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }
        return ComponentAccessResult.ACCESS_ALLOWED;
    }
}
