/*
 * Runs the find-care screen: it turns facility and wait-time responses from FindCareRepository
 * into map pins and a filtered, sorted list, and routes taps on a facility either to its details
 * or to a reason-for-visit search and then to scheduling. onLocations, onMapReady, the toggle, the
 * filter dialog and location fixes all feed refreshListings, which rebuilds visibleMarkers for the
 * adapter and shows or hides each pin. facilityMarkers is the shared store that ties map pins,
 * distances and list rows together. The lateinit collaborators must be set before onResume,
 * observeState or any listing or tap handler runs, since those read them directly.
 */
package com.melveria.findcare

import android.app.Application
import android.content.Context
import android.location.Location
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.carenow.FetchLocationsResponse
import com.melveria.core.api.moh.http.carenow.FetchWaitTimesResponse
import com.melveria.core.model.carenow.Facility
import com.melveria.core.model.ucvideovisit.ReasonForVisit
import com.melveria.core.repositories.SessionValuesRepository
import com.melveria.core.util.LocationProvider
import com.melveria.core.util.PresentationUtil
import com.melveria.core.widgets.TwoWayToggle
import com.melveria.core.widgets.location.LocationLayout
import com.melveria.findcare.details.FacilityDetailsFragment
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.schedulecomponents.preschedule.questions.PreScheduleDialog
import com.melveria.telehealth.ucvideovisit.PreScheduleQuestionData
import com.melveria.telehealth.ucvideovisit.UCDataRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * View model for the find care screen.
 */
