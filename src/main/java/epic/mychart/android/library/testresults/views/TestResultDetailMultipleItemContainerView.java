/*
 * Stacks item views vertically at full width, each added through addItemView in call order.
 */
package epic.mychart.android.library.testresults.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import epic.mychart.android.library.R;

/**
 * A vertical list of item views (comments, addenda) with dividers between them.
 */
public class TestResultDetailMultipleItemContainerView extends LinearLayout {

    public TestResultDetailMultipleItemContainerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setDividerDrawable(context.getDrawable(R.drawable.wp_list_divider));
        // SHOW_DIVIDER_MIDDLE draws the divider only between children, never above the first or
        // below the last, so a single item shows none.
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    public void addItemView(View itemView) {
        addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
