/*
 * Carries the server's update state for a task, read by Gson. HealthMaintenanceItem uses
 * isUpdatePending to force a PENDING status.
 */
package com.brivitra.patientengagement.todo.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TaskUpdateInfo {
    @SerializedName("CanMarkAsComplete")
    private boolean canMarkAsComplete;

    @SerializedName("EarliestCompletionDateISO")
    private Date earliestCompletionDate;

    @SerializedName("EnteredDateISO")
    private Date enteredDate;

    @SerializedName("IsUpdatePending")
    private boolean updatePending;

    /**
     * Package-private; Gson can still call it when deserializing.
     */
    TaskUpdateInfo() {
    }

    public boolean canMarkAsComplete() {
        return canMarkAsComplete;
    }

    public Date getEnteredDate() {
        return enteredDate;
    }

    public boolean isUpdatePending() {
        return updatePending;
    }

}
