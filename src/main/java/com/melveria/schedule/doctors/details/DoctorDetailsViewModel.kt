/*
 * Drives a doctor's detail screen. It loads the doctor and reviews through
 * DoctorDetailsRepository, reusing the repository's cached copies when they exist, and exposes the
 * results as LiveData for binding. It also builds a per-location, per-month cache of appointment
 * dates that the calendar dialog and the time picker read. Work runs in IO coroutines tied to
 * viewModelScope and switches to the main thread to update LiveData. Month fetches run one at a
 * time and stop once the selected location has dates or the repository's nearbyLocationCount
 * passes six. A second class turns section on/off flags and sizes into derived LiveData for an
 * expanding layout.
 */
package com.melveria.schedule.doctors.details

import android.app.Application
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.fad.DoctorDetailsRequest
import com.melveria.core.api.moh.http.fad.DoctorDetailsResponse
import com.melveria.core.api.moh.http.fad.DoctorReviewsResponse
import com.melveria.core.location.model.MelveRiaLocation
import com.melveria.core.model.fad.Education
import com.melveria.core.model.schedule.SchedulingDate
import com.melveria.core.model.schedule.Time
import com.melveria.core.repositories.ScheduleRepositoryBase
import com.melveria.core.util.PhoneLinkUtil
import com.melveria.core.util.PresentationUtil
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.schedule.R
import com.melveria.schedule.appointment.CalendarPickerDialog
import com.melveria.schedule.appointment.DaySelectionListener
import com.melveria.schedule.doctors.details.appointment.DoctorAppointmentInfo
import com.melveria.schedule.doctors.details.appointment.DoctorPatientInfoFragment
import com.melveria.schedule.doctors.details.appointment.Type
import com.melveria.schedule.doctors.details.comments.ReviewCommentsListFragment
import com.melveria.schedule.doctors.details.location.SelectLocationFragment
import com.melveria.schedule.doctors.details.preschedule.PreScheduleHandlerFactory
import com.melveria.schedule.doctors.details.preschedule.PreScheduleQuestionData
import com.melveria.schedule.doctors.details.preschedule.WomansHealthPreScheduleQuestionHandler
import com.melveria.schedulecomponents.appointment.AppointmentViewModel
import com.melveria.schedulecomponents.appointment.ImageInfo
import com.melveria.schedulecomponents.widgets.RetryListener
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class DoctorDetailsViewModel(app: Application) : AppointmentViewModel(app), DaySelectionListener,
    OnMonthChangedListener, CoroutineScope, RetryListener {
    /**
     * Set to true only by submitPreScheduleData and never cleared here. While it is false,
     * canBookOnline can be true for doctors whose specialty ids include "389" or "271".
     */
    private var preScheduleAnswered: Boolean = false
    /**
     * Answers from the pre-schedule questions. Its visitType goes with every month fetch, and the
     * whole object is placed in DoctorAppointmentInfo.
     */
    private var womansHealthData: WomansHealthPreScheduleQuestionHandler.WomansHealthPreScheduleQuestionData? =
        null
    private var latLng: LatLng? = null
    /**
     * Stored by openAppointmentInfo for fully authenticated users. openPatientInfo reads it once a
     * patient is chosen, and does nothing while it is null.
     */
    private var pendingAppointmentInfo: DoctorAppointmentInfo? = null
    /**
     * The dialog most recently opened by onViewClicked. updateCalendarDialog and onMonthChanged
     * push new enabled dates and the loading state to it.
     */
    var calendarDialog: CalendarPickerDialog? = null
    /**
     * These lateinit dependencies must be assigned before loadDoctorDetails or any UI callback
     * runs. Reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentCoordinator: FragmentCoordinator
    lateinit var sharingRepository: ScheduleRepositoryBase
    override lateinit var analytics: MelveRiaAnalytics
    lateinit var context: Context
    lateinit var doctorDetailsRepository: DoctorDetailsRepository
    lateinit var myChartLibrary: MyChartLibrary
    private lateinit var doctorPreScheduleQuestionProvider: PreScheduleHandlerFactory
    /**
     * Assigned by loadDoctorDetails. onRetry, getDoctorDetails and openSelectLocation read it, so
     * loadDoctorDetails must run before any of them.
     */
    private lateinit var mDoctorDetailsRequest: DoctorDetailsRequest
    /**
     * Adds Dispatchers.IO to viewModelScope's context. Every launch here therefore starts on an IO
     * thread and is cancelled together with viewModelScope.
     */
    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.IO

    /**
     * Holds the list that the errorMessages override returns.
     */
    private val schedulingDateStrings = MutableLiveData<ArrayList<String>>()
    val doctorInfo = MutableLiveData<DoctorDetailsResponse>()
    val ratings = MutableLiveData<DoctorReviewsResponse>()
    private var lastDoctorKey = ""
    var detailsViewState: DoctorDetailsViewState = DoctorDetailsViewState()
    private val reviewCount = MutableLiveData<Int>()
    override val errorCount: MutableLiveData<Int> = MutableLiveData()
    val progressVisibility: MutableLiveData<Int> = MutableLiveData()
    private val scheduleVisibility = MutableLiveData<Int>()
    private val providerVisibility = MutableLiveData<Int>()
    private val educationCount = MutableLiveData<Int>()
    private val visitTypeVisibility = MutableLiveData<Int>()

    private val commentCount = MutableLiveData<Int>()
    private val noLocationVisibility = MutableLiveData<Int>()
    private var onNavigate: (Int) -> Unit = {}
    /**
     * Calendar.MONTH is zero-based, so the +1 makes January 1. This matches the month half of the
     * (month, year) schedule keys.
     */
    private val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
    /**
     * The month that newly fetched dates are filed under, and the default month for
     * getSchedulesForMonth. The selectedLocation setter and fetchLocationAppointments move it.
     */
    private var selectedMonth = currentMonth
    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    private var selectedYear = currentYear
    /**
     * Maps each location to a map from (month, year) to that location's dates. Both levels are
     * LinkedHashMaps, so months keep the order they were added in. That order decides the list
     * order in loadSelectedLocationSchedules and the month the selectedLocation setter picks
     * first.
     */
    private val schedulesByLocation = LinkedHashMap<MelveRiaLocation, MutableMap<Pair<Int, Int>, List<SchedulingDate>>>()
    private var calendarDialogPlaceholder: Unit = Unit

    /**
     * Backs selectedIndex. Writing an index also updates the inherited selectedDate and
     * selectedTimes from availableDates.
     */
    private val selectedtimes = object : MutableLiveData<Int>() {
        override fun setValue(value: Int?) {

            super.setValue(value)
            if (value != null) {
                // getOrNull turns an index past the end of the list, or a missing list, into null
                // instead of throwing.
                selectedDate.value = availableDates.value?.getOrNull(value)
                selectedTimes.value = availableDates.value?.getOrNull(value)?.times

                doctorDetailsRepository.searchRadius = value
            }
        }
    }
    private val dates = LinkedHashMap<Int, List<SchedulingDate>>()
    /**
     * Filled from the repository by setupDefaultsFromInfo. addScheduleEntries files fetched dates
     * under every location in this list, not only the selected one.
     */
    private val locations = ArrayList<MelveRiaLocation>()
    val selectedLocation: MutableLiveData<MelveRiaLocation> = object : MutableLiveData<MelveRiaLocation>() {
        override fun setValue(value: MelveRiaLocation?) {
            // Compared before super.setValue, because after that call this.value already equals
            // value.
            val locationChanged = this.value != value

            super.setValue(value)

            if (value != null) {
                val schedules = schedulesByLocation[value]
                // Takes the first month key cached for the location. For example, with keys (5, y)
                // then (6, y), month 5 of year y is selected; with no keys, the current month and
                // year are used.
                val month = schedules?.takeIf { it.isNotEmpty() }?.keys?.firstOrNull()
                selectedMonth = month?.first ?: currentMonth
                selectedYear = month?.second ?: currentYear

                // This call may launch a fetch and return before the fetch finishes.
                loadLocationAppointments(value)


                // Runs only when the location actually changes, so setting the same location again
                // keeps the chosen day.
                if (locationChanged) {
                    selectFirstDate()
                }
            }
        }
    }
    /**
     * onRetry sets this to true when the doctor schedules online. getRecentFlag exposes it.
     */
    val dialogVisible = MutableLiveData<Boolean>()
    /**
     * Set by applyLocationDetails from its argument. openSelectLocation falls back to it when
     * nothing is selected, and the phone-link analytics report its department name.
     */
    private val lastSelectedLocation = MutableLiveData<MelveRiaLocation>()

    private val locationButtonText = MutableLiveData<String>()

    val ratingText = MutableLiveData<String>()
    val doctorName = MutableLiveData<String>()
    val specialties = MutableLiveData<List<String>>()
    val acceptsNewPatients = MutableLiveData<Boolean>()
    private val doctorPhotoUrl = MutableLiveData<String>()
    private val canScheduleOnline = MutableLiveData<Boolean>()
    private val hasLocations = MutableLiveData<Boolean>()

    /**
     * Error messages are stored in schedulingDateStrings. showNoLocationMessage rewrites this list
     * so the main message comes first.
     */
    override val errorMessages: MutableLiveData<ArrayList<String>>
        get() = schedulingDateStrings

    /**
     * Writing selectedIndex goes through selectedtimes' setter, so it also updates the selected
     * date and times.
     */
    override val selectedIndex: MutableLiveData<Int>
        get() = selectedtimes

    /**
     * The retry stored after a failed month fetch. onRetry runs it once and then resets it to a
     * no-op.
     */
    private var onRetryAction: () -> Unit = {}

    init {
        // 4 and 8 are View.INVISIBLE and View.GONE. Progress starts hidden but keeps its space,
        // and the other sections start removed from layout.
        progressVisibility.value = 4
        errorCount.value = 8
        errorMessagesInit()
        scheduleVisibility.value = 8
        noLocationVisibility.value = 8
        providerVisibility.value = 8
        locationButtonText.value = ""
        onRetryAction = {}
    }

    private fun errorMessagesInit() {
        schedulingDateStrings.value = ArrayList()
    }


    /**
     * Shows the location section when either the doctor response or the repository's location list
     * is non-empty. In all other cases the section is GONE.
     */
    private fun updateNoLocationVisibility() {
        val hasLocations =
            doctorInfo.value?.locations?.isNotEmpty() == true

        detailsViewState.setLocationVisibility(
            if (hasLocations || locations.isNotEmpty()) View.VISIBLE
            else View.GONE
        )
    }

    private fun updateLocationButtonText() {
        // With two or more locations the button offers a change of location; with one or none it
        // offers the map view.
        locationButtonText.value =
            if (doctorDetailsRepository.getAllLocations().size > 1) {
                getStringFromApplication(R.string.location_change)
            } else {
                getStringFromApplication(R.string.location_view_map)
            }
    }


    private fun getStringFromApplication(id: Int): String =
        getApplication<Application>().getString(id)


    /**
     * With no cached month, fetches more while under the month limit and no pre-schedule questions
     * are pending. Otherwise it shows whatever the location has, or the no-location message when
     * it has nothing.
     */
    private fun loadLocationAppointments(location: MelveRiaLocation, onDone: () -> Unit = {}) {
        // Returns without doing anything when the location has no entry in schedulesByLocation. An
        // entry holding an empty map goes on to the checks below.
        val schedules = schedulesByLocation[location] ?: return

        val existing =
            if (schedules.isEmpty()) null
            else getSchedulesForMonth(schedules)

        // Runs when nothing is cached for selectedMonth/selectedYear.
        if (existing.isNullOrEmpty()) {
            // Fetches more only while under the month limit and while pre-schedule questions are
            // not pending.
            if (isNearMonthLimit() && !canBookOnline()) {
                fetchLocationAppointmentsBlocking(location, onDone)
            } else {
                // Past the limit, the location's dates are listed whenever any month holds dates
                // or questions are pending. Only when neither holds is the no-location message
                // shown as well, and onDone is not called then.
                if (hasSchedulesFor(location) || canBookOnline()) {
                    loadSelectedLocationSchedules()
                    onDone()
                } else {
                    loadSelectedLocationSchedules()
                    showNoLocationMessage()
                }
            }
        } else {
            loadSelectedLocationSchedules()
            onDone()
        }
    }

    /**
     * Keeps only the times whose departmentId matches the location's epicDepartmentId, and drops
     * dates left with no times. For example, a date with times in departments A and B becomes a
     * copy with only the A times when filtered for A.
     */
    private fun filterSchedulesByLocation(
        schedules: List<SchedulingDate>,
        location: MelveRiaLocation
    ): List<SchedulingDate> =
        schedules.mapNotNull { schedule ->
            val times = schedule.times.filter {
                it.departmentId == location.epicDepartmentId
            }
            if (times.isEmpty()) null
            else SchedulingDate.SchedulingDateBuilder(schedule)
                .setTimes(times)
                .build()
        }


    /**
     * Returns the stored key object itself rather than a new Pair, so callers can index the map
     * with it. Months in keys run from 1 to 12.
     */
    private fun findMonthKey(
        schedules: Map<Pair<Int, Int>, List<SchedulingDate>>,
        month: Int,
        year: Int
    ) =
        schedules.keys.firstOrNull { it.first == month && it.second == year }


    private fun getBookingVisibility(): Int {
        // Follows canBookOnline, so the section is visible only while pre-schedule questions are
        // pending for a selected location.
        return if (canBookOnline()) View.VISIBLE else View.GONE
    }


    private fun hasSchedulesFor(location: MelveRiaLocation): Boolean {
        // True when at least one cached month for the location holds a date. An entry with only
        // empty months counts as false.
        val schedules = schedulesByLocation[location] ?: return false
        return schedules.filterValues { it.isNotEmpty() }.isNotEmpty()
    }


    /**
     * True while the repository's nearbyLocationCount is 6 or less. Each fetch that returns
     * without error raises it by one, so this stops month fetching after a bounded number of
     * calls.
     */
    private fun isNearMonthLimit(): Boolean {
        return getAvailableMonthCount() <= 6
    }

    private fun getAvailableMonthCount(): Int {
        return doctorDetailsRepository.nearbyLocationCount
    }

    /**
     * Prefers the repository's cached schedules. If there are none, it fetches first and selects
     * the location in the callback.
     */
    private fun selectLocation(location: MelveRiaLocation) {
        val cachedSchedules = doctorDetailsRepository.schedulesByLocation
        if (cachedSchedules != null) {
            // Seeds the local cache only when it is empty, so entries added locally since then are
            // not overwritten.
            if (schedulesByLocation.isEmpty()) {
                schedulesByLocation.putAll(cachedSchedules.mapValues { it.value.toMutableMap() })
            }
            selectedLocation.value = location
            // The repository's resultCount is used as the day index, and the selectedtimes setter
            // resolves it against availableDates.
            selectedIndex.value = doctorDetailsRepository.resultCount
            applyLocationDetails()
        } else {
            fetchLocationAppointmentsBlocking(location) {
                selectedLocation.value = location
                selectedIndex.value = doctorDetailsRepository.resultCount
                applyLocationDetails()
            }
        }
    }

    // Loads one more month of appointments, recursing until a month with dates for the location is found
    // or the month limit is reached.
    suspend fun fetchLocationAppointments(
        location: MelveRiaLocation,
        callback: () -> Unit = {}
    ) {
        // Stops without fetching, and marks appointments loaded, when past the month limit, when
        // there is no physician id, or when pre-schedule questions are pending. The last case
        // holds because the visit type for the fetch comes from the answers.
        if (!isNearMonthLimit() || doctorInfo.value?.physicianId == null || canBookOnline()) {
            // Blocks this IO thread until the block has run on the main thread, so the callback
            // finishes before this function returns.
            runBlocking(Dispatchers.Main) {
                detailsViewState.setAppointmentsLoaded(true)
                callback()
            }
            return
        }

        // Requests one month, identified by the current count of months fetched, for this
        // physician and visit type.
        val result = doctorDetailsRepository.getDoctorAppointmentsForMonth(
            doctorInfo.value?.physicianId,
            getAvailableMonthCount(),
            womansHealthData?.visitType
        )


        // Both a false success flag and a non-null error message count as failure. The retry
        // stored here is run by onRetry while appointmentsLoaded is false.
        if (!result.success || result.errorMessage != null) {
            runBlocking(Dispatchers.Main) {
                detailsViewState.setAppointmentsLoaded(false)
                onRetryAction = { fetchLocationAppointmentsBlocking(location, callback) }
            }
            return
        }

        val newDates = result.schedulingDates

        // Works out the key that the new dates are filed under. For example, current month 11 with
        // a count of 3 gives 14; 14 / 13 adds one year, and subtracting 12 gives month 2. With
        // month 12 and a count of 0, 12 / 13 is 0, so the year stays the same.
        withContext(Dispatchers.Main) {
            selectedMonth = currentMonth + getAvailableMonthCount()
            selectedYear = currentYear + selectedMonth / 13
            if (selectedMonth > 12) selectedMonth -= 12

            // Incremented after the key is computed, so the next call targets the following month
            // and the limit check eventually returns.
            doctorDetailsRepository.nearbyLocationCount++
        }


        // An empty month triggers a request for the next month. Recursion ends once the count
        // passes 6.
        if (newDates.isNullOrEmpty()) {
            fetchLocationAppointments(location, callback)
            return
        }

        withContext(Dispatchers.Main) {
            // Runs on main because it changes selectedMonth-keyed maps that the main thread also
            // reads.
            addScheduleEntries(
                locations,
                newDates
            )
        }


        // Re-checks, after filtering, whether the selected location got dates for this month. If
        // it did not, the fetch goes on to the next month.
        val locationSchedules = withContext(Dispatchers.Main) {
            schedulesByLocation[location]?.let { getSchedulesForMonth(it) }
        }
        if (locationSchedules.isNullOrEmpty()) {
            fetchLocationAppointments(location, callback)
            return
        }

        runBlocking(Dispatchers.Main) {
            detailsViewState.setAppointmentsLoaded(true)
            callback()
        }
    }


    /**
     * Despite the name, this returns at once with the launched Job and does not block the caller.
     * onDone runs on the main thread once the fetched dates have been loaded.
     */
    private fun fetchLocationAppointmentsBlocking(
        location: MelveRiaLocation,
        onDone: () -> Unit
    ): Job {
        return launch {
            runBlocking(Dispatchers.Main) {
                // View.INVISIBLE keeps the progress slot's space while a fetch is in flight.
                // hideSchedulingMessage later sets it to GONE.
                progressVisibility.value = View.INVISIBLE
            }
            fetchLocationAppointments(location) {
                // Loads again after the fetch. If the month is still empty and the limit allows,
                // this can start another fetch before onDone runs.
                loadLocationAppointments(location, onDone)
            }
        }
    }


    private fun addScheduleEntries(
        locationsList: List<MelveRiaLocation>,
        newDates: List<SchedulingDate>
    ) {
        // For each known location, the month's dates are filtered to that location's department
        // and made unique by date string, keeping the first. They are then stored under
        // (selectedMonth, selectedYear), replacing any list already stored for that month.
        locationsList.forEach { location ->
            val filtered = filterSchedulesByLocation(newDates, location)
            val uniqueByDate = filtered
                .distinctBy { it.date }


            val updatedSchedules =
                schedulesByLocation[location] ?: LinkedHashMap()

            val existingKey =
                findMonthKey(
                    updatedSchedules,
                    selectedMonth,
                    selectedYear
                )

            val finalKey = existingKey ?: Pair(selectedMonth, selectedYear)

            updatedSchedules[finalKey] = uniqueByDate

            schedulesByLocation[location] = updatedSchedules

            // Copies the outer map into the repository so a later selectLocation can reuse it. The
            // per-location month maps are shared, not copied.
            doctorDetailsRepository.schedulesByLocation = LinkedHashMap<MelveRiaLocation, Map<Pair<Int, Int>, List<SchedulingDate>>>(schedulesByLocation)

        }
    }


    /**
     * Returns null when no key matches, and an empty list when the month was stored with no dates.
     * Callers treat both as "nothing cached".
     */
    private fun getSchedulesForMonth(
        schedules: Map<Pair<Int, Int>, List<SchedulingDate>>,
        month: Int = selectedMonth,
        year: Int = selectedYear
    ): List<SchedulingDate>? {
        val key = findMonthKey(schedules, month, year)
        return key?.let { schedules[it] }
    }

    private fun selectFirstDate() {
        // Sets index 0 only when dates exist; through the selectedtimes setter this also selects
        // the first date's times.
        availableDates.value
            ?.takeIf { it.isNotEmpty() }
            ?.let {

                selectedIndex.value = 0
            }
    }

    private fun setupDefaultsFromInfo() {
        // Stays null when the repository has no user location.
        latLng =
            doctorDetailsRepository.userLocation?.let {
                LatLng(it.latitude, it.longitude)
            }

        // cachedDetails and cachedReviews are pairs whose second element is the response, and null
        // when nothing is cached.
        doctorInfo.value = doctorDetailsRepository.cachedDetails?.second

        ratings.value = doctorDetailsRepository.cachedReviews?.second

        doctorInfo.value?.let {
            detailsViewState.setDoctorLoaded(it.success)
        }

        // The epic-locations flag is set only for doctors who schedule online. It needs both a
        // physician id and a non-empty epicLocations list.
        doctorInfo.value?.let { info ->
            if (info.canScheduleOnline) {
                detailsViewState.setHasEpicLocations(
                    info.physicianId != null &&
                            info.epicLocations?.isNotEmpty() == true
                )
            }
        }

        ratings.value?.let {
            detailsViewState.setHasReviews(!it.comments.isNullOrEmpty())
        }

        // Replaces the list instead of appending to it, so repeated loads do not duplicate
        // locations.
        locations.clear()
        locations.addAll(doctorDetailsRepository.getAllLocations())

        updateLocationButtonText()

        applyLocationDetails()
    }

    private fun getProviderCountVisibility(): Int {

        val count = doctorInfo.value?.areasOfExpertise?.size

        // Shows the section only for more than five areas of expertise. For example, 6 areas give
        // VISIBLE, while 5 or a missing list give GONE.
        return if (count == null || count in 0..5) View.GONE else View.VISIBLE
    }

    private fun getStaticScheduleCount(): Int {

        val size = locations.size

        // Two or more locations give VISIBLE; zero or one give GONE.
        if (size in 2..Int.MAX_VALUE) {
            return View.VISIBLE
        }
        return View.GONE
    }


    /**
     * Turns the selected day's date string into a LocalDate so the calendar dialog can preselect
     * it. A missing index returns null, and any exception from parsing also gives null.
     */
    private fun getSelectedDate2(): LocalDate? {
        val index = selectedIndex.value ?: return null
        // Uses getOrNull, so a stale index gives null instead of throwing.
        val selectedDate = availableDates.value?.getOrNull(index)

        val dateString = selectedDate?.date

        return try {

            val date = PresentationUtil.getDateFormat().parse(dateString)
            val cal = Calendar.getInstance().apply {
                time = date
            }
            // Calendar months are zero-based and LocalDate months start at 1, hence the +1.
            LocalDate.of(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH)
            )
        } catch (e: Exception) {
            null
        }
    }

    private fun handleEmptySchedules() {
        // With no dates, this shows the no-location message and records an empty schedule map in
        // the repository for the selected location. With no selection, it clears the repository's
        // whole map.
        if (availableDates.value.isNullOrEmpty()) {
            showNoLocationMessage()
            val location = selectedLocation.value
            if (location != null) {
                doctorDetailsRepository.putSchedules(location, mutableMapOf())
            } else {
                doctorDetailsRepository.schedulesByLocation = mutableMapOf()
            }
        } else {
            // With dates present, both no-scheduling messages are removed and progress is set to
            // 0, which is View.VISIBLE.
            removeErrorMessage(
                context.getString(R.string.no_online_scheduling_provider)
            )
            removeErrorMessage(
                context.getString(R.string.no_online_scheduling_location)
            )

            progressVisibility.value = 0
        }

        // Reuses the location-count rule: the section is VISIBLE only with two or more locations.
        noLocationVisibility.value = getStaticScheduleCount()

    }

    private fun showNoLocationMessage() {
        val onlineMessage = context.getString(R.string.no_online_scheduling_location)
        val providerMessage = context.getString(R.string.no_online_scheduling_provider)

        // The order of the two messages depends on whether a location is selected. The one not
        // added to the list goes first, which the schedule section shows as the main error.
        val locationSelected = selectedLocation.value != null

        val errorMessage = if (locationSelected) {
            addErrorMessage(providerMessage)
            onlineMessage
        } else {
            addErrorMessage(onlineMessage)
            providerMessage
        }
        hideSchedulingMessage()
        // Rebuilds the list with the chosen message first, followed by the old entries minus that
        // message. For example, with a location selected and an old list holding only the provider
        // message, the result is [location message, provider message].
        errorMessages.value = arrayListOf(errorMessage).apply { addAll(errorMessages.value.orEmpty() - errorMessage) }

        // Stores an empty schedule map for the selected location so the repository records that it
        // has no dates.
        if (selectedLocation.value != null) {
            doctorDetailsRepository.putSchedules(
                selectedLocation.value!!,
                mutableMapOf()
            )
        }
    }


    private fun updateLocationState() {
        // Empty-schedule handling applies only to doctors who schedule online.
        if (canScheduleOnline.value == true) {
            handleEmptySchedules()
        }


        if (selectedLocation.value == null) {
            // Adds both messages only when no location is selected, a last location exists and the
            // repository still lists locations.
            if (lastSelectedLocation.value != null &&
                doctorDetailsRepository.getAllLocations().size > 0
            ) {

                addErrorMessage(
                    context.getString(R.string.no_online_scheduling_provider)
                )

                addErrorMessage(
                    context.getString(R.string.no_online_scheduling_location)
                )
            }

            hideSchedulingMessage()
        }
    }

    /**
     * Rebuilds availableDates from the cache, passes their date strings to the open dialog as the
     * enabled days, and clears its selection. It does nothing to a dialog that was never opened.
     */
    fun updateCalendarDialog() {
        loadSelectedLocationSchedules()

        calendarDialog?.setEnabledDates(
            availableDates.value?.map { it.date } as ArrayList<String>?
        )

        calendarDialog?.clearSelection()
    }

    /**
     * Flattens every cached month for the selected location into one list, months in insertion
     * order. It leaves availableDates unchanged when there is no selection or nothing cached.
     */
    private fun loadSelectedLocationSchedules() {

        val location = selectedLocation.value
        val schedules = location?.let { schedulesByLocation[it] }

        if (location == null || schedules == null) return

        val allSchedules = ArrayList<SchedulingDate>()

        for ((_, scheduleList) in schedules) {
            allSchedules.addAll(scheduleList)
        }

        availableDates.value = allSchedules
    }



    /**
     * Pushes the doctor, review and location fields into the bound LiveData, then picks a
     * scheduling mode. The default argument is the doctor's first location; it only sets
     * lastSelectedLocation and does not change selectedLocation.
     */
    fun applyLocationDetails(location: MelveRiaLocation? = doctorInfo.value?.locations?.getOrNull(0)) {
        scheduleVisibility.value = getBookingVisibility()

        detailsViewState.setContentVisibility(View.VISIBLE)
        detailsViewState.setAreaOfFocusVisibility(PresentationUtil.collectionVisibility(doctorInfo.value?.areasOfExpertise))
        providerVisibility.value = getProviderCountVisibility()
        reviewCount.value = PresentationUtil.collectionVisibility(ratings.value?.comments)
        educationCount.value = PresentationUtil.collectionVisibility(doctorInfo.value?.education)
        visitTypeVisibility.value = PresentationUtil.stringVisibility(doctorInfo.value?.visitType)
        detailsViewState.setRatingVisibility(PresentationUtil.stringVisibility(ratings.value?.overallRating?.rating))
        commentCount.value = PresentationUtil.collectionVisibility(ratings.value?.comments)

        ratingText.value = doctorInfo.value?.overallRating?.rating
        doctorName.value = doctorInfo.value?.fullName
        specialties.value = doctorInfo.value?.specialty
        acceptsNewPatients.value = doctorInfo.value?.acceptingNewPatients
        doctorPhotoUrl.value = doctorInfo.value?.photoUrl
        lastSelectedLocation.value = location
        // canScheduleOnline is always given a non-null value here, so the when below sees true or
        // false.
        setCanScheduleOnline(doctorInfo.value?.canScheduleOnline ?: false)
        setHasLocations((doctorInfo.value?.locations?.size ?: 0 ) > 0)

        // Pending pre-schedule questions come first. Online scheduling with a known load result
        // selects the first date and updates messages. No online scheduling disables it. Online
        // scheduling whose load result is still null matches no branch.
        when {
            canBookOnline() -> {
                detailsViewState.setSchedulingEnabled(true)
                updateNoLocationVisibility()
                hideSchedulingMessage()
            }
            canScheduleOnline.value == true && detailsViewState.getAppointmentsLoaded() != null -> {
                detailsViewState.setSchedulingEnabled(true)
                updateNoLocationVisibility()
                selectFirstDate()
                updateLocationState()
            }
            canScheduleOnline.value == false -> {
                detailsViewState.setSchedulingEnabled(false)
                updateNoLocationVisibility()
            }
        }

        // Refreshes the coordinator after every call, whichever branch ran.
        fragmentCoordinator.refresh()
    }


    private fun hideSchedulingMessage() {
        // GONE removes the progress slot entirely, unlike the INVISIBLE set while fetching.
        progressVisibility.value = View.GONE
    }

    fun getDoctorFullName() = doctorInfo.value?.fullName ?: ""


    /**
     * Opens a new calendar dialog with the current day preselected and only the loaded dates
     * enabled. This view model listens for both day and month changes, and it keeps the dialog so
     * a month fetch can update it.
     */
    override fun onViewClicked(view: View) {
        val dialog = CalendarPickerDialog()
        dialog.setAnalytics(analytics)
        dialog.setDaySelectionListener(this)
        dialog.setMonthChangedListener(this)
        getSelectedDate2()?.let { dialog.selectDay(CalendarDay.from(it)) }
        dialog.setEnabledDates(availableDates.value?.map { it.date } as ArrayList<String>?)
        dialog.show(
            fragmentCoordinator.getActivity().supportFragmentManager,
            "calendarDialog"
        )
        this.calendarDialog = dialog
    }

    override fun sendTimeAnalytics(
        time: Time,
        view: View, adapter: MelveRiaAnalytics.ScheduleType?) {
        // When no schedule type is passed, specialty id "389" or "271" selects ObgynSchedule and
        // any other case selects GeneralSchedule.
        var adapter = adapter // Local mutable variable

        if (adapter == null) {
            val value = doctorInfo.value

            adapter = when {
                value?.specialityIds?.contains("389") == true ->
                    MelveRiaAnalytics.ScheduleType.ObgynSchedule

                value?.specialityIds?.contains("271") == true ->
                    MelveRiaAnalytics.ScheduleType.ObgynSchedule

                else ->
                    MelveRiaAnalytics.ScheduleType.GeneralSchedule
            }
        }

        super<AppointmentViewModel>.sendTimeAnalytics(time, view, adapter)

        // Asks the factory for a pre-schedule handler, passing true as the second argument. A
        // handler receives the chosen time; with no handler, the appointment screen opens
        // directly.
        val handler = doctorPreScheduleQuestionProvider.createHandler(
            doctorInfo.value?.specialityIds, true)
        if (handler != null) {
            handler.deliver(PreScheduleQuestionData(null, null, null, time))
        } else {
            openAppointmentInfo(time)
        }
    }

    fun getReviewCount(): MutableLiveData<Int> = reviewCount
    fun getHasLocations(): MutableLiveData<Boolean> = hasLocations
    fun getLocationButtonText(): MutableLiveData<String> = locationButtonText
    fun getLastSelectedLocation(): MutableLiveData<MelveRiaLocation> = lastSelectedLocation
    fun getDoctorPhotoUrl(): MutableLiveData<String> = doctorPhotoUrl

    fun getCommentCount(): MutableLiveData<Int> = commentCount
    fun getScheduleVisibility(): MutableLiveData<Int> = scheduleVisibility
    fun getVisitTypeVisibility(): MutableLiveData<Int> = visitTypeVisibility
    fun getProviderVisibility(): MutableLiveData<Int> = providerVisibility
    fun getEducationCount(): MutableLiveData<Int> = educationCount
    fun getCanScheduleOnline(): MutableLiveData<Boolean> = canScheduleOnline


    /**
     * True only when the doctor schedules online, a location is selected, the specialty ids
     * include "389" or "271", and the pre-schedule questions are unanswered. Once
     * submitPreScheduleData runs it stays false.
     */
    fun canBookOnline(): Boolean {
        val doctor = doctorInfo.value

        if (doctor?.canScheduleOnline != true) return false
        if (selectedLocation.value == null) return false

        return doctor.specialityIds?.let { types ->
            ("389" in types ||
                    "271" in types) &&
                    !preScheduleAnswered
        } ?: false
    }
    /**
     * Builds the appointment details from the selected day, location and doctor, using empty
     * strings for missing values. Signed-in users are held in pendingAppointmentInfo and routed
     * through onNavigate(2); other users open the patient-info screen as a guest.
     */
    fun openAppointmentInfo(time: Time) {

        // Uses day 0 when no day has been chosen.
        val index = selectedtimes.value ?: 0
        val selectedDate = availableDates.value?.get(index)?.date ?: ""

        val location = selectedLocation.value ?: MelveRiaLocation()

        val doctor = doctorInfo.value
        val doctorCode = doctor?.physicianId ?: ""
        val doctorName = doctor?.fullName ?: ""
        val imageUrl = doctor?.photoUrl ?: ""

        // Same specialty mapping as sendTimeAnalytics: "271" or "389" gives ObgynSchedule, and
        // everything else gives GeneralSchedule.
        val visitType = when {
            doctor?.specialityIds?.contains("271") == true ->
                MelveRiaAnalytics.ScheduleType.ObgynSchedule

            doctor?.specialityIds?.contains("389") == true ->
                MelveRiaAnalytics.ScheduleType.ObgynSchedule

            else ->
                MelveRiaAnalytics.ScheduleType.GeneralSchedule
        }

        val image = ImageInfo.UrlImage(
            imageUrl,
            R.drawable.img_doctor_placeholder
        )

        val isCardiology = doctor?.specialityIds?.contains("150") == true

        val info = DoctorAppointmentInfo(
            Type.GUEST,
            "",
            "",
            doctorCode,
            null,
            isCardiology,
            womansHealthData,
            doctor?.physicianId ?: "",
            doctor?.reviewUrl ?: "",
            doctor?.specialityIds ?: emptyList(),
            selectedLocation.value?.epicDepartmentId ?: "",
            image,
            selectedDate,
            time.time,
            doctorName,
            location.departmentName,
            location.phoneNumber,
            location.address,
            "",
            "",
            visitType
        )

        // The info is kept for openPatientInfo rather than shown now, because the patient is
        // chosen after navigation.
        if (myChartLibrary.isFullyAuthenticated()) {
            pendingAppointmentInfo = info
            onNavigate(2)
        } else {
            fragmentCoordinator.showFragment(
                DoctorPatientInfoFragment.newInstance(info)
            )
        }
    }



    /**
     * Falls back to the last location from applyLocationDetails when nothing is selected.
     */
    fun openSelectLocation(view: View) {
        val args = SelectLocationFragment.newInstance(mDoctorDetailsRequest, selectedLocation.value ?: lastSelectedLocation.value)
        fragmentCoordinator.showFragment(args)
    }

    /**
     * With a null id, this uses the first of the library's patients; with a non-empty id, it looks
     * that patient up. A null id with no patients, or an empty id, does nothing. Either way the
     * pending info is copied as LOGGED_IN with the patient's id and name.
     */
    fun openPatientInfo(patientId: String?) {
        val data = pendingAppointmentInfo ?: return

        if (patientId == null && myChartLibrary.getPatients().isNotEmpty()) {
            val patient = myChartLibrary.getPatients()[0]
            fragmentCoordinator.replaceFragment(
                DoctorPatientInfoFragment.newInstance(
                    data.copy(type = Type.LOGGED_IN, patientId = patient.accountId, patientName = patient.name)
                )
            )
        } else if (!patientId.isNullOrEmpty()) {
            val patient = myChartLibrary.findPatientById(patientId)
            fragmentCoordinator.replaceFragment(
                DoctorPatientInfoFragment.newInstance(
                    data.copy(type = Type.LOGGED_IN, patientId = patientId, patientName = patient.name)
                )
            )
        }
    }


    fun openPreScheduleQuestions(view: View) {
        // Called here without the extra flag that sendTimeAnalytics passes. Nothing happens when
        // the specialty ids give no handler.
        val handler = doctorPreScheduleQuestionProvider.createHandler(
            doctorInfo.value?.specialityIds)
        if (handler != null) {
            val phoneNumber = selectedLocation.value?.phoneNumber ?: ""
            handler.deliver(PreScheduleQuestionData(
                getDoctorFullName(),
                selectedLocation.value?.departmentName,
                phoneNumber,
                null
            ))
        }
    }

    fun callDoctorPhone() {
        // The callback's argument is passed to analytics as is. A specialty list containing
        // exactly "Obstetrics/Gynecology" is tagged ObgynSchedule; otherwise the schedule type is
        // null.
        PhoneLinkUtil.dialPhone(selectedLocation.value?.phoneNumber, getApplication<Application>()) {
            val areaOfFocus = (doctorInfo.value)?.specialty

            Log.d("DoctorDetailsVM", areaOfFocus.toString())

            val contentType = MelveRiaAnalytics.ContentType.BUTTON
            val doctorFullName = getDoctorFullName()
            val locationName = selectedLocation.value?.departmentName

            // contains on a list checks whole elements, so a specialty string that only includes
            // this text does not match.
            if (areaOfFocus?.contains("Obstetrics/Gynecology") == true) {
                analytics.trackCallWithLocationDoctor(it, contentType, doctorFullName, locationName, MelveRiaAnalytics.ScheduleType.ObgynSchedule)
            }else {
                analytics.trackCallWithLocationDoctor(it, contentType, doctorFullName, locationName, null)
            }
        }
    }

    fun openAreaOfFocus(view: View) {
        fragmentCoordinator.showFragment(
            AreaOfFocusFragment.newInstance(doctorInfo.value?.areasOfExpertise))
    }

    /**
     * Same tagging as callDoctorPhone, but reported as a LINK. It uses the last location's
     * department name, not the selected one.
     */
    fun setLinkClickListener(textView: TextView) {
        PhoneLinkUtil.linkifyPhoneNumbers(textView) {
            val areaOfFocus = (doctorInfo.value)?.specialty

            Log.d("DoctorDetailsVM", areaOfFocus.toString())

            val contentType = MelveRiaAnalytics.ContentType.LINK
            val doctorFullName = getDoctorFullName()
            val locationName = lastSelectedLocation.value?.departmentName

            if (areaOfFocus?.contains("Obstetrics/Gynecology") == true) {
                analytics.trackCallWithLocationDoctor(it, contentType, doctorFullName, locationName, MelveRiaAnalytics.ScheduleType.ObgynSchedule)
            }else {
                analytics.trackCallWithLocationDoctor(it, contentType, doctorFullName, locationName, null)
            }
        }
    }

    fun openReviewComments(view: View) {
        fragmentCoordinator.showFragment(
            ReviewCommentsListFragment.newInstance(ratings.value?.comments ?: arrayListOf()))
    }

    fun setCanScheduleOnline(value: Boolean?) {
        canScheduleOnline.value = value
        // Only an explicit false hides progress. A null value leaves progress as it was.
        if (value != null && value == false) {
            progressVisibility.value = View.GONE
        }
    }

    override fun onDaySelected(day: Int) {
        // Negative day indexes are clamped to 0 before they reach the selectedtimes setter.
        selectedtimes.value = if (day < 0) 0 else day
    }

    fun submitPreScheduleData(data: WomansHealthPreScheduleQuestionHandler.WomansHealthPreScheduleQuestionData) {
        // Set before the location check, so the answers count as given even if no location is
        // selected and the data is dropped.
        preScheduleAnswered = true
        // canBookOnline is now false, so the booking section becomes GONE.
        scheduleVisibility.value = getBookingVisibility()

        val location = selectedLocation.value ?: return

        womansHealthData = data

        // Fetches again with the answers' visitType, then reselects the repository's resultCount
        // and redraws.
        fetchLocationAppointmentsBlocking(location) {
            selectedtimes.value = doctorDetailsRepository.resultCount
            applyLocationDetails()
        }
    }

    /**
     * When the calendar moves to a month with no cached key for the selected location and the
     * limit still allows, this fetches in the background. Loading shows in the dialog, and
     * cancelling the dialog cancels the fetch.
     */
    override fun onMonthChanged(widget: MaterialCalendarView, date: CalendarDay?) {
        val location = selectedLocation.value
        if (location != null && date != null) {

            val schedules = schedulesByLocation[location]
            val existing =
                schedules?.let {
                    getSchedulesForMonth(it, date.month, date.year)
                }

            // A month stored with an empty list is not null, so it does not trigger a fetch.
            if (existing == null && isNearMonthLimit()) {

                launch {
                    val fetchScope = this

                    // Cancelling makes the next suspension point, such as withContext, throw
                    // CancellationException. The dialog update after it is then skipped.
                    calendarDialog?.dialog?.setOnCancelListener {
                        fetchScope.cancel()
                    }

                    calendarDialog?.setLoading(true)

                    // Fetches the next month in sequence by nearbyLocationCount, which need not be
                    // the month shown.
                    fetchLocationAppointments(location)

                    withContext(Dispatchers.Main) {
                        updateCalendarDialog()
                    }

                    calendarDialog?.setLoading(false)
                }
            }
        }
    }

    fun getRecentFlag(): MutableLiveData<Boolean> = dialogVisible

    fun setHasLocations(value: Boolean?) {
        hasLocations.value = value
        if (value != null && value == false) {
            detailsViewState.setLocationVisibility(View.GONE)
        }
    }

    fun setOnNavigate(onNavigate: (Int) -> Unit) {
        this.onNavigate = onNavigate
    }

    fun setPreScheduleQuestionProvider(preScheduleQuestionProvider: PreScheduleHandlerFactory) {
        doctorPreScheduleQuestionProvider = preScheduleQuestionProvider
    }

    fun shareDoctor() {
        val doctorResponse = doctorInfo.value
        if (doctorResponse == null) {
            Log.e("DoctorDetails", "Doctor information is null. Cannot share")
            return
        }

        val doctorCode = doctorResponse.webUrl ?: ""
        val doctorName = doctorResponse.fullName ?: "New Doctor"

        val subject = context.getString(R.string.doctor_share_subject)
        val text = context.getString(
            R.string.doctor_share_text_template,
            doctorName,
            doctorCode
        )
        val html = context.getString(
            R.string.doctor_share_html_template,
            doctorName,
            doctorCode
        )
        val action = context.getString(R.string.doctor_share_action)

        sharingRepository.share(action, subject, html, text)
    }


    override fun onRetry() {
        // A failed appointment load runs the stored retry; any other failure reloads the doctor
        // details.
        if (detailsViewState.getAppointmentsLoaded() == false) {
            onRetryAction()
        } else {
            loadDoctorDetails(mDoctorDetailsRequest)
        }
        detailsViewState.clearError()
        if (hasLocations.value == true) {
            detailsViewState.refreshLocations()
        }
        detailsViewState.refreshReviews()
        if (canScheduleOnline.value == true) {
            dialogVisible.value = true
        }
        // Reset after running, so one stored retry runs at most once.
        onRetryAction = {}
    }


    /** Retry kept by a failed blocking fetch of a location's appointments. */
    var pendingCallback: (() -> Unit)? = null

    fun getDoctorDetails() = loadDoctorDetails(mDoctorDetailsRequest)

    fun refreshDoctorDetails() {
        // Clearing the cache sends loadDoctorDetails down the network path.
        doctorDetailsRepository.cachedDetails = null
        getDoctorDetails()
    }

    /**
     * Exposes the private fetch-then-load chain to callers outside this class.
     */
    fun fetchLocationAppointmentsBlockingFor(location: MelveRiaLocation, onDone: () -> Unit) =
        fetchLocationAppointmentsBlocking(location, onDone)

    /**
     * Uses the repository cache when it holds a successful response and the loading view is not
     * VISIBLE (0). Otherwise it fetches the doctor, then the appointments for the repository's
     * saved location, and selects that location.
     */
    fun loadDoctorDetails(doctorDetailsRequest: DoctorDetailsRequest) {
        this.mDoctorDetailsRequest = doctorDetailsRequest

        if (doctorDetailsRepository.cachedDetails != null) {
            val details = doctorDetailsRepository.cachedDetails?.second

            if (details?.success == true &&
                detailsViewState.getLoadingVisibility().value != 0) {

                setupDefaultsFromInfo()

                val location = doctorDetailsRepository.locationLiveData.value

                // Selects the saved location and reuses cached schedules only if the doctor still
                // has it. Otherwise the selection is cleared and details are shown for the saved
                // location or the first one.
                if (doctorDetailsRepository.getAllLocations().contains(location)) {
                    if (location != null) {
                        detailsViewState.setAppointmentsLoaded(true)
                        selectLocation(location)
                    } else {
                        // Drops the cache and restarts through the network path. Since
                        // cachedDetails is now null, the recursive call goes straight to the
                        // fetch.
                        if (doctorDetailsRepository.needsSchedules()) {
                            doctorDetailsRepository.cachedDetails = null
                            loadDoctorDetails(doctorDetailsRequest)
                        } else {
                            applyLocationDetails()
                        }
                    }
                } else {
                    selectedLocation.value = null
                    if (location != null) {
                        applyLocationDetails(location)
                    } else {
                        applyLocationDetails()
                    }
                }

                return
            }
        }

        launch {
            val doctorResult = doctorDetailsRepository.getDoctorDetails(doctorDetailsRequest)

            // Both a false success flag and a non-null error message count as failure. On failure,
            // only the doctor-loaded flag is set to false.
            if (!doctorResult.success || doctorResult.errorMessage != null) {
                runBlocking(Dispatchers.Main) {
                    detailsViewState.setDoctorLoaded(false)
                }
                return@launch
            }

            runBlocking(Dispatchers.Main) {
                setupDefaultsFromInfo()
            }

            val location = doctorDetailsRepository.locationLiveData.value

            if (location == null) {
                runBlocking(Dispatchers.Main) {
                    applyLocationDetails()
                }
                return@launch
            }

            // Marked loaded before fetching; a failed fetch sets it back to false and stores a
            // retry.
            runBlocking(Dispatchers.Main) {
                detailsViewState.setAppointmentsLoaded(true)
            }

            // Suspends until the month fetches end, so the location below is selected with its
            // dates already cached.
            fetchLocationAppointments(location)

            runBlocking(Dispatchers.Main) {
                selectedLocation.value = location
                applyLocationDetails()
            }
        }
    }


    companion object {
        /**
         * Formats each entry as school, year in parentheses, and " in " plus the trimmed specialty
         * when it is not blank. Entries are separated by blank lines, and the trailing ones are
         * trimmed. Each date must begin with a year the "yyyy" pattern can read, or parse throws.
         */
        fun formatEducation(educationList: List<Education>): String {
            val builder = StringBuilder()
            for (e in educationList) {
                val specialty = e.specialty?.trim()
                val validSpecialty = !(specialty == null || specialty == "")
                val spec = if (validSpecialty) " in " + specialty else ""
                val cal = GregorianCalendar()
                // Only the year is read back from the parsed date.
                cal.time = SimpleDateFormat("yyyy", Locale.US).parse(e.date)
                builder.append(e.school + " (" + cal[Calendar.YEAR] + ")" + spec + "\n\n")
            }
            return builder.toString().trim()
        }
    }

}

