/*
 * Feed cell that summarizes to-do progress in one of two layouts, chosen by whether the item has a
 * title. A titled item gets a card with a task list and a progress view. An untitled item gets a
 * progress arc, colored from the organization theme when one exists and from fixed default colors
 * otherwise. The arc colors are fields, so a branded color set on one bind stays in place for
 * later binds of the same cell.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.graphics.ColorUtils;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.ui.ArcProgress;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedToDoTaskControl;
import com.brivitra.patientengagement.homepage.itemfeed.views.ToDoSummaryProgressView;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.ToDoSummaryFeedItem;

public class ToDoSummaryFeedCell extends FeedCell {
    /**
     * Default unfinished color 0xFF45ABF2: the inputs 0.27, 0.67 and 0.95 become 69, 171 and 242.
     */
    private int unfinishedColor = toArgbColor(0.27f, 0.67f, 0.95f);
    /**
     * Default finished color 0xFF0D69AB: the inputs 0.05, 0.41 and 0.67 become 13, 105 and 171.
     */
    private int finishedColor = toArgbColor(0.05f, 0.41f, 0.67f);

    private LinearLayout cardItemList;
    private FeedToDoTaskControl taskList;
    private ToDoSummaryProgressView progressView;
    private ImageView watermarkView;

    /**
     * Scales each channel from 0..1 to 0..255, rounding by adding 0.5 before the cast, and sets
     * alpha to 0xFF. Shifts bind tighter than |, so red lands in bits 16-23 and green in bits
     * 8-15. Example: 0.27*255+0.5 = 69.35, which casts to 69. Inputs must stay within 0..1,
     * because a larger value overflows into the neighboring byte.
     */
    private static int toArgbColor(float red, float green, float blue) {
        return (int) (red * 255 + 0.5f) << 16 | 0xFF000000 | (int) (green * 255 + 0.5f) << 8 | (int) (blue * 255 + 0.5f);
    }

    public ToDoSummaryFeedCell(Context context) { super(context); }
    public ToDoSummaryFeedCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ToDoSummaryFeedCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        super.initViews();
        cardItemList = (LinearLayout) findViewById(R.id.wp_todo_summary_card_item_list);
        taskList = (FeedToDoTaskControl) findViewById(R.id.wp_hmp_todo_summary_list_display);
        progressView = (ToDoSummaryProgressView) findViewById(R.id.wp_todo_progress);
        watermarkView = (ImageView) findViewById(R.id.wp_watermark);
    }

    @Override
    public void bindItem(AbstractFeedItem item) {
        super.bindItem(item);
        if (item instanceof ToDoSummaryFeedItem) {
            ToDoSummaryFeedItem toDoSummaryFeedItem = (ToDoSummaryFeedItem)item;
            String titleText = toDoSummaryFeedItem.getTitleDisplayText();
            if (titleText != null) {
                cardItemList.setVisibility(VISIBLE);
                findViewById(R.id.wp_todo_summary_progress_arc).setVisibility(GONE);
                header.setSemiBoldText(titleText);
                taskList.bind(toDoSummaryFeedItem);
                // The progress view gets the done and total task counts plus the completed label.
                progressView.setProgress(toDoSummaryFeedItem.getDoneTasks(), toDoSummaryFeedItem.getTotalTasks(), toDoSummaryFeedItem.getCompletedText());
            } else {
                // The titled path turns the list back on and hides the arc when a recycled cell
                // is bound again.
                cardItemList.setVisibility(GONE);
                ArcProgress progressArc = findViewById(R.id.wp_todo_summary_progress_arc);
                progressArc.setVisibility(VISIBLE);
                progressArc.setBottomText(getResources().getString(R.string.wp_homepage_todo_summary_completed));
                OrganizationContext organizationContext = ContextProvider.get().getContext();
                // Theme colors apply only when both the organization and its theme exist;
                // otherwise the field values from the defaults or from the last branded bind are
                // used.
                if(organizationContext.getOrganization() != null && organizationContext.getOrganization().getTheme() != null) {
                    finishedColor = organizationContext.getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR);
                    // Unfinished part of the arc uses the branded color at reduced alpha
                    unfinishedColor = ColorUtils.setAlphaComponent(finishedColor, 76);
                }
                // The colors are applied on every untitled bind. The alpha of 76 out of 255 above
                // leaves the unfinished stroke about 30 percent opaque.
                progressArc.setTextColor(finishedColor);
                progressArc.setFinishedStrokeColor(finishedColor);
                progressArc.setUnfinishedStrokeColor(unfinishedColor);
                // The percentage is rounded to the nearest whole value, so 66.5 becomes 67 and
                // 66.4 becomes 66.
                progressArc.setProgress(Math.round(toDoSummaryFeedItem.getCompletionPercentage()));
            }

            // The watermark is set on both branches, so a recycled cell matches the new item.
            if (!toDoSummaryFeedItem.shouldShowWatermark()) {
                watermarkView.setVisibility(GONE);
            }
            else {
                watermarkView.setVisibility(VISIBLE);
            }
        }
    }
}
