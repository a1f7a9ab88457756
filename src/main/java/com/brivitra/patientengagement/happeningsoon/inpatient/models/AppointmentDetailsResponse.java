package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import com.google.gson.annotations.SerializedName;

/**
 * The details of one appointment event, as EncounterSchedule/GetInpatientAppointmentEventDetails
 * returns them.
 */
public class AppointmentDetailsResponse {
    @SerializedName("AppointmentDetails")
    private AppointmentDetails appointmentDetails;

    public AppointmentDetails getAppointmentDetails() {
        return appointmentDetails;
    }
}
