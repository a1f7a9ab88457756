/*
 * Gson-mapped reply holding an optional ErrorMessage and a Success flag that defaults to false.
 */
package com.melveria.core.api.moh.http.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RefreshResponse (
    @SerializedName("ErrorMessage")
    @Expose
    val errorMessage: String? = null,
    @SerializedName("Success")
    @Expose
    val success: Boolean = false
)
