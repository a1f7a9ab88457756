/*
 * Gson model of the autocomplete answer. Every property has a default, so Kotlin generates a
 * no-arg constructor and any key missing from the JSON keeps its default. @Expose has effect only
 * with a Gson built to exclude unexposed fields.
 */
package com.melveria.core.model.fad

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * What the doctor search can suggest: doctors, specialties, conditions and keywords
 */
data class AutocompleteChoices(
    @Expose @SerializedName("basePhotoUrl") val basePhotoUrl: String? = null,
    @Expose @SerializedName("doctors") val doctors: List<DoctorAutocompleteChoice>? = null,
    @Expose @SerializedName("specialties") val specialties: List<Specialty>? = null,
    @Expose @SerializedName("conditions") val conditions: List<String>? = null,
    @Expose @SerializedName("keywords") val keywords: List<String>? = null
) {
    /**
     * With only a defaulted property, a specialty without "name" reads as an empty string, never
     * null.
     */
    data class Specialty(@Expose @SerializedName("name") val name: String = "")
}
