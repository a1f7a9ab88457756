/*
 * Shows a test component as three stacked lines: name with unit, value, and reference range. The
 * constructor creates the lines in that order and bindComponent fills them; the fields are
 * protected so a subclass can work with them, and any views a subclass adds appear below the three
 * lines.
 */
package epic.mychart.android.library.testresults.views;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.testresults.TestComponent;

/**
 * A result component as text: its name and unit, its value (bold when flagged) and its normal range.
 */
public class TestResultDetailItemPlainComponent extends LinearLayout {

    protected final TextView nameView;
    protected final TextView valueView;
    protected final TextView rangeView;

    public TestResultDetailItemPlainComponent(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int margin = (int) context.getResources().getDimension(R.dimen.wp_general_margin);
        setPadding(margin, margin, margin, margin);
        nameView = addLine();
        valueView = addLine();
        rangeView = addLine();
    }

    public void bindComponent(TestComponent component) {
        Context context = getContext();
        String unit = component.getUnit();
        // The unit is appended in parentheses only when it is not null or blank: name Glucose with
        // unit mg/dL gives Glucose (mg/dL).
        nameView.setText(StringUtils.isNullOrWhiteSpace(unit) ? component.getName() : component.getName() + " (" + unit + ")");
        valueView.setText(context.getString(R.string.wp_testdetail_valueheader) + ": " + component.getValue());
        valueView.setTypeface(null, component.isFlagged() ? Typeface.BOLD : Typeface.NORMAL);
        String range = component.getReferenceRangeText(context);
        // A null range blanks the line and hides it; an empty string is still shown after the
        // range header.
        rangeView.setText(range == null ? null : context.getString(R.string.wp_testdetail_rangeheader) + ": " + range);
        rangeView.setVisibility(range == null ? GONE : VISIBLE);
    }

    private TextView addLine() {
        TextView line = new TextView(getContext());
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return line;
    }
}
