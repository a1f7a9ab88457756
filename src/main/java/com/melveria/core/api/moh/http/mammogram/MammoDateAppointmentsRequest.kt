package com.melveria.core.api.moh.http.mammogram

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request body for the mammogram appointments of a visit type on a given date
 */
data class MammoDateAppointmentsRequest(
    @SerializedName("visitTypeId")
    @Expose
    private val visitTypeId: String,
    @SerializedName("apptDate")
    @Expose
    private val apptDate: String
)
