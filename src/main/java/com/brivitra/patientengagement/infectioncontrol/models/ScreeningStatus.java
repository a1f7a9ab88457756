/*
 * Numbers screening outcomes from NotScreened (0) to ScreenedNoScore (5). Gson reads the JSON
 * strings "0" to "5". fromValue converts ints by linear search over values(): 4 gives
 * ScreenedPositiveTest and 6 gives null.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

/**
 * The overall status; translated to text and colors in the UI.
 */
public enum ScreeningStatus {

    @SerializedName("0")
    NotScreened (0),
    @SerializedName("1")
    ScreenedLowRisk (1),
    @SerializedName("2")
    ScreenedMediumRisk (2),
    @SerializedName("3")
    ScreenedHighRisk (3),
    @SerializedName("4")
    ScreenedPositiveTest (4),
    @SerializedName("5")
    ScreenedNoScore (5);

    private int _value;

    ScreeningStatus(int value){
        _value = value;
    }

    public static ScreeningStatus fromValue(int value) {

        for (ScreeningStatus screeningStatus:ScreeningStatus.values()) {
            if (screeningStatus.getValue() == value) {
                return screeningStatus;
            }
        }
        return null;
    }

    public int getValue(){
        return _value;
    }
}
