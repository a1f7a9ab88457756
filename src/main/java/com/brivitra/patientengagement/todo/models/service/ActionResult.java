package com.brivitra.patientengagement.todo.models.service;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of a to-do service that performs an action (status change, log, create or discontinue
 * a task, settings change): whether it succeeded.
 */
public class ActionResult {
    @SerializedName("Success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
