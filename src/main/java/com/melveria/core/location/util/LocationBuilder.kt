/*
 * Converts an EpicLocation into a MelveRiaLocation, replacing null text with empty strings and a
 * null or empty latitude or longitude with "0.0". The coordinates are parsed once, at
 * construction. withDistance may replace the distance before toMelveRiaLocation is called, and it
 * returns the same builder so the calls can be chained.
 */
package com.melveria.core.location.util

import com.melveria.core.location.model.MelveRiaCoordinates
import com.melveria.core.location.model.MelveRiaLocation
import com.melveria.core.model.fad.EpicLocation

class LocationBuilder(location: EpicLocation) {
    private var name: String = location.departmentName ?: ""

    private var latitude: String = location.latitude.run {
        if (isNullOrEmpty()) "0.0" else this
    }

    private var longitude: String = location.longitude.run {
        if (isNullOrEmpty()) "0.0" else this
    }

    /**
     * Reads the already-defaulted latitude and longitude, so this must stay declared after them,
     * because property initializers run top to bottom.
     */
    private var coordinates: MelveRiaCoordinates = MelveRiaCoordinates(
        latitude.toDouble(),
        longitude.toDouble(),
    )

    private var address: String = location.address ?: ""

    private var distance: String? = location.distance

    private var phoneNumber: String = location.phoneNumber ?: ""

    private var departmentId: String? = location.departmentId

    fun toMelveRiaLocation(): MelveRiaLocation {
        return MelveRiaLocation(
            departmentName = name,
            coordinates = coordinates,
            latitude = latitude,
            longitude = longitude,
            address = address,
            distance = distance,
            phoneNumber = phoneNumber,
            departmentId = departmentId,
            epicDepartmentId = departmentId,
        )
    }

    fun withDistance(distance: String?): LocationBuilder {
        this.distance = distance
        return this
    }
}
