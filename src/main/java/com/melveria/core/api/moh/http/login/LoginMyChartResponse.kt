/*
 * Gson model of the login reply, read from capitalized JSON keys. Besides the success flag and
 * error text, it carries the client id, a generated key, the patient name, a server public key and
 * a numeric status code. All but the success flag are nullable, so callers must handle absent
 * values.
 */
package com.melveria.core.api.moh.http.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginMyChartResponse(
    @Expose
    @SerializedName("ErrorMessage")
    val errorMessage: String? = null,

    @Expose
    @SerializedName("Success")
    val isSuccess: Boolean = false,

    @Expose
    @SerializedName("ClientId")
    val clientId: String? = null,

    @Expose
    @SerializedName("GeneratedKey")
    val generatedKey: String? = null,

    @Expose
    @SerializedName("PatientName")
    val patientName: String? = null,

    @Expose
    @SerializedName("ServerPublicKey")
    val serverPublicKey: String? = null,

    @Expose
    @SerializedName("StatusCode")
    val statusCode: Int? = null
)
