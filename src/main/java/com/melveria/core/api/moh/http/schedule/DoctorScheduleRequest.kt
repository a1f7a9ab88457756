/*
 * Holds the JSON body for a physician schedule query; all fields are private, so they are read
 * only through serialization.
 */
package com.melveria.core.api.moh.http.schedule

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * patientId and visitTypeId are the only fields that may be null; the rest default to empty
 * strings.
 */
data class DoctorScheduleRequest(
    @Expose @SerializedName("patientId") private val patientId: String? = null,
    @Expose @SerializedName("physicianId") private val physicianId: String = "",
    @Expose @SerializedName("startDate") private val startDate: String = "",
    @Expose @SerializedName("endDate") private val endDate: String = "",
    @Expose @SerializedName("schedulingType") private val schedulingType: String = "",
    @Expose @SerializedName("visitTypeId") private val visitTypeId: String? = null
)
