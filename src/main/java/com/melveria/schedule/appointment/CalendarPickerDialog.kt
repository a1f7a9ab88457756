package com.melveria.schedule.appointment

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.ButtonBarLayout
import androidx.fragment.app.DialogFragment
import com.melveria.core.MelveRiaAnalytics
import com.melveria.schedule.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Calendar

/**
 * Dialog with a [MaterialCalendarView] member for people to pick days of availability.
 *
 * Days that should be disabled are set with the [setEnabledDates] method.
 */
class CalendarPickerDialog : DialogFragment() {

    private lateinit var calendarComponent: MaterialCalendarView
    private lateinit var loader: View
    private lateinit var mButtonLayout: ButtonBarLayout
    val selectedDay: CalendarDay?
        get() = if (::calendarComponent.isInitialized) calendarComponent.selectedDate else null

    private var monthChangedListener: OnMonthChangedListener? = null
    private var daySelectionListener: DaySelectionListener? = null

    // Days that are enabled
    private var enabledDays: List<CalendarDay>? = null

    private var selectedDate: LocalDate? = null
    private var pendingDay: CalendarDay? = null
    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var analytics: MelveRiaAnalytics? = null

    private val maxMonths: Int
        get() = arguments?.getInt(ARG_MAX_MONTHS) ?: 6

    fun setAnalytics(analytics: MelveRiaAnalytics?) {
        this.analytics = analytics
    }

    /**
     * The dates that will be enabled for this calendar.
     */
    fun setEnabledDates(dates: List<String>?) {
        // A null list becomes empty, which leaves every day disabled; each string must be ISO
        // yyyy-MM-dd or LocalDate.parse throws.
        enabledDays = dates?.map { CalendarDay.from(LocalDate.parse(it)) } ?: listOf()
    }

