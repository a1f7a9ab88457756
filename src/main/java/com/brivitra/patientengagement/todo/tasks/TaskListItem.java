package com.brivitra.patientengagement.todo.tasks;

import com.brivitra.patientengagement.todo.models.Matchable;

/**
 * List item that links from today's tasks to the overdue or future task list
 */

public class TaskListItem implements Matchable {

    public static enum ListMode{
        TODAY_TO_OVERDUE,
        TODAY_TO_FUTURE;
    }

    private ListMode type;

    public TaskListItem(ListMode type){
        this.type = type;
    }

    public ListMode getType(){
        return type;
    }

    /**
     * Every TaskListItem matches any other, whatever its mode, so link rows count as the same
     * item.
     */
    @Override
    public boolean matches(Matchable other) {
        return other instanceof TaskListItem;
    }
}
