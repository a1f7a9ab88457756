package com.melveria.core.model.fad

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A doctor offered by the search autocomplete
 */
data class DoctorAutocompleteChoice(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("firstName") val firstName: String? = null,
    @Expose @SerializedName("lastName") val lastName: String? = null,
    @Expose @SerializedName("institution") val institution: String? = null,
    @Expose @SerializedName("photo") val photo: String? = null
)
