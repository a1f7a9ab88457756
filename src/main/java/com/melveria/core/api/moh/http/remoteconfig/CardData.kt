/*
 * Models the card block of remote config, with title, body and button text shared by everyone, and
 * separate enabled flags, link URLs and phone-link flags for logged-in users and guests.
 */
package com.melveria.core.api.moh.http.remoteconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so keys missing from the JSON keep false or empty values, and
 * linkUrl and isPhoneUrl sit beside their guest-specific counterparts.
 */
data class CardData(
    @SerializedName("enabledLoggedIn")
    @Expose
    val enabledLoggedIn: Boolean? = false,
    @SerializedName("enabledGuest")
    @Expose
    val enabledGuest: Boolean? = false,
    @SerializedName("title")
    @Expose
    val title: String? = "",
    @SerializedName("body")
    @Expose
    val body: String? = "",
    @SerializedName("buttonText")
    @Expose
    val buttonText: String? = "",
    @SerializedName("linkUrl")
    @Expose
    val linkUrl: String? = "",
    @SerializedName("isPhoneUrl")
    @Expose
    val isPhoneUrl: Boolean? = false,
    @SerializedName("showIcon")
    @Expose
    val showIcon: Boolean? = false,
    @SerializedName("linkUrlGuest")
    @Expose
    val linkUrlGuest: String? = "",
    @SerializedName("isPhoneUrlGuest")
    @Expose
    val isPhoneUrlGuest: Boolean? = false
)
