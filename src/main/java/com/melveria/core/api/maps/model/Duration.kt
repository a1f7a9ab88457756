/*
 * Gson target for a duration; only the display text, as time, is public.
 */
package com.melveria.core.api.maps.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Duration(
    @Expose
    @SerializedName(value = "text")
    val time: String,
    @Expose
    @SerializedName("value")
    private val value: Int
)
