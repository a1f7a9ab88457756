/*
 * Gives screens the device location from the network provider in three ways: a cached value
 * returned at once, a one-shot request answered through callbacks, and a suspending request that
 * waits for the next fix. The class is itself the listener for one-shot requests: requestLocation
 * queues the callback, and the next fix or provider shutdown answers and clears every queued
 * callback. A separate periodic listener, once started, must be stopped through
 * stopLocationUpdates; it only refreshes the shared lastLocation that getLastKnownLocation2 reads
 * first.
 */
package com.melveria.core.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.HandlerThread
import android.os.Looper
import androidx.core.content.ContextCompat
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Wraps the [LocationManager] calls used to get the device location
 * from the network provider.
 */
class LocationProvider(private val context: Context)
  : LocationListener
{

  private var lastLocation : Location? = null
  // Non-null only between startLocationUpdates and stopLocationUpdates, holding the registration
  // that must later be removed.
  private var updateListener : PeriodicLocationListener? = null

  private val locationManager : LocationManager
    get()
    {
      return context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

  // Callbacks waiting on the next one-shot fix; entries may be null and are skipped.
  private val pendingCallbacks : MutableList<((Location?) -> Unit)?> = ArrayList()

  private fun notifyCallbacks(location : Location?)
  {
    pendingCallbacks.forEach {
      it?.invoke(location)
    }
    // Cleared after each answer, so every request queued before a fix shares that one fix or null.
    pendingCallbacks.clear()
  }

  /**
   * The last known location under the property name that the screens read.
   */
  @get:JvmName("lastKnownLocation2Value")
  val lastKnownLocation2: Location?
    get() = getLastKnownLocation2()

  @SuppressLint("MissingPermission")
  @Suppress("DEPRECATION")
  fun getLastKnownLocation2() : Location?
  {
    var location : Location? = null
    if (isLocationAvailable()) {
      // Starts a one-shot request on the main thread, whose looper receives the fix; this call
      // does not wait, so only a later call can see the newer lastLocation.
      GlobalScope.launch(Dispatchers.Main) {
        requestLocation { }
      }

      // Falls back to the system's cached network fix; the result is null whenever permission or
      // the provider is missing.
      location = lastLocation ?:
          locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
    }
    return location
  }

  @SuppressLint("MissingPermission")
  @Suppress("DEPRECATION")
  suspend fun requestCurrentLocation(): Location? = suspendCancellableCoroutine { continuation ->

    if (!isPermissionGranted() || !isNetworkProviderEnabled())
      // Only coarse permission and the network provider are checked; either missing ends the wait
      // at once with null.
      continuation.resume(null)
    else {
      // Get location
      val thread = HandlerThread("GetLocationThread")
      // A dedicated looper thread receives updates, so the caller's thread needs no looper; each
      // exit path quits it.
      thread.start()
      val singleListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
          // Unregisters before resuming, so the request acts as a single fix.
          locationManager.removeUpdates(this)
          thread.quitSafely()
          continuation.resume(location)
        }
        override fun onFlushComplete(requestCode: Int) {}
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {
          locationManager.removeUpdates(this)
          thread.quitSafely()
          continuation.resume(null)
        }
        override fun onLocationChanged(locations: MutableList<Location>) {
          locations.lastOrNull()?.let { onLocationChanged(it) }
        }
      }
      locationManager.requestLocationUpdates(
        LocationManager.NETWORK_PROVIDER,
        1_000,
        500f,
        singleListener,
        thread.looper
      )
      // Cancelling the waiting coroutine removes the listener and stops the thread.
      continuation.invokeOnCancellation {
        locationManager.removeUpdates(singleListener)
        thread.quitSafely()
      }
    }
  }

  @SuppressLint("MissingPermission")
  @Suppress("DEPRECATION")
  fun requestLocation(callback: ((Location?) -> Unit)?)
  {
    if (isLocationAvailable()) {
      val criteria = Criteria().apply { accuracy = Criteria.ACCURACY_COARSE }
      // Queued before requesting, so the fix, delivered to this object on the calling thread's
      // looper, finds it; when unavailable the callback instead runs synchronously with null.
      pendingCallbacks.add(callback)
      locationManager.requestSingleUpdate(criteria, this, Looper.myLooper())
    }
    else {
      callback?.invoke(null)
    }
  }

  fun isPermissionGranted() : Boolean
  {
    return hasLocationPermission()
  }

  fun hasLocationPermission() : Boolean
  {
    return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED
  }

  /**
   * In order to make a geo location request, the user
   * must have permissions and the network location provider
   * enabled in settings.
   */
  fun isLocationAvailable() : Boolean
  {
    return hasLocationPermission() && isNetworkProviderEnabled()
  }

  fun isNetworkProviderEnabled() : Boolean
  {
    return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
  }

  @SuppressLint("MissingPermission")
  @Suppress("DEPRECATION")
  fun startLocationUpdates()
  {
    // Only permission is checked here; the listener asks for fixes at least 3000 ms and 20 m
    // apart.
    if (hasLocationPermission()) {
      updateListener = PeriodicLocationListener()
      locationManager.requestLocationUpdates(
        LocationManager.NETWORK_PROVIDER,
        3000,
        20f,
        updateListener!!,
        Looper.myLooper()
      )
    }
  }

  @SuppressLint("MissingPermission")
  @Suppress("DEPRECATION")
  fun stopLocationUpdates()
  {
    if (updateListener != null) {
      locationManager.removeUpdates(updateListener!!)
      updateListener = null
    }
  }

  override fun onLocationChanged(location: Location)
  {
    lastLocation = location
    notifyCallbacks(location)
  }

  override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?)
  {
  }

  override fun onProviderEnabled(provider: String)
  {
  }

  override fun onProviderDisabled(provider: String)
  {
    // A provider shutdown answers every queued callback with null so none is left waiting.
    notifyCallbacks(null)
  }

  private inner class PeriodicLocationListener : LocationListener {

    override fun onLocationChanged(location: Location) {
      lastLocation = location
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }
  }
}
