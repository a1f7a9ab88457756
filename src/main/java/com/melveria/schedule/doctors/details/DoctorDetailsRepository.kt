/*
 * Loads one doctor's details and reviews through MohServiceApi, keeps the latest response of each
 * in a single-entry cache, and turns the doctor's epicLocations into MelveRiaLocation objects
 * tagged with distances. getDoctorDetails drives the flow: it records the request's anchor point,
 * takes details from cache or network, fetches reviews by NPI, and for doctors who schedule online
 * computes distances and publishes the nearest location and a loading flag through LiveData on the
 * main thread. getAllLocations then merges nearbyLocations with the response's locations, while
 * putSchedules and needsSchedules track schedules per location. computeDistances and
 * getAllLocations read mutable fields that getDoctorDetails fills, so they depend on it having
 * run.
 */
package com.melveria.schedule.doctors.details

import android.annotation.SuppressLint
import android.location.Location
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.melveria.core.api.extractErrorMessage
import com.melveria.core.api.makeRequest
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.moh.http.fad.DoctorDetailsRequest
import com.melveria.core.api.moh.http.fad.DoctorDetailsResponse
import com.melveria.core.api.moh.http.fad.DoctorReviewsRequest
import com.melveria.core.api.moh.http.fad.DoctorReviewsResponse
import com.melveria.core.location.model.MelveRiaLocation
import com.melveria.core.location.util.DistanceFormatter
import com.melveria.core.location.util.LocationBuilder
import com.melveria.core.model.schedule.SchedulingDate
import com.melveria.core.util.LocationProvider
import com.melveria.core.util.NetworkMonitor
import com.melveria.schedule.ScheduleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.ArrayList

