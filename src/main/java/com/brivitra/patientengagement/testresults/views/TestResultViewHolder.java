/*
 * Fills one test-result list row from a TestResult: title, date, ordering provider, unread and
 * abnormal markers, an external-source icon and label, a spoken content description and, for some
 * unread results, a preview body with a provider photo. The constructor looks up each child view
 * once, and bind rewrites them on every call. For most views bind sets both branches of the state,
 * so a recycled row does not carry over the look of the item it showed before. Read state picks
 * normal or bold type and secondary or primary color. The preview appears only when five
 * conditions all hold.
 */
package com.brivitra.patientengagement.testresults.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.ITestResultDetailComponentAPI;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.ProviderImageView;
import com.brivitra.patientengagement.core.ui.UnreadIndicatorView;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.testresults.R;
import com.brivitra.patientengagement.testresults.interfaces.TestResultsListener;
import com.brivitra.patientengagement.testresults.models.TestResult;
import com.brivitra.patientengagement.testresults.models.TestResultOrganization;

/**
 * Extension of the RecyclerView.ViewHolder class which defines a view for a test result list item.
 */
public class TestResultViewHolder extends RecyclerView.ViewHolder {
    /**
     * Provider photo, shown only when the preview body is shown and the result also has a
     * non-blank preview name.
     */
    private final ProviderImageView photo;
    private final TextView subtitle;
    private final TextView title;
    private final TextView date;
    private final TextView previewBody;
    private final ImageView abnormalIndicator;
    private final ImageView externalDataIcon;
    private final UnreadIndicatorView unreadIndicator;
    /**
     * The inflated row itself: it supplies the Context, receives the combined content description,
     * and is searched on each bind for the external-source label.
     */
    private final View rootView;
    private final View separatorView;

    public TestResultViewHolder(View viewHolder) {
        super(viewHolder);
        rootView = viewHolder;
        // The separator is hidden for the first row only; see the position check in bind.
        separatorView = viewHolder.findViewById(R.id.wp_testresultslistitem_separator);
        unreadIndicator = viewHolder.findViewById(R.id.wp_testresultslistitem_unread_indicator);
        title = viewHolder.findViewById(R.id.wp_testresultslistitem_title);
        abnormalIndicator = viewHolder.findViewById(R.id.wp_testresultslistitem_abnormal_indicator);
        externalDataIcon = viewHolder.findViewById(R.id.wp_external_data_icon);
        subtitle = viewHolder.findViewById(R.id.wp_testresultslistitem_subtitle);
        date = viewHolder.findViewById(R.id.wp_testresultslistitem_date);
        photo = viewHolder.findViewById(R.id.wp_testresultslistitem_photo);
        previewBody = viewHolder.findViewById(R.id.wp_testresultslistitem_previewbody);
    }

    /**
     * Prepares each test result item's view with the following information: akin to Date, name of provider (if applicable), and a preview body (if one exists).
     * @param result              represents the test result to display.
     * @param patientContext      represents the patient context associated with the current patient.
     * @param position            represents the current position in the list that this item lies in. If the current position is the first, then no separator will display.
     * @param testResultsListener represents the activity callback associated at this level within the list (@see {@link TestResultsListener#onResultClicked(TestResult)}).
     */
    public void bind(final TestResult result, PatientContext patientContext, int position, final TestResultsListener testResultsListener) {
        Context context = rootView.getContext();
        TestResultOrganization organization = result.getOrganization();
        // False when the result has no organization, which also guards the getOrganizationName
        // call used later for the content description.
        boolean isExternal = organization != null && result.getOrganization().isExternal();
        // Both colors are resolved from the current theme on every bind. Unread rows use the
        // primary color and read rows use the secondary color.
        int primaryColor = UiUtil.getColorFromAttribute(context, android.R.attr.textColorPrimary);
        int secondaryColor = UiUtil.getColorFromAttribute(context, android.R.attr.textColorSecondary);

        // Example: position 0 gives GONE, so the top row has no line above it; position 1 or more
        // gives VISIBLE.
        separatorView.setVisibility(position > 0 ? View.VISIBLE : View.GONE);

        title.setText(result.getName());
        // Passing a null typeface with a style keeps the view's default font family and only
        // changes its weight.
        if (result.getRead()) {
            title.setTypeface(null, Typeface.NORMAL);
        } else {
            title.setTypeface(null, Typeface.BOLD);
        }
        date.setText(DateUtil.getDateString(result.getResultDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
        if (result.getRead()) {
            date.setTextColor(secondaryColor);
            date.setTypeface(null, Typeface.NORMAL);
        } else {
            date.setTextColor(primaryColor);
            date.setTypeface(null, Typeface.BOLD);
        }
        // Blank or whitespace-only orderedBy falls back to a placeholder string. The content
        // description built below simply leaves the provider out in that case.
        if (!StringUtils.isNullOrWhiteSpace(result.getOrderedBy())) {
            subtitle.setText(result.getOrderedBy());
        }else{
            subtitle.setText(R.string.wp_test_results_no_ordering_provider);
        }

        if (result.getRead()) {
            subtitle.setTextColor(secondaryColor);
            subtitle.setTypeface(null, Typeface.NORMAL);
        } else {
            subtitle.setTextColor(primaryColor);
            subtitle.setTypeface(null, Typeface.BOLD);
        }

        unreadIndicator.setUnread(!result.getRead());
        // Results with no result type get the lab-result indicator style.
        unreadIndicator.setStyle(result.getResultType() != null ? result.getResultType().getUnreadIndicatorStyle() : UnreadIndicatorView.UnreadIndicatorStyle.LAB_RESULT);

        if (result.isAbnormal()) {
            abnormalIndicator.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so the title line is laid
            // out the same for normal and abnormal rows.
            abnormalIndicator.setVisibility(View.INVISIBLE);
        }

        if (isExternal) {
            externalDataIcon.setVisibility(View.VISIBLE);
            // Tapping the icon hands the whole result to onResultClicked. A null listener makes
            // the tap do nothing.
            externalDataIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (testResultsListener != null) {
                        testResultsListener.onResultClicked(result);
                    }
                }
            });
        } else {
            externalDataIcon.setVisibility(View.GONE);
        }
        // The word beside the outside source's icon shows and opens with it.
        View externalDataWord = rootView.findViewById(R.id.wp_testresultslistitem_external_word);
        // This copies the icon's visibility, so it must run after the isExternal branch above has
        // set it.
        externalDataWord.setVisibility(externalDataIcon.getVisibility());
        // The label reuses the icon's click handling by clicking the icon; the label is hidden
        // whenever the icon is.
        externalDataWord.setOnClickListener(view -> externalDataIcon.performClick());

