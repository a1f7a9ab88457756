package epic.mychart.android.library.testresults.views;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import epic.mychart.android.library.R;

/**
 * The action row at the foot of a test result detail: a button that asks a question about the result.
 */
public class TestResultDetailItemAction extends LinearLayout {

    private final Button actionButton;

    public TestResultDetailItemAction(Context context) {
        super(context);
        int margin = (int) context.getResources().getDimension(R.dimen.wp_general_margin);
        setPadding(margin, margin, margin, margin);
        actionButton = new Button(context);
        actionButton.setText(R.string.wp_testdetail_action_medadvice);
        addView(actionButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setActionClickListener(OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }
}
