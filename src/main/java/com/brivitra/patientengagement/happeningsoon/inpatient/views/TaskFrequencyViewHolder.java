/*
 * Shows an event summary header above a task's frequency line. The constructor creates an
 * EventDetailsHeaderView in code and adds it to a container in the item layout, so each holder
 * owns exactly one header that later binds reuse. bind passes the event to that header, applies
 * theme colours when a theme is given, and then sets the frequency text.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.EventTask;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.HappeningSoonEvent;
import com.brivitra.patientengagement.happeningsoon.views.EventDetailsHeaderView;

public class TaskFrequencyViewHolder extends RecyclerView.ViewHolder {

    private View rootView;
    private EventDetailsHeaderView headerView;
    private TextView frequencyText;

    /**
     * The RecyclerView ViewHolder constructor
     *
     * @param itemView a view containing the RecyclerView item elements
     */
    public TaskFrequencyViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;

        // The container is cast to LinearLayout, so the layout must declare it with that type.
        ViewGroup headerViewParent = (LinearLayout) rootView.findViewById(R.id.event_details_header_view_container);
        headerView = new EventDetailsHeaderView(itemView.getContext());
        // The header is added once, in the constructor. Adding it in bind would stack another
        // header onto the row each time a recycled row is bound.
        headerViewParent.addView(headerView);
        bindViews();
    }

    private void bindViews() {
        frequencyText = (TextView) rootView.findViewById(R.id.event_details_task_frequency);
    }

    public void bind(HappeningSoonEvent event, EventTask eventTask, IPETheme iPETheme) {
        headerView.bind(event);
        if (iPETheme != null) {
            // The root and the frequency text share the branded background. The text colour comes
            // from a fixed resource but is only applied inside this theme check.
            rootView.setBackgroundColor(iPETheme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            frequencyText.setBackgroundColor(iPETheme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            frequencyText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_SlightlySubtleTextColor));
        }
        // Set whether or not a theme exists; the frequency string is built by the task from the
        // view's Context.
        frequencyText.setText(eventTask.getFrequencyText(itemView.getContext()));
    }
}
