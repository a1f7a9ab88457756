/*
 * Gson wrapper that reads the JSON object under the key EventDetails as an EventComment.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import com.google.gson.annotations.SerializedName;

public class EventDetailsDataWrapper {

    @SerializedName("EventDetails")
    private EventComment eventDetails;

    public EventComment getEventDetails() {
        return eventDetails;
    }

}
