package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.homepage.R;
import com.google.gson.annotations.SerializedName;

/**
 * A feed item used to populate the account summary item in the feed
 */
public class AccountSummaryFeedItem extends FeedItem {

    /**
     * View holder layout id
     */
    @Override
    public int getViewHolderLayoutId() {
        // Layout inflated for the account summary card.
        return R.layout.wp_hmp_feed_account_summary;
    }

    /**
     * All display fields are null when the matching key is absent from the JSON.
     */
    @SerializedName("ServiceAreaDisplayText")
    private String _serviceAreaDisplayText;

    /**
     * Returns the display text for the service area
     */
    public String getServiceAreaDisplayText() {
        return _serviceAreaDisplayText;
    }

    @SerializedName("ServiceAreaLogoUrl")
    private String _serviceAreaLogoUrl;

    /**
     * Returns the logo url for the service area
     */
    public String getServiceAreaLogoUrl() {
        return _serviceAreaLogoUrl;
    }

    /**
     * Icon key that goes with the logo URL field.
     */
    @SerializedName("ServiceAreaLogoIconKey")
    private String _serviceAreaLogoIconKey;

    /**
     * Returns the logo icon key for the service area
     */
    public String getServiceAreaLogoIconKey() {
        return _serviceAreaLogoIconKey;
    }

    @SerializedName("AmountDueDisplayText")
    private String _amountDueDisplayText;

    /**
     * Retrieves the amount due display text
     */
    public String getAmountDueDisplayText() {
        return _amountDueDisplayText;
    }

    @SerializedName("AccountStatusDisplayText")
    private String _accountStatusDisplayText;

    /**
     * Returns the account status display text
     */
    public String getAccountStatusDisplayText() {
        return _accountStatusDisplayText;
    }

    @SerializedName("GuarantorDisplayText")
    private String _guarantorDisplayText;

    /**
     * Returns the guarantor display text
     */
    public String getGuarantorDisplayText() {
        return _guarantorDisplayText;
    }

    @SerializedName("RecentPaymentDisplayText")
    private String _recentPaymentDisplayText;

    /**
     * Retrieves the recent payment display text
     */
    public String getRecentPaymentDisplayText() {
        return _recentPaymentDisplayText;
    }

    @SerializedName("BillingSystemDisplayText")
    private String _billingSystemDisplayText;

    /**
     * Retrieve the billing system display text
     */
    public String getBillingSystemDisplayText() {
        return _billingSystemDisplayText;
    }
}
