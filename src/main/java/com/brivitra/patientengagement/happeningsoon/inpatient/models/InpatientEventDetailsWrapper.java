/*
 * Gson wrapper that reads the EventDetails object as InpatientEventDetails, with its medications
 * and linked groups.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import com.google.gson.annotations.SerializedName;

public class InpatientEventDetailsWrapper {

    @SerializedName("EventDetails")
    private InpatientEventDetails eventDetails;

    public InpatientEventDetails getEventDetails() {
        return eventDetails;
    }
}
