/*
 * Shows the result's impression text as a single row under a header with a fixed resource title.
 * The row receives true as its flag, the same value the addenda section passes for narrative
 * addenda. isApplicable leaves out results whose impression is null or whitespace, so the section
 * never shows a header above an empty row.
 */
package epic.mychart.android.library.testresults.detailsections;

import android.content.Context;
import android.view.View;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.testresults.TestResultDetail;
import epic.mychart.android.library.testresults.interfaces.TestResultListener;
import epic.mychart.android.library.testresults.views.TestResultDetailItemRow;

public class TestResultImpressionSection extends TestResultDetailSection<TestResultDetail> {
    public TestResultImpressionSection(TestResultDetail item, TestResultListener listener) {
        super(item, listener);
    }

    @Override
    protected View createContentView(Context context) {

        // Create impression view
        TestResultDetailItemRow result = new TestResultDetailItemRow(context);
        result.addText(item.getImpression(), true);

        return result;
    }

    @Override
    public boolean showsHeader() {
        return true;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.wp_testdetail_htmlnarrativeimpressiontitle);
    }

    @Override
    public boolean isApplicable() {
        return !StringUtils.isNullOrWhiteSpace(item.getImpression());
    }
}
