/*
 * A SWITCH-type bottom sheet item that carries the switch's starting state and the listener told
 * when the user changes it.
 */
package com.brivitra.patientengagement.todo.bottomsheet;

import android.graphics.drawable.Drawable;

/**
 * The bottom sheet row with a switch that shows or hides the finished tasks.
 */
public class ShowFinishedTasksItem extends BottomSheetItem {
    /**
     * This field is final, so toggling the switch does not change it; showing a new state needs a
     * new item.
     */
    private final boolean checked;
    private final CheckedChangeListener checkedChangeListener;

    public ShowFinishedTasksItem(ItemAction type, Drawable icon, String title, String helperText, boolean checked,
                                 CheckedChangeListener checkedChangeListener) {
        super(type, icon, title, helperText, BottomSheetAdapter.ItemType.SWITCH);
        this.checked = checked;
        this.checkedChangeListener = checkedChangeListener;
    }

    public boolean isChecked() {
        return checked;
    }

    public CheckedChangeListener getCheckedChangeListener() {
        return checkedChangeListener;
    }

    public interface CheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }
}
