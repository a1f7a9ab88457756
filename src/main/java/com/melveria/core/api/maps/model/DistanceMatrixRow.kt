package com.melveria.core.api.maps.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One row of a distance matrix: the travel to each destination from one origin
 */
data class DistanceMatrixRow(
    @Expose
    @SerializedName("elements")
    val elements: MutableList<TravelInfo>? = null
)
