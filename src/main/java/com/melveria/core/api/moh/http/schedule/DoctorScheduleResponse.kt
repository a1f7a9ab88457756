/*
 * Holds the reply to a schedule query; schedulingDates may be null, so check it before iterating.
 */
package com.melveria.core.api.moh.http.schedule

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.model.schedule.SchedulingDate

data class DoctorScheduleResponse(
    @Expose @SerializedName("ErrorMessage") val errorMessage: String?,
    @Expose @SerializedName("Success") val success: Boolean,
    @Expose @SerializedName("Dates") val schedulingDates: List<SchedulingDate>? = null
)
