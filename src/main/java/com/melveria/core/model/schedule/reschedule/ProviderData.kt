package com.melveria.core.model.schedule.reschedule

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The provider of the appointment to reschedule
 */
@Parcelize
data class ProviderData(
    @SerializedName("ProviderId") @Expose val providerId: String = "",
    @SerializedName("Name") @Expose val name: String = "",
    @SerializedName("PhotoUrl") @Expose val imageUrl: String? = null
) : Parcelable
