package epic.mychart.android.library.billing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The Android version of a JavaScript web view that handles making billing payments.
 */
public class WebBillPaymentActivity extends JavaScriptWebViewActivity {

    private BillingUtils.PaymentContext paymentContext;

    /* (non-Javadoc)
     * @see epic.mychart.android.library.customactivities.TitledMyChartActivity#prepareViews()
     */
    @Override
    protected void prepareViews() {
        setTitle(pageTitle);
    }

    /* (non-Javadoc)
     * @see epic.mychart.android.library.customactivities.JavaScriptWebViewActivity#readIntentExtras(android.content.Intent)
     */
    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        menuType = 1;
        loadingContainer = findViewById(R.id.Loading_Container);

        Bundle tmpBundle = getIntent().getExtras();

        //Set the page title based on which billing mode we're in
        List<Parameter> extraParams = new ArrayList<>();
        if (tmpBundle != null) {
            // Only set when extras exist; otherwise paymentContext stays null and the switch below
            // throws.
            paymentContext = BillingUtils.PaymentContext.valueOf(getIntent().getExtras().getInt("BillingMode"));
        }
        // Bill and visit payments share a title; the refill title comes from CustomStrings.
        switch (paymentContext) {
            case BILL_PAYMENT:
                pageTitle = getString(R.string.wp_billing_billpaymenttitle);
                break;
            case VISIT_PAYMENT:
                pageTitle = getString(R.string.wp_billing_billpaymenttitle);
                break;
            case RX_REFILL:
                pageTitle = CustomStrings.getString(this, CustomStrings.StringType.RX_REFILL_BILLING_PAYMENT_TITLE);
                break;
        }

        // Replaces the empty list created above; it may be null if the extra is missing.
        extraParams = intent.getParcelableArrayListExtra("ExtraParameters");
        // Fill the web view
        startSession(paymentContext.getWebMode(), extraParams, true);
    }

    /* (non-Javadoc)
     * @see epic.mychart.android.library.customactivities.JavaScriptWebViewActivity#markWorkflowComplete(android.net.Uri)
     */
    @Override
    protected void markWorkflowComplete(Uri uri) {
        super.markWorkflowComplete(uri);

        // Add a result flag to the intent so the caller will know that a payment was made
        if (paymentContext == BillingUtils.PaymentContext.VISIT_PAYMENT) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("CopayPaymentMade", true);
            // Visit payments report back through setResultCode, while bill payments use result
            // code 101 with an "AccountPaymentMade" extra.
            setResultCode(true, resultIntent);
        } else if (paymentContext == BillingUtils.PaymentContext.BILL_PAYMENT) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("AccountPaymentMade", true);
            setResult(101, resultIntent);
        }
    }

    /* (non-Javadoc)
     * @see epic.mychart.android.library.customactivities.JavaScriptWebViewActivity#handleCompleteAndClose(android.net.Uri)
     */
    @Override
    protected void handleCompleteAndClose(Uri uri) {
        Set<String> keySet = uri.getQueryParameterNames();
        // Only refill payments return a card, and only when the URL carries a success flag; every
        // other case just finishes.
        if (paymentContext == BillingUtils.PaymentContext.RX_REFILL && keySet.contains("success")) {
            if (uri.getQueryParameter("success").equalsIgnoreCase("true")) {
                // With success=true but no evpid, no result is set before finishing.
                if (keySet.contains("evpid")) {
                    CreditCard card = new CreditCard();

                    Category category = new Category();
                    category.setIdText(uri.getQueryParameter("brand"));

                    card.setBrand(category);
                    // Throws NumberFormatException if evpid is not an integer.
                    card.setEvpId(Integer.parseInt(uri.getQueryParameter("evpid")));
                    card.setExpirationMonth(uri.getQueryParameter("expmm"));
                    card.setExpirationYear(uri.getQueryParameter("expyy"));
                    card.setLastFourDigits(uri.getQueryParameter("lastfour"));
                    // The card name comes percent-encoded in the URL; getQueryParameter already
                    // returns it decoded.
                    card.setName(uri.getQueryParameter("name"));
                    // The launching intent is reused as the result so that its extras go back to
                    // the caller.
                    Intent resultContent = getIntent();
                    resultContent.putExtra("success", true);
                    resultContent.putExtra("SelectedCard", card);
                    setResult(RESULT_OK, resultContent);
                }
            } else {
                Intent resultContent = getIntent();
                resultContent.putExtra("success", false);
                setResult(RESULT_OK, resultContent);
            }
        }
        finishOrLogout();
    }

    /**
     * Initializes and returns an Intent to be used to launch the WebBillPaymentActivity for RX refill payment.
     *
     * @param context The Context in which to launch the activity.
     * @param deptID  The department ID.
     * @param evpID   The evp ID.
     * @return An Intent for the WebBillPaymentActivity.
     */
    public static Intent createRxRefillIntent(Context context, String deptID, String evpID) {
        Intent intent = new Intent(context, WebBillPaymentActivity.class);
        // BillingMode holds the int value that readIntentExtras turns back into a PaymentContext.
        intent.putExtra("BillingMode", BillingUtils.PaymentContext.RX_REFILL.getValue());

        ArrayList<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("deptid", deptID));
        parameters.add(new Parameter("evpid", evpID));
        intent.putParcelableArrayListExtra("ExtraParameters", parameters);
        return intent;
    }

    /**
     * Initializes and returns an Intent to be used to launch the WebBillPaymentActivity for visit payment.
     *
     * @param context The Context in which to launch the activity.
     * @param csn     The CSN for the visit.
     * @return An Intent for the WebBillPaymentActivity.
     */
    public static Intent createVisitPaymentIntent(Context context, String csn) {
        Intent intent = new Intent(context, WebBillPaymentActivity.class);
        intent.putExtra("BillingMode", BillingUtils.PaymentContext.VISIT_PAYMENT.getValue());

        ArrayList<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter("csn", csn));
        intent.putParcelableArrayListExtra("ExtraParameters", parameters);
        return intent;
    }

}