class FindCareViewModel(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {

    // Source of the UC reason-for-visit search results.
    lateinit var ucDataRepository: UCDataRepository
    /**
     * Drives which panel is shown; assigning SHOWING_INFO again on purpose re-notifies observers,
     * because LiveData dispatches every setValue, even an unchanged one.
     */
    val listState: MutableLiveData<ListState> = MutableLiveData(ListState.SHOWING_LIST)
    /**
     * Together with ucVisitSearch, handed to PreScheduleQuestionData so the reason-for-visit
     * dialog observes the results and the query they belong to.
     */
    private val ucVisitData: MutableLiveData<List<ReasonForVisit>> = MutableLiveData()
    private val ucVisitSearch: MutableLiveData<String?> = MutableLiveData()
    /**
     * Holds the latest search so a newer call can cancel it before it posts.
     */
    private var ucSearchJob: Job? = null

    /**
     * Callback for the filter dialog; unless it was cancelled, the dialog's choices are applied
     * and the listings refreshed.
     */
    fun filterDialogListener(fragment: FindCareFilterFragment): (Boolean) -> Unit = { cancelled ->
        if (!cancelled) {
            // Returns to the list only when the kind of care changed, so a sort-only change keeps
            // an open facility card.
            if (fragment.filterState != filterState.value) {
                listState.value = ListState.SHOWING_LIST
            }
            filterState.value = fragment.filterState
            openNowOnly.value = fragment.openOnly
            // Listings are rebuilt before updateState so they already use the new filter and
            // open-only choice.
            refreshListings()
            updateState()
        }
    }

    fun updateUCReasonForVisitResults(delayUpdates: Boolean, inputState: String) {
        // Cancelling here makes the 400 ms delay a debounce: rapid calls leave only the last query
        // running.
        ucSearchJob?.cancel()
        ucSearchJob = viewModelScope.launch {
            if (delayUpdates) {
                // Postpones the search by 400 ms while input is still changing. Earlier calls are
                // cancelled by a newer one, so only the latest search posts its results.
                kotlinx.coroutines.delay(400L)
            }
            val updatedData = ucDataRepository.searchUCReasonForVisit(inputState)
            withContext(viewModelScope.coroutineContext) {
                ucVisitData.value = updatedData
                // The query is posted after its results, so observers can match the list to the
                // text that produced it.
                ucVisitSearch.value = inputState
            }
        }
    }

    fun updateInfo() {
        viewModelScope.launch {
            withContext(viewModelScope.coroutineContext) {
                refreshInfo()
            }
        }
    }

    /** A facility of the listings with the map pin shown for it, once the map has one. */
    class FacilityMarker(val facility: Facility, var marker: Marker? = null, var distance: Float? = null)

    /**
     * Reading any of these before it is assigned throws UninitializedPropertyAccessException;
     * waitTime below also depends on findCareRepository.
     */
    lateinit var findCareRepository: FindCareRepository
    lateinit var permissionsUtil: LocationProvider
    lateinit var analytics: MelveRiaAnalytics
    lateinit var fragmentCoordinator: FragmentCoordinator
    lateinit var presentationUtil: PresentationUtil
    lateinit var sessionValuesRepository: SessionValuesRepository
    lateinit var myChartLibrary: MyChartLibrary
    lateinit var reasonForVisitQuestions: UcReasonForVisitQuestions
    /**
     * Invoked by navigateToScheduling when several patients exist and none is selected yet.
     */
    var onPatientSelectRequired: () -> Unit = {}
    /**
     * When true, urgent-care listings are forced whatever filterState says, and updateState hides
     * the toggle and map filter.
     */
    var urgentOnly = false
    /**
     * True opens facility details on a tap; false asks for the reason for the visit first.
     */
    var shouldOpenDirectly = true
    /**
     * Applied once in onMapReady; fragmentState prefers the live map camera when a map exists.
     */
    var cameraPosition: CameraPosition? = null
    /**
     * Set after the first location fix so the automatic distance sort happens only once, keeping
     * later user choices.
     */
    var sorted = false

    val filterState = MutableLiveData(FilterState.EMERGENCY_CARE)
    val sortState = MutableLiveData(SortState.ALPHABETICAL)
    val openNowOnly = MutableLiveData(false)
    val selectedFacilityId = MutableLiveData<Int?>()
    val toggleState = MutableLiveData<TwoWayToggle.Toggle?>()
    val toggleSelection: LiveData<TwoWayToggle.Toggle?> get() = toggleState
    val waitTime: LiveData<FetchWaitTimesResponse> get() = findCareRepository.waitTimesLiveData
    val filterInfoVisibility = MutableLiveData(View.GONE)
    val filterInfoText = MutableLiveData("")
    val urgentToggleVisibility = MutableLiveData(View.VISIBLE)
    val mapFilterVisibility = MutableLiveData(View.VISIBLE)

    /**
     * Every facility from the last response, whether shown or not; visibleMarkers is the filtered,
     * ordered subset the adapter displays.
     */
    val facilityMarkers = mutableListOf<FacilityMarker>()
    val visibleMarkers = mutableListOf<FacilityMarker>()
    val adapter = FindCareAdapter(this)

    private var googleMap: GoogleMap? = null
    private var currentLocation: Location? = null
    private var chosenFacility: Facility? = null
    /**
     * True only until the first locations response is handled.
     */
    private var preselected = true
    // A scheduling step that waits for the sign-in to finish.
    private var pendingAfterLogin: (() -> Unit)? = null
    private val locationsObserver = Observer<FetchLocationsResponse> { onLocations(it) }

    /**
     * selectedFacilityId travels in the pinState slot and sorted in locationTurnedOn, so a restore
     * must read them back from those fields.
     */
    val fragmentState: FragmentState
        get() = FragmentState(listState.value, sortState.value, filterState.value, openNowOnly.value,
            selectedFacilityId.value, toggleState.value, googleMap?.cameraPosition ?: cameraPosition, sorted)

    override fun onResume(owner: LifecycleOwner) {
        // Registered against the owner, so delivery stops when that lifecycle is destroyed; the
        // polling itself stops in onPause.
        findCareRepository.facilitiesLiveData.observe(owner, locationsObserver)
        findCareRepository.startLocationUpdates(REFRESH_RATE_MILLS)
        findCareRepository.startWaitTimeUpdates(REFRESH_RATE_MILLS)
    }

    override fun onPause(owner: LifecycleOwner) {
        findCareRepository.stopLocationUpdates()
        findCareRepository.stopWaitTimeUpdates()
    }

    /** Observed from the start, before the map or the updates are running. */
    fun observeState() {
        updateState()
        updateFilterInfo()
    }

    fun reloadLocations() = updateInfo()

    private suspend fun refreshInfo() {
        onLocations(findCareRepository.fetchLocations())
        findCareRepository.fetchWaitTimes()
    }

    private fun onLocations(response: FetchLocationsResponse) {
        // A response without facilities leaves the current pins and list untouched.
        val facilities = response.facilities ?: return
        // Old pins are removed from the map before the list is rebuilt, otherwise they would stay
        // drawn with nothing referring to them.
        facilityMarkers.forEach { it.marker?.remove() }
        facilityMarkers.clear()
        facilities.forEach { facilityMarkers += FacilityMarker(it) }
        // Distances are computed before pins and listings so a distance sort uses the new
        // facilities.
        updateDistances()
        googleMap?.let { addMarkers(it) }
        refreshListings()
        // A facility chosen before the locations came (the location widget's) shows its card when they first do, as a tapped pin does.
        val chosen = preselected && facilityMarkers.any { it.facility.id == selectedFacilityId.value }
        preselected = false
        if (chosen || listState.value == ListState.SHOWING_INFO) listState.value = ListState.SHOWING_INFO
    }

    fun onMapReady(map: GoogleMap) {
        googleMap = map
        cameraPosition?.let { map.moveCamera(CameraUpdateFactory.newCameraPosition(it)) }
        // Pins carry their FacilityMarker as tag (set in addMarkers); returning true consumes the
        // tap so the map skips its default camera move and info window.
        map.setOnMarkerClickListener { marker ->
            (marker.tag as? FacilityMarker)?.let {
                selectFacility(it.facility.id)
                listState.value = ListState.SHOWING_INFO
            }
            true
        }
        addMarkers(map)
        refreshListings()
    }

    private fun addMarkers(map: GoogleMap) {
        for (item in facilityMarkers) {
            // A facility missing either coordinate gets no pin but can still appear in the list.
            val lat = item.facility.latitude ?: continue
            val lng = item.facility.longitude ?: continue
            // Removing the previous pin first keeps a repeat call from drawing duplicates.
            item.marker?.remove()
            item.marker = map.addMarker(MarkerOptions().position(LatLng(lat.toDouble(), lng.toDouble())).title(item.facility.name))
            item.marker?.tag = item
        }
    }

    fun onToggleChanged(toggle: TwoWayToggle.Toggle) {
        // Re-selecting the current side does nothing, so listings are not rebuilt needlessly.
        if (toggleState.value == toggle) return
        toggleState.value = toggle
        applyFilter(if (toggle == TwoWayToggle.Toggle.LEFT) FilterState.EMERGENCY_CARE else FilterState.URGENT_CARE)
    }

    fun onToggleSwitch(urgentCares: Boolean) {
        onToggleChanged(if (urgentCares) TwoWayToggle.Toggle.RIGHT else TwoWayToggle.Toggle.LEFT)
    }

    fun applyFilter(state: FilterState?) {
        // Unlike the filter dialog, this leaves listState as it is.
        filterState.value = state
        refreshListings()
    }

    /**
     * Exact match; any other resourceId counts as an emergency-care listing.
     */
    private fun isUrgentCare(facility: Facility) = facility.resourceId == "UrgentCare"

    /**
     * A facility with no data for today is treated as open, so the open-only filter keeps it.
     */
    private fun isOpen(facility: Facility) = facility.today?.isOpen ?: true

    private fun averageWait(facility: Facility): Int? =
        findCareRepository.waitTimesLiveData.value?.waitTimes?.firstOrNull { it.id == facility.id }?.averageWaitTime

    /** The listings of the chosen kind (only open ones when asked), in the chosen order, shown on the map and in the list. */
    fun refreshListings() {
        // Listings show either urgent-care or non-urgent facilities, never both.
        val urgent = urgentOnly || filterState.value == FilterState.URGENT_CARE
        val shown = facilityMarkers.filter { isUrgentCare(it.facility) == urgent && (openNowOnly.value != true || isOpen(it.facility)) }
        val ordered = when (sortState.value) {
            // Missing values sort last; e.g. distances 2.3, none, 0.8 list as 0.8, 2.3, then the
            // one without. sortedBy is stable, so ties keep response order.
            SortState.DISTANCE -> shown.sortedBy { it.distance ?: Float.MAX_VALUE }
            SortState.WAIT_TIME -> shown.sortedBy { averageWait(it.facility) ?: Int.MAX_VALUE }
            else -> shown.sortedBy { it.facility.name }
        }
        // Pins outside the shown set are hidden rather than removed, so switching filters needs no
        // new pins.
        facilityMarkers.forEach { it.marker?.isVisible = it in ordered }
        visibleMarkers.clear()
        visibleMarkers.addAll(ordered)
        adapter.notifyDataSetChanged()
        updateFilterInfo()
    }

    fun updateState() {
        urgentToggleVisibility.value = if (urgentOnly) View.GONE else View.VISIBLE
        mapFilterVisibility.value = if (urgentOnly) View.GONE else View.VISIBLE
    }

    fun updateFilterInfo() {
        // E.g. a distance sort with open-only set yields the distance text, a comma, then the
        // open-only text.
        val sortText = getApplication<Application>().getString(when (sortState.value) {
            SortState.DISTANCE -> R.string.filter_info_distance
            SortState.WAIT_TIME -> R.string.filter_info_wait_time
            else -> R.string.filter_info_alphabetically
        })
        filterInfoText.value = if (openNowOnly.value == true)
            sortText + ", " + getApplication<Application>().getString(R.string.filter_open_only) else sortText
        // Evaluated from listState at call time, so the banner follows the list only where this
        // method is called again.
        filterInfoVisibility.value = if (listState.value == ListState.SHOWING_LIST) View.VISIBLE else View.GONE
    }

    fun getFilterButtonTitle(context: Context): String = context.getString(R.string.filter_title)

    fun openFilter() {
        // Checks every facility, not only those shown, so the dialog knows whether any urgent care
        // is open.
        val urgentCaresOpen = facilityMarkers.any { isUrgentCare(it.facility) && isOpen(it.facility) }
        val fragment = FindCareFilterFragment.newInstance(sortState.value ?: SortState.ALPHABETICAL,
            filterState.value ?: FilterState.EMERGENCY_CARE, openNowOnly.value == true, urgentCaresOpen)
        val listener = filterDialogListener(fragment)
        // The sort choice is stored before the shared listener refreshes, so the rebuilt list uses
        // the new order.
        fragment.callback = { cancelled ->
            if (!cancelled) sortState.value = fragment.sortState
            listener(cancelled)
        }
        fragmentCoordinator.showFragment(fragment)
    }

    fun selectFacility(id: Int?) {
        selectedFacilityId.value = id
    }

    fun onLocationPermissionGranted(context: Context) {
        fetchCurrentLocation()
    }

    fun fetchCurrentLocation() {
        viewModelScope.launch {
            // Without a fix, distances, sort and listings stay as they were.
            currentLocation = permissionsUtil.requestCurrentLocation() ?: return@launch
            updateDistances()
            // With a known position the listings are sorted by distance the first time.
            if (!sorted) {
                sorted = true
                sortState.value = SortState.DISTANCE
            }
            refreshListings()
            // A shown card takes its distance, as it takes new locations
            if (listState.value == ListState.SHOWING_INFO) listState.value = ListState.SHOWING_INFO
        }
    }

    private fun updateDistances() {
        val here = currentLocation ?: return
        for (item in facilityMarkers) {
            val lat = item.facility.latitude ?: continue
            val lng = item.facility.longitude ?: continue
            // distanceBetween writes the metre distance into element 0 of this array.
            val result = FloatArray(1)
            Location.distanceBetween(here.latitude, here.longitude, lat.toDouble(), lng.toDouble(), result)
            // In tenths of a mile, as R.string.location_miles shows them (and as the mammogram's locations round theirs)
            item.distance = (result[0] / METERS_PER_MILE * 10).roundToInt() / 10f
        }
    }

    fun bindLocationLayout(layout: LocationLayout) {
        // Does nothing when no facility is selected or the selected id is absent from the current
        // response.
        facilityMarkers.firstOrNull { it.facility.id == selectedFacilityId.value }?.let { bindLocationLayout(layout, it) }
    }

    fun bindLocationLayout(layout: LocationLayout, item: FacilityMarker) {
        val facility = item.facility
        layout.locationName = facility.name
        // trim only strips the trailing space left when zip is null.
        layout.locationAddress = "${facility.address}, ${facility.city}, ${facility.state} ${facility.zip ?: ""}".trim()
        layout.locationPhoneNumber = facility.phone
        layout.distance = item.distance
        // Non-null only when both coordinates exist.
        layout.latLng = facility.latitude?.let { lat -> facility.longitude?.let { lat.toDouble() to it.toDouble() } }
        // E.g. an average of 12 shows as "12 min"; no wait data shows nothing.
        layout.locationInfoExtra = averageWait(facility)?.let { "$it min" } ?: ""
        layout.setOnClickListener { onLocationClicked(facility) }
    }

    fun showLocationDetails(layout: LocationLayout, item: FacilityMarker) {
        bindLocationLayout(layout, item)
    }

    /** Opens the facility's details, or in the urgent-care mode first asks the reason for the visit. */
    private fun onLocationClicked(facility: Facility) {
        // Remembered for openModesOfCare and navigateToScheduling, which do nothing until a
        // facility was tapped.
        chosenFacility = facility
        if (shouldOpenDirectly) {
            fragmentCoordinator.transitionForward(FacilityDetailsFragment.newInstance(facility))
        } else {
            reasonForVisitQuestions.deliver(PreScheduleQuestionData(ucVisitData, ucVisitSearch))
        }
    }

    fun search(text: String, voiceResult: Boolean = true) = updateUCReasonForVisitResults(voiceResult, text)

    fun clearSelection() {
        // Resets both values the reason-for-visit dialog observes, so reopening it starts with no
        // query and no results.
        ucVisitSearch.value = null
        ucVisitData.value = emptyList()
    }

    /** Closes the reason-for-visit dialog and its choices. */
    fun checkCurrentFragment() {
        fragmentCoordinator.dismissDialog(PreScheduleDialog::class.java)
        clearSelection()
    }

    fun openUrgentCares() {
        // Order matters: the dialog closes first, then the urgent-care side is chosen (a no-op if
        // already chosen), then the list is shown.
        checkCurrentFragment()
        onToggleChanged(TwoWayToggle.Toggle.RIGHT)
        listState.value = ListState.SHOWING_LIST
    }

    fun openModesOfCare() {
        val facility = chosenFacility ?: return
        // Uses the modes the facility itself offers.
        navigateToScheduling(facility.videoVisitScheduling, facility.inPersonScheduling, facility.driveUpScheduling)
    }

    /** Schedules at the chosen facility in the given modes of care; a guest books as one (the patient form offers the sign-in). */
    fun navigateToScheduling(videoVisit: Boolean, inPerson: Boolean, driveUp: Boolean) {
        val facility = chosenFacility ?: return
        checkCurrentFragment()
        // Set before the patient check so the choices hold even when opening waits for a sign-in.
        myChartLibrary.videoVisit = videoVisit
        myChartLibrary.inPerson = inPerson
        myChartLibrary.driveUp = driveUp
        val open = {
            fragmentCoordinator.transitionForward(ModesOfCareFragment(driveUp, inPerson, videoVisit,
                facility.fadId ?: "", facility.schedulingType ?: "", facility.startDate ?: "", facility.endDate ?: "",
                facility.visitTypeId ?: "", facility.departmentId ?: "", facility.address, facility.name))
        }
        if (myChartLibrary.hasMultiplePatients() && !myChartLibrary.patientSelected) {
            // Kept until onLoginComplete; a cancelled sign-in drops it.
            pendingAfterLogin = { open() }
            onPatientSelectRequired()
        } else {
            open()
        }
    }

    fun onLoginComplete(cancelled: Boolean) {
        if (cancelled) pendingAfterLogin = null else initMyChart(null)
    }

    /** After a sign-in, carries on with the step that asked for it. */
    fun initMyChart(context: Context?) {
        val pending = pendingAfterLogin ?: return
        // Cleared before running, so each stored step runs at most once.
        pendingAfterLogin = null
        pending()
    }

    companion object {
        /**
         * One minute between polls of locations and wait times.
         */
        private const val REFRESH_RATE_MILLS = 60_000L
        // Location.distanceBetween gives metres; the listings show miles (R.string.location_miles)
        private const val METERS_PER_MILE = 1609.344f
    }
}
