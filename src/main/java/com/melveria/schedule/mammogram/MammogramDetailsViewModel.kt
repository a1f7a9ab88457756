/*
 * Runs the mammogram slot-picking screen for one location: it loads open appointment dates month
 * by month from ScheduleRepository on IO coroutines, merges them into availableDates and keeps the
 * selected date and times in step. setLocationData must come first, after the lateinit fields are
 * set; it fills monthNumbers and starts initAppointments, which walks forward month by month until
 * a fetch yields dates with times. Every fetch goes through fetchAppointmentsForDate, which either
 * records an error for onRetry or merges the results under loadMutex. The calendar dialog opened
 * by onViewClicked requests further months through onMonthChanged. Picking a time builds a
 * MammogramAppointmentInfo that goes straight to the patient info screen for guests, or waits for
 * onPatientSelected when signed in.
 */
package com.melveria.schedule.mammogram

import android.app.Application
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.model.schedule.MammogramLocation
import com.melveria.core.model.schedule.SchedulingDate
import com.melveria.core.model.schedule.Time
import com.melveria.core.model.schedule.formatAddress
import com.melveria.core.util.CalendarHelper
import com.melveria.core.util.LiveDataRefresher
import com.melveria.core.util.PhoneLinkUtil
import com.melveria.core.util.PresentationUtil
import com.melveria.core.util.getAppString
import com.melveria.core.widgets.location.LocationLayout
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.schedule.MammoAppointmentError
import com.melveria.schedule.R
import com.melveria.schedule.ScheduleRepository
import com.melveria.schedule.appointment.CalendarPickerDialog
import com.melveria.schedule.appointment.Date
import com.melveria.schedule.appointment.DaySelectionListener
import com.melveria.schedule.mammogram.appointment.MammogramAppointmentInfo
import com.melveria.schedule.mammogram.appointment.MammogramPatientInfoFragment
import com.melveria.schedule.mammogram.appointment.Type
import com.melveria.schedulecomponents.appointment.AppointmentViewModel
import com.melveria.schedulecomponents.appointment.ImageInfo
import com.melveria.schedulecomponents.appointment.SelectedTimesRanges
import com.melveria.schedulecomponents.widgets.RetryListener
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import java.text.ParseException
import java.util.Calendar
import kotlin.coroutines.CoroutineContext

