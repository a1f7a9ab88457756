/*
 * Gson target for one origin-to-destination element; only duration is readable outside the class.
 */
package com.melveria.core.api.maps.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TravelInfo(

    @Expose
    @SerializedName("distance")
    private var distance: Distance,
    @Expose
    @SerializedName("duration")
    val duration: Duration,
    @Expose
    @SerializedName("status")
    private var status: String
)
