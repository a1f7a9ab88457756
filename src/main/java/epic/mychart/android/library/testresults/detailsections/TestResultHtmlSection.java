/*
 * Shows one component whose value is HTML. The header holds the component name, bold when the
 * component is flagged, followed by its unit in a secondary style. Under the header, a card holds
 * an inline web view of the HTML, then an optional range row, then an optional comments row.
 * createHeader overrides the base version so the title can carry spans. isApplicable requires a
 * non-blank HTML value, so every shown section has web content.
 */
package epic.mychart.android.library.testresults.detailsections;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customviews.InlineWebViewContainer;
import epic.mychart.android.library.testresults.TestComponent;
import epic.mychart.android.library.testresults.interfaces.TestResultListener;
import epic.mychart.android.library.testresults.views.TestResultDetailItemHtmlComponentRow;
import epic.mychart.android.library.testresults.views.TestResultDetailSectionHeader;

public class TestResultHtmlSection extends TestResultDetailSection<TestComponent> {
    public TestResultHtmlSection(TestComponent item, TestResultListener listener) {
        super(item, listener);
    }

    @Override
    protected View createContentView(Context context) {
        // Create the container for the result components
        ViewGroup contentContainer = createContainer(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Create web result view
        InlineWebViewContainer resultView = new InlineWebViewContainer(context);
        contentContainer.addView(resultView, layoutParams);
        resultView.setHtmlContent(item.getHtmlValue());

        // Add margin between web content and edge of containing view
        int distance = (int) context.getResources().getDimension(R.dimen.wp_general_margin);
        resultView.setPadding(distance, distance, distance, distance);

        // The display value is shown under the range header. When it is blank, no row is added.
        String rangeValue = item.getDisplayValue();
        // If there is a valid normal range for the component, add it as a row to the container
        if(!StringUtils.isNullOrWhiteSpace(rangeValue)) {
            TestResultDetailItemHtmlComponentRow normalRangeComponent = new TestResultDetailItemHtmlComponentRow(context);
            normalRangeComponent.setContent(context.getString(R.string.wp_testdetail_rangeheader), rangeValue);

            // Add view to container
            contentContainer.addView(normalRangeComponent, layoutParams);
        }

        String commentValue = null;
        boolean boldHeaderText = false;
        // Prefer the HTML comments and fall back to the component comments
        if(!StringUtils.isNullOrWhiteSpace(item.getHtmlComments())) {
            commentValue = item.getHtmlComments();
            boldHeaderText = true;
        } else if(!StringUtils.isNullOrWhiteSpace(item.getComponentComments())){
            commentValue = item.getComponentComments();
        }
        // If there is a valid comment for the component result, add it as a row to the container
        if(commentValue != null) {
            TestResultDetailItemHtmlComponentRow commentComponent = new TestResultDetailItemHtmlComponentRow(context);
            commentComponent.setContentWithOption(context.getString(R.string.wp_testdetail_commentsheader), commentValue, boldHeaderText);

            // Add view to container
            contentContainer.addView(commentComponent, layoutParams);
        }

        // The card is set up as in the components section: square corners, compat padding, no
        // corner overlap.
        CardView cardView = new CardView(context);
        cardView.setRadius(0);
        cardView.setUseCompatPadding(true);
        cardView.setPreventCornerOverlap(true);
        cardView.addView(contentContainer, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Return section container as view
        return cardView;
    }

    @Override
    public TestResultDetailSectionHeader createHeader(Context context) {
        TestResultDetailSectionHeader header = new TestResultDetailSectionHeader(context, getListener());
        String title = getTitle(context);
        // A blank unit falls back to a plain title with no spans.
        String subtitle = item.getUnit();
        if(StringUtils.isNullOrWhiteSpace(subtitle)) {
            header.setTitle(title, isHeaderBold());
        } else {
            // For the title "Glucose" and unit "mg/dL", the result is "Glucose mg/dL", 13
            // characters long. The title spans cover indices 0 to 7, and the subtitle style covers
            // 7 to 13, including the separating space.
            String headerValue = title + " " + subtitle;
            SpannableStringBuilder ellipsizedHeader = new SpannableStringBuilder(headerValue);
            TextAppearanceSpan titleSpan = new TextAppearanceSpan(context, R.style.WP_Text_Callout_Header);
            TextAppearanceSpan subtitleSpan = new TextAppearanceSpan(context, R.style.WP_Text_Subhead_Secondary);
            // The branded header text color comes from the current organization's theme and is
            // applied only to the title range, so the unit keeps its secondary style color.
            int headerTextColor = ContextProvider.getThemeForCurrentOrganization().getBrandedColor(context, IPETheme.BrandedColor.HEADER_TEXT_COLOR);
            ForegroundColorSpan headerTextColorSpan = new ForegroundColorSpan(headerTextColor);
            ellipsizedHeader.setSpan(titleSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ellipsizedHeader.setSpan(headerTextColorSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ellipsizedHeader.setSpan(subtitleSpan, title.length(), headerValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The spanned text is passed along with isHeaderBold, so a flagged component still
            // gets a bold header in this branch.
            header.setTitle(ellipsizedHeader, isHeaderBold());
        }
        return header;
    }

    @Override
    public boolean showsHeader() {
        return true;
    }

    @Override
    public String getTitle(Context context) {
        return item.getName();
    }

    /**
     * Header weight follows the component's flag.
     */
    @Override
    public boolean isHeaderBold() {
        return item.isFlagged();
    }

    public String getSubtitle() {
        return item.getUnit();
    }

    /**
     * Checks only the HTML value. Range and comment rows are optional and are decided inside
     * createContentView.
     */
    @Override
    public boolean isApplicable() {
        return !StringUtils.isNullOrWhiteSpace(item.getHtmlValue());
    }
}
