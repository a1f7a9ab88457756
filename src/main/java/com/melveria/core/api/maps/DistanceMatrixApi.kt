/*
 * Declares the Retrofit GET for the distance-matrix endpoint, with imperial units and English
 * fixed, and origin, destination and key sent as query values.
 */
package com.melveria.core.api.maps

import com.melveria.core.api.maps.http.DistanceMatrixResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface DistanceMatrixApi {

    @GET("distancematrix/json?units=imperial&language=en")
    fun getDistanceMatrix(
        @Query("origins")
        originLatLng: String,
        @Query("destinations")
        destLatLng: String,
        @Query("key")
        key: String
    ): Call<DistanceMatrixResponse>

}
