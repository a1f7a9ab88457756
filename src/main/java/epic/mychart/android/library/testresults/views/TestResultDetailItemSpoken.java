/*
 * Shows one provider comment as a bold provider name above the comment text; bindComment fills
 * both from a TestComment and can be called again to replace them.
 */
package epic.mychart.android.library.testresults.views;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.testresults.TestComment;

/**
 * A provider's comment on a result, shown as said by the provider: the provider's name above the text.
 */
public class TestResultDetailItemSpoken extends LinearLayout {

    private final TextView nameView;
    private final TextView textView;

    public TestResultDetailItemSpoken(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int margin = (int) context.getResources().getDimension(R.dimen.wp_general_margin);
        setPadding(margin, margin, margin, margin);
        nameView = new TextView(context);
        nameView.setTypeface(null, Typeface.BOLD);
        textView = new TextView(context);
        // Selectable, so the comment text can be copied.
        textView.setTextIsSelectable(true);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindComment(TestComment comment) {
        nameView.setText(comment.getProviderName());
        // The text is taken already trimmed from the comment; no trimming happens here.
        textView.setText(comment.getTrimmedText());
    }
}
