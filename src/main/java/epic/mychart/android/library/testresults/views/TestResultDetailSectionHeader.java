/*
 * A padded title row for a test result detail section that also holds the listener it was made
 * with; setTitle sets the text and its weight, and getListener returns the listener to the code
 * that builds the section.
 */
package epic.mychart.android.library.testresults.views;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.testresults.interfaces.TestResultListener;

/**
 * The title row above a section of a test result detail.
 */
public class TestResultDetailSectionHeader extends LinearLayout {

    private final TextView titleView;
    /**
     * Only stored and handed out; the header itself never calls it.
     */
    private final TestResultListener listener;

    public TestResultDetailSectionHeader(Context context, TestResultListener listener) {
        super(context);
        this.listener = listener;
        int margin = (int) context.getResources().getDimension(R.dimen.wp_general_margin);
        setPadding(margin, margin, margin, margin / 2);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(CharSequence title, boolean bold) {
        titleView.setText(title);
        titleView.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public TestResultListener getListener() {
        return listener;
    }
}