class MammogramDetailsViewModel(app: Application, savedStateHandle: SavedStateHandle) :
    AppointmentViewModel(app), CoroutineScope, OnMonthChangedListener, DaySelectionListener,
    RetryListener, LocationLayout.PhoneNumberClickedListener,
    LocationLayout.BeforeDirectionsLaunchedListener {

    //underlying data used for displaying a single selected date
    override val selectedIndex: MutableLiveData<Int> =
        object : MutableLiveData<Int>(0) {
            // Storing an index also sets selectedDate and selectedTimes from availableDates; an
            // index out of range sets both to null, while a null index leaves them unchanged.
            // Values sent with postValue reach here too, since LiveData applies them through
            // setValue on the main thread.
            override fun setValue(newValue: Int?) {
                super.setValue(newValue)
                newValue?.let {
                    selectedDate.value = availableDates.value?.getOrNull(newValue)
                    selectedTimes.value = availableDates.value?.getOrNull(newValue)?.times
                }
            }
        }

    /**
     * These must be assigned before setLocationData or any callback runs; reading one unassigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentCoordinator: FragmentCoordinator
    lateinit var scheduleRepository: ScheduleRepository
    lateinit var calendarUtil: CalendarHelper
    lateinit var myChartLibrary: MyChartLibrary
    lateinit override var analytics: MelveRiaAnalytics

    /**
     * Passed unchanged into MammogramAppointmentInfo when a time is chosen.
     */
    var selectedDate2: Date? = null

    /**
     * Launched work runs on IO threads, and SupervisorJob keeps one failed child from cancelling
     * the others or the scope itself.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    /**
     * Serializes merges into availableDates so that two month fetches finishing together cannot
     * both copy the same list and overwrite each other's additions.
     */
    private val loadMutex = Mutex()
    /**
     * Months with a request in flight; the set is synchronized because entries are added on the
     * main thread but removed from completion handlers that can run on IO threads.
     */
    private val pendingMonths: MutableSet<Int> = java.util.Collections.synchronizedSet(mutableSetOf<Int>())

    override fun onCleared() {
        super.onCleared()
        // Cancels the scope's job, stopping every fetch still in flight once the view model is
        // gone.
        cancel()
    }

    private val TAG = "MammogramDetailsViewMod"

    /**
     * Month numbers from calendarUtil.getMonthList(5), filled once in setLocationData. Their count
     * sizes the calendar dialog and caps how many months initAppointments tries, and their order
     * decides whether a new month is prepended or appended.
     */
    private val monthNumbers = ArrayList<Int>()
    /**
     * Date string of the first failed fetch, which onRetry requests again; it is cleared by a
     * successful merge, an invalid location or a successful retry.
     */
    private var selectedDateText: String = ""

    private val timeSlotIndex = MutableLiveData<Int>()
    override val errorCount: MutableLiveData<Int>
        get() = timeSlotIndex
    private val dateStrings = MutableLiveData<ArrayList<String>>()
    override val errorMessages: MutableLiveData<ArrayList<String>>
        get() = dateStrings

    /**
     * Raw repository results keyed by the month number the repository returns, including days
     * without times; onMonthChanged uses the keys to skip months already fetched.
     */
    val appointmentsByDate = MutableLiveData<MutableMap<Int, List<SchedulingDate>>>()
    val locationInfoVisibility = MutableLiveData<Int>(View.GONE)
    val selectedLocation = MutableLiveData<MammogramLocation>()

    /**
     * Sent with every slot request, so changing it only affects fetches made afterwards.
     */
    var visitTypeCode = "1341"

    val noAppointments = MutableLiveData<Boolean>(false)
    val loading = MutableLiveData<Boolean>(false)
    val errorState = MutableLiveData<Boolean>(false)
    val initialLoading = MutableLiveData<Boolean>(false)

    val selectedTimesRanges = MutableLiveData(SelectedTimesRanges())
    /**
     * Assigned only by onViewClicked, which replaces it with a new dialog on every click.
     */
    var calendarDialog: CalendarPickerDialog? = null
        private set

    init {

        // The map starts empty rather than null because onMonthChanged fetches nothing while it is
        // null.
        appointmentsByDate.value = mutableMapOf()
    }

    /**
     * Runs on the main thread after a month fetch: the open dialog gets the current dates as its
     * enabled days and loses any highlighted day.
     */
    private fun updateCalendarDates() {
        calendarDialog?.apply {
            setEnabledDates(availableDates.value?.map { it.date })
        }
        calendarDialog?.clearSelection()
    }


    /**
     * Sets the date and times directly and then again through selectedIndex's setter; a null index
     * leaves the date and times alone but clears the index.
     */
    private fun selectDateIndex(selectedDateIndex: Int?) {
        selectedDateIndex?.let {
            selectedDate.value = availableDates.value?.getOrNull(selectedDateIndex)
            selectedTimes.value = availableDates.value?.getOrNull(selectedDateIndex)?.times
        }

        selectedIndex.value = selectedDateIndex
    }

    /**
     * A new dialog is built on every click, registered for month and day callbacks, preselected on
     * the current date and limited to days that have times.
     */
    override fun onViewClicked(view: View) {
        calendarDialog = CalendarPickerDialog.newInstance(monthNumbers.size);
        calendarDialog?.let {
            it.setMonthChangedListener(this);
            it.setDaySelectionListener(this);
            it.setSelectedDate(selectedLocalDate)
            it.setEnabledDates(availableDates.value?.map { avDate -> avDate.date });
            it.setAnalytics(analytics);
            it.show(
                fragmentCoordinator.activity.supportFragmentManager,
                "calendarDialog"
            );
        }
    }

    /**
     * Parses the selected entry's date string (entry 0 when no index is set) into a Calendar and
     * converts it to a LocalDate. Calendar.MONTH counts from zero, hence the +1: a March date
     * gives 2, which becomes month 3.
     */
    private val selectedLocalDate: LocalDate?
        get() {
            val dateString = availableDates.value?.getOrNull(selectedIndex.value ?: 0)?.date ?: ""
            var localDate: LocalDate? = null
            try {
                val sdfCal = PresentationUtil.getDateFormat().parse(dateString)
                val sdf = Calendar.getInstance()
                sdf.time = sdfCal
                localDate = LocalDate.of(
                    sdf.get(Calendar.YEAR),
                    sdf.get(Calendar.MONTH) + 1,
                    sdf.get(Calendar.DAY_OF_MONTH)
                )
            } catch (e: ParseException) {
                // an unparseable date leaves the dialog without a preselected day
            }
            return localDate
        }

    /**
     * Only an explicit true counts; a missing location or a null flag means no in-app scheduling.
     */
    private fun isLocationValid() = selectedLocation.value?.inAppScheduling == true

    /**
     * Returns false only for a repository error code. An invalid location counts as handled: no
     * request is made and "no appointments" is shown.
     */
    private suspend fun fetchAppointmentsForDate(date: String): Boolean {

        if (!isLocationValid()) {
            loading.postValue(false)
            noAppointments.postValue(true)
            selectedDateText = ""
            return true
        }

        val results =
            scheduleRepository.getAvailableMammoAppointmentTimes(
                selectedLocation.value?.id.toString(), visitTypeCode, date
            )

        // On success the first value is the month number of the returned dates, so zero or below
        // is taken as an error code.
        if (results.first <= 0) {
            handleAppointmentError(results.first, date)
            return false
        }

        loadMutex.withLock { loadAppointmentsForDates(results, date) }
        return true
    }

    /**
     * Stores the month's raw results, then merges only the days that have times into
     * availableDates, either at the front or at the back, and moves the selection so it stays on
     * the same day.
     */
    private suspend fun loadAppointmentsForDates(
        appts: Pair<Int, List<SchedulingDate>>,
        date: String
    ) {
        /**
         * If we don't have the month, add it to the map for comparison
         */

        (appointmentsByDate.value)?.let { apptsByDate ->
            apptsByDate[appts.first] = appts.second
        }
        // The map was changed in place, which notifies no observers, so it is refreshed on the
        // main thread afterwards.
        withContext(Dispatchers.Main) {
            LiveDataRefresher.refresh(appointmentsByDate)
        }

        /**
         * Get SchedulingDate objects that actually have times
         */

        val schedDatesWithTimes = mutableListOf<SchedulingDate>()
        // Days whose times are null or empty are dropped, so the calendar only enables days that
        // can be booked.
        for (apptDate in appts.second) {
            if (!apptDate.times.isNullOrEmpty()) {
                schedDatesWithTimes.add(apptDate)
            }
        }


        /**
         * Check if we need to replace current item, prepend, or append
         */

        if (availableDates.value == null) {
            // LiveData setValue must run on the main thread, so the empty list is set inside
            // withContext before the copy is taken.
            withContext(Dispatchers.Main) {
                availableDates.value = mutableListOf()
            }
        }

        // Works on a copy so observers only ever see the finished list.
        val availableSchedDates = availableDates.value!!.toMutableList()

        if (availableSchedDates.isEmpty()) {

            availableSchedDates.addAll(schedDatesWithTimes)
            withContext(Dispatchers.Main) {
                availableDates.value = availableSchedDates
                //select the requested date if it has times, otherwise keep the current selection
                val newIdx = schedDatesWithTimes.indexOfFirst { it.date == date }

                selectDateIndex(
                    if (newIdx < 0) {
                        selectedIndex.value ?: schedDatesWithTimes.size
                    } else {
                        newIdx
                    }
                )
            }

        } else {

            /*These weird date manipulations set the position in which we should
             prepend or append to the list of available dates
             */

            val newListDate =
                PresentationUtil.getDateFormat().parse(availableSchedDates[0].date)
            val cal = Calendar.getInstance()
            cal.time = newListDate
            // Position of the first listed date's month in monthNumbers; with [3, 4, 5, 6, 7] and
            // a first date in May, this is 2.
            val currentAvGridMonth = monthNumbers.indexOf(cal.get(Calendar.MONTH) + 1)

            /**
             * get the index of the month we just received and the one we are trying to show.
             * WARNING, if we have a nullable availableDates list this method won't work
             */

            val newMonthDateIndex = monthNumbers.indexOf(appts.first)
            // A received month earlier in monthNumbers goes in front: month 4 has index 1, which
            // is below 2, so its days are prepended. A month not in the list gives -1 and is also
            // prepended whenever the first date's month is found.
            if (newMonthDateIndex < currentAvGridMonth) {
                availableSchedDates.addAll(0, schedDatesWithTimes)
                withContext(Dispatchers.Main) {
                    availableDates.value = availableSchedDates
                    // The index is moved along by the number of dates inserted, so it still
                    // points at the same day as before.
                    selectDateIndex(selectedIndex.value?.plus(schedDatesWithTimes.size) ?: schedDatesWithTimes.size)
                }
            } else {
                availableSchedDates.addAll(schedDatesWithTimes)
                withContext(Dispatchers.Main) {
                    availableDates.value = availableSchedDates
                    // Appending leaves the positions of earlier days unchanged, so the index stays
                    // as it is.
                    selectDateIndex(selectedIndex.value ?: schedDatesWithTimes.size)
                }
            }
        }
        selectedDateText = ""
    }


    /**
     * Does nothing if dates are already loaded. Otherwise it tries one month per step: the given
     * day first, then the 1st of each following month. For example, Jan 20, then Feb 1, then Mar
     * 1, up to monthNumbers.size attempts, stopping at the first successful fetch that leaves
     * availableDates non-empty.
     */
    private suspend fun initAppointments(selectedDate: java.util.Date) {

        if (!availableDates.value.isNullOrEmpty()) {
            return
        }
        loading.postValue(true)

        val cal = Calendar.getInstance()
        cal.time = selectedDate

        var successful = false

        for (i in 0 until monthNumbers.size) {

            val schedulingDateStr =
                PresentationUtil.getDateFormat().format(cal.time)
            successful = fetchAppointmentsForDate(schedulingDateStr)
            if (!availableDates.value.isNullOrEmpty() && successful) {
                noAppointments.postValue(false)
                break
            } else {
                cal.add(Calendar.MONTH, 1)
                cal.set(Calendar.DAY_OF_MONTH, 1)
            }
        }

        /**
         * if appointments are successful but the availableDates list is empty
         */

        if (successful && availableDates.value != null && availableDates.value!!.isEmpty()) {
            noAppointments.postValue(true)
        }

        loading.postValue(false)
    }


    /**
     * The NO_APPOINTMENTS code shows the empty state and any other code shows the error state.
     * Only the first failing date is kept, so onRetry asks for the earliest failure.
     */
    private fun handleAppointmentError(aptError: Int, selectedLocalDate: String) {
        if (aptError == MammoAppointmentError.NO_APPOINTMENTS.value) {
            loading.postValue(false)
            this.noAppointments.postValue(true)
        } else {
            loading.postValue(false)
            this.errorState.postValue(true)
        }

        if (selectedDateText.isEmpty())
            selectedDateText = selectedLocalDate
    }

    private fun updateLocationVisibility() {
        selectedLocation.value?.let { mammoLocation ->
            val noMessage = mammoLocation.messageHeader.isNullOrBlank() &&
                    mammoLocation.messageDetail.isNullOrBlank()
            // The info block shows when either the header or the detail has visible text.
            locationInfoVisibility.value = if (noMessage) View.GONE else View.VISIBLE
        }
    }

    /**
     * Only the first call takes effect, because later calls find selectedLocation already set. It
     * must run on the main thread, since it sets LiveData values directly. The start date defaults
     * to now.
     */
    fun setLocationData(location: MammogramLocation, selectedDate: java.util.Date = java.util.Date()) {
        if (this.selectedLocation.value != null)
            return

        monthNumbers.addAll(calendarUtil.getMonthList(5))
        selectedLocation.value = location
        updateLocationVisibility()
        launch {
            initAppointments(selectedDate)
        }
    }



    companion object {

        @JvmStatic
        fun bindLocationLatLng(locationLayout: LocationLayout, location: MammogramLocation) {
            // The position is set only when both coordinates are non-zero; otherwise latLng keeps
            // its previous value.
            if (location.latitude != 0.0 && location.longitude != 0.0) {
                locationLayout.latLng = Pair(location.latitude, location.longitude)
            }
        }

        @JvmStatic
        fun bindLocationAddress(locationLayout: LocationLayout, location: MammogramLocation) {
            locationLayout.locationAddress = location.formatAddress()
        }
    }

    /**
     * A tap on the phone number text is reported with the LINK content type.
     */
    override fun onPhoneNumberClicked(phoneNumberTextView: TextView) {
        reportContactTap(false)
    }


    /**
     * Dials the selected location's phone; the call is tracked inside the callback, with the phone
     * number it receives and the given content type.
     */
    private fun reportContactTap(isButton: Boolean = true) {
        val contentType = if (isButton) {
            MelveRiaAnalytics.ContentType.BUTTON
        } else {
            MelveRiaAnalytics.ContentType.LINK
        }
        PhoneLinkUtil.dialPhone(selectedLocation.value?.phone, getApplication()) { phone ->
            analytics.trackCallWithLocation(
                phone,
                contentType,
                selectedLocation.value?.name,
                MelveRiaAnalytics.ScheduleType.MammoSchedule
            )
        }
    }

    fun trackLinkClick() {
        // Uses the default argument, so this is reported with the BUTTON content type.
        reportContactTap()
    }

    /**
     * Clears the error, shows loading, waits 300 ms and requests the remembered date again. On
     * another failure, handleAppointmentError turns loading off and keeps the date for the next
     * retry.
     */
    override fun onRetry() {
        launch {
            loading.postValue(true)
            errorState.postValue(false)
            delay(300L)
            val successful = fetchAppointmentsForDate(
                selectedDateText
            )
            if (successful) {
                loading.postValue(false)
                selectedDateText = ""
            }
        }
    }

    /**
     * A month change in the dialog starts at most one fetch per month. The date is formatted by
     * formatCalendarDay, and the dialog's enabled days are refreshed afterwards.
     */
    override fun onMonthChanged(view: MaterialCalendarView?, date: CalendarDay?) {
        date?.let {
            val monthMap = appointmentsByDate.value
            // Fetches only months not yet in the map or already being fetched. The key is
            // CalendarDay.month, which must use the same numbering as the month returned by the
            // repository.
            if (monthMap != null && !monthMap.containsKey(date.month) && pendingMonths.add(date.month)) {
                launch {
                    // cancelling the dialog cancels only this month's request
                    calendarDialog?.dialog?.setOnCancelListener { cancel() }
                    // The dialog shows its spinner while this month loads and hides it once the
                    // dates are refreshed.
                    calendarDialog?.setLoading(true)
                    val schedulingDateStr = formatCalendarDay(date)
                    fetchAppointmentsForDate(schedulingDateStr)
                    withContext(Dispatchers.Main) {
                        updateCalendarDates()
                    }
                    calendarDialog?.setLoading(false)
                }.invokeOnCompletion { pendingMonths.remove(date.month) }
            }
        }
    }

    override fun onDaySelected(position: Int) {
        // A negative position from the dialog falls back to the first date.
        selectDateIndex(if (position < 0) 0 else position)
    }

    /**
     * Reports the time with MammoSchedule whatever type is passed in, then builds the booking
     * details from the chosen time, the selected date string and the location.
     */
    override fun sendTimeAnalytics(
        time: Time,
        view: View,
        scheduleType: MelveRiaAnalytics.ScheduleType?
    ) {
        super.sendTimeAnalytics(time, view, MelveRiaAnalytics.ScheduleType.MammoSchedule)

        val dateString =
            availableDates.value?.get(selectedIndex.value ?: 0)?.date ?: ""

        val type: String = myChartLibrary.visitTypeName
        Log.d(TAG, "onSchedulingDatesTimeSelected: IN Mammo $type")

        val mammoAppInfo = MammogramAppointmentInfo(
            time.roomId,
            time.departmentId,
            time.visitTypeId.toString(),
            selectedDate2,
            type,
            ImageInfo.UrlImage(
                selectedLocation.value?.photoUrl.toString(),
                R.drawable.placeholder_location_img
            ),
            dateString,
            time.time,
            selectedLocation.value?.name ?: "",
            getAppString(R.string.mammo_screening),
            selectedLocation.value?.phone ?: "",
            selectedLocation.value?.formatAddress() ?: "",
            "", "", Type.GUEST, null, "modeId"
        )

        // Signed-in users first pick a patient: the details are held for onPatientSelected and the
        // host is asked for index 2. Guests go straight to the patient info screen with
        // Type.GUEST.
        if (myChartLibrary.isFullyAuthenticated) {
            pendingAppointmentInfo = mammoAppInfo
            onIndexSelected(2)
        } else {
            fragmentCoordinator.showFragment(
                MammogramPatientInfoFragment.newInstance(mammoAppInfo)
            )
        }
    }
    /**
     * Set only on the signed-in path and read by onPatientSelected.
     */
    private var pendingAppointmentInfo: MammogramAppointmentInfo? = null
    /**
     * Does nothing until the host assigns a handler.
     */
    var onIndexSelected: (Int) -> Unit = {}

    /**
     * A null id picks the first patient on the account, and a non-empty id is looked up. An empty
     * id, a null id with no patients, or no pending details does nothing. The chosen patient is
     * copied in with Type.LOGGED_IN before moving forward.
     */
    fun onPatientSelected(accountId: String?) {
        pendingAppointmentInfo?.let { info ->
            if (accountId == null && myChartLibrary.patients.isNotEmpty()) {
                val patient = myChartLibrary.patients[0]
                fragmentCoordinator.transitionForward(
                    MammogramPatientInfoFragment.newInstance(
                        info.copy(
                            patientName = patient.name,
                            type = Type.LOGGED_IN,
                            patientId = patient.accountId
                        )
                    )
                )
            } else if (!accountId.isNullOrEmpty()) {
                val patient = myChartLibrary.findPatientById(accountId)
                fragmentCoordinator.transitionForward(
                    MammogramPatientInfoFragment.newInstance(
                        info.copy(
                            patientName = patient.name,
                            type = Type.LOGGED_IN,
                            patientId = accountId
                        )
                    )
                )
            }
        }
    }
}
