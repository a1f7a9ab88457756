package com.melveria.core.location.util

import android.location.Location

/** Distance to [location] in miles (metres divided by metres per mile). */
fun Location.milesBetween(location: Location): Float {
    // distanceTo gives metres, so 3218.68 m / 1609.34 = 2.0 miles.
    return distanceTo(location) / 1609.34f
}
