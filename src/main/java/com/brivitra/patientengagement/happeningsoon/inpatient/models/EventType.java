/*
 * Kinds of happening-soon event; Gson maps the JSON strings "1" through "6" to these constants in
 * declaration order.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import com.google.gson.annotations.SerializedName;

public enum EventType {
    @SerializedName("1")
    USER_EVENT,
    @SerializedName("2")
    MEDICATION_ADMINISTRATION,
    @SerializedName("3")
    NURSING_TASK,
    @SerializedName("4")
    SURGERY,
    @SerializedName("5")
    APPOINTMENT,
    @SerializedName("6")
    HOV_APPOINTMENT
}
