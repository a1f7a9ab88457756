/*
 * Builds the addenda section of a test result detail: a header with a fixed resource title above a
 * container with one row for each addendum whose text is not blank. Narrative addenda are used
 * when the result has them, and flowsheet addenda otherwise. The same choice sets the flag passed
 * to every row, so all rows in one section share it. Each row's subtitle combines an optional
 * signed-by line and an optional signed date-time line. The base class calls createContentView
 * only once and caches the view with its header.
 */
package epic.mychart.android.library.testresults.detailsections;

import android.content.Context;
import android.view.View;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.testresults.TestResultAddenda;
import epic.mychart.android.library.testresults.TestResultDetail;
import epic.mychart.android.library.testresults.interfaces.TestResultListener;
import epic.mychart.android.library.testresults.views.TestResultDetailItemRow;
import epic.mychart.android.library.testresults.views.TestResultDetailMultipleItemContainerView;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.TextHelper;

public class TestResultAddendaSection extends TestResultDetailSection<TestResultDetail> {

    public TestResultAddendaSection(TestResultDetail item, TestResultListener listener) {
        super(item, listener);
    }

    @Override
    protected View createContentView(Context context) {
        TestResultDetailMultipleItemContainerView addendaContainer = new TestResultDetailMultipleItemContainerView(context);

        // Create content
        boolean isNarrative = item.hasNarrativeAddenda();
        // isNarrative is read once, so narrative and flowsheet addenda are never mixed. When
        // narrative addenda are absent, the flowsheet list is used without a null check, which
        // relies on isApplicable having passed.
        for (TestResultAddenda currentAddendum : (isNarrative ? item.getNarrativeAddenda() : item.getFlowsheetAddenda()).getList()) {
            String addendumInfo = currentAddendum.getText();
            if (StringUtils.isNullOrWhiteSpace(addendumInfo)) {
                // Make sure we don't waste our time on addendums that don't contain any information
                continue;
            }

            // The builder stays empty when there is neither an author nor a date, and that selects
            // the null-subtitle branch below.
            StringBuilder addendumSignedBy = new StringBuilder();
            if (!TextHelper.isNullOrEmpty(currentAddendum.getAuthor())) {
                // Add author to subtitle
                addendumSignedBy.append(context.getString(R.string.wp_testdetail_addendumsignedby, currentAddendum.getAuthor()));
            }

            if (currentAddendum.getDate() != null) {
                // Add date and time to subtitle
                String addendumSignedDate = DateUtil.formatDate(context, currentAddendum.getDate());
                String addendumSignedTime = DateUtil.formatDate(context, currentAddendum.getDate(), DateUtil.DateFormatType.TIME);
                String addendumSignedDateTime = context.getString(R.string.wp_testdetail_addendumsigneddatetime, addendumSignedDate, addendumSignedTime);

                // The newline goes only between the two parts, so a date-only subtitle has no
                // leading blank line. With both parts present the result is the signed-by line, a
                // newline, then the date-time line.
                if (addendumSignedBy.length() > 0) {
                    addendumSignedBy.append("\n");
                }
                addendumSignedBy.append(addendumSignedDateTime);
            }

            // Create view for addendum
            TestResultDetailItemRow addendum = new TestResultDetailItemRow(context);
            // An empty subtitle is passed as null rather than as an empty string.
            if (addendumSignedBy.length() > 0) {
                addendum.addTextWithTitleAndSubtitle(addendumInfo, isNarrative, null, addendumSignedBy.toString());
            } else {
                addendum.addTextWithTitleAndSubtitle(addendumInfo, isNarrative, null, null);
            }

            // Add view to section content container
            addendaContainer.addItemView(addendum);
        }

        return addendaContainer;
    }

    @Override
    public boolean showsHeader() {
        return true;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.wp_testdetail_addendatitle);
    }

    /**
     * Only the presence of either list is checked. If every addendum has blank text, the section
     * still applies and shows its header above an empty container.
     */
    @Override
    public boolean isApplicable() {
        // Check for narrative and flow sheet addenda objects
        return item.hasNarrativeAddenda() || item.hasFlowsheetAddenda();
    }
}
