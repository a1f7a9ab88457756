package com.melveria.core.model.fad

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One education entry of the doctor: its type (e.g. Residency), school, specialty and date
 */
data class Education(
    @Expose @SerializedName("Type") val type: String = "",
    @Expose @SerializedName("School") val school: String? = null,
    @Expose @SerializedName("Specialty") val specialty: String? = null,
    @Expose @SerializedName("Date") val date: String = ""
)
