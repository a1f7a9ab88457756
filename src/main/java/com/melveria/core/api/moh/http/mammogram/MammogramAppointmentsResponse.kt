package com.melveria.core.api.moh.http.mammogram

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.api.NetworkError
import com.melveria.core.model.schedule.SchedulingDate

/**
 * Response of GetAvailableMammoAppointmentTimes; a failed call carries its message and error kind
 */
data class MammogramAppointmentsResponse(
    @SerializedName("Success") @Expose val isSuccess: Boolean = false,
    @SerializedName("ErrorMessage") @Expose val errorMessage: String? = null,
    @SerializedName("Results") @Expose val results: List<SchedulingDate>? = null,
    @Expose(serialize = false, deserialize = false) val networkError: String? = null,
    @Expose(serialize = false, deserialize = false) val errorType: NetworkError = NetworkError.NONE
)
