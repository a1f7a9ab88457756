package com.brivitra.patientengagement.todo.tasks;

import android.content.Intent;

import com.brivitra.patientengagement.todo.models.DialogResult;
import com.brivitra.patientengagement.todo.models.TaskDestination;

/**
 * Handler which takes the responsibility if a task is completed.
 */

public interface ResultHandler {
    /** Called when a task started by the task specified has completed
     *
     * @param source The task that was completed
     * @param result The status of the task
     * @param data The Intent containing task-specific data
     */
    public void handleTaskResult(TaskDestination source, DialogResult result, Intent data);
}
