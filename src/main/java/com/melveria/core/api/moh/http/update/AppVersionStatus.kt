/*
 * Gson model of the update check's version result: optional LibVersion and Status strings, null
 * when absent.
 */
package com.melveria.core.api.moh.http.update

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppVersionStatus(@Expose @SerializedName("LibVersion") private var libVersion: String? = null,
                            @Expose @SerializedName("Status") var status: String? = null)
