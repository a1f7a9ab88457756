/*
 * Holds origin and destination latitude and longitude for one lookup.
 */
package com.melveria.core.api.maps.http

data class DistanceMatrixRequest(
    val fromLatitude: Double,
    val fromLongitude: Double,
    val toLatitude: Double,
    val toLongitude: Double
)
