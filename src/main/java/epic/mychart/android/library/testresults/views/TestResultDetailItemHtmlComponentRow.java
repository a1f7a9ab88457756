/*
 * A two-line row: a header in the secondary subhead style above a value rendered from HTML.
 * setContent is the non-bold form of setContentWithOption, and each call replaces both texts.
 */
package epic.mychart.android.library.testresults.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import epic.mychart.android.library.R;

/**
 * A labelled row under an HTML result (its normal range, its comments); the value may hold HTML.
 */
public class TestResultDetailItemHtmlComponentRow extends LinearLayout {

    private final TextView headerView;
    private final TextView valueView;

    public TestResultDetailItemHtmlComponentRow(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int margin = (int) context.getResources().getDimension(R.dimen.wp_general_margin);
        setPadding(margin, margin / 2, margin, margin / 2);
        headerView = new TextView(context);
        headerView.setTextAppearance(R.style.WP_Text_Subhead_Secondary);
        valueView = new TextView(context);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(valueView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContent(String header, String value) {
        setContentWithOption(header, value, false);
    }

    public void setContentWithOption(String header, String value, boolean boldHeader) {
        headerView.setText(header);
        // The typeface is set on every call, so reusing a row after a bold header resets it to
        // normal.
        headerView.setTypeface(null, boldHeader ? Typeface.BOLD : Typeface.NORMAL);
        // Html.fromHtml turns the markup into styled text; compact mode separates block elements
        // with single line breaks instead of blank lines.
        valueView.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT));
    }
}
