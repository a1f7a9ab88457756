package com.melveria.core.api.moh.http.mychart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request body for the scheduled appointments of one patient account
 */
data class FutureAppointmentRequest(@SerializedName("PatientId") @Expose val patientId: String)
