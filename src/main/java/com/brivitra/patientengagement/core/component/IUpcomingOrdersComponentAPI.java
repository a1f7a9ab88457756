package com.brivitra.patientengagement.core.component;

import android.content.Context;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * The Upcoming Orders component API contract.
 */
public interface IUpcomingOrdersComponentAPI extends IComponentAPI {

    /**
     * Get a web view fragment showing upcoming orders for the given patient context
     */
    MyChartWebViewFragment getUpcomingOrdersWebViewFragment(PatientContext patientContext, Context context);

    /**
     * Returns an indicator of whether or not the user has the ability to view upcoming orders
     *
     * @param patientContext
     * @return true of false indicating if the user has access to the upcoming orders page
     */
    ComponentAccessResult hasAccessForUpcomingOrders(PatientContext patientContext);
}
