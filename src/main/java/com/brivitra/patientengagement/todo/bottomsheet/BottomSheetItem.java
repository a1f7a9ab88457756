/*
 * Holds the data each bottom sheet row needs: the action it stands for, an icon, a title, helper
 * text and the adapter view type that renders it. Items sort by the number of their action, which
 * fixes their order in the sheet.
 */
package com.brivitra.patientengagement.todo.bottomsheet;

import android.graphics.drawable.Drawable;

/**
 * Base class for all bottom sheet items.
 */

public abstract class BottomSheetItem implements Comparable<BottomSheetItem> {

    private ItemAction type;
    private Drawable icon;
    private String title;
    private String helperText;
    /**
     * Read by BottomSheetAdapter.getItemViewType to choose the row layout.
     */
    private BottomSheetAdapter.ItemType viewType;

    public BottomSheetItem(ItemAction type,
                           Drawable icon,
                           String title,
                           String helperText,
                           BottomSheetAdapter.ItemType viewType) {

        this.type = type;
        this.icon = icon;
        this.title = title;
        this.helperText = helperText;
        this.viewType = viewType;
    }

    @Override
    public int compareTo(BottomSheetItem item) {
        // Both items need a non-null type. Example: CREATE_TASK (3) against MANAGE_REMINDERS (5)
        // gives -2, so create task sorts first. With values from 1 to 6 the subtraction cannot
        // overflow.
        return this.type.getValue() - item.type.getValue();
    }

    /**
     * These numbers set the order of the items in the sheet, from 1 at the top.
     */
    public enum ItemAction {
        ANSWER_QUESTIONNAIRE(1),
        RECORD_SYMPTOM(2),
        CREATE_TASK(3),
        MANAGE_CREATED_TASKS(4),
        MANAGE_REMINDERS(5),
        SHOW_FINISHED_TASKS(6);

        private final int _value;
        ItemAction(int value) {
            _value = value;
        }

        public int getValue() {
            return _value;
        }
    }

    public String getHelperText() {
        return helperText;
    }

    public Drawable getIcon() {
        return icon;
    }

    public ItemAction getType() {return type;}

    public BottomSheetAdapter.ItemType getViewType() {
        return viewType;
    }

    public String getTitle() {
        return title;
    }

}
