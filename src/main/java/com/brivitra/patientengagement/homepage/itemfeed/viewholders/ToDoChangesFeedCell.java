/*
 * Feed cell for changes to a to-do list: it shows a title, an added-tasks line, a
 * care-team-contacted line and a watermark. Each of these is shown or hidden again on every bind
 * from the item, so a recycled cell never keeps a line from an earlier item.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.ToDoChangesFeedItem;

public class ToDoChangesFeedCell extends FeedCell {
    private TextView careTeamContactedText;
    private TextView addedTasksText;
    private LinearLayout addedTasksContainer;
    private LinearLayout contactedContainer;
    private ImageView watermarkView;

    public ToDoChangesFeedCell(Context context) { super(context); }
    public ToDoChangesFeedCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ToDoChangesFeedCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        super.initViews();
        addedTasksContainer = (LinearLayout) findViewById(R.id.wp_todo_added_tasks_container);
        contactedContainer = (LinearLayout) findViewById(R.id.wp_todo_clinician_contacted_container);
        addedTasksText = (TextView) findViewById(R.id.wp_todo_added_tasks_text);
        careTeamContactedText = (TextView) findViewById(R.id.wp_todo_care_team_contacted_text);
        // Both containers start hidden; bindItem sets their visibility again on each bind.
        addedTasksContainer.setVisibility(GONE);
        contactedContainer.setVisibility(GONE);
        watermarkView = (ImageView) findViewById(R.id.wp_watermark);
    }

    @Override
    public void bindItem(AbstractFeedItem item) {
        super.bindItem(item);

        if (item instanceof ToDoChangesFeedItem) {
            ToDoChangesFeedItem toDoChangesFeedItem = (ToDoChangesFeedItem)item;
            header.setSemiBoldText(toDoChangesFeedItem.getTitleDisplayText());
            // Only text that passes the StringUtils.isNullOrWhiteSpace check shows the added-tasks
            // row; otherwise the row is hidden.
            if (!StringUtils.isNullOrWhiteSpace(toDoChangesFeedItem.getAddedTasksText())) {
                addedTasksContainer.setVisibility(VISIBLE);
                addedTasksText.setText(toDoChangesFeedItem.getAddedTasksText());
            }
            else {
                addedTasksContainer.setVisibility(GONE);
            }
            // The contacted line picks, in order: the item's own contacted text, then a fixed
            // clinic string if the clinic was notified, then a fixed PCP string. For example, with
            // no text and both flags true, the clinic string wins. When none of these apply, the
            // row is hidden.
            if (!StringUtils.isNullOrWhiteSpace(toDoChangesFeedItem.getContactedText())) {
                contactedContainer.setVisibility(VISIBLE);
                careTeamContactedText.setText(toDoChangesFeedItem.getContactedText());
            }
            else if (toDoChangesFeedItem.isClinicNotified() || toDoChangesFeedItem.isPcpNotified()) {
                contactedContainer.setVisibility(VISIBLE);
                if (toDoChangesFeedItem.isClinicNotified()) {
                    careTeamContactedText.setText(getContext().getResources().getString(R.string.wp_homepage_todo_changes_clinic_contacted));
                }
                else {
                    careTeamContactedText.setText(getContext().getResources().getString(R.string.wp_homepage_todo_changes_pcp_contacted));
                }
            } else {
                contactedContainer.setVisibility(GONE);
            }

            // The watermark is set on both branches, so a recycled cell matches the new item.
            if (!toDoChangesFeedItem.shouldShowWatermark()) {
                watermarkView.setVisibility(GONE);
            }
            else {
                watermarkView.setVisibility(VISIBLE);
            }
        }
    }
}
