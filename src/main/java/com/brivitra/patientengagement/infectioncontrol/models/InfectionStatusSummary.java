/*
 * Pairs a reconciliation result with the updated COVID status; Gson binds them from the
 * ReconStatus and NewCovidStatus keys.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

public class InfectionStatusSummary {

    @SerializedName("ReconStatus")

    private SuccessResponse reconStatus;

    @SerializedName("NewCovidStatus")
    private CovidStatus newCovidStatus;

    public SuccessResponse getReconStatus() {
        return reconStatus;
    }

    public CovidStatus getNewCovidStatus() {
        return newCovidStatus;
    }
}
