/*
 * Drives the reschedule date picker by loading open appointment slots month by month from
 * ScheduleRepository and publishing them through LiveData for the screen. initialize must run
 * first: it stores the patient and appointment, builds the month list and starts a search that
 * walks forward one month at a time from tomorrow until some month returns dates. Months browsed
 * in CalendarPickerDialog are fetched on demand and appended to the same availableDates list, and
 * loadedMonths stops repeat requests. Coroutines run on IO inside viewModelScope and switch to
 * Dispatchers.Main for LiveData writes and dialog calls. Picking a time builds a
 * RescheduleAppointmentInfo and opens the patient info fragment.
 */
package com.melveria.schedule.reschedule

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.model.schedule.SchedulingDate
import com.melveria.core.model.schedule.Time
import com.melveria.core.model.schedule.reschedule.AppointmentInfo
import com.melveria.core.model.schedule.reschedule.PatientData
import com.melveria.core.util.CalendarHelper
import com.melveria.core.util.PhoneLinkUtil
import com.melveria.core.util.PresentationUtil
import com.melveria.core.widgets.location.LocationLayout
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.schedule.R
import com.melveria.schedule.ScheduleRepository
import com.melveria.schedule.appointment.CalendarPickerDialog
import com.melveria.schedule.appointment.DaySelectionListener
import com.melveria.schedulecomponents.appointment.AppointmentViewModel
import com.melveria.schedulecomponents.appointment.ImageInfo
import com.melveria.schedulecomponents.widgets.RetryListener
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import java.text.ParseException
import java.util.Calendar
import kotlin.coroutines.CoroutineContext

/**
 * View model for rescheduling appointment. Stores information about the are the appointment
 * is changing to
 */
