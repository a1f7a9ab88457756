package com.melveria.core.api.moh.http.remoteconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The biometric sign-in promotion of the configuration; code is its result code
 */
data class BiometricPromoData(
    @SerializedName("code")
    @Expose
    val code: Int = 0
)
