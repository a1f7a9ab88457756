package com.brivitra.patientengagement.todo.changes;

import android.view.View;
import android.widget.TextView;

import com.brivitra.patientengagement.todo.R;

/**
 * The explanation at the top of the to-do changes list.
 */
public class InfoHeaderViewHolder extends ChangeViewHolder {
    private final TextView text;

    public InfoHeaderViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.wp_todo_changes_info_header);
    }

    @Override
    public void bind(Object item) {
        text.setText(item == null ? "" : item.toString());
    }

    /**
     * The explanation is not a change, so it takes no taps.
     */
    @Override
    public void setClickListener(View.OnClickListener listener) {
    }
}