// Contains logic for the epxanding ui
class DoctorDetailsExpandingState {
    /**
     * Each flag turns true the first time its setter runs and never turns false. Sections that
     * were never set therefore cannot trigger the changes below.
     */
    private var hasPrimary = false
    private var hasSecondary = false
    private var hasTertiary = false
    private var hasExpanded = false
    /**
     * Latches once setExpanded(true) has been called at least once.
     */
    private var hasExpandedChecked = false
    private var hasCollapsible = false

    /**
     * Every section starts false. When a mediator first becomes active, each source delivers false
     * once, and that changes nothing while the matching flag is unset.
     */
    private val primaryLayout = MutableLiveData<Boolean>(false)
    private val secondaryLayout = MutableLiveData<Boolean>(false)
    private val tertiaryLayout = MutableLiveData<Boolean>(false)
    private val expandedLayout = MutableLiveData<Boolean>(false)
    private val collapsibleLayout = MutableLiveData<Boolean>(false)

    /**
     * Fed straight into heightState; reset() writes GONE through it.
     */
    private val visibleSize = MutableLiveData<Int>(View.GONE)

    // VISIBLE once a section that was set gets switched off, GONE when all the other sections are on
    private val _heightState = MediatorLiveData<Int>().apply {
        // Example: setSecondary(false) gives VISIBLE. A later setSecondary(true) gives GONE only
        // if tertiary, collapsible and expanded are already true; otherwise it stays VISIBLE.
        addSource(visibleSize) {
            value = it
        }
        addSource(secondaryLayout) {
            if (!it && hasSecondary) {
                value = View.VISIBLE
            } else if (tertiaryLayout.value == true && collapsibleLayout.value == true && expandedLayout.value == true) {
                value = View.GONE
            }
        }
        addSource(tertiaryLayout) {
            if (!it && hasTertiary) {
                value = View.VISIBLE
            } else if (secondaryLayout.value == true && collapsibleLayout.value == true && expandedLayout.value == true) {
                value = View.GONE
            }
        }
        addSource(collapsibleLayout) {
            if (!it && hasCollapsible) {
                value = View.VISIBLE
            } else if (tertiaryLayout.value == true && secondaryLayout.value == true && expandedLayout.value == true) {
                value = View.GONE
            }
        }
        addSource(expandedLayout) {
            if (!it && hasExpanded) {
                value = View.VISIBLE
            } else if (tertiaryLayout.value == true && secondaryLayout.value == true && collapsibleLayout.value == true) {
                value = View.GONE
            }
        }
    }
    val heightState: LiveData<Int> get() = _heightState

