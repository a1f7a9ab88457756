/*
 * Adds five display strings to FeedItem, all formatted by the server and parsed by Gson. The
 * getters return them as given, or null when a key was absent. The side bar choice is inherited;
 * only the cell layout is chosen here.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.homepage.R;
import com.google.gson.annotations.SerializedName;

/**
 * An insurance premium account: its status, amount due, due date, coverage and invoice.
 */
public class PremiumBillingFeedItem extends FeedItem {
    @SerializedName(value="AccountStatusDisplayText")
    private String _accountStatusDisplayText;
    @SerializedName(value="AmountDueDisplayText")
    private String _amountDueDisplayText;
    @SerializedName(value="DueDateDisplayText")
    private String _dueDateDisplayText;
    @SerializedName(value="CoverageDisplayText")
    private String _coverageDisplayText;
    @SerializedName(value="InvoiceDisplayText")
    private String _invoiceDisplayText;

    public String getAccountStatusDisplayText() { return _accountStatusDisplayText; }
    public String getAmountDueDisplayText() { return _amountDueDisplayText; }
    public String getDueDateDisplayText() { return _dueDateDisplayText; }
    public String getCoverageDisplayText() { return _coverageDisplayText; }
    public String getInvoiceDisplayText() { return _invoiceDisplayText; }

    /**
     * Every item of this class uses the premium billing layout, whatever its fields hold.
     */
    @Override
    public int getViewHolderLayoutId() {
        return R.layout.wp_hmp_feed_premium_billing;
    }
}
