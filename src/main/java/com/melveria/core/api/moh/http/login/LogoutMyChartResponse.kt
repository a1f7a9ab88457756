/*
 * Gson model of the logout reply: a Success flag, defaulting to false, and optional ErrorMessage
 * text.
 */
package com.melveria.core.api.moh.http.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LogoutMyChartResponse(
    @Expose
    @SerializedName("ErrorMessage")
    val errorMessage: String? = null,

    @Expose
    @SerializedName("Success")
    val isSuccess: Boolean = false
)
