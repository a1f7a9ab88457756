/*
 * Holds the server's answer to a task update, read by Gson from Success, TaskID, TaskInstant,
 * Status and EducationPointStatus. The setters let callers fill or overwrite the task id, instant
 * and status. success can only be read through isSuccess, and educationPointStatus has no accessor
 * here.
 */
package com.brivitra.patientengagement.todo.models;

import com.google.gson.annotations.SerializedName;

public class TaskUpdateResult {
    @SerializedName("Success")
    private boolean success;
    @SerializedName("TaskID")
    private String taskId;
    @SerializedName("TaskInstant")
    private String taskInstant;
    @SerializedName("Status")
    private long status;
    @SerializedName("EducationPointStatus")
    private int educationPointStatus;

    public long getStatus() {
        return status;
    }

    public String getTaskId(){
        return taskId;
    }

    public String getTaskInstant() {
        return taskInstant;
    }

    public boolean isSuccess(){
        return success;
    }

    public void setStatus(long status){
        this.status=status;
    }

    public void setTaskInstant(String taskInstant){
        this.taskInstant = taskInstant;
    }

    public void setTaskId(String taskId){
        this.taskId = taskId;
    }
}
