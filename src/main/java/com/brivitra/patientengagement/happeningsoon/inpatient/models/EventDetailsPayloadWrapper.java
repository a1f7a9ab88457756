/*
 * Gson wrapper that reads the object under the key EventDetails as an EventTask.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import com.google.gson.annotations.SerializedName;

public class EventDetailsPayloadWrapper {

    @SerializedName("EventDetails")
    private EventTask eventDetails;

    public EventTask getEventDetails() {
        return eventDetails;
    }

}
