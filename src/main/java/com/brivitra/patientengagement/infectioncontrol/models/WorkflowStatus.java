/*
 * Maps workflow progress codes 0 to 4 to states. Gson reads them from quoted codes, and fromValue
 * from an int, returning null when none matches.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

public enum WorkflowStatus {
    @SerializedName("0")
    NotStarted(0),
    @SerializedName("1")
    InProgress(1),
    @SerializedName("2")
    Completed(2),
    @SerializedName("3")
    Unknown(3),
    @SerializedName("4")
    Hidden(4);

    private int _value;

    WorkflowStatus(int value) {
        _value = value;
    }

    public static WorkflowStatus fromValue(int value) {
        for (WorkflowStatus status : WorkflowStatus.values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        return null;
    }

    public int getValue() {
        return _value;
    }

    /**
     * Only InProgress and Completed count as started; NotStarted, Unknown and Hidden do not.
     */
    public boolean isStarted(){
        return this == InProgress || this == Completed;
    }
}
