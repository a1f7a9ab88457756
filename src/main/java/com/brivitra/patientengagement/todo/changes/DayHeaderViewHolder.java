/*
 * Shows the day header row of the changes list: bind writes the item's text, and taps on the row
 * are ignored.
 */
package com.brivitra.patientengagement.todo.changes;

import android.view.View;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.todo.R;

/**
 * The date above the changes made that day.
 */
public class DayHeaderViewHolder extends ChangeViewHolder {
    private final TextView text;
    private final PatientContext patientContext;

    public DayHeaderViewHolder(View itemView, PatientContext patientContext) {
        super(itemView);
        this.patientContext = patientContext;
        text = itemView.findViewById(R.id.wp_header_text);
    }

    @Override
    public void bind(Object item) {
        // A null item writes an empty string, so a recycled header never keeps the previous day's
        // text.
        text.setText(item == null ? "" : item.toString());
    }

    /**
     * The listener is dropped instead of being attached to itemView, so header rows never react to
     * taps.
     */
    @Override
    public void setClickListener(View.OnClickListener listener) {
    }
}
