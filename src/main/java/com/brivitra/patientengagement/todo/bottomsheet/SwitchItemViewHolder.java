/*
 * Binds a ShowFinishedTasksItem to a switch row. It shows the item's checked state and forwards
 * each flip of the switch to the item's checked-change listener.
 */
package com.brivitra.patientengagement.todo.bottomsheet;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.brivitra.patientengagement.todo.R;

/**
 * The SwitchItemViewHolder is a view holder of a switch item. When the switch is flipped,
 * the item's checked change listener is notified.
 */

public class SwitchItemViewHolder extends ItemViewHolder {
    private Switch switchControl;

    public SwitchItemViewHolder(View itemView) {
        super(itemView);

        switchControl = itemView.findViewById(R.id.wp_todo_bottomsheet_switch);
    }

    @Override
    public void bind(BottomSheetItem item) {
        super.bind(item);

        // Any other item type here throws ClassCastException.
        ShowFinishedTasksItem showFinishedTasksItem = (ShowFinishedTasksItem)item;
        // Detaching the listener first keeps setChecked from reporting the bind as a flip, which
        // on a recycled row would call the previous item's listener.
        switchControl.setOnCheckedChangeListener(null);
        switchControl.setChecked(showFinishedTasksItem.isChecked());
        switchControl.setOnCheckedChangeListener((buttonView, checked) -> onSwitchChanged(showFinishedTasksItem, buttonView, checked));
    }

    private static void onSwitchChanged(ShowFinishedTasksItem item, CompoundButton buttonView, boolean isChecked) {
        item.getCheckedChangeListener().onCheckedChanged(isChecked);
    }

    /**
     * The listener stays attached, so if the value changes this fires onSwitchChanged just as a
     * user flip would.
     */
    public void setChecked(boolean checked) {
        switchControl.setChecked(checked);
    }
}
