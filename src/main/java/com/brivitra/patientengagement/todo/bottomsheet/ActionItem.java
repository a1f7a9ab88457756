/*
 * A LINK-type bottom sheet item that carries the click listener its row runs.
 */
package com.brivitra.patientengagement.todo.bottomsheet;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A bottom sheet row that performs an action when clicked.
 */
public class ActionItem extends BottomSheetItem {
    /**
     * Stored as given, with no null check.
     */
    private final View.OnClickListener onClickListener;

    public ActionItem(ItemAction type, Drawable icon, String title, String helperText, View.OnClickListener onClickListener) {
        super(type, icon, title, helperText, BottomSheetAdapter.ItemType.LINK);
        this.onClickListener = onClickListener;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
