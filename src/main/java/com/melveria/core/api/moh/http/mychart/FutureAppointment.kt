package com.melveria.core.api.moh.http.mychart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One scheduled appointment of the patient, as GetScheduledAppointments returns it
 */
data class FutureAppointment(
    @SerializedName("AppointmentId") @Expose val appointmentId: String = "",
    @SerializedName("VisitType") @Expose val visitType: String = "",
    @SerializedName("ProviderName") @Expose val providerName: String = "",
    @SerializedName("Date") @Expose val date: String = "",
    @SerializedName("Time") @Expose val time: String = "",
    @SerializedName("Telehealth") @Expose val telehealth: Boolean = false,
    @SerializedName("CheckInStatus") @Expose val checkInStatus: ECheckInStatus = ECheckInStatus.UNKNOWN_STATUS
)
