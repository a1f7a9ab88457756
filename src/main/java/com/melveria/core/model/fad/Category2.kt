package com.melveria.core.model.fad

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The doctor's rating in one review category
 */
data class Category2(
    @Expose @SerializedName("Name") val name: String? = null,
    @Expose @SerializedName("Rating") val rating: String? = null
)
