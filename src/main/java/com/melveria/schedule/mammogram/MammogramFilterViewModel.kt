/*
 * Backs a mammogram appointment filter screen. It holds the location, date and time-of-day choices
 * as LiveData and data-binding properties, and loads open appointment times for a chosen day.
 * setSelectedDate records the display date and remembers the one before it. loadAppointmentTimes
 * then fetches on the IO dispatcher, and on failure offers a retry or restoreSelection, which puts
 * back the last successful response and the earlier date. filterActive stays true while either a
 * device-location lookup or an appointment fetch is running.
 */
package com.melveria.schedule.mammogram

import android.app.Activity.RESULT_OK
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.Place
import com.melveria.core.api.moh.http.mammogram.MammoDateAppointmentsRequest
import com.melveria.core.api.moh.http.mammogram.MammogramDateAppointmentsResponse
import com.melveria.core.util.LocationProvider
import com.melveria.core.util.PlaceResultParser
import com.melveria.core.util.PresentationUtil
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.schedule.R
import com.melveria.schedule.ScheduleBR
import com.melveria.schedule.ScheduleRepository
import com.melveria.schedulecomponents.appointment.SelectedTimesRanges
import com.prolificinteractive.materialcalendarview.CalendarDay
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate

class  MammogramFilterViewModel(app : Application) : AndroidViewModel(app), Observable {
    /**
     * These are lateinit and filled after construction, so any method that uses them must not run
     * before injection, or it throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var fragmentCoordinator : FragmentCoordinator
    @Inject lateinit var placesAutocomplete : PlaceResultParser
    @Inject lateinit var permissionsUtil : LocationProvider
    @Inject lateinit var scheduleRepository: ScheduleRepository

    private val bindingRegistry: PropertyChangeRegistry = PropertyChangeRegistry()
    private var loadingFlag = false
    /**
     * Display text of the date shown before the latest setSelectedDate call, so restoreSelection
     * can revert to it.
     */
    private var previousDate: String? = null
    /**
     * Copy of the last successful response, taken before a new fetch, so dismissing the error
     * dialog can restore it.
     */
    private var pendingAppointments: MammogramDateAppointmentsResponse? = null
    /**
     * At most one fetch is tracked; a new load or resetFilters cancels the previous one.
     */
    private var appointmentJob: Job? = null


    private var resultsCount: Int = 0
    private var locationLoading = false

    val selectedPlace = MutableLiveData<Place?>()
    val latLng = MutableLiveData<LatLng?>()
    val locationText = MutableLiveData<String?>()
    val resultsText = MutableLiveData<String?>()
    val locationHint = MutableLiveData<String?>()
    val filterActive = MutableLiveData<Boolean?>()
    val clearIcon = MutableLiveData<Int?>()
    val locationColor = MutableLiveData<Int?>()
    val dateFilterChecked = MutableLiveData<Boolean?>()
    val resultsVisibility = MutableLiveData<Int?>()
    val selectedDateText = MutableLiveData<String?>()
    val appointmentsLiveData = MutableLiveData<MammogramDateAppointmentsResponse?>()
    val timeRanges = MutableLiveData<SelectedTimesRanges?>()

    /**
     * The network call runs on this context: viewModelScope's job plus the IO dispatcher, so it is
     * off the main thread and is cancelled with the ViewModel.
     */
    var coroutineContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.IO
        private set

    @get:Bindable
    var dateFilterEnabled: Boolean = false
        set(checked) {
            // The LiveData is rewritten on every set, even when the value is unchanged, while
            // binding callbacks fire only on a real change.
            dateFilterChecked.value = checked
            if (field != checked) {
                field = checked
                notifyFilterChanged(ScheduleBR.dateFilterEnabled)
            }
        }

    @get:Bindable
    var anytimeFilter: Boolean = false
        set(anytimeFilter) {
            // The equality guard stops repeated notifications when two-way binding writes back the
            // same value.
            if (field != anytimeFilter) {
                field = anytimeFilter
                notifyFilterChanged(ScheduleBR.anytimeFilter)
                // Only this one slot is passed; updateTimeRanges keeps every other slot at its
                // current value.
                updateTimeRanges(nineToTwelve = anytimeFilter)
            }
        }

    @get:Bindable
    var sixToNine: Boolean = false
        set(sixToNine) {
            if (field != sixToNine) {
                field = sixToNine
                notifyFilterChanged(ScheduleBR.sixToNine)
                updateTimeRanges(sixToNine = sixToNine)
            }
        }

    @get:Bindable
    var twelveToThree: Boolean = false
        set(twelveToThree) {
            if (field != twelveToThree) {
                field = twelveToThree
                notifyFilterChanged(ScheduleBR.twelveToThree)
                updateTimeRanges(twelveToThree = twelveToThree)
            }
        }

    @get:Bindable
    var threeToSix: Boolean = false
        set(threeToSix) {
            if (field != threeToSix) {
                field = threeToSix
                notifyFilterChanged(ScheduleBR.threeToSix)
                updateTimeRanges(threeToSix = threeToSix)
            }
        }

