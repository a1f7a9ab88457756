/*
 * Request body with a physician id, comment, appointment details, and optional patient info and
 * id, written under camel-case JSON keys and passable between Android components as a Parcelable.
 */
package com.melveria.core.api.moh.http.ucvideovisit

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.model.schedule.PatientInfo
import com.melveria.core.model.ucvideovisit.AppointmentInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppointmentConfirmRequest(
	@SerializedName("physicianId")
	@Expose
	val physicianId: String,
	@SerializedName("comment")
	@Expose
	val comment: String,
	@SerializedName("appointmentInfo")
	@Expose
	val appointmentInfo: AppointmentInfo,
	@SerializedName("patientInfo")
	@Expose
	val patientInfo: PatientInfo?,
	@SerializedName("patientId")
	@Expose
	val patientId: String? = null
) : Parcelable