    private var collapsibleSize = View.GONE
    private val _collapsibleSize = MutableLiveData<Int>(View.GONE)
    /**
     * Remembers the last collapsible size and emits it only while the collapsible section is on,
     * otherwise GONE. For example, setCollapsibleSize(VISIBLE) while off emits GONE, and
     * setCollapsible(true) then emits VISIBLE. Like every MediatorLiveData here, it updates only
     * while something observes it.
     */
    private val collapsibleSize2 = MediatorLiveData<Int>().apply {
        addSource(_collapsibleSize) {
            collapsibleSize = it
            value = if (collapsibleLayout.value == true) it else View.GONE
        }
        addSource(collapsibleLayout) {
            value = if (it) collapsibleSize else View.GONE
        }
    }

    private var secondarySize = View.GONE
    private val _secondarySize = MutableLiveData<Int>(View.GONE)
    private val secondaryCompleteLayout = MutableLiveData<Boolean>(false)
    /**
     * Same gating as the collapsible size, driven by the secondary section.
     */
    private val secondarySize2 = MediatorLiveData<Int>().apply {
        addSource(_secondarySize) {
            secondarySize = it
            value = if (secondaryLayout.value == true) it else View.GONE
        }
        addSource(secondaryLayout) {
            value = if (it) secondarySize else View.GONE
        }
    }

