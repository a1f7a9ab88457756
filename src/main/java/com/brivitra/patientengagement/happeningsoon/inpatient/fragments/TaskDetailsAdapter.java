/*
 * RecyclerView adapter for a nursing task's details, whose rows are a list of view-type codes
 * rebuilt by setEventTask. Before a task arrives, or after a null one, the list holds only the
 * header row, bound to the event. A loaded task gives a frequency row, a comments row when the
 * comments have text, and a status row. onCreateViewHolder picks a holder by code, and
 * onBindViewHolder dispatches on the holder's class, passing the event, task, encounter context
 * and provider selection listener as each row needs them.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.inpatient.interfaces.ProviderSelectionListener;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.EventTask;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.HappeningSoonEvent;
import com.brivitra.patientengagement.happeningsoon.inpatient.views.TaskFrequencyViewHolder;
import com.brivitra.patientengagement.happeningsoon.inpatient.views.TaskLabelViewHolder;
import com.brivitra.patientengagement.happeningsoon.inpatient.views.TaskStatusViewHolder;
import com.brivitra.patientengagement.happeningsoon.views.EventDetailsViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a nursing task's details: the event header until the task has loaded, then the header
 * with the task's frequency, its comments when it has any, and its status with the person who
 * documented it.
 */
public class TaskDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FREQUENCY = 1;
    private static final int TYPE_LABEL = 2;
    private static final int TYPE_STATUS = 3;

    private final EncounterContext encounterContext;
    private final HappeningSoonEvent event;
    private final ProviderSelectionListener providerSelectionListener;
    private EventTask eventTask;
    /**
     * Each entry is one of the TYPE codes, and getItemViewType returns it unchanged, so a new row
     * kind needs both its code here and a case in onCreateViewHolder.
     */
    private List<Integer> rows = new ArrayList<>();

    public TaskDetailsAdapter(EncounterContext encounterContext, Context context, HappeningSoonEvent event, ProviderSelectionListener providerSelectionListener) {
        this.encounterContext = encounterContext;
        this.event = event;
        this.providerSelectionListener = providerSelectionListener;
        rows.add(TYPE_HEADER);
    }

    public void setEventTask(EventTask eventTask) {
        this.eventTask = eventTask;
        // A fresh list replaces the old one before notifyDataSetChanged, so no rows from an
        // earlier task remain.
        rows = new ArrayList<>();
        if (eventTask == null) {
            rows.add(TYPE_HEADER);
        } else {
            rows.add(TYPE_FREQUENCY);
            // Comments count only when non-null and not blank after trimming. Example: comments of
            // only spaces give [FREQUENCY, STATUS] and a count of 2; real text gives 3 rows.
            if (eventTask.getComments() != null && !eventTask.getComments().trim().isEmpty()) {
                rows.add(TYPE_LABEL);
            }
            rows.add(TYPE_STATUS);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_FREQUENCY:
                return new TaskFrequencyViewHolder(inflater.inflate(R.layout.event_details_task_frequency, parent, false));
            case TYPE_LABEL:
                return new TaskLabelViewHolder(inflater.inflate(R.layout.event_details_task_label, parent, false));
            case TYPE_STATUS:
                return new TaskStatusViewHolder(inflater.inflate(R.layout.event_details_task_status, parent, false));
            // The header is the default, so any code without its own case also gets the event
            // header.
            default:
                View view = inflater.inflate(R.layout.event_details_header_view_holder, parent, false);
                return new EventDetailsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header row drops out once a task loads, so the event is then shown through the
        // frequency row, which receives it together with the task and the current organization's
        // theme.
        if (holder instanceof TaskFrequencyViewHolder) {
            ((TaskFrequencyViewHolder) holder).bind(event, eventTask, ContextProvider.getThemeForCurrentOrganization());
        } else if (holder instanceof TaskLabelViewHolder) {
            ((TaskLabelViewHolder) holder).onEventSelected(eventTask, encounterContext);
        } else if (holder instanceof TaskStatusViewHolder) {
            ((TaskStatusViewHolder) holder).bind(eventTask, encounterContext, providerSelectionListener);
        } else if (holder instanceof EventDetailsViewHolder) {
            ((EventDetailsViewHolder) holder).bind(event);
        }
    }
}
