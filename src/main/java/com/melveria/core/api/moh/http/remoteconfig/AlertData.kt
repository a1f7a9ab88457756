/*
 * Models the banner alert block of a remote config response, mapping each property to its JSON key
 * through Gson annotations.
 */
package com.melveria.core.api.moh.http.remoteconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps false or
 * empty strings for absent keys, while explicit JSON nulls still come through as null.
 */
data class AlertData(
    @SerializedName("enabled")
    @Expose
    val enabled: Boolean? = false,
    @SerializedName("iconUrl")
    @Expose
    val iconUrl: String? = "",
    @SerializedName("title")
    @Expose
    val title: String? = "",
    @SerializedName("textColor")
    @Expose
    val textColor: String? = "",
    @SerializedName("body")
    @Expose
    val body: String? = "",
    @SerializedName("backgroundColor")
    @Expose
    val backgroundColor: String? = "",
    @SerializedName("linkUrl")
    @Expose
    val linkUrl: String? = "",
    @SerializedName("isPhoneUrl")
    @Expose
    val isPhoneUrl: Boolean? = false
)
