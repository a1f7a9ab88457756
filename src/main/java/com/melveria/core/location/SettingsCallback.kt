/*
 * Checks through Play services whether the device location settings allow high-accuracy updates
 * every 5 seconds, and reports the outcome to the two abstract methods that an implementer
 * supplies. checkSettings connects a GoogleApiClient for the location API and then builds and
 * sends the settings request. A successful result goes to onSettingsSatisfied, and a resolvable
 * failure goes to onResolutionRequired.
 */
package com.melveria.core.location

import android.content.Context
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse

interface SettingsCallback {

    /**
     * Checks the device location settings; the result, or a resolvable failure, is passed to this callback
     */
    fun checkSettings(context: Context) {

        GoogleApiClient.Builder(context).addApi(LocationServices.API).build().connect()
        requestSettings(context)
    }

    private fun requestSettings(context: Context) {

        val mLocationRequest = LocationRequest.create()
        // High accuracy with 5 * 1000 = 5000 ms intervals.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        mLocationRequest.setInterval((5 * 1000).toLong())
        mLocationRequest.setFastestInterval((5 * 1000).toLong())

        val locationSettingsRequestBuilder = LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest)

        locationSettingsRequestBuilder.setAlwaysShow(true)

        val task = LocationServices.getSettingsClient(context)
                .checkLocationSettings(locationSettingsRequestBuilder.build())

        // Neither listener is given an executor, so both run on the main thread.
        task.addOnSuccessListener { result ->
            onSettingsSatisfied(result)
        }

        // Failures that are not a ResolvableApiException reach neither callback.
        task.addOnFailureListener { e ->
            if (e is ResolvableApiException) {
                onResolutionRequired(e)
            }
        }
    }

    fun onSettingsSatisfied(locationSettingsResponse: LocationSettingsResponse)

    fun onResolutionRequired(exception: ResolvableApiException)
}
