package com.melveria.core.model.schedule.reschedule

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The patient whose appointment is rescheduled
 */
@Parcelize
data class PatientData(
    @SerializedName("PatientId") @Expose val patientId: String = "",
    @SerializedName("FirstName") @Expose val firstName: String = "",
    @SerializedName("LastName") @Expose val lastName: String = ""
) : Parcelable
