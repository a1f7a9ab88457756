package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import com.google.gson.annotations.SerializedName;

/**
 * The details of one surgery event, as EncounterSchedule/GetInpatientSurgeryEventDetails returns
 * them.
 */
public class SurgeryDetailsResponse {
    @SerializedName("SurgeryDetails")
    private SurgeryDetails surgeryDetails;

    public SurgeryDetails getSurgeryDetails() {
        return surgeryDetails;
    }
}
