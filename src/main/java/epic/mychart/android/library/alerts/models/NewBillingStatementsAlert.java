/*
 * Builds a billing-statement alert from a DummyAlert, capturing the account id, a formatted
 * statement date and a guarantor count at construction. getDisplayString chooses between a
 * generic, a multi-guarantor and a per-account message from those values and the inherited count.
 * getLaunchIntent hands this alert itself to BillingUtils to build the statements intent. The
 * alert counts as enabled only while Session reports a self login.
 */
package epic.mychart.android.library.alerts.models;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertFormattedDate;
import epic.mychart.android.library.alerts.AlertInfo;
import epic.mychart.android.library.api.alerts.IWPNewBillingStatementsAlert;
import epic.mychart.android.library.billing.BillingUtils;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;

/**
 * A new billing statement account alert class
 */
public class NewBillingStatementsAlert extends BaseAlert implements IWPNewBillingStatementsAlert {
    private String accountId;
    /**
     * Built by AlertFormattedDate.fromAlert from the source alert; a null value leads to the
     * generic message when there is at most one guarantor.
     */
    private AlertFormattedDate statementDate;
    /** The number of guarantors New Statement Alert corresponds to. */
    private int guarantorCount;

    /**
     * Constructs a NewBillingStatementsAlert
     */
    public NewBillingStatementsAlert(Context context, DummyAlert sourceAlert) {
        super(sourceAlert);
        this.accountId = sourceAlert.getAlertInfo().getValue(AlertInfo.AlertInfoKey.ACCOUNT);
        this.statementDate = AlertFormattedDate.fromAlert(context, sourceAlert);
        if (sourceAlert.getAlertInfo().getValue(AlertInfo.AlertInfoKey.GUARANTOR_COUNT) != null) {
            // A non-numeric value makes Integer.valueOf throw NumberFormatException; a parsed
            // value is unboxed into the int field.
            this.guarantorCount = Integer.valueOf(sourceAlert.getAlertInfo().getValue(AlertInfo.AlertInfoKey.GUARANTOR_COUNT));
        }
        else {
            // Default of one guarantor.
            this.guarantorCount = 1;
        }
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        return BillingUtils.createStatementsIntent(context, this);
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
        return false;
    }

    @Override
    public boolean isAccountRelated() {
        return true;
    }

    @Override
    /**
     * {@inheritDoc}
     */
    public String getAccountId() {
        return accountId;
    }

    @Override
    public String getDisplayString(Context context) {
        int count = getCount();
        // Missing details fall back to the generic text only for one guarantor or fewer; with,
        // say, 3 guarantors and no account id the multi-guarantor message is still shown with "3"
        // and the count.
        if ((TextHelper.isNullOrEmpty(getAccountId()) || getStatementDate() == null) && getGuarantorCount() <= 1) {
            // Generic message when the statement details are missing
            return context.getResources().getString(R.string.wp_alerts_newstatement_2010);
        }
        else if (getGuarantorCount() > 1) {
            return context.getResources().getString(R.string.wp_alerts_newstatement_multiguarantor,
                                                    Integer.toString(getGuarantorCount()),
                                                    Integer.toString(count));
        }
        else {
            // Reached only with at most one guarantor and both account id and date present; count
            // picks the plural form and is also the third format argument after the date and
            // account id.
            return context.getResources().getQuantityString(R.plurals.wp_alerts_newstatement, count,
                                                            getStatementDate(), getAccountId(), count);
        }
    }

    @Override
    /**
     * {@inheritDoc}
     */
    public Integer getGuarantorCount() {
        // The int field is autoboxed, so this never returns null.
        return guarantorCount;
    }

    @Override
    public AlertFormattedDate getStatementDate() {
        return statementDate;
    }

    @Override
    protected boolean isFeatureEnabled() {
        return Session.isSelfLoggedIn();
    }
}