    /**
     * False while a configured secondary section is on; otherwise it follows markCompleted. The
     * secondary turning on, or heightState becoming VISIBLE, forces false.
     */
    private val _visibility = MediatorLiveData<Boolean>().apply {
        addSource(secondaryCompleteLayout) {
            // Example: after markCompleted, a configured secondary that is on gives false, while
            // one switched off gives true.
            value = if (secondaryLayout.value != false && hasSecondary) false else it
        }
        addSource(secondaryLayout) { success ->
            if (success) value = false
        }
        addSource(_heightState) {
            if (it == View.VISIBLE) value = false
        }
    }
    val visibility: LiveData<Boolean> get() = _visibility

    private var tertiarySize = View.GONE
    private val _tertiarySize = MutableLiveData<Int>(View.GONE)
    /**
     * The tertiary size is gated by the secondary section being on, not the tertiary one.
     */
    private val tertiarySize2 = MediatorLiveData<Int>().apply {
        addSource(_tertiarySize) {
            tertiarySize = it
            value = if (secondaryLayout.value == true) it else View.GONE
        }
        addSource(secondaryLayout) {
            value = if (it) tertiarySize else View.GONE
        }
    }

    private var expandedSize = View.GONE
    private val _expandedSize = MutableLiveData<Int>(View.GONE)
    private val recentShown = MutableLiveData<Boolean>(false)
    /**
     * With primary off, the expanded size follows the secondary section. With primary on, it stays
     * GONE until expanded has been true at least once; after that, it passes the size through.
     * Turning a section off emits nothing here.
     */
    private val expandedSize2 = MediatorLiveData<Int>().apply {
        addSource(_expandedSize) {
            expandedSize = it
            if (primaryLayout.value != true) {
                value = if (secondaryLayout.value == true) it else View.GONE
            } else if (expandedLayout.value != true && !hasExpandedChecked) {
                value = View.GONE
            } else {
                value = it
            }
        }
        addSource(expandedLayout) {
            if (it && primaryLayout.value == true) value = expandedSize
        }
        addSource(secondaryLayout) {
            if (it && primaryLayout.value != true) value = expandedSize
        }
    }

