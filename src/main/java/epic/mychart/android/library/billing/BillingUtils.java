package epic.mychart.android.library.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IBillingComponentAPI;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.models.BillingAutopayErrorAlert;
import epic.mychart.android.library.alerts.models.BillingBalanceDueAlert;
import epic.mychart.android.library.alerts.models.NewBillingStatementsAlert;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.utilities.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * What the billing screens share: the payment contexts of the web payment screen, the intents of the billing
 * and estimates web pages, and the card brands.
 */
public final class BillingUtils {
    /**
     * What a web payment pays for, with the web mode its page opens in.
     */
    public enum PaymentContext {
        BILL_PAYMENT("billingpayments"),
        VISIT_PAYMENT("visitpayment"),
        RX_REFILL("rxrefillpayment");

        private final String webMode;

        PaymentContext(String webMode) {
            this.webMode = webMode;
        }

        public int getValue() {
            return ordinal();
        }

        public String getWebMode() {
            return webMode;
        }

        public static PaymentContext valueOf(int value) {
            return values()[value];
        }
    }

    private BillingUtils() {
    }

    /**
     * Online payments are blocked for patients whose web access lacks the payment security point.
     */
    public static boolean isPaymentBlocked() {
        return !Session.hasCurrentPatientAttribute("MAKEPAYMENT");
    }

    /**
     * Points a ComponentActivity intent at a page of the billing web view (accounts, payments, details, autopay).
     */
    public static void prepareBillingIntent(Context context, String mode, Intent intent) {
        prepareIntent(context, mode, null, intent, false);
    }

    public static void prepareEstimatesIntent(Context context, String mode, Intent intent) {
        prepareIntent(context, mode, null, intent, true);
    }

    private static boolean prepareIntent(Context context, String mode, List<Parameter> parameters, Intent intent, boolean estimates) {
        IBillingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Billing, IBillingComponentAPI.class);
        if (api == null) {
            return false;
        }
        Bundle arguments = estimates ? api.getFragmentArgumentsForEstimates(context, mode, null, parameters)
                : api.getFragmentArgumentsForBilling(context, mode, parameters);
        if (arguments == null) {
            return false;
        }
        intent.putExtra("fragmentArguments", arguments);
        intent.putExtra("fragmentClassName", MyChartWebViewFragment.class);
        return true;
    }

    /**
     * A billing alert opens the account it names, or the accounts when it names none.
     */
    public static Intent createIntent(Context context, BillingAutopayErrorAlert alert) {
        return createAccountIntent(context, alert.getAccountId());
    }

    public static Intent createIntent(Context context, BillingBalanceDueAlert alert) {
        return createAccountIntent(context, alert.getAccountId());
    }

    private static Intent createAccountIntent(Context context, String accountId) {
        Intent intent = new Intent(context, ComponentActivity.class);
        List<Parameter> parameters = new ArrayList<>();
        String mode = IBillingComponentAPI.BILLING_MODE;
        if (!StringUtils.isNullOrWhiteSpace(accountId)) {
            parameters.add(new Parameter("accountid", accountId));
            mode = IBillingComponentAPI.BILLING_DETAILS;
        }
        return prepareIntent(context, mode, parameters, intent, false) ? intent : null;
    }

    /**
     * New statements of one account open its recent statements; of several, the accounts.
     */
    public static Intent createStatementsIntent(Context context, NewBillingStatementsAlert alert) {
        if (alert.getGuarantorCount() <= 1 && !StringUtils.isNullOrWhiteSpace(alert.getAccountId())) {
            return RecentStatementActivity.createIntent(context, alert.getAccountId(), null);
        }
        return createAccountIntent(context, alert.getAccountId());
    }

    /**
     * The brand image of a card brand code (1 Visa, 2 MasterCard, 3 American Express, 4 Discover, 5 Diners Club),
     * 0 for another.
     */
    public static int getCardBrandImage(int code) {
        switch (code) {
            case 1:
                return R.drawable.wp_bil_card_visa;
            case 2:
                return R.drawable.wp_bil_card_mastercard;
            case 3:
                return R.drawable.wp_bil_card_amex;
            case 4:
                return R.drawable.wp_bil_card_discover;
            case 5:
                return R.drawable.wp_bil_card_dinersclub;
            default:
                return 0;
        }
    }

    /**
     * The name of a card brand code; an unknown one reads as the card brand prompt.
     */
    public static int getCardTypeStringId(String code) {
        switch (code == null ? "" : code.trim()) {
            case "1":
                return R.string.wp_billing_cardbrandvisa;
            case "2":
                return R.string.wp_billing_cardbrandmastercard;
            case "3":
                return R.string.wp_billing_cardbrandamex;
            case "4":
                return R.string.wp_billing_cardbranddiscover;
            case "5":
                return R.string.wp_billing_cardbranddinersclub;
            default:
                return R.string.wp_billing_selectcardspinnerprompt;
        }
    }
}
