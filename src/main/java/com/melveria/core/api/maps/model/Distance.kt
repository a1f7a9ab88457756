/*
 * Gson target for one distance: display text and numeric value, both private.
 */
package com.melveria.core.api.maps.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Distance(
    @SerializedName("text")
    @Expose
    private var distance: String,
    @SerializedName("value")
    @Expose
    private var value: Int = 0
)
