package com.melveria.core.api.moh.http.remoteconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request body for the app configuration of one platform
 */
data class RemoteConfigRequest(@SerializedName("platform") @Expose val platform: String)
