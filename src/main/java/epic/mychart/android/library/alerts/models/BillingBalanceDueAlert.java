/*
 * Alert for the amount due on a billing account: the constructor reads the amount, account id and
 * overdue flag from the dummy's options, and the display text switches between overdue and
 * ordinary plural strings. Tapping it opens billing, and it is suppressed while the user is self
 * logged in.
 */
package epic.mychart.android.library.alerts.models;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertInfo;
import epic.mychart.android.library.api.alerts.IWPBillingBalanceDueAlert;
import epic.mychart.android.library.billing.BillingUtils;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;

/**
 * A concrete class implementation of an alert for how much is due for a given Billing Account
 *
 */
public class BillingBalanceDueAlert extends BaseAlert implements IWPBillingBalanceDueAlert {
    private String accountId;
    private String balanceDue;
    /**
     * Boxed flag, unboxed by getIsOverdue when the display text is built.
     */
    private Boolean isOverdue;

    public BillingBalanceDueAlert(final DummyAlert dummy) {
        super(dummy);
        balanceDue = dummy.getAlertInfo().getValue(AlertInfo.AlertInfoKey.AMOUNT_DUE);
        accountId = dummy.getAlertInfo().getValue(AlertInfo.AlertInfoKey.ACCOUNT);
        // Any non-empty value other than "false" marks the balance overdue.
        isOverdue = dummy.getAlertInfo().isSet(AlertInfo.AlertInfoKey.IS_OVERDUE);
    }

    @Override
    public Intent getLaunchIntent(final Context context) {
        return BillingUtils.createIntent(context, this);
    }

    @Override
    public Bitmap getIcon() {
        return BaseFeatureType.BILLING_ACCOUNTS_LIST.getBitmap();
    }

    @Override
    public int getIconResId() {
        return R.drawable.branding_springboard_billing;
    }

    @Override
    public boolean isNavigable() {
        return true;
    }

    @Override
    public boolean isAccountRelated() {
        return true;
    }

    @Override
    public String getAccountId() {
        return accountId;
    }

    @Override
    public String getBalanceDue() {
        return balanceDue;
    }

    @Override
    public String getDisplayString(final Context context) {
        int count = getCount();
        // A single alert needs both an account id and a balance, or the text is empty; with count
        // 2 the text is built even if both are missing.
        if (count == 1 && (TextHelper.isNullOrEmpty(getAccountId()) || TextHelper.isNullOrEmpty(getBalanceDue()))){
            return "";
        } else if (getIsOverdue()) {
            // Arguments go in the order balance, account id, count, so both plural resources must
            // use that order; count is passed again for choosing the plural form.
            return TextHelper.getRtlQuantityString(context, R.plurals.wp_alert_billingbalancedue_overdue, count,
                    new Object[]{getBalanceDue(), getAccountId(), count});
        }
        return TextHelper.getRtlQuantityString(context, R.plurals.wp_alert_billingbalancedue, count,
                new Object[]{getBalanceDue(), getAccountId(), count});
    }

    @Override
    public boolean getIsOverdue() {
        return isOverdue;
    }

    @Override
    protected boolean isFeatureEnabled() {
        // True makes BaseAlert.isSuppressed hide the alert.
        return Session.isSelfLoggedIn();
    }
}