    @get:Bindable
    var appointments : MammogramDateAppointmentsResponse? = null
    set(appointments) {
            // There is no equality check, so every assignment, null included, republishes to
            // appointmentsLiveData and recomputes visibility.
            field = appointments
            appointmentsLiveData.value = appointments
            updateResultsVisibility()
        }

    /**
     * Touches only Application resources and LiveData, never injected fields, because field
     * injection cannot happen before the constructor finishes.
     */
    init {
        resultsText.value = ""
        filterActive.value = false
        locationColor.value = ContextCompat.getColor(getApplication<Application>(), R.color.oh_dark_gray_text)
        dateFilterChecked.value = dateFilterEnabled
        resultsVisibility.value = View.GONE
        // Starts non-null; updateTimeRanges does nothing while timeRanges is null.
        timeRanges.value = SelectedTimesRanges()
    }


    private fun updateTimeRanges(sixToNine: Boolean? = null, nineToTwelve: Boolean? = null,
                         twelveToThree: Boolean? = null, threeToSix: Boolean? = null) {
        // A null argument keeps the current slot. For example, sixToNine = true with all slots
        // false yields a copy where only sixToNine is true. Assigning a new copy makes observers
        // fire.
        val curRanges = timeRanges.value ?: return
        val newRanges = curRanges.copy(sixToNine = (sixToNine ?: curRanges.sixToNine),
            nineToTwelve = (nineToTwelve ?: curRanges.nineToTwelve),
            twelveToThree = (twelveToThree ?: curRanges.twelveToThree),
            threeToSix = (threeToSix ?: curRanges.threeToSix))


        timeRanges.value = newRanges
    }


