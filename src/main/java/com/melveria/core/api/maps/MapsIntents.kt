/*
 * Builds Google Maps directions URLs from an address with city and state, from coordinates, or
 * from one free-form address. Each URL is wrapped in an ACTION_VIEW intent. The intent is started
 * only when some installed activity resolves it, so with no maps or browser handler each function
 * silently does nothing.
 */
package com.melveria.core.api.maps

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.melveria.core.location.model.MelveRiaCoordinates

fun openDirectionsWithCityState(
    context: Context,
    address: String,
    city: String,
    stateCode: String = "OH"
) {
    // Each part is percent-encoded and the parts are then joined with commas, so spaces or
    // ampersands in the address stay inside the destination value.
    val googleMapsDirectionsUri =
        String.format(
            "https://www.google.com/maps/dir/?api=1&destination=%s,%s,%s",
            Uri.encode(address),
            Uri.encode(city),
            Uri.encode(stateCode)
        )
    Uri.parse(googleMapsDirectionsUri).let { uri ->
        Intent(Intent.ACTION_VIEW, uri).run {
            // resolveActivity returns null when no app can handle the intent, and starting it
            // anyway would throw ActivityNotFoundException.
            if (resolveActivity(context.packageManager) != null) {
                ContextCompat.startActivity(context, this, null)
            }
        }
    }
}

fun openDirectionsToCoordinates(
    context: Context,
    coordinates: MelveRiaCoordinates?,
    beforeLaunch: () -> Unit = {},
) {
    // A null coordinates value skips everything, including beforeLaunch.
    coordinates?.run {
        // Latitude and longitude go in through their string form without encoding, so 39.96 and
        // -82.99 give destination=39.96,-82.99, a comma-separated pair the directions URL accepts.
        val mapsDirectionUri =
            String.format(
                "https://www.google.com/maps/dir/?api=1&destination=%s,%s",
                latitude,
                longitude
            )
        val mapsIntent = Intent(Intent.ACTION_VIEW, mapsDirectionUri.toUri())
        if (mapsIntent.resolveActivity(context.packageManager) != null) {
            // beforeLaunch runs only once a handler is confirmed, and just before the start call,
            // so it never fires for a launch that cannot happen.
            beforeLaunch()
            ContextCompat.startActivity(context, mapsIntent, null)
        }
    }
}

fun openDirectionsToAddress(
    context: Context,
    address: String,
) {
    // The whole address is encoded as one value, so its own commas become %2C and are not treated
    // as part separators.
    val mapsDirectionUri =
        String.format(
            "https://www.google.com/maps/dir/?api=1&destination=%s",
            Uri.encode(address)
        )
    val mapsIntent = Intent(Intent.ACTION_VIEW, mapsDirectionUri.toUri())
    if (mapsIntent.resolveActivity(context.packageManager) != null) {
        ContextCompat.startActivity(context, mapsIntent, null)
    }
}
