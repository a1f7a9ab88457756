/*
 * Maps each of the two care team statuses to an integer code, which Gson writes as the strings "0"
 * and "1", and finds a status from its code.
 */
package com.brivitra.patientengagement.careteam.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Represents the ProviderCareTeamStatus
 */
public enum ProviderCareTeamStatus {

    @SerializedName("0")
    NoStatus(0),
    @SerializedName("1")
    Hidden(1);

    private int _value;

    ProviderCareTeamStatus(int value) {
        _value = value;
    }

    public static ProviderCareTeamStatus fromValue(int value) {
        for (ProviderCareTeamStatus status : ProviderCareTeamStatus.values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        // A code with no matching constant, such as 2, gives null.
        return null;
    }

    public int getValue() {
        return _value;
    }
}
