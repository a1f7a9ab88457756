package com.brivitra.patientengagement.problemlist.models;

import com.google.gson.annotations.SerializedName;

/**
 * The problems of one encounter, as ClinicalInfo/GetEncounterSpecificProblemList returns them.
 */
public class EncounterProblemListResponse {
    @SerializedName("Problems")
    private Problem[] problems = new Problem[0];

    public Problem[] getProblems() {
        return problems;
    }
}
