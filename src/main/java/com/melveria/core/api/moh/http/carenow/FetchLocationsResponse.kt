/*
 * Carries the result of a location fetch: Gson fills facilities and success from LocationData and
 * Success, while errorMessage and isLoading have no serialized-name annotation.
 */
package com.melveria.core.api.moh.http.carenow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.model.carenow.Facility

data class FetchLocationsResponse(
    @Expose
    @SerializedName("LocationData")
    val facilities: List<Facility>? = null,

    @Expose
    @SerializedName("Success")
    val success: Boolean = false,

    val errorMessage: String? = null,

    // False once a fetch has answered, successfully or not.
    val isLoading: Boolean = false
)
