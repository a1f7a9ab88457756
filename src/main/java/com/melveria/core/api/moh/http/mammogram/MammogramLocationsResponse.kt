package com.melveria.core.api.moh.http.mammogram

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.model.schedule.MammogramLocation

/**
 * Response of GetAllMammoLocations; networkError holds the message of a failed call
 */
data class MammogramLocationsResponse(
    @SerializedName("Success") @Expose val isSuccess: Boolean = false,
    @SerializedName("ErrorMessage") @Expose val errorMessage: String? = null,
    @SerializedName("Locations") @Expose val locations: Array<MammogramLocation>? = null,
    @Expose(serialize = false, deserialize = false) val networkError: String? = null
)
