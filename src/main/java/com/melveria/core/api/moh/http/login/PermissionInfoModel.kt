/*
 * Gson model of one permission entry: a patient's id and name with a list of feature strings, each
 * left null when its key is absent.
 */
package com.melveria.core.api.moh.http.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class PermissionInfoModel(
    @Expose
    @SerializedName("features")
    val features: ArrayList<String>? = null,

    @Expose
    @SerializedName("patientId")
    val patientId: String? = null,

    @Expose
    @SerializedName("patientName")
    val patientName: String? = null,


)
