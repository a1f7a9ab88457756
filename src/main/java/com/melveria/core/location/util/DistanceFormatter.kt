/*
 * Formats the distance between two locations in miles, to one decimal place.
 */
package com.melveria.core.location.util

import android.location.Location

object DistanceFormatter {
    fun formatDistance(userLocation: Location, location: Location): String {
        return userLocation.milesBetween(location).run {
            "%.1f".format(this)
        }
    }
}
