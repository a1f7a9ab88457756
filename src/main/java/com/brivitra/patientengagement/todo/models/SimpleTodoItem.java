package com.brivitra.patientengagement.todo.models;

import android.content.Context;

import java.util.Date;

/**
 * Simple to-do item that can be used to populate the top level of the To-do list.
 */
public class SimpleTodoItem implements Matchable{

    private int priority;

    private Date dueDate;

    @Override
    public boolean matches(Matchable matchable) {
        return false;
    }

    public String getTitle(Context context) {
        return null;
    }

    public int getPriority() {
        return priority;
    }

    public Date getDueDate() {
        return dueDate;
    }
}
