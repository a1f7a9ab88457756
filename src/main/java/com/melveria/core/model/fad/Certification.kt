package com.melveria.core.model.fad

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A board certification of the doctor and the year it was given
 */
data class Certification(
    @Expose @SerializedName("Name") val name: String = "",
    @Expose @SerializedName("Year") val year: String = ""
)
