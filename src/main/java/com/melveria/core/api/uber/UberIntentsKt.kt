package com.melveria.core.api.uber

import android.content.Context
import android.content.Intent
import android.net.Uri

fun createUberMarketIntent(): Intent {
    return Intent().apply {
        action = Intent.ACTION_VIEW
        data = Uri.parse("market://details?id=com.ubercab")
    }
}


/**
 * @param pickupLatitude latitude of the pickup point; when it or pickupLongitude is null the current location is used
 */
fun createRideIntent(pickupLatitude: Float?, pickupLongitude: Float?, dropoffLatitude: Float?, dropoffLongitude: Float?, dropOffAddress: String?): Intent {
    return Intent().apply {
        action = Intent.ACTION_VIEW
        // An explicit pickup needs both pickup coordinates; if either is null, the URI uses
        // pickup=my_location instead.
        val uber_uri: String = if (pickupLatitude != null && pickupLongitude != null) {
            buildPickupUri(pickupLatitude, pickupLongitude, dropoffLatitude, dropoffLongitude, dropOffAddress)
        } else
            buildDropoffUri(dropoffLatitude, dropoffLongitude, dropOffAddress)
        data = Uri.parse(uber_uri)
    }
}

private fun buildDropoffUri(dropoffLatitude: Float?, dropoffLongitude: Float?, dropOffAddress: String?): String {
    // Percent-encodes the address so that spaces or & cannot break the query string; for example,
    // 1 Main St becomes 1%20Main%20St.
    val encodedDropOffAddress = if (dropOffAddress != null) Uri.encode(dropOffAddress) else null
    return String.format("uber://?client_id=YOUR_UBER_CLIENT_ID&action=setPickup&pickup=my_location&dropoff[latitude]=%f&dropoff[longitude]=%f&dropoff[formatted_address]=%s",
            dropoffLatitude, dropoffLongitude, encodedDropOffAddress)
}

private fun buildPickupUri(pickupLatitude: Float, pickupLongitude: Float, dropoffLatitude: Float?, dropoffLongitude: Float?, dropOffAddress: String?): String {
    val encodedDropOffAddress = if (dropOffAddress != null) Uri.encode(dropOffAddress) else null
    // Each %f prints its float with six decimals, so 43.5 appears as 43.500000.
    return String.format("uber://?client_id=YOUR_UBER_CLIENT_ID&action=setPickup&pickup[latitude]=%f" +
                         "&pickup[longitude]=%f&dropoff[latitude]=%f&dropoff[longitude]=%f&dropoff[formatted_address]=%s",
            pickupLatitude, pickupLongitude, dropoffLatitude, dropoffLongitude, encodedDropOffAddress)
}

fun Context.requestRide(pickupLatitude: Float? = null, pickupLongitude: Float? = null, dropoffLatitude: Float?, dropoffLongitude: Float?, dropOffAddress: String? = null) {
    val intent = createRideIntent(pickupLatitude, pickupLongitude, dropoffLatitude, dropoffLongitude, dropOffAddress)
    if (intent.resolveActivity(packageManager) != null)
        startActivity(intent)
    else
        openUberInstall()
}

private fun Context.openUberInstall() {
    val installIntent = createUberMarketIntent()
    if (installIntent.resolveActivity(packageManager) != null)
        startActivity(installIntent)
}
