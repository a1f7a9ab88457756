/*
 * Shows an array of locations as markers on a Google map, adds an optional anchor marker, and fits
 * the camera around them. initMap calls onCreate and waits for the map asynchronously. It then
 * runs onSuccess, setLocations and finally registers the view as a lifecycle observer.
 * setLocations converts locations to LatLng, rebuilds the markers and applies the map settings.
 * Marker icons come from getMarkerIconForLocation and are cached per drawable and scale pair,
 * while owner lifecycle events are forwarded to the MapView methods and start or stop location
 * updates.
 */
package com.melveria.core.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.melveria.core.R
import com.melveria.core.location.model.MelveRiaLocation
import com.melveria.core.util.LocationProvider
import com.melveria.core.util.PresentationUtil
import java.util.ArrayList

class MelveRiaMapView(context: Context, attributeSet: AttributeSet) : MapView(context, attributeSet), LifecycleObserver {

    /**
     * Read in setupMapSettings, getBounds and the pause and resume handlers, so it has to be
     * assigned before initMap's callback reaches setLocations.
     */
    lateinit var permissionsUtil: LocationProvider

    /**
     * Assigned only in the getMapAsync callback; reading it earlier throws because it is lateinit.
     */
    lateinit var map: GoogleMap
        private set
    private lateinit var mLocations: Array<MelveRiaLocation>
    /**
     * Holds the markers from the last buildMarkers call, including the anchor marker when
     * anchorLocation is set; getBounds and the camera fit read it.
     */
    lateinit var mMarkers: ArrayList<Marker>
        private set
    /**
     * Index-aligned with mLocations: entry i is location i, with null coordinates turned into 0.0.
     */
    private lateinit var mLatLongs: ArrayList<LatLng>
    /**
     * When set, it gets its own marker and takes the place of the device position in the camera
     * bounds, and the my-location layer is not enabled; it is read on each setLocations call.
     */
    var anchorLocation: LatLng? = null

    private val markerIconCache = mutableMapOf<String, BitmapDescriptor>()

    /**
     * Maps a location to a drawable resource id and a scale passed to PresentationUtil; the
     * default gives every location the same blue icon at scale 1.0.
     */
    var getMarkerIconForLocation: ((MelveRiaLocation) -> (Pair<Int, Double>)) =
        { Pair(R.drawable.ic_location_blue_48, 1.0) }

    /**
     * Called at the end of each buildMarkers, after mMarkers already holds the new markers.
     */
    var onMarkersSetListener = {}

