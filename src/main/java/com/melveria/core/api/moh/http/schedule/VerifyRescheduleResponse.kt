/*
 * Gson model of a verification reply with a success flag, a typed error value, and optional
 * appointment and patient details.
 */
package com.melveria.core.api.moh.http.schedule

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.model.schedule.reschedule.AppointmentInfo
import com.melveria.core.model.schedule.reschedule.PatientData

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor. ErrorMessage
 * is read as a VerifyRescheduleError rather than text and defaults to UNKNOWN, yet it can still be
 * null.
 */
data class VerifyRescheduleResponse(

	@SerializedName("Success")
	@Expose
	val success: Boolean = false,

	@SerializedName("ErrorMessage")
	@Expose
	val errorMessage: VerifyRescheduleError? = VerifyRescheduleError.UNKNOWN,

	@SerializedName("AppointmentInfo")
	@Expose
	val appointmentInfo: AppointmentInfo? = null,

	@SerializedName("PatientData")
	@Expose
	val patientData: PatientData? = null

)
