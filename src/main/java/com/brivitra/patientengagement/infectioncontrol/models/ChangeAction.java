/*
 * Enumerates change actions whose wire codes are 0, 46 and 47. Gson binds the quoted codes, and
 * fromValue maps a plain int back.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

public enum ChangeAction {
    @SerializedName("0")
    None(0),
    @SerializedName("46")
    Add(46),
    @SerializedName("47")
    Remove(47);

    private int _value;

    ChangeAction(int value) {
        _value = value;
    }

    /**
     * Any value without a constant, such as 1, returns null.
     */
    public static ChangeAction fromValue(int value) {
        for (ChangeAction action : ChangeAction.values()) {
            if (action.getValue() == value) {
                return action;
            }
        }
        return null;
    }

    public int getValue() {
        return _value;
    }
}