    @SuppressLint("MissingPermission")
    private fun setupMapSettings() {
        // The my-location layer is turned on only when there is no anchor and permissionsUtil
        // reports location as available; the SuppressLint relies on this check.
        if (anchorLocation == null && permissionsUtil.isLocationAvailable()) {
            map.isMyLocationEnabled = true
            map.uiSettings?.isMyLocationButtonEnabled = true
        }

        map.uiSettings?.isZoomControlsEnabled = true
        map.uiSettings?.isCompassEnabled = true

        // Fit the camera to the markers after a short delay
        postDelayed(
            {
                // Returning here also keeps LatLngBounds.Builder.build from running with no
                // points, which would throw.
                if (mMarkers.isEmpty()) {
                    return@postDelayed
                }

                map.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        getBounds(),
                        context.resources.getDimensionPixelSize(R.dimen.bounds_padding_size)
                    )
                )

                // Caps the fit at zoom 15 so one marker or tightly grouped markers are not shown
                // fully zoomed in; a fit landing at 18 is pulled back to 15.
                if (map.cameraPosition.zoom > 15f) {
                    map.moveCamera(
                        CameraUpdateFactory.zoomTo(15f)
                    )
                }

                cameraPosition = map.cameraPosition
            },
            100
        )

        // Records the camera as it is now; the delayed block records it again after the fit.
        cameraPosition = map.cameraPosition
    }

    private fun getBounds(): LatLngBounds {
        var anchorLocation = anchorLocation
        var lastKnownLocation = permissionsUtil.getLastKnownLocation2()
        var bounds = LatLngBounds.Builder()

        mMarkers.forEach { marker ->
            bounds.include(marker.position)
        }

        // The anchor takes priority over the last known device location, and only one of the two
        // is added.
        if (anchorLocation != null) {
            bounds.include(anchorLocation)
        } else if (lastKnownLocation != null) {
            bounds.include(LatLng(lastKnownLocation.latitude, lastKnownLocation.longitude))
        }

        return bounds.build()
    }

    private fun buildLatLongs() {
        var results = mutableListOf<LatLng>()

        // Missing coordinates become 0.0, and findLocation treats them as 0.0 in the same way.
        mLocations.forEach {
            results.add(
                LatLng(
                    it.coordinates.latitude ?: 0.0,
                    it.coordinates.longitude ?: 0.0
                )
            )
        }

        mLatLongs = results as ArrayList<LatLng>
    }

    private fun buildMarkers() {
        val anchorLocation = anchorLocation

        // On the first call mMarkers is not yet initialized, so there is nothing to remove from
        // the map.
        if (::mMarkers.isInitialized) {
            mMarkers.forEach { it.remove() }
        }

        val results = mutableListOf<Marker?>()

        // requireLocation looks the location up again by coordinates; buildLatLongs and
        // findLocation both map null to 0.0, so a match is found, but two locations at the same
        // point both get the first one's icon.
        mLatLongs.forEach { latLong ->
            results.add(
                map.addMarker(
                    MarkerOptions()
                        .position(latLong)
                        .icon(
                            getMarkerIcon(
                                getMarkerIconForLocation(requireLocation(latLong))
                            )
                        )
                )
            )
        }

        // The anchor marker is appended last and uses a fixed drawable that bypasses the icon
        // cache.
        if (anchorLocation != null) {
            results.add(
                map.addMarker(
                    MarkerOptions()
                        .position(anchorLocation)
                        .icon(
                            BitmapDescriptorFactory.fromBitmap(
                                PresentationUtil.getBitmapFromResource(
                                    this.context,
                                    R.drawable.ic_location_anchor
                                )
                            )
                        )
                )
            )
        }

        // Replaces the list each call; earlier Marker objects were removed from the map above.
        mMarkers = arrayListOf()
        // Markers returned as null by addMarker are dropped.
        mMarkers = results.filterNotNull().toCollection(mMarkers)

        onMarkersSetListener()
    }

    /**
     * Can be called again with new locations; markers are rebuilt and the camera is refit each
     * time.
     */
    fun setLocations(locations: Array<MelveRiaLocation>) {
        this.mLocations = locations

        buildLatLongs()
        buildMarkers()
        setupMapSettings()
    }

    /**
     * Camera at zoom 12 used until setupMapSettings replaces it.
     */
    private var cameraPosition: CameraPosition =
        CameraPosition.fromLatLngZoom(
            LatLng(
                40.367474,
                -82.996216
            ), 12f
        )

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun ownerDestroyed() {
        onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun ownerPaused() {
        onPause()
        // Location updates run only while the owner is resumed; they start again in ownerResumed.
        permissionsUtil.stopLocationUpdates()
    }

    @OnLifecycleEvent(
        Lifecycle.Event.ON_RESUME
    )
    fun ownerResumed() {
        onResume()
        permissionsUtil.startLocationUpdates()
    }

    @OnLifecycleEvent(
        Lifecycle.Event.ON_START
    )
    fun ownerStarted() {
        onStart()
    }

    @OnLifecycleEvent(
        Lifecycle.Event.ON_STOP
    )
    fun ownerStopped() {
        onStop()
    }

    fun getMarkerIcon(drawable: Pair<Int, Double>): BitmapDescriptor {
        // The template inserts the whole Pair, so Pair(5, 1.0) gives the key "(5, 1.0).first_(5,
        // 1.0).second"; equal pairs still share one entry.
        val key = "$drawable.first_$drawable.second"

        if (markerIconCache.containsKey(key)) {
            return markerIconCache[key]!!
        }

        val result = BitmapDescriptorFactory.fromBitmap(
            PresentationUtil.getBitmapFromResource(context, drawable.first, drawable.second)
        )

        markerIconCache[key] = result

        return result
    }

    fun findLocation(latLong: LatLng): MelveRiaLocation? {
        // Uses exact double equality and returns the first match; a location with a null latitude
        // and longitude -82.0 matches LatLng(0.0, -82.0).
        return mLocations.firstOrNull { location ->
            (location.coordinates.latitude ?: 0.0) == latLong.latitude && (location.coordinates.longitude ?: 0.0) == latLong.longitude
        }
    }

    fun requireLocation(latLong: LatLng): MelveRiaLocation {
        // Throws if no location has exactly these coordinates.
        return findLocation(latLong)!!
    }

    fun initMap(
        locations: Array<MelveRiaLocation>,
        lifecycleOwner: LifecycleOwner,
        savedInstanceState: Bundle?,
        onSuccess: () -> Unit
    ) {
        onCreate(savedInstanceState)

        // onSuccess runs after map is set but before any marker is built, so it can still set
        // permissionsUtil, anchorLocation or getMarkerIconForLocation.
        getMapAsync { googleMap: GoogleMap ->
            map = googleMap

            onSuccess()

            setLocations(locations)

            // A newly added observer receives the events up to the owner's current state, so for
            // an already resumed owner onStart and onResume run here, after the markers exist.
            lifecycleOwner.lifecycle.addObserver(this)
        }
    }
}
