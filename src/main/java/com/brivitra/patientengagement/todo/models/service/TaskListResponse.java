/*
 * Receives recurring tasks from JSON under "Tasks". The list starts empty when the key is absent.
 */
package com.brivitra.patientengagement.todo.models.service;

import com.brivitra.patientengagement.todo.models.RecurringTask;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TaskListResponse {

    @SerializedName("Tasks")
    private List<RecurringTask> tasks;

    public TaskListResponse() {
        tasks = new ArrayList<>();
    }

    public List<RecurringTask> getTasks() {
        return tasks;
    }
}
