/*
 * Gson model of a reply with a success flag, an optional error message and an optional list of
 * SchedulingDate entries.
 */
package com.melveria.core.api.moh.http.schedule

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.model.schedule.SchedulingDate

/**
 * Readers must handle a null errorMessage or dates even when success is true.
 */
data class RescheduleAppointmentsResponse(
	@SerializedName("Success")
	@Expose
	val success: Boolean,
	@SerializedName("ErrorMessage")
	@Expose
	val errorMessage: String? = null,
	@SerializedName("Dates")
	@Expose
	val dates: List<SchedulingDate>? = null,
)
