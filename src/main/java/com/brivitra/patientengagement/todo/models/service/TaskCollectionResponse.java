/*
 * Receives the server's task list from JSON under the "Tasks" key.
 */
package com.brivitra.patientengagement.todo.models.service;

import com.brivitra.patientengagement.todo.models.TodoItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TaskCollectionResponse {
    @SerializedName("Tasks")
    private List<TodoItem> tasks;

    /**
     * The list starts empty, so a reply without "Tasks" yields no tasks instead of null.
     */
    public TaskCollectionResponse(){
        tasks = new ArrayList<>();
    }

    /**
     * Gets the tasks returned by the server.
     */
    public List<TodoItem> getTasks() {
        return tasks;
    }
}