    /**
     * Becomes true only through markRecent. Any later opening of a configured section, or
     * heightState becoming VISIBLE, sets it to false.
     */
    private val _state = MediatorLiveData<Boolean>().apply {
        addSource(recentShown) {
            // With primary off, it is true only when secondary is explicitly false. With primary
            // on, it is true only when expanded is explicitly false.
            if (primaryLayout.value != true) {
                value = if (secondaryLayout.value == false) it else false
            } else {
                value = if (expandedLayout.value == false) it else false
            }
        }
        addSource(secondaryLayout) {
            // Only clears once setPrimary has been called at least once. For example, with primary
            // never set, turning secondary on leaves a true state unchanged.
            if (it && primaryLayout.value != true && hasPrimary) value = false
        }
        addSource(primaryLayout) {
            if (!it && hasPrimary && secondaryLayout.value == true && hasSecondary) value = false
        }
        addSource(expandedLayout) {
            if (it && hasExpanded) value = false
        }
        addSource(_heightState) {
            if (it == View.VISIBLE) value = false
        }
    }
    val state: LiveData<Boolean> get() = _state

    /**
     * Null until setExpanded has been called; after that it is the expanded flag.
     */
    val expanded: Boolean? get() = if (hasExpanded) expandedLayout.value else null

    fun getSecondarySize(): LiveData<Int> {
        return secondarySize2
    }

