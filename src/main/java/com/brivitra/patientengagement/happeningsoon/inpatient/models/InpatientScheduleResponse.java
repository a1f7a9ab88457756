package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import com.google.gson.annotations.SerializedName;

/**
 * The events of an encounter's schedule window, as EncounterSchedule/GetInpatientSchedule returns
 * them.
 */
public class InpatientScheduleResponse {
    @SerializedName("Schedule")
    private HappeningSoonEventList schedule;

    public HappeningSoonEventList getSchedule() {
        return schedule;
    }
}
