package com.melveria.core.api.moh.http.remoteconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The portal sign-in prompt of the configuration: whether the schedule hub shows it to a guest.
 */
data class LoginPromptData(
    @SerializedName("enabled")
    @Expose
    val enabled: Boolean? = false
)
