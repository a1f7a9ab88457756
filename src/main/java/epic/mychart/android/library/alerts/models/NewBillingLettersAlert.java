/*
 * Builds a billing-letter alert from a DummyAlert's info values, keeping the account id and a
 * guarantor count, and turns them into the alert's text. The constructor reads both values once;
 * getDisplayString later picks a message from them and the inherited count. It has no launch
 * intent and no icon resource (0), only the billing accounts list bitmap.
 */
package epic.mychart.android.library.alerts.models;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertInfo;
import epic.mychart.android.library.api.alerts.IWPNewBillingLettersAlert;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.TextHelper;

/**
 * Represents a new billing letter account alert
 */
public class NewBillingLettersAlert extends BaseAlert implements IWPNewBillingLettersAlert {
    /**
     * Account value from the alert info; a null or empty value makes getDisplayString return an
     * empty string whatever the guarantor count.
     */
    private String accountId;
    /** The number of guarantors New Letter Alert corresponds to. */
    private Integer guarantorCount;

    /**
     * Constructs a NewBillingLettersAlert
     */
    public NewBillingLettersAlert(DummyAlert sourceAlert) {
        super(sourceAlert);
        this.accountId = sourceAlert.getAlertInfo().getValue(AlertInfo.AlertInfoKey.ACCOUNT);
        if (sourceAlert.getAlertInfo().getValue(AlertInfo.AlertInfoKey.GUARANTOR_COUNT) != null) {
            // A present value is parsed as a decimal int, so a non-numeric value makes
            // Integer.valueOf throw NumberFormatException out of the constructor.
            this.guarantorCount = Integer.valueOf(sourceAlert.getAlertInfo().getValue(AlertInfo.AlertInfoKey.GUARANTOR_COUNT));
        }
        else {
            // A missing count is treated as one guarantor, which selects the per-account plural
            // message.
            this.guarantorCount = 1;
        }
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        return null;
    }

    @Override
    public Bitmap getIcon() {
        return BaseFeatureType.BILLING_ACCOUNTS_LIST.getBitmap();
    }

    @Override
    public int getIconResId() {
        return 0;
    }

    @Override
    public boolean isNavigable() { return true; }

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
        if (TextHelper.isNullOrEmpty(getAccountId()) || getGuarantorCount() == null) {
            return "";
        }
        else if (getGuarantorCount() > 1) {
            return context.getResources().getString(R.string.wp_alert_newbillingletter_multiguarantor,
                                                    Integer.toString(getGuarantorCount()),
                                                    Integer.toString(count));
        }
        else {
            return context.getResources().getQuantityString(R.plurals.wp_alert_newbillingletter, count,
                                                            getAccountId(), count);
        }
    }

    @Override
    /**
     * {@inheritDoc}
     */
    public Integer getGuarantorCount() {
        return guarantorCount;
    }

    @Override
    protected boolean isFeatureEnabled() {
        return true;
    }
}
