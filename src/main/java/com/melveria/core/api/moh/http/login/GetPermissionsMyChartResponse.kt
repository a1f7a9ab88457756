/*
 * Gson model of the permissions reply, read from capitalized JSON keys; alongside the success flag
 * and error text it holds a nullable list of PermissionInfoModel entries, each with patient id,
 * name and features.
 */
package com.melveria.core.api.moh.http.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class GetPermissionsMyChartResponse(
    @Expose
    @SerializedName("ErrorMessage")
    val errorMessage: String? = null,

    @Expose
    @SerializedName("Success")
    val isSuccess: Boolean = false,

    @Expose
    @SerializedName("PermissionInformation")
    val permissionInformation: ArrayList<PermissionInfoModel>? = null

)
