/*
 * Maps numeric test result codes 0 to 3 to statuses. Gson reads the quoted codes, and fromValue
 * maps a plain int, returning null when no constant matches.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

public enum TestResultStatus {
    @SerializedName("0")
    Unknown(0),
    @SerializedName("1")
    Detected(1),
    @SerializedName("2")
    NotDetected(2),
    @SerializedName("3")
    Pending(3);

    private int _value;

    TestResultStatus(int value) {
        _value = value;
    }

    public static TestResultStatus fromValue(int value) {
        for (TestResultStatus status : TestResultStatus.values()) {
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
     * Only Detected and NotDetected count as resulted; Unknown and Pending return false.
     */
    public boolean isResulted(){
        return this == Detected || this == NotDetected;
    }
}
