/*
 * Lists the stages of a tracked operation from NotStarted (0) to Disabled (4); the two complete
 * states tell new data apart from no data. Gson reads the JSON strings "0" to "4". fromValue maps
 * ints the same way, for example 3 to CompleteNoData, and returns null for any other number.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

public enum ProgressStatus {
    @SerializedName("0")
    NotStarted(0),
    @SerializedName("1")
    InProgress(1),
    @SerializedName("2")
    CompleteNewData(2),
    @SerializedName("3")
    CompleteNoData(3),
    @SerializedName("4")
    Disabled(4);

    private int _value;

    ProgressStatus(int value){
        _value = value;
    }

    public static ProgressStatus fromValue(int value) {

        for (ProgressStatus tile:ProgressStatus.values()) {
            if (tile.getValue() == value) {
                return tile;
            }
        }
        return null;
    }

    public int getValue(){
        return _value;
    }

}
