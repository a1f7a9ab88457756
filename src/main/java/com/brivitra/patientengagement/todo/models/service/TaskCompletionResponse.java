package com.brivitra.patientengagement.todo.models.service;

import com.brivitra.patientengagement.todo.models.TaskUpdateResult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
 Model which represents the JSON response when marking a Task as completed.
 */
public class TaskCompletionResponse{
    /**
     * The constructor sets nothing, so taskInstances is null when the JSON omits "TaskInstances".
     */
    @SerializedName("AllSuccess")
    private boolean allSuccess;
    @SerializedName("TaskInstances")
    private List<TaskUpdateResult> taskInstances;

    public TaskCompletionResponse(){
    }

    public List<TaskUpdateResult> getTaskInstances() {
        return taskInstances;
    }

}
