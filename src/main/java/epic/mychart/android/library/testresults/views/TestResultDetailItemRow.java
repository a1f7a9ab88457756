package epic.mychart.android.library.testresults.views;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import epic.mychart.android.library.R;

/**
 * One block of text of a test result detail (impression, comment, addendum), with an optional title
 * above it and subtitle below it. Narrative text is shown as written, in a fixed-width font, so that
 * its columns line up.
 */
public class TestResultDetailItemRow extends LinearLayout {

    public TestResultDetailItemRow(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int margin = (int) context.getResources().getDimension(R.dimen.wp_general_margin);
        setPadding(margin, margin, margin, margin);
    }

    public void addText(String text, boolean isNarrative) {
        addTextWithTitleAndSubtitle(text, isNarrative, null, null);
    }

    public void addTextWithSubtitle(String text, boolean isNarrative, String subtitle) {
        addTextWithTitleAndSubtitle(text, isNarrative, null, subtitle);
    }

    public void addTextWithTitleAndSubtitle(String text, boolean isNarrative, String title, String subtitle) {
        if (title != null) {
            TextView titleView = addLine(title);
            titleView.setTypeface(null, Typeface.BOLD);
        }
        TextView body = addLine(text);
        body.setTextIsSelectable(true);
        if (isNarrative) {
            body.setTypeface(Typeface.MONOSPACE);
            body.setHorizontallyScrolling(true);
        }
        if (subtitle != null) {
            TextView subtitleView = addLine(subtitle);
            subtitleView.setTextAppearance(R.style.WP_Text_Subhead_Secondary);
        }
    }

    private TextView addLine(CharSequence text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return line;
    }
}
