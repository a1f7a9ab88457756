package com.brivitra.patientengagement.todo.progress;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivitra.patientengagement.core.ui.ArcProgress;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.ContentProgress;
import com.brivitra.patientengagement.todo.models.TodoItem;
import com.brivitra.patientengagement.todo.shared.SegmentedControl;
import com.brivitra.patientengagement.todo.utilities.ThemeColors;

import java.util.ArrayList;

/**
 * ViewHolder for progress screen headers
 */
public class ProgressHeaderHolder extends ProgressViewHolder<ContentProgress> {

    private SegmentedControl segmentedControl;
    private ArcProgress arcProgress;
    private ContentProgress progressItem;

    /**
     * The constructor for ProgressHeaderHolder Views
     * @param itemView inflated view
     * @param context the context used for the segment labels
     * @param parent The parent view group
     */
    public ProgressHeaderHolder(View itemView, Context context, ViewGroup parent) {
        super(itemView);
        segmentedControl = itemView.findViewById(R.id.wp_header_segmented_control_id);
        // Segment order must match ProgressRange values 0, 1 and 2, because selectRange and
        // onSegmentSelected use the index as the value.
        bindSegments(context);
        arcProgress = itemView.findViewById(R.id.wp_todo_progress_header_arc);
        arcProgress.setTextColor(ThemeColors.getPrimaryColor(itemView.getContext(), ThemeColors.getCurrentTheme()));
        arcProgress.setFinishedStrokeColor(ThemeColors.getPrimaryColor(itemView.getContext(), ThemeColors.getCurrentTheme()));
        arcProgress.setUnfinishedStrokeColor(ThemeColors.getSecondaryColor(itemView.getContext(), ThemeColors.getCurrentTheme()));
        arcProgress.setBottomText(itemView.getContext().getString(R.string.wp_todo_complete));
    }

    private void bindSegments(Context context) {
        segmentedControl.setTintColor(ThemeColors.getPrimaryColor(itemView.getContext(), ThemeColors.getCurrentTheme()));
        segmentedControl.setOffColor(ThemeColors.getBackgroundColor(itemView.getContext(), ThemeColors.getCurrentTheme()));
        ArrayList<String> segments = new ArrayList<>();
        // Added in value order: LAST_WEEK, LAST_MONTH, LAST_THREE_MONTHS.
        segments.add(context.getString(R.string.wp_todo_progress_range_last_week));
        segments.add(context.getString(R.string.wp_todo_progress_range_last_month));
        segments.add(context.getString(R.string.wp_todo_progress_range_last_three_months));
        segmentedControl.setSegments(segments);
    }

    private void bindProgress(ContentProgress progress) {
        // Only the OVERALL item drives the arc; other categories reset it to a fresh OVERALL item.
        if (progress.getContentType() == TodoItem.TaskCategory.OVERALL) {
            progressItem = progress;
            // The progress fraction is scaled to a whole percent, for example 0.666 becomes 67.
            int progressAsInt = Math.round(progressItem.getProgress() * 100);
            arcProgress.setProgress(progressAsInt);
            // The spoken description uses the same rounded percent as the arc.
            String accessibilityArcText = itemView.getContext().getString(R.string.wp_todo_progressArc_accessibilityText, String.valueOf(progressAsInt));
            arcProgress.setContentDescription(accessibilityArcText);
        } else {
            progressItem = new ContentProgress(TodoItem.TaskCategory.OVERALL);
            // The content description is not updated here and keeps any earlier percent.
            arcProgress.setProgress(Math.round(progressItem.getProgress()));
        }
    }

    /**
     * Binds the data to the view
     *
     * @param progress The data denoting what to show
     */
    @Override
    public void bind(ContentProgress progress) {
        // Non-OVERALL items are ignored and leave the arc as it was.
        if (progress.getContentType() == TodoItem.TaskCategory.OVERALL) {
            progressItem = progress;
            bindProgress(progress);
        }
    }


    /**
     * Sets the selected segment
     *
     * @param range The range of the selected segment
     */
    public void selectRange(TodoProgressFragment.ProgressRange range) {
        // Relies on the range value being the segment index; UNKNOWN would pass -1.
        segmentedControl.setSelection(range.getValue());
    }

    /**
     * Sets the object that will receive segment selection callbacks
     *
     * @param handler The object listening for segment selections
     */
    public void setSelectionListener(SegmentedControl.SegmentSelectionListener handler) {
        segmentedControl.setHandler(handler);
    }

    /**
     * Sets the interactive state of the segmented control
     *
     * @param isEnabled If true, the control will respond to touches
     */
    public void setInteractive(boolean isEnabled) {
        if (isEnabled) {
            segmentedControl.enableTouch();
        } else {
            segmentedControl.disableTouch();
        }
    }
}
