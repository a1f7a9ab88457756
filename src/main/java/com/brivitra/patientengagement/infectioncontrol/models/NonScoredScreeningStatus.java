/*
 * Lists the results of an unscored screening, numbered 0 to 5, from ScreenedError to
 * ScreenedNoRiskQuestions. Gson maps the JSON strings "0" to "5" through @SerializedName, and
 * fromValue converts ints by scanning values(). For example, fromValue(3) gives ScreenedExposure.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

public enum NonScoredScreeningStatus {
    @SerializedName("0")
    ScreenedError(0),
    @SerializedName("1")
    ScreenedNoSymptomsOrExposure(1),
    @SerializedName("2")
    ScreenedSymptoms(2),
    @SerializedName("3")
    ScreenedExposure(3),
    @SerializedName("4")
    ScreenedSymptomsAndExposure(4),
    @SerializedName("5")
    ScreenedNoRiskQuestions(5);

    private int _value;

    NonScoredScreeningStatus(int value) {
        _value = value;
    }

    /**
     * Unknown numbers give null. PreviousScreeningSubmission's getter only turns a missing field
     * into ScreenedError.
     */
    public static NonScoredScreeningStatus fromValue(int value) {
        for (NonScoredScreeningStatus nonScoredScreeningStatus : NonScoredScreeningStatus.values()) {
            if (nonScoredScreeningStatus.getValue() == value) {
                return nonScoredScreeningStatus;
            }
        }
        return null;
    }

    public int getValue() {
        return _value;
    }
}
