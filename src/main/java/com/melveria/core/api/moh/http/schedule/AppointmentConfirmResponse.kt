/*
 * Holds the server's reply to a confirmation; built from Kotlin without arguments, it is
 * unsuccessful with empty instructions and duration.
 */
package com.melveria.core.api.moh.http.schedule

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppointmentConfirmResponse(
    @Expose @SerializedName("ErrorMessage") val errorMessage: String? = null,
    @Expose @SerializedName("Success") val success: Boolean = false,
    @Expose @SerializedName("PatientInstructions") val patientInstructions: String = "",
    @Expose @SerializedName("Duration") val duration: String = ""
)
