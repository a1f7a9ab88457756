package com.melveria.core.model.schedule.reschedule

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The appointment that VerifyReschedule found for rescheduling: when, what, where and with whom
 */
@Parcelize
data class AppointmentInfo(
    @SerializedName("AppointmentId") @Expose val appointmentId: String = "",
    @SerializedName("VisitTypeId") @Expose val visitTypeId: String = "",
    @SerializedName("VisitType") @Expose val visitType: String = "",
    @SerializedName("Date") @Expose val date: String = "",
    @SerializedName("Time") @Expose val time: String = "",
    @SerializedName("Duration") @Expose val duration: Int = 0,
    @SerializedName("Location") @Expose val locationData: LocationData = LocationData(),
    @SerializedName("Provider") @Expose val providerData: ProviderData = ProviderData()
) : Parcelable
