/*
 * Builds the comments section: a header above a container with one view for each comment whose
 * trimmed text is not blank. A comment that passes ProviderImageLoader.isProviderLoadable is bound
 * whole to a spoken-style item view. Any other comment becomes a plain row, with an optional
 * viewed date-time subtitle. isApplicable scans the same list with the same blank-text test, so
 * the section applies only when at least one view will be added.
 */
package epic.mychart.android.library.testresults.detailsections;

import android.content.Context;
import android.view.View;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.images.ProviderImageLoader;
import epic.mychart.android.library.testresults.TestComment;
import epic.mychart.android.library.testresults.TestResultDetail;
import epic.mychart.android.library.testresults.interfaces.TestResultListener;
import epic.mychart.android.library.testresults.views.TestResultDetailItemRow;
import epic.mychart.android.library.testresults.views.TestResultDetailItemSpoken;
import epic.mychart.android.library.testresults.views.TestResultDetailMultipleItemContainerView;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.TextHelper;

public class TestResultCommentSection extends TestResultDetailSection<TestResultDetail> {

    public TestResultCommentSection(TestResultDetail item, TestResultListener listener) {
        super(item, listener);
    }

    @Override
    protected View createContentView(Context context) {
        TestResultDetailMultipleItemContainerView commentsContainer = new TestResultDetailMultipleItemContainerView(context);
        // Create content
        for (TestComment currentComment : item.getComments().getList()) {
            // Trimmed text is used here and in isApplicable, so a comment made only of whitespace
            // is skipped in both places.
            String commentInfo = currentComment.getTrimmedText();
            if (StringUtils.isNullOrWhiteSpace(commentInfo)) {
                // Make sure we don't waste our time on comments that don't contain any information
                continue;
            }

            View commentView;
            // The provider view gets the whole comment object and formats its own content, so the
            // viewed-date subtitle below is built only for plain rows.
            if (ProviderImageLoader.isProviderLoadable(currentComment)) {
                // Create view for provider comment
                TestResultDetailItemSpoken spokenComment = new TestResultDetailItemSpoken(context);
                spokenComment.bindComment(currentComment);
                commentView = spokenComment;
            } else {
                // Create view for regular comment

                // Format the viewed date and time
                String commentSubtitle = null;
                // Without a viewed date, commentSubtitle stays null and the row shows the comment
                // text alone.
                if (currentComment.getViewedDate() != null) {
                    String commentViewedDate = DateUtil.formatDate(context, currentComment.getViewedDate());
                    String commentViewedTime = DateUtil.formatDate(context, currentComment.getViewedDate(), DateUtil.DateFormatType.TIME);
                    // Date and time are formatted separately and then inserted into one RTL-aware
                    // resource string.
                    commentSubtitle = TextHelper.getRtlString(context, R.string.wp_testdetail_commmentviewed, new Object[]{commentViewedDate, commentViewedTime});
                }

                // Create view for displaying comment
                TestResultDetailItemRow comment = new TestResultDetailItemRow(context);
                comment.addTextWithSubtitle(commentInfo, false, commentSubtitle);
                commentView = comment;
            }

            // Add view to section content container
            commentsContainer.addItemView(commentView);
        }

        return commentsContainer;
    }

    @Override
    public boolean showsHeader() {
        return true;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.wp_testdetail_commenttitle);
    }

    @Override
    public boolean isApplicable() {
        // The null and hasResults checks come before the loop. createContentView iterates
        // getComments() without this guard, so the content should be built only after this method
        // returns true.
        if (item.getComments() != null && item.getComments().hasResults()) {
            for (TestComment comment : item.getComments().getList()) {
                if (!StringUtils.isNullOrWhiteSpace(comment.getTrimmedText())) {
                    return true;
                }
            }
        }
        return false;
    }
}
