package com.melveria.core.api.moh.http.update

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.api.NetworkError

/**
 * Response of the app update check web service.
 */
data class AppUpdateResponse
(val errorMessage: String?,
 @Expose @SerializedName("Success") val success: Boolean,
 @Expose @SerializedName("AppVersion") val appVersion: AppVersionStatus? = null,
 @Expose(deserialize = false, serialize = false) val networkError: NetworkError = NetworkError.NONE)
