/*
 * Gson fills this from the distance-matrix JSON, and only rows is public, as travelInfo. Every
 * parameter has a default, so absent fields stay null. errorMessage has no @Expose, so a Gson
 * instance that requires @Expose skips it.
 */
package com.melveria.core.api.maps.http

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.api.maps.model.DistanceMatrixRow

data class DistanceMatrixResponse(
    @Expose
    @SerializedName(value = "destination_addresses")
    private val destinationAddress: MutableList<String>? = null,
    @Expose
    @SerializedName("origin_addresses")
    private val originAddress: MutableList<String>? = null,
    @Expose
    @SerializedName(value = "rows")
    val travelInfo: MutableList<DistanceMatrixRow>? = null,
    @Expose
    @SerializedName("status")
    private val status: String? = null,
    private val errorMessage: String? = null
)
