/*
 * Base view model for choosing an appointment slot. Subclasses supply analytics, the error list,
 * its count and the selected index, and can replace the available dates. The class works out the
 * selected date and its times from those values. Error messages are kept as a list without
 * repeats, and the count is recomputed on every add or remove. Companion binding adapters push the
 * view model, current date, times, error text and time filter into an AvailableAppointmentsView2.
 */
package com.melveria.schedulecomponents.appointment

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.model.schedule.SchedulingDate
import com.melveria.core.model.schedule.Time
import com.melveria.core.util.PresentationUtil
import com.melveria.schedulecomponents.widgets.AvailableAppointmentsView2

abstract class AppointmentViewModel(app: Application) : AndroidViewModel(app) {
    abstract val analytics: MelveRiaAnalytics

    abstract val errorMessages: MutableLiveData<ArrayList<String>>

    abstract val errorCount: MutableLiveData<Int>

    abstract val selectedIndex: MutableLiveData<Int>

    abstract fun onViewClicked(view: View)

    open val availableDates = MutableLiveData<List<SchedulingDate>>()

    // Derived from the selected index; not set directly
    val selectedDate = object : MutableLiveData<SchedulingDate?>() {
        // The date is computed on every read from selectedIndex and availableDates. A null index
        // gives null, and so does an index past the end, such as index 3 with only two dates.
        override fun getValue(): SchedulingDate? {
            val index = selectedIndex.value ?: return null
            return availableDates.value?.getOrNull(index)
        }
    }

    val selectedTimes = object : MutableLiveData<List<Time>?>() {
        // Uses the same lookup as selectedDate but returns that date's times, or null.
        override fun getValue(): List<Time>? {
            val index = selectedIndex.value ?: return null
            return availableDates.value?.getOrNull(index)?.times
        }
    }

    /**
     * The default tap handler sends analytics with no page type, and subclasses may override it to
     * pass one.
     */
    open fun onTimeClicked(time: Time, view: View) {
        sendTimeAnalytics(time, view, null)
    }

    open fun sendTimeAnalytics(time: Time, view: View, pageType: MelveRiaAnalytics.ScheduleType?) {
        var formattedTime = ""
        // Turns time.time from HH:mm:ss into HH:mm, so 14:30:00 becomes 14:30. A parse failure
        // sends an empty time, and a missing selected date is sent as an empty string.
        try {
            formattedTime = PresentationUtil.formatDateString(time.time, dateFormat, "HH:mm:ss")
        } catch(e: Exception) { }

        analytics.trackAppointmentScheduled(selectedDate.value?.date ?: "", formattedTime,
            pageType)
    }

    fun addErrorMessage(message: String) {
        // Blank messages and repeats are skipped, so adding the same text twice keeps one entry.
        // The same list instance is changed and then assigned back to notify observers.
        if (!message.isBlank()) {
            val messages = errorMessages.value ?: ArrayList()
            if (!messages.contains(message)) {
                messages.add(message)
                errorMessages.value = messages
            }
        }
        // The count is refreshed even when nothing was added, using
        // PresentationUtil.arrayVisibility on the current list.
        errorCount.value = PresentationUtil.arrayVisibility(errorMessages.value?.toArray())
    }

    fun removeErrorMessage(message: String) {
        // Nothing is removed when there is no list or the message is blank. A message that is not
        // in the list leaves it unchanged, but the list is still reassigned.
        if (errorMessages.value != null && !message.isBlank()) {
            val messages = errorMessages.value!!
            messages.remove(message)
            errorMessages.value = messages
        }
        errorCount.value = PresentationUtil.arrayVisibility(errorMessages.value?.toArray())
    }

    /**
     * Output pattern for the times sent to analytics.
     */
    private val dateFormat = "HH:mm"

    companion object {
        @JvmStatic
        @BindingAdapter("bindViewModel")
        fun bindViewModel(availableAppointmentsView: AvailableAppointmentsView2, viewModel: AppointmentViewModel?) {
            // A null view model leaves the view unbound.
            viewModel?.let { availableAppointmentsView.bindViewModel(it) }
        }

        @JvmStatic
        @BindingAdapter("bindCurrentTimes")
        fun bindCurrentTimes(availableAppointmentsView: AvailableAppointmentsView2, times: List<Time>?) {
            times?.let { availableAppointmentsView.setCurrentTimes(it) }
        }

        @JvmStatic
        @BindingAdapter("bindCurrentDate")
        fun bindCurrentDate(availableAppointmentsView: AvailableAppointmentsView2, date: SchedulingDate?) {
            date?.let { availableAppointmentsView.setCurrentDate(it) }
        }

        @JvmStatic
        @BindingAdapter("bindErrorText")
        fun bindErrorText(textView: TextView, errorText: ArrayList<String>?) {
            // Messages are separated by a blank line, and a null list clears the text.
            textView.text = errorText?.joinToString("\n\n")
        }

        @JvmStatic
        @BindingAdapter(value = ["bindTimeFilter", "bindEnableFilter"], requireAll = false)
        fun bindTimeFilter(availableAppointmentsView: AvailableAppointmentsView2, selectedTimes: SelectedTimesRanges?, enabled: Boolean) {
            // A null filter keeps the view's current filter, but enabled is always applied.
            // Because requireAll is false, an unset bindEnableFilter arrives as false.
            selectedTimes?.let { availableAppointmentsView.timeFilter = it }
            availableAppointmentsView.enableTimeFilter = enabled
        }
    }
}
