/*
 * Models the mammTile block of remote config: an enabled flag, the tile title and body, its
 * colours, and a separate bodyDialog text.
 */
package com.melveria.core.api.moh.http.remoteconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep the false or empty defaults, and a key sent as null becomes null.
 */
data class MammTileData(
    @SerializedName("enabled")
    @Expose
    val enabled: Boolean? = false,
    @SerializedName("title")
    @Expose
    val title: String? = "",
    @SerializedName("body")
    @Expose
    val body: String? = "",
    @SerializedName("backgroundColor")
    @Expose
    val backgroundColor: String? = "",
    @SerializedName("textColor")
    @Expose
    val textColor: String? = "",
    @SerializedName("bodyDialog")
    @Expose
    val bodyDialog: String? = ""
)
