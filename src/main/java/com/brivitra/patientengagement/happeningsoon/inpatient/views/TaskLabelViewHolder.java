/*
 * Shows a task's comments as a single label, bound through the EventSelectionListener callback.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.inpatient.interfaces.EventSelectionListener;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.EventTask;

/**
 * Has no bind method of its own; the adapter fills it by calling onEventSelected.
 */
public class TaskLabelViewHolder extends RecyclerView.ViewHolder implements EventSelectionListener {

    private View rootView;
    private TextView taskLabel;

    /**
     * The RecyclerView ViewHolder constructor
     *
     * @param itemView a view containing the RecyclerView item elements
     */
    public TaskLabelViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        bindViews();
    }

    private void bindViews() {
        taskLabel = (TextView) rootView.findViewById(R.id.event_details_task_label);
    }

    @Override
    public void onEventSelected(EventTask eventTask, EncounterContext encounterContext) {
        // The encounter context is not used. Null comments leave the label empty, because a
        // TextView shows null text as empty.
        taskLabel.setText(eventTask.getComments());
    }
}
