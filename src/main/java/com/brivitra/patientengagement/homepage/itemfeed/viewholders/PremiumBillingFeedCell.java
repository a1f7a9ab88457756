/*
 * Feed card for a premium bill. It shows the account status as semibold body text, the amount due,
 * the coverage, an optional due date and invoice line, and a watermark controlled by the item.
 * Optional lines collapse with GONE when blank. Each is also made visible again explicitly, so a
 * line hidden for one item reappears when a later item bound to the same cell has text for it.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.PremiumBillingFeedItem;

public class PremiumBillingFeedCell extends FeedCell {

    private TextView amountText;
    private TextView invoiceText;
    private TextView coverageText;
    private TextView dueDateText;
    private ImageView watermark;

    public PremiumBillingFeedCell(Context context) {
        super(context);
    }

    public PremiumBillingFeedCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PremiumBillingFeedCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void findViews() {
        // The inherited views are found first, then the five billing views. bindItem uses them
        // without null checks.
        super.findViews();
        amountText = findViewById(R.id.wp_premium_amount);
        coverageText = findViewById(R.id.wp_coverage);
        invoiceText = findViewById(R.id.wp_invoice);
        dueDateText = findViewById(R.id.wp_due_date);
        watermark = findViewById(R.id.wp_watermark);
    }

    @Override
    public void bindItem(AbstractFeedItem item) {
        super.bindItem(item);

        if(!(item instanceof PremiumBillingFeedItem)) {
            return;
        }

        PremiumBillingFeedItem billingItem = (PremiumBillingFeedItem)item;

        // bodyText belongs to the superclass; the account status goes there in semibold instead of
        // into a view of this class.
        bodyText.setSemiBoldText(billingItem.getAccountStatusDisplayText());
        amountText.setText(billingItem.getAmountDueDisplayText());

        // A due date that is null or only whitespace, such as "  ", removes the row instead of
        // showing it empty.
        if (StringUtils.isNullOrWhiteSpace(billingItem.getDueDateDisplayText())) {
            dueDateText.setVisibility(View.GONE);
        } else {
            dueDateText.setVisibility(View.VISIBLE);
            dueDateText.setText(billingItem.getDueDateDisplayText());
        }

        coverageText.setText(billingItem.getCoverageDisplayText());

        if (StringUtils.isNullOrWhiteSpace(billingItem.getInvoiceDisplayText())) {
            invoiceText.setVisibility(View.GONE);
        } else {
            invoiceText.setVisibility(View.VISIBLE);
            invoiceText.setText(billingItem.getInvoiceDisplayText());
        }

        // The watermark follows the item's flag on every bind, in both directions.
        if(!billingItem.shouldShowWatermark()) {
            watermark.setVisibility(View.GONE);
        } else {
            watermark.setVisibility(View.VISIBLE);
        }
    }
}
