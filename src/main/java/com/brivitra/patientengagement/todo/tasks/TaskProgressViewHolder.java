/*
 * Binds a task summary into the progress card, choosing one of three states. While some tasks
 * remain it shows a percentage arc; once completed equals total it shows an all-done message with
 * a thumbs-up; when the total is zero or below it shows a no-tasks message. The constructor looks
 * up the views once and colors the title and the arc from the current theme. bind then sets
 * visibility and text for each item and reapplies the theme colors to the messages and the icon.
 */
package com.brivitra.patientengagement.todo.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.ui.ArcProgress;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.NotificationOptions;
import com.brivitra.patientengagement.todo.utilities.ThemeColors;

/**
 * View Holder for the task progress widget (no tasks, some tasks remain, all done)
 */
public class TaskProgressViewHolder extends TaskViewHolder<TaskSummary> {

    private LinearLayout thumbContainer;
    private LinearLayout progressContainer;
    private TextView headerText;
    private TextView detailsText;
    private ImageView thumbsUp;
    private ArcProgress progressArc;
    private TextView noTasksText;

    public TaskProgressViewHolder(View itemView) {
        super(itemView);

        // Set up the views
        thumbContainer = (LinearLayout) itemView.findViewById(R.id.thumbContainer);
        headerText = (TextView) itemView.findViewById(R.id.wp_header_text);
        detailsText = (TextView) itemView.findViewById(R.id.wp_details_text);
        noTasksText = (TextView) itemView.findViewById(R.id.wp_no_tasks_text);
        thumbsUp = (ImageView) itemView.findViewById(R.id.wp_thumbs_up);

        progressContainer = (LinearLayout) itemView.findViewById(R.id.progressContainer);

        TextView title = (TextView) itemView.findViewById(R.id.progressTitle);
        title.setTextColor(ThemeColors.getPrimaryColor(itemView.getContext(), ThemeColors.getCurrentTheme()));

        progressArc = (ArcProgress) itemView.findViewById(R.id.progressArc);
        progressArc.setTextColor(ThemeColors.getPrimaryColor(itemView.getContext(), ThemeColors.getCurrentTheme()));
        progressArc.setFinishedStrokeColor(ThemeColors.getPrimaryColor(itemView.getContext(), ThemeColors.getCurrentTheme()));
        progressArc.setUnfinishedStrokeColor(ThemeColors.getLightPrimaryColor(itemView.getContext(), ThemeColors.getCurrentTheme()));
        // The label under the arc's number is set once here, while the percentage changes on each
        // bind.
        progressArc.setBottomText(itemView.getContext().getString(R.string.wp_todo_complete));
    }

    @Override
    public void bind(TaskSummary summary, NotificationOptions model) {
        int total = summary.getTotalCount();
        int completed = summary.getCompletedCount();
        int remaining = summary.getRemainingCount();

        // A total of zero or below goes to the no-tasks branch, whatever the completed and
        // remaining counts are.
        if (total > 0) {
            // We have tasks, so reflect this
            noTasksText.setVisibility(View.GONE);

            // The arc value comes from the model's progress percent, not from the summary's
            // counts.
            if (completed != total) {
                // Tasks still remain, so show our progress arc
                progressContainer.setVisibility(View.VISIBLE);

                // Hide the thumbs up
                float progress = Math.round(model.getProgressPercent());
                // Example: a percent of 66.6 rounds to 67. The arc shows 67, and the accessibility
                // text shows the same value through the int cast.
                progressArc.setProgress(Math.round(progress));
                thumbContainer.setVisibility(View.GONE);

                // Set an accessibility description for the progress arc
                String accessText = itemView.getContext().getString(R.string.wp_todo_progressArc_accessibilityText, String.valueOf((int)progress));
                progressArc.setContentDescription(accessText);
            } else {
                // Otherwise hide the progress arc
                progressContainer.setVisibility(View.GONE);

                // And show the "all done" messaging
                thumbContainer.setVisibility(View.VISIBLE);
                thumbsUp.setVisibility(View.VISIBLE);
                headerText.setVisibility(View.VISIBLE);
                detailsText.setVisibility(View.VISIBLE);

                // In this branch completed equals total, and remaining picks the wording. Zero
                // gives the nice-work text; any other value gives the thanks text.
                if (remaining == 0) {
                    headerText.setText(R.string.wp_todo_nice_work);
                    detailsText.setText(R.string.wp_todo_tasks_completed);
                } else {
                    headerText.setText(R.string.wp_todo_thanks);
                    detailsText.setText(R.string.wp_todo_no_more_tasks);
                }
            }
        } else {
            // Otherwise hide the progress arc, thumbs up
            progressContainer.setVisibility(View.GONE);
            thumbContainer.setVisibility(View.GONE);

            // And show the "no tasks" message
            noTasksText.setVisibility(View.VISIBLE);
            noTasksText.setText(R.string.wp_todo_no_tasks_today);
        }

        // Set the message and thumbs up colors based on theme
        headerText.setTextColor(ThemeColors.getPrimaryColor(itemView.getContext(), ThemeColors.getCurrentTheme()));
        detailsText.setTextColor(ThemeColors.getPrimaryColor(itemView.getContext(), ThemeColors.getCurrentTheme()));
        noTasksText.setTextColor(ThemeColors.getPrimaryColor(itemView.getContext(), ThemeColors.getCurrentTheme()));

        // Colors are reapplied on every bind, so a recycled holder follows the current theme. The
        // thumbs-up drawable is tinted even when it is hidden, so it is already colored when a
        // later bind shows it.
        UiUtil.colorifyDrawable(thumbsUp.getDrawable(), ThemeColors.getPrimaryColor(itemView.getContext(), ThemeColors.getCurrentTheme()));
    }
}
