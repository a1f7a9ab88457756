package com.melveria.core.model.fad

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A hospital where the doctor practises, with the doctor's status there
 */
data class Hospital(
    @Expose @SerializedName("Name") val name: String = "",
    @Expose @SerializedName("Status") val status: String = ""
)