class DoctorDetailsRepository(
    private val melveRiaApi: MohServiceApi,
    private val permissionsUtil: LocationProvider,
    networkUtil: NetworkMonitor
) : ScheduleRepository(melveRiaApi, networkUtil) {

    /**
     * Holds the physicianId paired with the last details response, successful or not; each write
     * replaces it, so only one doctor is cached.
     */
    var cachedDetails: Pair<String, DoctorDetailsResponse>? = null
    /**
     * Holds the NPI paired with the last reviews response; a failed response is stored too and is
     * refetched on the next details load.
     */
    var cachedReviews: Pair<String, DoctorReviewsResponse>? = null
        private set
    var searchRadius: Int = 0
    var resultCount: Int = 0

    /**
     * Copied from response.locations on every getDoctorDetails call, whether the response came
     * from cache or network.
     */
    var locations: List<MelveRiaLocation>? = null
        private set

    val locationLiveData = MutableLiveData<MelveRiaLocation?>()

    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Filled only by computeDistances from epicLocations; getAllLocations places these ahead of
     * locations.
     */
    val nearbyLocations = ArrayList<MelveRiaLocation>()
    /**
     * Set only from a request's anchorLocation; when null, computeDistances measures from the
     * provider's last known location instead.
     */
    var userLocation: Location? = null
        private set

    /** Months of schedules fetched so far; the details screen stops paging past six. */
    var nearbyLocationCount = 0

    /**
     * Stays null until the first putSchedules call, which is what needsSchedules checks.
     */
    var schedulesByLocation: MutableMap<MelveRiaLocation, Map<Pair<Int, Int>, List<SchedulingDate>>>? = null

    // region Location Methods

    private fun findNearestLocation(): MelveRiaLocation? = if (nearbyLocations.isNotEmpty()) nearbyLocations.sortedBy { it.distance?.toFloatOrNull() }[0] else null

    /**
     * Overwrites any earlier point, so the latest request's anchor wins for later distance
     * calculations.
     */
    private fun storeUserLocation(location: LatLng) {
        userLocation = Location("").apply {
            latitude = location.latitude
            longitude = location.longitude
        }
    }

    /**
     * Does nothing when there are no cached details or no epicLocations, and in that case
     * nearbyLocations keeps its old contents.
     */
    @SuppressLint("MissingPermission")
    fun computeDistances() {
        cachedDetails?.second?.epicLocations?.let { locations ->
            val latLng = if (userLocation != null) with(userLocation) {
                // Builds a fresh Location from userLocation's coordinates.
                Location("").apply {
                    latitude = this@with!!.latitude
                    longitude = this@with.longitude
                }
            } else permissionsUtil.lastKnownLocation2

            // nearbyLocations is rebuilt from scratch on each call.
            nearbyLocations.clear()
            locations.forEach { epicLocation ->
                val location = LocationBuilder(epicLocation).apply {
                    val destination = Location("").apply {
                        // A missing coordinate becomes 0.0, so the distance is measured to that
                        // point.
                        latitude = epicLocation.latitude?.toDouble() ?: 0.0
                        longitude = epicLocation.longitude?.toDouble() ?: 0.0
                    }
                    // Receives null when no origin location exists, leaving the location without a
                    // distance.
                    withDistance(
                        latLng?.let {
                            DistanceFormatter.formatDistance(latLng, destination)
                        }
                    )
                }.toMelveRiaLocation()

                nearbyLocations.add(location)
            }
        }
    }

    // endregion

    // region Doctor Methods

    suspend fun getDoctorDetails(request: DoctorDetailsRequest): DoctorDetailsResponse {
        // Runs before anything else, so the distances computed below use this anchor.
        request.anchorLocation?.let(::storeUserLocation)

        // Any successful cached response is returned as is; fetchDoctorDetails runs only when the
        // cache is empty or holds a failure.
        return if (cachedDetails?.second?.success == true) {
            cachedDetails?.second!!
        } else {
            fetchDoctorDetails(request)
        }.also { response ->
            locations = response.locations
            // With no NPI, reviews are not fetched and neither LiveData is updated.
            response.npi?.let { npi ->
                if (cachedReviews?.second?.success != true) {
                    // The returned value is discarded; callers read it from cachedReviews.
                    fetchReviewsByNpi(npi)
                }
                if (response.canScheduleOnline) {
                    computeDistances()

                    // Distances are parsed as floats for sorting.
                    val nearestLocation = findNearestLocation()
                    if (nearestLocation != null) {
                        // Publishes the nearest location and sets loading to true on the main
                        // thread.
                        runBlocking(Dispatchers.Main) {
                            locationLiveData.value = nearestLocation
                            loadingLiveData.value = true
                        }
                    } else {
                        // Online scheduling is allowed but no location could be built, so loading
                        // is cleared.
                        withContext(Dispatchers.Main) {
                            loadingLiveData.value = false
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        loadingLiveData.value = false
                    }
                }
            }
        }
    }

    /**
     * Reuses the cache only when the physicianId matches and the entry succeeded; otherwise it
     * calls the API, and a null body or an unsuccessful one becomes an error response carrying
     * extractErrorMessage, which is cached as well.
     */
    private suspend fun fetchDoctorDetails(request: DoctorDetailsRequest): DoctorDetailsResponse = coroutineScope {
        if (request.physicianId == cachedDetails?.first
            && cachedDetails?.second?.success == true) {
            cachedDetails!!.second.also { storeDetailsEntry(request, it) }
        } else {
            makeRequest {
                melveRiaApi.getDoctorDetails(request)
            }.run {
                body()
                    ?.takeIf { it.success }
                    ?.also { storeDetailsEntry(request, it) }
                    ?: DoctorDetailsResponse(
                        errorMessage = extractErrorMessage()
                    ).also {
                        storeDetailsEntry(request, it)
                    }
            }
        }
    }

    /**
     * Mirrors fetchDoctorDetails for reviews, keyed by npi instead of physicianId.
     */
    private suspend fun fetchDoctorReviews(request: DoctorReviewsRequest): DoctorReviewsResponse = coroutineScope {
        if (request.npi == cachedReviews?.first
            && cachedReviews?.second?.success == true) {
            cachedReviews!!.second.also { storeReviewsEntry(request, it) }
        } else {
            makeRequest {
                melveRiaApi.fetchDoctorReviews(request)
            }.run {
                body()
                    ?.takeIf { it.success }
                    ?.also { storeReviewsEntry(request, it) }
                    ?: DoctorReviewsResponse(
                        errorMessage = extractErrorMessage()
                    ).also {
                        storeReviewsEntry(request, it)
                    }
            }
        }
    }

    private suspend fun fetchReviewsByNpi(npi: String) = fetchDoctorReviews(
        DoctorReviewsRequest(npi)
    )

    // Nearby locations come first; other locations sharing an Epic department with one of them are dropped
    fun getAllLocations(): List<MelveRiaLocation> {
        val finalList = mutableListOf<MelveRiaLocation>()
        val allLocations = locations?.toMutableList() ?: mutableListOf()
        // The local copy shadows the field, so building the list never alters nearbyLocations.
        val nearbyLocations = nearbyLocations.toMutableList()
        val deleteIterator = allLocations.iterator()
        while (deleteIterator.hasNext()) {
            val location = deleteIterator.next()
            // Locations without a department id are always kept. Example: nearby [A dept 5],
            // locations [B dept 5, C no dept, D dept 7] gives [A, C, D].
            if (location.epicDepartmentId != null) {
                val existingLocationNearby = nearbyLocations.firstOrNull { it.epicDepartmentId == location.epicDepartmentId }
                if (existingLocationNearby != null) {
                    deleteIterator.remove()
                }
            }
        }
        finalList.addAll(nearbyLocations)
        finalList.addAll(allLocations)
        return finalList
    }

    /**
     * True only for online-schedulable cached details before any schedules are stored; a single
     * putSchedules call makes it false.
     */
    fun needsSchedules() = cachedDetails?.second?.canScheduleOnline == true && schedulesByLocation == null

    /**
     * Creates the map on first use and replaces any earlier entry for the same location.
     */
    fun putSchedules(location: MelveRiaLocation,
                     value: Map<Pair<Int, Int>, List<SchedulingDate>>) {
        (schedulesByLocation ?: mutableMapOf<MelveRiaLocation, Map<Pair<Int, Int>,
                List<SchedulingDate>>>())
            .apply {
            this[location] = value
            // Assigning back is what publishes a newly created map; for an existing map it is a
            // no-op.
            schedulesByLocation = this
        }
    }

    // endregion

    // region Cache Writers

    private fun storeDetailsEntry(request: DoctorDetailsRequest,
                                  details: DoctorDetailsResponse) {
        // Replaces the entry even if it held another doctor.
        cachedDetails = request.physicianId to details
    }

    private fun storeReviewsEntry(request: DoctorReviewsRequest,
                                  reviews: DoctorReviewsResponse) {
        // Keyed by npi, so a different doctor's reviews overwrite the cache.
        cachedReviews = request.npi to reviews
    }

    // endregion
}