class RescheduleAppointmentsViewModel(application: Application) :
    AppointmentViewModel(application),
    OnMonthChangedListener,
    DaySelectionListener,
    RetryListener,
    LocationLayout.PhoneNumberClickedListener,
    LocationLayout.BeforeDirectionsLaunchedListener {
    /**
     * Must be assigned from outside before initialize runs, because the first fetch uses it.
     */
    lateinit var scheduleRepository: ScheduleRepository

    lateinit var calendarUtil: CalendarHelper

    lateinit var fragmentCoordinator: FragmentCoordinator

    /**
     * Set only by initialize; reading it or appointmentInfo earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var patientData: PatientData

    lateinit var appointmentInfo: AppointmentInfo

    /**
     * Adding Dispatchers.IO to viewModelScope's context keeps the job, so launched fetches run off
     * the main thread and are cancelled when the view model is cleared.
     */
    private val coroutineContext: CoroutineContext

    /**
     * Starts at 0 so the first loaded date is selected by default.
     */
    private val selectedPosition = MutableLiveData<Int>(0)
    private val scrollPosition = MutableLiveData<Int>()
    private val dateStrings = MutableLiveData<ArrayList<String>>()
    private val pendingPosition = MutableLiveData<Int?>()
    private val loadingState = MutableLiveData(false)
    private val emptyState = MutableLiveData(false)
    private val retryVisible = MutableLiveData(false)

    /**
     * Filled by initialize from calendarUtil.getMonthList(5). Its size caps how many months the
     * initial search tries and is passed to the dialog.
     */
    private val monthOffsets = ArrayList<Int>()
    /**
     * Months already requested. onMonthChanged adds zero-based Calendar month indices, and
     * initAppointments adds monthOffsets entries.
     */
    private val loadedMonths = LinkedHashSet<Int>()


    private var calendarDialog: CalendarPickerDialog? = null
    /**
     * Start of the last failed fetch. onRetry requests that month again from it.
     */
    private var pendingRetryDate: Calendar? = null
    override lateinit var analytics: MelveRiaAnalytics


    init {
        coroutineContext = viewModelScope.coroutineContext + Dispatchers.IO
    }

    companion object {}

    override val selectedIndex: MutableLiveData<Int> get() = selectedPosition



    override val errorMessages: MutableLiveData<ArrayList<String>> get() = dateStrings

    override val errorCount: MutableLiveData<Int> get() = scrollPosition

    override fun onViewClicked(view: View) {
        // Each click builds a new dialog and replaces the stored reference, so later month
        // callbacks reach only the newest dialog.
        calendarDialog = CalendarPickerDialog.newInstance(monthOffsets.size)

        calendarDialog!!.setDaySelectionListener(this)
        calendarDialog!!.setMonthChangedListener(this)
        calendarDialog!!.setSelectedDate(getSelectedLocalDate())
        calendarDialog!!.setEnabledDates(availableDates.value?.map { it.date })
        calendarDialog!!.setAnalytics(analytics)

        calendarDialog!!.show(fragmentCoordinator.activity.supportFragmentManager, "calendarDialog")
    }

    override fun sendTimeAnalytics(
        time: Time,
        view: View,
        scheduleType: MelveRiaAnalytics.ScheduleType?
    ) {
        super.sendTimeAnalytics(time, view, scheduleType)

        // Falls back to an empty string when no dates are loaded.
        val appointmentDate = availableDates.value?.let {
            it[selectedIndex.value ?: 0]
        }?.date.orEmpty()


        // Arguments are positional in the order of RescheduleAppointmentInfo's constructor. Empty
        // strings fill the slots this screen has no value for.
        val rescheduleData = RescheduleAppointmentInfo(
            appointmentInfo.duration,
            appointmentInfo.appointmentId,
            patientData.patientId,
            appointmentInfo.visitTypeId,

            appointmentInfo.locationData.locationId,
            appointmentInfo.providerData.providerId,
            appointmentInfo.visitType,
            "",
            appointmentInfo.locationData.name,
            ImageInfo.UrlImage(
                appointmentInfo.providerData.imageUrl.orEmpty(),
                R.drawable.img_doctor_placeholder
            ),
            appointmentDate,    // date (str)
            time.time,               // time
            appointmentInfo.providerData.name,
            "",
            "${appointmentInfo.locationData.phoneNumber}",
            appointmentInfo.locationData.address,
            "${patientData.firstName} ${patientData.lastName}",
            "",
            ""
        )

        // New reschedule info view and pass in necessary variables
        fragmentCoordinator.showFragment(
            ReschedulePatientInfoFragment.newInstance(rescheduleData)
        )
    }

    /**
     * Parses the selected date string with PresentationUtil's format and converts it to LocalDate
     * through Calendar. Calendar.MONTH is zero-based, so a March date reads 2 and LocalDate gets
     * 3. With no dates the empty string fails to parse, and the method returns null.
     */
    private fun getSelectedLocalDate(): LocalDate? = try {
        val selectedDate = availableDates.value?.getOrNull(selectedIndex.value ?: 0)?.date ?: ""
        val date = PresentationUtil.getDateFormat().parse(selectedDate)
        val cal = Calendar.getInstance()
        cal.time = date
        LocalDate.of(
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH)
        )
    } catch (e: ParseException) {
        null
    }

    override fun onDaySelected(position: Int) {
        // A negative position is clamped to 0, the first date.
        selectPosition(if (position < 0) 0 else position)
    }

    override fun onMonthChanged(view: MaterialCalendarView?, date: CalendarDay?) {
        if (date == null) {
            return
        }

        // The code treats date.month as one-based and converts it for Calendar.MONTH, so 4 becomes
        // 3.
        val monthIndex = date.month - 1

        // Skips the fetch until the initial load has produced a list, and skips it for months
        // already requested. The month is marked before launch, so quick repeated callbacks start
        // only one request.
        if (availableDates.value != null && monthIndex !in loadedMonths) {
            loadedMonths.add(monthIndex)
            viewModelScope.launch(coroutineContext) {
                val fetchScope = this
                // Cancelling the dialog cancels this coroutine, so a slow month request stops when
                // the user closes the picker, and the month can be requested again later.
                withContext(Dispatchers.Main) {
                    calendarDialog?.dialog?.setOnCancelListener {
                        // Only a fetch that is still running gives its month back. A finished
                        // fetch keeps its month marked as loaded.
                        if (fetchScope.isActive) {
                            loadedMonths.remove(monthIndex)
                            fetchScope.cancel()
                        }
                    }
                }

                // The fetch starts on the first day of the browsed month in that year.
                val fetchDate = Calendar.getInstance()
                fetchDate.set(Calendar.YEAR, date.year)
                fetchDate.set(Calendar.MONTH, monthIndex)
                fetchDate.set(Calendar.DAY_OF_MONTH, 1)

                withContext(Dispatchers.Main) {
                    calendarDialog?.setLoading(true)
                }
                val success = fetchAppointments(fetchDate)
                // fetchAppointments has already stored pendingRetryDate, so the retry button can
                // request this month again.
                if (!success) {
                    withContext(Dispatchers.Main) {
                        calendarDialog?.dismiss()
                        retryVisible.value = true
                    }
                }
                withContext(Dispatchers.Main) {
                    refreshDialogDates()
                    calendarDialog?.setLoading(false)
                }
            }
        }
    }

    fun getRetryVisible(): MutableLiveData<Boolean> = retryVisible

    /**
     * With no dates yet, the whole initial search restarts. Otherwise only the month in
     * pendingRetryDate is fetched again, and nothing happens when that is null.
     */
    override fun onRetry() {
        if (availableDates.value.isNullOrEmpty()) {
            viewModelScope.launch(coroutineContext) {
                withContext(Dispatchers.Main) {
                    retryVisible.value = false
                }
                initAppointments()
            }
            return
        }
        pendingRetryDate?.let {
            viewModelScope.launch(coroutineContext) {
                withContext(Dispatchers.Main) {
                    loadingState.value = true
                    retryVisible.value = false
                }
                val success = fetchAppointments(it)
                if (!success) {
                    withContext(Dispatchers.Main) {
                        retryVisible.value = true
                    }
                }
                withContext(Dispatchers.Main) {
                    loadingState.value = false
                }
            }
        }
    }

    /**
     * Throws IllegalArgumentException unless both arguments are non-null. The month list and first
     * search start only while availableDates is empty, so a view model that already holds dates
     * does not fetch again.
     */
    fun initialize(
        patientData: PatientData?,
        appointmentInfo: AppointmentInfo?
    ) {
        if (patientData != null && appointmentInfo != null) {
            this.patientData = patientData
            this.appointmentInfo = appointmentInfo
        } else {
            throw IllegalArgumentException("Require info does not exist")
        }
        if (availableDates.value.isNullOrEmpty()) {
            monthOffsets.addAll(calendarUtil.getMonthList(5))
            viewModelScope.launch(coroutineContext) {
                initAppointments()
            }
        }
    }

    /**
     * The view must be a TextView, or the cast throws ClassCastException. Its text is sent to
     * analytics before dialing.
     */
    fun onPhoneNumberClicked(view: View) {
        analytics.trackAppointmentConfirmation(
            MelveRiaAnalytics.ContentType.LINK,
            (view as TextView).text.toString()
            ,
            MelveRiaAnalytics.ScheduleType.RescheduleAppointment
        )
        dialPhoneNumber()
    }


    /**
     * Queries from initialDate's day to the last day of its month. A start on the 20th of a 30-day
     * month covers the 20th through the 30th. Returns false on any failure and true after the
     * dates are appended.
     */
    private suspend fun fetchAppointments(initialDate: Calendar): Boolean {
        val startDate = Calendar.getInstance()
        startDate.set(Calendar.MONTH, initialDate.get(Calendar.MONTH))
        startDate.set(Calendar.YEAR, initialDate.get(Calendar.YEAR))
        startDate.set(
            Calendar.DAY_OF_MONTH, initialDate.get(
                Calendar.DAY_OF_MONTH
            )
        )
        val endDate = Calendar.getInstance()
        endDate.set(Calendar.MONTH, initialDate.get(Calendar.MONTH))
        // The end day comes from initialDate's own length, so each month ends on its real last
        // day.
        endDate.set(
            Calendar.DAY_OF_MONTH, initialDate.getActualMaximum(
                Calendar.DAY_OF_MONTH
            )
        )
        endDate.set(Calendar.YEAR, initialDate.get(Calendar.YEAR))


        val response = scheduleRepository.findRescheduleAppointments(
            patientData.patientId,
            appointmentInfo.providerData.providerId,
            appointmentInfo.locationData.locationId,
            appointmentInfo.visitTypeId,
            startDate,
            endDate
        )

        val schedulingDates = response.dates
        // A failed or date-less response records the start so a retry resumes from this month.
        if (!response.success || schedulingDates == null) {
            pendingRetryDate = initialDate
            return false
        }

        // New dates are appended to the existing list, and each successful fetch resets the
        // selection to the first date.
        withContext(Dispatchers.Main) {
            appendDates(schedulingDates)
            selectPosition(0)
        }
        return true
    }

    /**
     * Searches forward month by month: first from tomorrow to the end of that month, then from the
     * first day of each following month. It stops at the first month with dates, at a failure, or
     * after monthOffsets.size months.
     */
    private suspend fun initAppointments() {
        withContext(Dispatchers.Main) {
            loadingState.value = true
        }

        // Start searching from tomorrow, one month at a time until dates are found
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.DATE, 1)
        val monthCount = monthOffsets.size
        var month = 0
        while (month < monthCount) {
            withContext(Dispatchers.Main) {
                // Marks the month as loaded so onMonthChanged skips it when the month is an entry
                // in monthOffsets.
                loadedMonths.add(monthOffsets[month])
            }
            val success = fetchAppointments(startDate)
            if (!success) {
                withContext(Dispatchers.Main) {
                    loadingState.value = false
                    retryVisible.value = true
                }
                return
            }
            if (!availableDates.value.isNullOrEmpty()) {
                break
            }
            // Moving to day 1 before adding a month makes every later query start at the beginning
            // of its month.
            startDate.set(
                Calendar.DAY_OF_MONTH, 1
            )
            startDate.add(Calendar.MONTH, 1)

            month++
        }

        // The empty state shows only after every month in the range came back with no dates.
        if (availableDates.value.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                emptyState.value = true
            }
        }

        withContext(Dispatchers.Main) {
            loadingState.value = false
        }
    }

    /**
     * Sends the current dates to the open dialog and clears its selection so the picker matches
     * the list.
     */
    private fun refreshDialogDates() {
        calendarDialog?.setEnabledDates(availableDates.value?.map { it.date })
        calendarDialog?.clearSelection()
    }

    /**
     * A null position leaves the selected date and times unchanged but still writes the index.
     */
    private fun selectPosition(position: Int?) {
        if (position != null) {
            selectedDate.value = availableDates.value?.getOrNull(position)
            selectedTimes.value = availableDates.value?.getOrNull(position)?.times
        }

        selectedIndex.value = position
    }

    /**
     * Copies into a new list so observers receive a new instance. Earlier dates stay first and the
     * new ones follow in fetch order.
     */
    private fun appendDates(list: List<SchedulingDate>) {
        val availableDates = ArrayList(availableDates.value ?: emptyList())
        availableDates.addAll(list)
        this.availableDates.value = availableDates
    }

    fun getCalendarDialog(): CalendarPickerDialog? = calendarDialog

    /**
     * JvmName keeps this method from clashing on the JVM with the setter generated for the
     * analytics property.
     */
    @JvmName("setAnalyticsValue")
    fun setAnalytics(analytics: MelveRiaAnalytics) {
        this.analytics = analytics
    }

    fun getLoadingState(): MutableLiveData<Boolean> = loadingState

    fun getEmptyVisible(): MutableLiveData<Boolean> = emptyState

    /**
     * Called from LocationLayout. It ignores the view and dials without the analytics event that
     * the View overload sends.
     */
    override fun onPhoneNumberClicked(phoneNumberTextView: TextView) {
        dialPhoneNumber()
    }

    /**
     * True only when the location's phone number is non-null and non-empty.
     */
    fun hasPhoneNumber() =
        appointmentInfo.locationData.phoneNumber.isNullOrEmpty().not()

    fun dialPhoneNumber() {
        // The callback's value is passed to trackCallWithLocation together with the location name.
        PhoneLinkUtil.dialPhone(appointmentInfo.locationData.phoneNumber, getApplication()) {
            analytics.trackCallWithLocation(
                it,
                MelveRiaAnalytics.ContentType.LINK,
                appointmentInfo.locationData.name,
                MelveRiaAnalytics.ScheduleType.RescheduleAppointment
            )
        }
    }
}
