package com.melveria.core.model.schedule.reschedule

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The department where the appointment to reschedule takes place
 */
@Parcelize
data class LocationData(
    @SerializedName("LocationId") @Expose val locationId: String = "",
    @SerializedName("Name") @Expose val name: String = "",
    @SerializedName("PhoneNumber") @Expose val phoneNumber: String? = null,
    @SerializedName("Address") @Expose val address: String = ""
) : Parcelable