    private fun updateResultsVisibility() {
        // Visible only when a response exists, reports success and carries non-null results.
        resultsVisibility.value = if (appointments != null && appointments!!.success && appointments!!.results != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    private fun restoreSelection() {
        // Goes through the appointments setter, so the LiveData and the results visibility update
        // as well.
        appointments = pendingAppointments
        selectedDateText.value = previousDate
    }

    private fun setLoadingFlag(pLoading: Boolean) {
        loadingFlag = pLoading
        updateFilterActive()
    }

    private fun setLocationLoadingFlag(pLoading: Boolean) {
        locationLoading = pLoading
        updateFilterActive()
    }

    private fun cancelAppointmentJob() {
        appointmentJob?.cancel()
        // A cancelled coroutine never reaches its own setLoadingFlag(false), so the flag is
        // cleared here.
        setLoadingFlag(false)
    }

    fun updateLocationIcon() {
        // No icon is set for an empty field. The clear icon depends on whether device location is
        // available.
        if (locationText.value.isNullOrEmpty()) return
        if (permissionsUtil.isLocationAvailable()) {
            clearIcon.value = R.drawable.ic_location_clear
        } else {
            clearIcon.value = R.drawable.ic_close_blue
        }
    }

    fun updateLocationHint() {
        if (permissionsUtil.isLocationAvailable()) {
            locationColor.value = ContextCompat.getColor(getApplication<Application>(), R.color.oh_blue)
            locationHint.value = getApplication<Application>().getString(R.string.location_field_current_location)
        } else {
            locationColor.value = ContextCompat.getColor(getApplication<Application>(), R.color.oh_dark_gray_text)
            locationHint.value = getApplication<Application>().getString(R.string.location_field_hint_no_lbs)
        }
    }


    /**
     * Builds "name, route, city, state, country" and skips missing parts. The last component of
     * each type wins, and a city equal to the name is dropped so it does not repeat. For example,
     * name "Clinic" with route "Main St", locality "Springfield", state short name "IL" and
     * country "US" gives "Clinic, Main St, Springfield, IL, US".
     */
    fun formatAddress(pName: String?, pAddress: AddressComponents?): String {
        var name = pName
        val components = pAddress?.asList()

        var address: String? = null
        var city: String? = null
        var state: String? = null
        var country: String? = null
        if (pAddress != null && components != null) {
            for (component in components) {
                if (component.types.contains("route")) {
                    address = component.name
                } else if (component.types.contains("locality") && component.types.contains("political")) {
                    if (component.name == name) {
                        city = null
                    } else {
                        city = component.name
                    }
                } else if (component.types.contains("administrative_area_level_1") && component.types.contains("political")) {
                    state = component.shortName
                } else if (component.types.contains("country") && component.types.contains("political")) {
                    country = component.shortName
                }
            }
        }
        name += ", "
        if (address != null) name += "$address, "
        if (city != null) name += city + ", "
        if (state != null) name += "$state, "
        if (country != null) name += country
        // Strips spaces, then commas, at both ends. With no components, "Clinic, " becomes
        // "Clinic," and then "Clinic".
        return name.trim { it == ' ' }.trim { it == ',' }
    }


    fun loadAppointmentTimes(visitType: String, calendarDay: CalendarDay?) {
        if (calendarDay == null) return
        // The old job is cancelled first, so a late response for an earlier day cannot overwrite
        // the new one.
        cancelAppointmentJob()
        appointmentJob = viewModelScope.launch {
            setLoadingFlag(true)

            // Only a successful response is backed up. A failed one leaves the earlier backup in
            // place, and null clears it.
            if (appointments != null && appointments!!.success) {
                pendingAppointments = appointments
            } else if (appointments == null) {
                pendingAppointments = null
            }

            // The request runs on the IO context and the result is assigned back on
            // viewModelScope's main dispatcher. The date is rewritten from yyyy-MM-dd, the same
            // form setSelectedDate reads, to MM-dd-yyyy.
            appointments = withContext(this@MammogramFilterViewModel.coroutineContext) {
                val request = MammoDateAppointmentsRequest(visitType,
                    PresentationUtil.formatDateString(
                        formatCalendarDay(calendarDay), "MM-dd-yyyy", "yyyy-MM-dd"))

                return@withContext scheduleRepository.getAvailableMammoAppointmentTimesByDate(request)
            }

            if(!appointments!!.success) {
                // Retry repeats the same visit type and day, and dismissal restores the earlier
                // selection. The loading flag is cleared right after the dialog is shown, either
                // way.
                fragmentCoordinator.showErrorDialog({ loadAppointmentTimes(visitType, calendarDay) },
                    { restoreSelection() })
            }
            setLoadingFlag(false)
        }
    }

    fun updateFilterActive() {
        // True while either the location lookup or the appointment fetch is in progress.
        filterActive.value = locationLoading || loadingFlag
    }

    fun notifyFilterChanged(propertyId: Int) {
        bindingRegistry.notifyCallbacks(this, propertyId, null)
    }

    fun parseSelectedDate(): LocalDate? {
        val selectedDate = selectedDateText.value
        if (selectedDate == null || selectedDate.isEmpty()) {
            return null
        }
        try {
            // Turns the display text back into yyyy-MM-dd, then splits it on "-" into year, month
            // and day. Empty text or any parse failure gives null.
            val parts = PresentationUtil.formatDateString(
                selectedDate, "yyyy-MM-dd", "MMMM d, yyyy").split("-")
            return LocalDate.of(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
        } catch (e : Exception) {
            return null
        }
    }


    fun onPlaceResult(resultCode: Int, data: Intent?) {
        // A cancelled or empty picker result leaves the current location untouched.
        if (resultCode == RESULT_OK && data != null) {
            selectedPlace.value = placesAutocomplete.parsePlace(data)
            locationText.value = formatAddress(selectedPlace.value?.displayName, selectedPlace.value?.addressComponents)
            latLng.value = selectedPlace.value?.location
            updateLocationIcon()
        }
    }

    fun onClearLocationClick(view: View) {
        // clearIcon is non-null only after a location text has been shown, so this check doubles
        // as the "is anything to clear" guard. After clearing, the device location fills in.
        if (clearIcon.value != null) {
            selectedPlace.value = null
            locationText.value = null
            latLng.value = null
            clearIcon.value = null
            updateLocationHint()
            updateLocationFromDevice()
        }
    }

    fun resetFilters() {
        // Cancelling first stops an in-flight fetch from repopulating appointments after the
        // reset. Each setter below notifies binding only if its value actually changed.
        cancelAppointmentJob()
        selectedPlace.value = null
        latLng.value = null
        updateLocationFromDevice()
        locationText.value = null
        dateFilterEnabled = false
        selectedDateText.value = ""
        sixToNine = false
        anytimeFilter = false
        twelveToThree = false
        threeToSix = false
        appointments = null
        clearIcon.value = null
    }

    override fun addOnPropertyChangedCallback(pCallback: Observable.OnPropertyChangedCallback) {
        bindingRegistry.add(pCallback)
    }

    override fun removeOnPropertyChangedCallback(pCallback: Observable.OnPropertyChangedCallback) {
        bindingRegistry.remove(pCallback)
    }


    fun setSelectedDate(calendarDay: CalendarDay?) {
        if (calendarDay == null)
            return

        // The old text is saved before it is overwritten, so restoreSelection can revert a failed
        // load.
        previousDate = selectedDateText.value
        val dateString = formatCalendarDay(calendarDay)
        selectedDateText.value = PresentationUtil.formatDateString(dateString, "MMMM d, yyyy", "yyyy-MM-dd")
    }

    fun updateLocationFromDevice() {
        // When location is unavailable nothing happens and latLng keeps its value.
        if (permissionsUtil.isLocationAvailable()) {
            setLocationLoadingFlag(true)

            // A cached last location is used at once; otherwise a fresh request runs
            // asynchronously. The loading flag is cleared in both paths, even when the callback
            // gets null.
            permissionsUtil.getLastKnownLocation2()?.let {
                latLng.value = LatLng(it.latitude, it.longitude)
                setLocationLoadingFlag(false)
            } ?: permissionsUtil.requestLocation { location ->
                location?.let {
                    latLng.value = LatLng(it.latitude, it.longitude)
                }
                setLocationLoadingFlag(false)
            }
        }
    }

    fun updateResultsCount(results: Int) {
        // The plural form is chosen by the count, which is also passed as the format argument.
        val text = getApplication<Application>().resources.getQuantityString(R.plurals.results_count, results, results)
        resultsCount = results
        resultsText.value = text
    }
}
