/*
 * Alert for a failed autopay setup on a billing account, built from the account and guarantor
 * count options of a parsed DummyAlert. Tapping it opens the billing screen, and it is suppressed
 * while the user is self logged in.
 */
package epic.mychart.android.library.alerts.models;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertInfo;
import epic.mychart.android.library.api.alerts.IWPBillingAutopayErrorsAlert;
import epic.mychart.android.library.billing.BillingUtils;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;

/**
 * A concrete class implementation of an alert for when a guarantor's autopay setup has encountered this error
 *
 */

public class BillingAutopayErrorAlert extends BaseAlert implements IWPBillingAutopayErrorsAlert {

    private String accountId;
    private Integer guarantorCount;

    public BillingAutopayErrorAlert(final DummyAlert dummy) {
        super(dummy);
        accountId = dummy.getAlertInfo().getValue(AlertInfo.AlertInfoKey.ACCOUNT);
        // A missing or non-numeric guarantor count falls back to 1: "3" gives 3, while "abc" or an
        // absent value makes Integer.valueOf throw NumberFormatException, which is caught below.
        String guarantorCountValue = dummy.getAlertInfo().getValue(AlertInfo.AlertInfoKey.GUARANTOR_COUNT);
        try {
            guarantorCount = Integer.valueOf(guarantorCountValue);
        } catch (NumberFormatException e) {
            guarantorCount = 1;
        }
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
    public String getDisplayString(final Context context) {
        int count = getCount();
        // Text is produced only when there are several errors or an account id is present, so a
        // single alert with a blank or null account id yields an empty string. The plural form is
        // chosen by count and receives the account id and count as arguments.
        if (count > 1 || !StringUtils.isNullOrWhiteSpace(getAccountId())){
            return context.getResources().getQuantityString(R.plurals.wp_alert_billingautopayerror, count, getAccountId(), count);
        }
        return "";
    }

    @Override
    public Integer getGuarantorCount() {
        return guarantorCount;
    }

    @Override
    protected boolean isFeatureEnabled() {
        // Returning true here makes BaseAlert.isSuppressed hide this alert.
        return Session.isSelfLoggedIn();
    }

}
