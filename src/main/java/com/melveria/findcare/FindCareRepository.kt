/*
 * Fetches care facility locations and wait times from the service API, publishes them through
 * LiveData, and can poll both on a timer. Each fetch wraps its call in makeRequest and turns
 * success or failure into a response object. The start methods launch a loop in the repository's
 * own scope on Dispatchers.Default that fetches, waits the given milliseconds and repeats until
 * the matching stop method cancels the stored job. Distances between two coordinates come from a
 * separate distance matrix API.
 */
package com.melveria.findcare

import androidx.lifecycle.MutableLiveData
import com.melveria.core.api.extractErrorMessage
import com.melveria.core.api.isNetworkResponse
import com.melveria.core.api.makeRequest
import com.melveria.core.api.maps.DistanceMatrixApi
import com.melveria.core.api.maps.http.DistanceMatrixRequest
import com.melveria.core.api.maps.http.DistanceMatrixResponse
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.moh.http.carenow.FetchLocationsResponse
import com.melveria.core.api.moh.http.carenow.FetchWaitTimesResponse
import com.melveria.core.api.uber.UberApi
import com.melveria.core.model.carenow.Facility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Response

class FindCareRepository(private val mMelveRiaApi: MohServiceApi,
                         private val mGoogleMapsApi: DistanceMatrixApi,
                         private val mUberApi: UberApi) : CoroutineScope {

  /**
   * Set by startLocationUpdates and cancelled by stopLocationUpdates; stays null until the first
   * start.
   */
  private var locationUpdateJob: Job? = null
  private var waitTimeUpdateJob: Job? = null

  override val coroutineContext = Job() + Dispatchers.Default

  /**
   * Filled with postValue, so background coroutines can update it while observers receive values
   * on the main thread.
   */
  val facilitiesLiveData = MutableLiveData<FetchLocationsResponse>()
  val waitTimesLiveData = MutableLiveData<FetchWaitTimesResponse>()

  private fun processLocationsResponse(response: Response<FetchLocationsResponse>): FetchLocationsResponse {
    // Flags are cleared only when isNetworkResponse reports true; any other body passes through
    // unchanged.
    return if (response.isNetworkResponse()) {
      val body = response.body()!!
      withVideoSchedulingFlags(body)
    } else {
      response.body()!!
    }
  }

  /**
   * Copies every facility with timeSlots, nextAvailableTime and videoScheduleUrl set to null, so
   * two urgent care and clinic entries both lose their slots and URLs, but only the urgent care
   * one also loses today. A null facility list becomes an empty one.
   */
  private fun withVideoSchedulingFlags(response: FetchLocationsResponse): FetchLocationsResponse {
    val updatedFacilities = mutableListOf<Facility>()
    for (facility in response.facilities.orEmpty()) {
      // Urgent care facilities don't keep today's hours.
      val updatedFacility = facility.copy(
              timeSlots = null,
              today = if (facility.resourceId == "UrgentCare") null else facility.today,
              nextAvailableTime = null,
              videoScheduleUrl = null)

      updatedFacilities += updatedFacility
    }
    return response.copy(facilities = updatedFacilities)
  }

  suspend fun fetchLocations(): FetchLocationsResponse {
    return coroutineScope {
      val response = makeRequest { mMelveRiaApi.getAllLocations() }

      // Both branches post to facilitiesLiveData, so observers get either data or an error object
      // with isLoading false.
      return@coroutineScope if (response.isSuccessful) {
        val body = processLocationsResponse(response)
        facilitiesLiveData.postValue(body)
        body
      } else {
        val body = FetchLocationsResponse(
                isLoading = false,
                errorMessage = extractErrorMessage(response))
        facilitiesLiveData.postValue(body)
        body
      }
    }
  }

  suspend fun fetchWaitTimes(): FetchWaitTimesResponse {
    return coroutineScope {
      val response = makeRequest { mMelveRiaApi.fetchWaitTimes() }
      // Only a successful result is posted; on failure the error goes back to the caller and
      // waitTimesLiveData keeps its previous value.
      return@coroutineScope if (response.isSuccessful) {
        val body = response.body()
        waitTimesLiveData.postValue(FetchWaitTimesResponse(waitTimes = body))
        FetchWaitTimesResponse(waitTimes = body)
      } else {
        FetchWaitTimesResponse(errorMessage = extractErrorMessage(response))
      }
    }
  }

  suspend fun getDistanceMatrixInfo(distanceMatrixRequest: DistanceMatrixRequest): DistanceMatrixResponse {
    return coroutineScope {
      // Coordinates are joined as "lat,lng" text, so 43.6 and -79.4 become "43.6,-79.4".
      val origin = (distanceMatrixRequest.fromLatitude.toString() + "," + distanceMatrixRequest.fromLongitude)
      val destination = (distanceMatrixRequest.toLatitude.toString() + "," + distanceMatrixRequest.toLongitude)
      val response = makeRequest { mGoogleMapsApi.getDistanceMatrix(origin, destination, "YOUR_GOOGLE_MAPS_API_KEY") }

      return@coroutineScope if (response.isSuccessful) {
        response.body()!!
      } else {
        DistanceMatrixResponse(
                errorMessage = extractErrorMessage(response))
      }
    }
  }

  /**
   * Fetches before waiting, so the first refresh happens as soon as updates start. The loop ends
   * only through cancellation, which delay observes. The fetched result is dropped here because
   * fetchLocations already posts it.
   */
  private suspend fun refreshFacilityInfo(refreshRateMills: Long) {
    fetchLocations()
    delay(refreshRateMills)
    refreshFacilityInfo(refreshRateMills)
  }

  private suspend fun refreshWaitTimes(refreshRateMills: Long) {
    fetchWaitTimes()
    delay(refreshRateMills)
    refreshWaitTimes(refreshRateMills)
  }

  fun startLocationUpdates(refreshRateMills: Long) {
    // Runs as a child of this repository's Job, so cancelling it leaves the scope usable for later
    // starts.
    locationUpdateJob = launch {
      refreshFacilityInfo(refreshRateMills)
    }
  }

  fun startWaitTimeUpdates(refreshRateMills: Long) {
    waitTimeUpdateJob = launch {
      refreshWaitTimes(refreshRateMills)
    }
  }

  fun stopLocationUpdates() {
    locationUpdateJob?.cancel()
  }

  fun stopWaitTimeUpdates() {
    waitTimeUpdateJob?.cancel()
  }
}