    /**
     * The first [count] available days of the week for the next [monthsAhead] months will be selected and
     * set as the enabled days for this dialog.
     *
     * @param availableDays The days that are available to be set.
     * @param monthsAhead The number of months, starting from the current month, to show enabled dates.
     * @param count The number of days that should be set for the next [monthsAhead] months.
     */
    fun populateEnabledDays(availableDays: AvailableDays?, monthsAhead: Int, count: Int) {
        if (availableDays == null) return

        // The end is the last day of the month monthsAhead after this one: from mid-March with
        // monthsAhead 2, the day becomes June 1, then stepping back a day lands on May 31.
        // Calendar is lenient, so month numbers past December roll into the next year.
        val maxCal = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.MONTH, get(Calendar.MONTH) + monthsAhead + 1) // January is + 0
            add(Calendar.DATE, -1)
        }

        val calendarToCheck = Calendar.getInstance()
        val availableDates = mutableListOf<CalendarDay>()

        // The loop starts today and runs through maxCal, so the last day of the range is
        // checked too.
        while (calendarToCheck.before(maxCal) || calendarToCheck.isSameDay(maxCal)) {
            when (calendarToCheck.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> if (availableDays.sunday) {
                    availableDates.add(calendarToCheck.toCalendarDay())
                }
                Calendar.MONDAY -> if (availableDays.monday) {
                    availableDates.add(calendarToCheck.toCalendarDay())
                }
                Calendar.TUESDAY -> if (availableDays.tuesday) {
                    availableDates.add(calendarToCheck.toCalendarDay())
                }
                Calendar.WEDNESDAY -> if (availableDays.wednesday) {
                    availableDates.add(calendarToCheck.toCalendarDay())
                }
                Calendar.THURSDAY -> if (availableDays.thursday) {
                    availableDates.add(calendarToCheck.toCalendarDay())
                }
                Calendar.FRIDAY -> if (availableDays.friday) {
                    availableDates.add(calendarToCheck.toCalendarDay())
                }
                Calendar.SATURDAY -> if (availableDays.saturday) {
                    availableDates.add(calendarToCheck.toCalendarDay())
                }
            }
            calendarToCheck.add(Calendar.DAY_OF_MONTH, 1)
        }
        // Only the earliest count matching days are kept; when count is zero or less, the list is
        // empty.
        enabledDays = availableDates.take(count)
    }

    /**
     * Set the selected date for the calendar.  Should be called before the dialog is shown (in
     * [onCreateView]).
     *
     * @param date The date that should be selected when the dialog is initially shown.
     */
    fun setSelectedDate(date: LocalDate?) {
        selectedDate = date
        // pendingDay is set too, so pressing the positive button without touching the calendar
        // reports this date.
        pendingDay = CalendarDay.from(date)
    }

    /**
     * Used to hide/show the loader view.
     */
    fun setLoading(loading: Boolean) {
        // The visibility change is posted to run on the main thread.
        // It needs onCreateView to have run first, or the lateinit loader throws.
        loader.post {
            loader.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    fun setCancelListener(listener: DialogInterface.OnCancelListener?) {
        cancelListener = listener
    }

    fun setDaySelectionListener(listener: DaySelectionListener) {
        daySelectionListener = listener
    }

    fun setMonthChangedListener(listener: OnMonthChangedListener) {
        monthChangedListener = listener
    }

    fun selectDay(day: CalendarDay?) {
        if (::calendarComponent.isInitialized) {
            calendarComponent.selectedDate = day
        }
    }

    /**
     * Clear any selection in the calendar view.
     */
    fun clearSelection() {
        if (::calendarComponent.isInitialized) {
            calendarComponent.clearSelection()
        }
    }

    private fun bindButtons() {
        with(mButtonLayout) {
            findViewById<Button>(R.id.calendar_dialog_positive_button).setOnClickListener {
                // The tapped day is committed only here; the negative button throws it away by
                // restoring the last committed date.
                selectedDate = pendingDay?.date
                // indexOf uses CalendarDay equality, so the index matches the position in
                // enabledDays, or -1 when there is no match.
                daySelectionListener?.onDaySelected(enabledDays?.indexOf(pendingDay) ?: -1)
                logAnalytics(selectedDate)
                dismiss()
            }
            findViewById<Button>(R.id.calendar_dialog_negative_button).setOnClickListener {
                calendarComponent.setCurrentDate(selectedDate)
                calendarComponent.setSelectedDate(selectedDate)
                dismiss()
            }
        }
    }

    private fun logAnalytics(date: LocalDate?) {
        if (date == null) {
            return
        }

        // With no analytics object the date is not sent anywhere; the call below is simply
        // skipped.
        if (analytics == null) {
            Log.d(TAG, "Analytics null, cannot log analytics")
        }

        analytics?.trackDateSelected(
                date.format(DateTimeFormatter.ISO_LOCAL_DATE),
                MelveRiaAnalytics.ScheduleType.GeneralSchedule
        )
    }

    /**
     * Only the calendar date is compared, not the time of day, so calendars taken at different
     * moments still match on the same day.
     */
    private fun Calendar.isSameDay(other: Calendar): Boolean {
        return this.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && this.get(Calendar.MONTH) == other.get(Calendar.MONTH)
                && this.get(Calendar.DAY_OF_MONTH) == other.get(Calendar.DAY_OF_MONTH)
    }

    private fun Calendar.toCalendarDay(): CalendarDay {
        return CalendarDay.from(
                this.get(Calendar.YEAR),
                // CalendarDay wants the month to start with 1
                this.get(Calendar.MONTH) + 1,
                this.get(Calendar.DAY_OF_MONTH)
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.onCancel(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.view_calendar_dialog, container, false)
        calendarComponent = v.findViewById(R.id.calendar_dialog_calendar)
        loader = v.findViewById(R.id.calendar_dialog_loader)
        mButtonLayout = v.findViewById(R.id.calendar_dialog_button_bar_layout)
        // Every day not in enabledDays is shown disabled, including when enabledDays was never
        // set.
        calendarComponent.addDecorator(DisabledDayDecorator())
        calendarComponent.setOnMonthChangedListener { widget, date ->
            monthChangedListener?.onMonthChanged(widget, date)
        }
        // Only selections are recorded; a deselect leaves the last picked day in pendingDay.
        calendarComponent.setOnDateChangedListener { _, date, selected ->
            if (selected) {
                pendingDay = date
            }
        }

        val monthNow = Calendar.getInstance().get(Calendar.MONTH)
        val startCal = Calendar.getInstance().apply {
            set(Calendar.MONTH, monthNow)
        }
        // Calendar is lenient, so a month number past December rolls into a later year.
        val endCal = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.MONTH, monthNow + maxMonths)
        }

        // The range runs from the first day of this month to the last day of the month maxMonths
        // ahead; the + 1 turns the zero-based month into CalendarDay's one-based month.
        calendarComponent.state().edit()
                .setMinimumDate(CalendarDay.from(
                        startCal.get(Calendar.YEAR),
                        startCal.get(Calendar.MONTH) + 1,
                        startCal.getActualMinimum(Calendar.DAY_OF_MONTH)))
                .setMaximumDate(CalendarDay.from(
                        endCal.get(Calendar.YEAR),
                        endCal.get(Calendar.MONTH) + 1,
                        endCal.getActualMaximum(Calendar.DAY_OF_MONTH)))
                .commit()

        with(calendarComponent) {
            // Opens on the month of the committed date and highlights that date, so
            // setSelectedDate must be called before the view is created to have any effect.
            setCurrentDate(this@CalendarPickerDialog.selectedDate)
            setSelectedDate(this@CalendarPickerDialog.selectedDate)
        }
        bindButtons()
        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener stops this fragment from holding a reference to the caller after
        // it is destroyed.
        cancelListener = null
    }

    inner class DisabledDayDecorator : DayViewDecorator {
        override fun decorate(view: DayViewFacade?) {
            view?.setDaysDisabled(true)
        }

        override fun shouldDecorate(day: CalendarDay?): Boolean {
            // Counts a day as enabled only when the list exists and contains it; a null list
            // disables every day.
            return enabledDays?.contains(day) != true
        }
    }

    companion object {

        private const val TAG = "CalendarPickerDialog"
        private const val ARG_MAX_MONTHS = "arg_max_months"

        /**
         * Return an instance of [CalendarPickerDialog].
         *
         * @param maxMonths The maximum number of months (starting with the current month) to display.
         */
        fun newInstance(maxMonths: Int) = CalendarPickerDialog().apply {
            // The month limit goes in the arguments so it survives the fragment being recreated,
            // and maxMonths reads it back from there.
            arguments = Bundle().apply { putInt(ARG_MAX_MONTHS, maxMonths) }
        }
    }

}