        ITestResultDetailComponentAPI testResultDetailComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.TestResultDetail, ITestResultDetailComponentAPI.class);
        // Access counts as allowed only when the component API is registered (non-null) and
        // reports ACCESS_ALLOWED; any other result counts as no access.
        boolean hasAccessToTestResultDetails = testResultDetailComponentAPI != null &&
                                               testResultDetailComponentAPI.hasAccessToTestResultDetails(patientContext, result.getOrganization()) ==
                                               ComponentAccessResult.ACCESS_ALLOWED;

        // Example: an unread result with non-blank preview text, allowed detail access, details
        // not hidden and a non-external source gives true. If any one of these fails, for instance
        // the result is read, both the preview and the photo stay hidden.
        boolean shouldDisplayPreviewTextAndProviderName = !result.getRead() && !StringUtils.isNullOrWhiteSpace(result.getPreviewBody()) &&
                                                          hasAccessToTestResultDetails && !result.isHideDetails() && !isExternal;

        // The description is built by wrapping. Each later format string takes the previous
        // description as its first argument, so the order of these steps fixes the nesting. For
        // example, an abnormal unread result becomes unread(abnormal(name and date)).
        String contentDescription = context.getString(R.string.wp_test_results_accessibility_name_date,
                result.getName(), DateUtil.getDateString(result.getResultDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
        if (result.isAbnormal()) {
            contentDescription = context.getString(R.string.wp_test_results_accessibility_abnormal, contentDescription);
        }
        if (!result.getRead()) {
            contentDescription = context.getString(R.string.wp_test_results_accessibility_unread, contentDescription);
        }
        if (!StringUtils.isNullOrWhiteSpace(result.getOrderedBy())) {
            contentDescription = context.getString(R.string.wp_test_results_accessibility_ordering_provider, contentDescription, result.getOrderedBy());
        }
        if (isExternal) {
            contentDescription = context.getString(R.string.wp_test_results_accessibility_cell_external, contentDescription,
                    result.getOrganization().getOrganizationName());
        }
        if (shouldDisplayPreviewTextAndProviderName) {
            contentDescription = context.getString(R.string.wp_test_results_accessibility_preview_text, contentDescription, result.getPreviewBody());
        }
        // The whole row gets the single combined description rather than each child view getting
        // its own.
        rootView.setContentDescription(contentDescription);

        //Displaying preview text
        if (shouldDisplayPreviewTextAndProviderName) {                                                                          //Depending if preview body is displayed or not (unviewed results).
            previewBody.setText(result.getPreviewBody());
            previewBody.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well as hidden, so a recycled row cannot later show an
            // earlier item's preview.
            previewBody.setText("");
            previewBody.setVisibility(View.GONE);
        }

        // Besides the preview conditions, the photo needs a non-blank preview name. That name, the
        // result and the patient context are passed to setProviderImage.
        if (shouldDisplayPreviewTextAndProviderName && StringUtils.isNullOrWhiteSpace(result.getPreviewName()) == false) {     //Depending if preview name is displayed or not (unviewed results).
            photo.setVisibility(View.VISIBLE);
            photo.setProviderImage(result, result.getPreviewName(), patientContext);
        } else {
            photo.setVisibility(View.GONE);
        }
    }
}