    fun getTertiarySize(): LiveData<Int> {
        return tertiarySize2
    }

    fun getExpandedSize(): LiveData<Int> {
        return expandedSize2
    }

    fun getCollapsibleSize(): LiveData<Int> {
        return collapsibleSize2
    }

    /**
     * Only clears the height state. Section flags, sizes and latches stay as they were.
     */
    fun reset() {
        visibleSize.value = View.GONE
    }

    fun setSecondarySize(value: Int) {
        _secondarySize.value = value
    }

    fun setPrimary(value: Boolean) {
        hasPrimary = true
        primaryLayout.value = value
    }

    fun setSecondary(value: Boolean) {
        hasSecondary = true
        secondaryLayout.value = value
    }

    fun setTertiary(value: Boolean) {
        hasTertiary = true
        tertiaryLayout.value = value
    }

    fun setTertiarySize(value: Int) {
        _tertiarySize.value = value
    }

    fun setExpanded(value: Boolean) {
        // Only a true value sets the latch, so a later false leaves it set.
        if (value) hasExpandedChecked = true
        hasExpanded = true
        expandedLayout.value = value
    }

    fun setExpandedSize(value: Int) {
        _expandedSize.value = value
    }

    fun setCollapsible(value: Boolean) {
        hasCollapsible = true
        collapsibleLayout.value = value
    }

    fun setCollapsibleSize(value: Int) {
        _collapsibleSize.value = value
    }

    /**
     * There is no call that clears this, so it stays true once called.
     */
    fun markCompleted() {
        secondaryCompleteLayout.value = true
    }

    /**
     * There is no call that clears this either. Observers of state see true only when the section
     * conditions allow it.
     */
    fun markRecent() {
        recentShown.value = true
    }
}
