/*
 * A dated header entry for a task list, built only through create because the constructor is
 * private. It serves as its own item, never matches another entry, and reports itself as a header
 * that is never completed, expanded, selectable, checked or pinned.
 */
package com.brivitra.patientengagement.todo.tasks;

import com.brivitra.patientengagement.todo.models.Matchable;
import com.brivitra.patientengagement.todo.models.NotificationOptions;

import java.util.Date;

public class DatedTaskGroup extends NotificationOptions.NotificationOption implements Matchable {
    private Date date;
    private String text;

    private DatedTaskGroup(Date date, String text) {
        this.date = date;
        this.text = text;
    }

    @Override
    public Matchable toItem() {
        return this;
    }

    @Override
    public boolean matches(Matchable other) {
        return false;
    }

    @Override
    public Date getDate() {
        return this.date;
    }

    @Override
    public int getSortOrder() {
        // Integer.MAX_VALUE is the largest int, so no other entry can have a greater sort order
        // than this header.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isCompleted() {
        return false;
    }

    @Override
    public boolean isHeader() {
        return true;
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public boolean isPinned() {
        return false;
    }

    public String getText() {
        return this.text;
    }

    public static DatedTaskGroup create(Date date, String text) {
        return new DatedTaskGroup(date, text);
    }
}
