/*
 * Holds the identifiers and a date range as a Gson model, with each property written under a
 * capitalized JSON key.
 */
package com.melveria.core.api.moh.http.schedule

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The start and end dates are plain Strings, so no Gson date adapter applies and their format is
 * whatever the caller passes.
 */
data class RescheduleAppointmentsRequest(
	@SerializedName("PatientId")
	@Expose
	val patientId: String,
	@SerializedName("ProviderId")
	@Expose
	val providerId: String,
	@SerializedName("DepartmentId")
	@Expose
	val departmentId: String,
	@SerializedName("VisitTypeId")
	@Expose
	val visitTypeId: String,
	@SerializedName("StartDate")
	@Expose
	val startDate: String,
	@SerializedName("EndDate")
	@Expose
	val endDate: String,
)
