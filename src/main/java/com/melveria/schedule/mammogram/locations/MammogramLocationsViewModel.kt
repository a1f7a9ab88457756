package com.melveria.schedule.mammogram.locations

import android.app.Application
import android.content.Context
import android.location.Location
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.maps.model.LatLng
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.mammogram.MammogramLocationsRequest
import com.melveria.core.api.moh.http.mammogram.MammogramLocationsResponse
import com.melveria.core.location.SettingsCallback
import com.melveria.core.model.schedule.MammogramLocation
import com.melveria.core.repositories.SessionValuesRepository
import com.melveria.core.util.LocationProvider
import com.melveria.core.util.PhoneLinkUtil
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.schedule.LoadingState
import com.melveria.schedule.R
import com.melveria.schedule.ScheduleRepository
import com.melveria.schedule.appointment.AvailableDays
import com.melveria.schedule.appointment.Date
import com.melveria.schedule.mammogram.MammogramDetailsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class MammogramLocationsViewModel(application: Application)
  : AndroidViewModel(application), SettingsCallback, IFilterStateListener,
  LocationFilter {

  lateinit var mScheduleRepository: ScheduleRepository

  lateinit var mFragmentCoordinator: FragmentCoordinator

  lateinit var permissionsUtil: LocationProvider
  lateinit var analytics: MelveRiaAnalytics

  private var appointmentDate: Date? = null

  lateinit var repository: SessionValuesRepository

  private var pendingFilter: IFilterStateListener.FilterState? = null
  /**
   * The filter state currently applied to the list.
   */
  private var appliedFilter: IFilterStateListener.FilterState? = null

  /**
  * Set to true when we have a live location on the device so that loading the list later will use
  * the device location instead of getting a new location.
   */
  private var locationResolved = false

  private val mammogramResponse = MutableLiveData<MammogramLocationsResponse>()
  private val locationsLiveData : LiveData<Array<MammogramLocation>?> =
    object : LiveData<Array<MammogramLocation>?>() {
      // Reads straight through to the latest response, so the array handed out is the same one
      // updateDistances sorts in place; it never emits to observers by itself.
      override fun getValue(): Array<MammogramLocation>?
      = mammogramResponse.value?.locations
    }
  /**
   * Holds the locations used for display.  The UI may get a list of locations sorted differently
   * depending on display options such as filtering and live-location monitoring.
   */
  private val locationsList = MutableLiveData<MutableList<MammogramLocation>?>()

  /**
   * Visit type of the last locations request, passed on to the details screen.
   */
  private var lastRequestKey = ""

  /** True when the fragment just opened and has yet to load the first list. */
  private var firstLoad = true

  private val adapter : LocationsAdapter = LocationsAdapter(this)

  private val loadingState = MutableLiveData<LoadingState>().apply {
    value = LoadingState.DONE
  }

  private fun refreshList() {
    // Takes a copy so that filtering or resorting the display list leaves the full response array
    // untouched.
    locationsList.value = locationsLiveData.value?.copyOf()?.toMutableList()

    adapter.notifyDataSetChanged()
  }

  /** Updates the distances of the locations from `currentPosition`,
   * or from the last known device location when it is null.
   *
   * The `locationsLiveData` values are always updated; if `saveOnUpdate`
   * is true then the `locationsList` values are also updated.
   */
  private fun updateDistances(currentPosition: LatLng?, saveOnUpdate: Boolean) {
    var location : Location? = null
    if(currentPosition != null) {
      location = Location("").apply {
        latitude = currentPosition.latitude
        longitude = currentPosition.longitude
      }
    } else {
      location = permissionsUtil.getLastKnownLocation2()
    }

    if (saveOnUpdate)
    {
      locationsList.value?.forEach { setDistanceFrom(it, location) }
      // ascending order
      locationsList.value?.sortWith(compareBy({ it.distance }, { it.name }))
    }

    // The response array is always re-sorted here, whether or not saveOnUpdate is set, so a later
    // refreshList or finishLoading picks up the new order.
    locationsLiveData.value?.forEach { setDistanceFrom(it, location) }
    // ascending order
    locationsLiveData.value?.sortWith(compareBy({ it.distance }, { it.name }))
    adapter.notifyDataSetChanged()
  }

  private fun finishLoading() {
    loadingState.value = LoadingState.DONE
    // Rebuilds the display list from the full response and then applies any filter again, so a
    // filter survives a reload.
    locationsList.value = locationsLiveData.value?.copyOf()?.toMutableList()
    val filter = appliedFilter
    if(filter != null)
      compareFilterState(filter)
    adapter.notifyDataSetChanged()
  }

  private fun setDistanceFrom(location: MammogramLocation, userLocation: Location?) {
    if(userLocation == null) {
      // -1 marks an unknown distance; the sort in updateDistances puts those locations ahead of
      // every real distance.
      location.distance = -1f
      return
    }
    // Setup the FacilityLocation to have the latitude and longitude of the facility we are filtering.
    // Then compute the distance between the location of the user and that location.
    val facilityLocation = Location("")
    facilityLocation.latitude = location.latitude
    facilityLocation.longitude = location.longitude
    location.distance = userLocation.distanceTo(facilityLocation)
    // Convert meters to tenths of a mile, round, and scale back to miles with one decimal place.
    location.distance = (location.distance / 100 / 1.60934f).roundToInt() / 10f
  }

  fun startLocationUpdates(context: Context) {
    // Once a location has been resolved, the settings check is skipped; onSettingsSatisfied goes
    // on with the loading.
    if (!locationResolved)
    {
      checkSettings(context)
      // after this step the Callback will continue.
    }
  }

  override fun onSettingsSatisfied(response: LocationSettingsResponse) {
    refreshNearbyLocations()
  }

  fun getFirstLoad() = this.firstLoad

  /** Returns the filter button display value */
  fun getFilterLabel(context: Context) : String {
    var count = 0

    // Counts each kind of active filter once, whatever the number of times selected within it.
    if(appliedFilter?.isWeekendHours == true)
      count++
    if(appliedFilter?.selectedDayInfo != null)
      count++
    if(appliedFilter?.times?.isAnySelected == true)
      count++

    return if (count > 0) {
      context.getString(R.string.menu_filter_count, count)
    } else {
      context.getString(R.string.menu_filter)
    }
  }

  fun getLoadingState() : MutableLiveData<LoadingState>
  = loadingState

  fun refreshNearbyLocations() {
    var location = permissionsUtil.getLastKnownLocation2()
    if(location != null) {
      locationResolved = true
      updateDistances(LatLng(location.latitude, location.longitude), false)
    } else {
      permissionsUtil.requestLocation {
        if(it != null) {
          locationResolved = true
          updateDistances(LatLng(it.latitude, it.longitude), false)
          finishLoading()
        }
      }
    }
    // Runs straight away, even while requestLocation is still waiting; a location that arrives
    // later resorts the response array and rebuilds the display list again.
    finishLoading()
  }

  fun getMammogramResponse() = this.mammogramResponse

  fun getLocations() = this.locationsLiveData

  fun getAdapter() = this.adapter

  fun getLocationList() = this.locationsList

  fun getAppliedFilter() = this.appliedFilter

  suspend fun fetchLocations(
    request: MammogramLocationsRequest
  ): Unit = coroutineScope{
    // Recorded before the request is sent, so it holds the new visit type even if the request then
    // fails.
    lastRequestKey = request.visitType

    withContext(Dispatchers.Main) {
      loadingState.value = LoadingState.LOADING
      adapter.notifyDataSetChanged()
    }
    val response = mScheduleRepository.getMammogramLocations(request)

    withContext(Dispatchers.Main) {
      // A success flag alone is not enough; a response that still carries an error message is
      // treated as a failure.
      if (response.isSuccess && response.errorMessage == null) {
        mammogramResponse.value = response
        refreshNearbyLocations()
      }
      else {
        loadingState.value = LoadingState.FAILED
        adapter.notifyDataSetChanged()

        mFragmentCoordinator.showErrorView{
          // The retry runs in GlobalScope, so it is not tied to this ViewModel and can finish
          // after the screen has closed.
          GlobalScope.launch { fetchLocations(request) }
        }
      }
    }
  }

  fun callLocation(view: View, location: MammogramLocation)
  = PhoneLinkUtil.dialPhone(location.phone, view.context) { phone ->
    analytics.trackCallWithLocation(phone, MelveRiaAnalytics.ContentType.LINK, location.name, MelveRiaAnalytics.ScheduleType.MammoSchedule)
  }

  fun applyFilterState(confirm: Boolean) {
    if(confirm) {
      if (appliedFilter != null) {
        // A confirmed filter that has already been applied is run again against the current
        // response.
        compareFilterState(appliedFilter!!)
      } else {
        if(!locationResolved) {
          // With no resolved location, the distances fall back on the last known device location,
          // or on -1 when there is none.
          updateDistances(null, false)
        }
        refreshList()
      }
    } else {
      // Keep a copy of the pending filter as the applied one.
      this.appliedFilter = this.pendingFilter?.copy()
    }
  }

  /** Applies the given filter to the locations and returns the number of matching locations. */
  override fun compareFilterState(filterState: IFilterStateListener.FilterState) : Int {
    // The pending filter is replaced on every call, so a cancel afterwards takes on whatever
    // filter was compared last.
    pendingFilter = filterState

    pendingFilter?.apply {
      // The list is emptied first, so it stays empty when there is no response yet.
      locationsList.value = ArrayList()
      val filteredLocations = locationsLiveData.value
      if(filteredLocations != null) {
        locationsList.value = LocationFilter2(filteredLocations.asList(), pendingFilter!!)
          .applyFilter()
          .toMutableList()
      }
      // Distances are measured from the filter's target location, or from the last known device
      // location when that is null, and the filtered list is re-sorted by them.
      updateDistances(targetLocation, true)
    }
    adapter.notifyDataSetChanged()

    // Zero when there are no locations loaded.
    return locationsList.value?.size ?: 0
  }

  override fun onResolutionRequired(exception: ResolvableApiException) {
    // Location settings are not satisfied, but this can be fixed by showing the user a dialog.
    val fragment = mFragmentCoordinator.getCurrentFragment()
    fragment?.startIntentSenderForResult(
      exception.resolution.intentSender,
      100,
      null,
      0,
      0,
      0,
      null
    )
  }

  override fun getAvailableDays() : AvailableDays {
    val days = AvailableDays()
    // A weekday is offered only when at least one loaded location is open on it; with no response,
    // every day stays false.
    locationsLiveData.value?.forEach {
      if(it.openMon)
        days.monday = true
      if(it.openTue)
        days.tuesday = true
      if(it.openWed)
        days.wednesday = true
      if(it.openThu)
        days.thursday = true
      if(it.openFri)
        days.friday = true
      if(it.openSat)
        days.saturday = true
      if(it.openSun)
        days.sunday = true
    }
    return days
  }

  fun onScheduleClick(view: View, location: MammogramLocation) {
    analytics.trackItemSelected("schedule_button", location.name, location.phone, MelveRiaAnalytics.ScheduleType.MammoSchedule)

    // The times and selected day are taken from the applied filter, not the pending one.
    val times = appliedFilter?.times
    mFragmentCoordinator.transitionForward(
      MammogramDetailsFragment.newInstance(
        location,lastRequestKey,
          appointmentDate,
          times,
          appliedFilter?.selectedDayString
      )
    )
  }

  fun setFirstLoad(value: Boolean) { firstLoad = value }
  fun setAppointmentDate(value: Date?) { appointmentDate = value }

  /** Set the currently applied filter, needed for the display of activated values. */
  fun setAppliedFilter(state: IFilterStateListener.FilterState?) {
    appliedFilter = state
  }
}
