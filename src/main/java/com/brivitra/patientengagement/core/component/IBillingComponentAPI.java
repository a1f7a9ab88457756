package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.session.PatientContext;

import java.util.List;

/**
 * Interface to define what methods the billing module's component API exposes so that
 * other modules can easily call and use the billing module.
 *
 */
public interface IBillingComponentAPI extends IComponentAPI {

    /**
     * Mode strings passed to getFragmentArgumentsForBilling and getFragmentArgumentsForEstimates
     * to pick the page shown.
     */
    String BILLING_MODE = "accounts";
    String ESTIMATES_MODE = "patientestimates";
    String ESTIMATES_DETAILS_MODE = "estimatedetails";
    String BILLING_MODE_PAYMENTS = "billingpayments";
    String BILLING_DETAILS = "billingdetails";
    String BILLING_AUTO_PAY = "billingautopay";

    /**
     * Checks access for payments and returns a {@link MyChartWebViewFragment}.
     *
     * @param patientContext {@link PatientContext}
     * @return {@link MyChartWebViewFragment} for the componentAccess if the PatientContext has access to billing.
     * Null if no access.
     */
    MyChartWebViewFragment getBillingFragment(@NonNull Context context, @Nullable PatientContext patientContext);

    /**
     * Checks general access for payments and returns a {@link MyChartWebViewFragment}.
     *
     * @return {@link MyChartWebViewFragment} for the componentAccess, if the payments module has general access.
     * Null if no access.
     */
    MyChartWebViewFragment getBillingFragment(@NonNull Context context);

    /**
     * Checks access for estimates and returns a {@link MyChartWebViewFragment}.
     *
     * @param patientContext {@link PatientContext} may be null
     * @return {@link MyChartWebViewFragment} for the componentAccess, if the patient has access to estimates.
     * Null if no access.
     */
    MyChartWebViewFragment getEstimatesFragment(@NonNull Context context, @Nullable PatientContext patientContext);

    /**
     * Checks general access for estimates and returns a {@link MyChartWebViewFragment}.
     *
     * @return {@link MyChartWebViewFragment} for the componentAccess, if the patient has access to estimates.
     * Null if no access.
     */
    MyChartWebViewFragment getEstimatesFragment(@NonNull Context context);

    /**
     * Access checks for callers that need the result itself, such as card visibility, rather than
     * a fragment.
     */
    ComponentAccessResult hasAccessForBilling(PatientContext patientContext);
    ComponentAccessResult hasAccessForEstimates(PatientContext patientContext);

    /**
     * Constructs a bundle that is required for billing fragment and activity
     * @param patientContext Patient Context, may be null
     * @param parameters Query parameters
     * @return Bundle of arguments for the billing module.
     */
    Bundle getFragmentArgumentsForBilling(@NonNull Context context, @NonNull String mode, @Nullable PatientContext patientContext, @Nullable List<Parameter> parameters);

    /**
     * Constructs a bundle that is required for billing fragment and activity. Requires no PatientContext
     * @param parameters Query parameters
     * @return Bundle of arguments for the billing module, no patient context.
     */
    Bundle getFragmentArgumentsForBilling(@NonNull Context context, @NonNull String mode, @Nullable List<Parameter> parameters);

    /**
     * Constructs a bundle that is required for estimates fragment and activity
     * @param patientContext Patient Context, may be null
     * @param parameters Query parameters
     * @return Bundle of arguments for the estimates module.
     */
    Bundle getFragmentArgumentsForEstimates(@NonNull Context context, @NonNull String mode, @Nullable PatientContext patientContext, @Nullable List<Parameter> parameters);
}
