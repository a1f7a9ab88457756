/*
 * Holds the LiveData that the facility details layout binds. Assigning facility derives the hours
 * lists, the urgent message and the reserve button from that single object. Layout click handlers
 * flip the visibility values or place a Navigation request in navigation, which
 * FacilityDetailsFragment consumes and resets to null. searchQuery and servicesVisibility move
 * together: typing a query hides the services list, and clearing it shows the list again.
 */
package com.melveria.findcare.details

import android.app.Application
import android.util.Log
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melveria.core.model.carenow.Facility
import com.melveria.core.model.carenow.HourData
import com.melveria.core.model.carenow.Today
import com.melveria.core.util.PhoneLinkUtil

/**
 * State of the facility details screen: the facility shown, the visibility of its sections, the
 * reason-for-visit search, and the navigation requests that FacilityDetailsFragment carries out.
 */
class FacilityDetailsViewModel(application: Application) : AndroidViewModel(application) {

    /** A navigation request for the fragment, with the booking flags where the target needs them. */
    data class Navigation(
        val target: String,
        val isVideoVisit: Boolean = false,
        val isInPerson: Boolean = false,
        val isDriveUp: Boolean = false
    )

    /**
     * Example: resourceId "UrgentCare" with drive-up scheduling on gives a VISIBLE reserve button;
     * any other resourceId gives GONE, whatever the scheduling flags.
     */
    var facility: Facility? = null
        set(value) {
            // Stored before the LiveData change, so observers reading facility see the new value.
            field = value
            today.value = value?.today
            weekHours.value = value?.standardHours.orEmpty()
            hourList.value = value?.futureHours.orEmpty()
            // isNullOrEmpty covers a null facility too, so the section stays hidden.
            weekHoursVisibility.value = if (value?.standardHours.isNullOrEmpty()) View.GONE else View.VISIBLE
            hourVisibility.value = if (value?.futureHours.isNullOrEmpty()) View.GONE else View.VISIBLE
            emergencyText.value = value?.messageDetail
            // The == true test makes a null facility or null flag count as not urgent.
            emergencyVisibility.value = if (value?.messageIsUrgent == true) View.VISIBLE else View.GONE
            // A spot is reserved at an urgent care that books a time in person or drive-up
            reserveVisibility.value = if (value?.resourceId == "UrgentCare" && (value.inPersonScheduling || value.driveUpScheduling)) View.VISIBLE else View.GONE
        }

    // The facility's hours and its urgent message, as the hours and care-now views bind them.
    private val today = MutableLiveData<Today>()
    /**
     * Empty list, never null, after facility is set.
     */
    val weekHours = MutableLiveData<List<HourData>>()
    val hourList = MutableLiveData<List<HourData>>()
    /**
     * Hidden until a facility with standard hours arrives.
     */
    val weekHoursVisibility = MutableLiveData(View.GONE)
    val hourVisibility = MutableLiveData(View.GONE)
    val emergencyText = MutableLiveData<String>()
    val emergencyVisibility = MutableLiveData(View.GONE)

    /**
     * Hands out today as read-only LiveData.
     */
    fun analytics(): LiveData<Today> = today

    val topVisibility = MutableLiveData(View.VISIBLE)
    val emptyStateVisibility = MutableLiveData(View.GONE)
    val layoutVisibility = MutableLiveData(View.VISIBLE)
    val reserveVisibility = MutableLiveData(View.GONE)
    val detailsVisibility = MutableLiveData(View.GONE)
    val statusVisibility = MutableLiveData(View.VISIBLE)
    val servicesVisibility = MutableLiveData(View.VISIBLE)
    val waitTimeText = MutableLiveData<CharSequence>()
    /**
     * Private so only showWaitTime changes it; fragmentCoordinator() exposes it read-only.
     */
    private val infoButtonVisibility = MutableLiveData(View.VISIBLE)

    val searchQuery = MutableLiveData("")
    /**
     * Nullable so the fragment can clear a request after handling it.
     */
    val navigation = MutableLiveData<Navigation?>()
    /**
     * Flipped by each info button click.
     */
    private var infoOpen = false

    fun fragmentCoordinator(): LiveData<Int> = infoButtonVisibility

    /**
     * First click makes the status INVISIBLE, keeping its space; the second shows it again.
     */
    fun onInfoButtonClicked(view: View) {
        infoOpen = !infoOpen
        statusVisibility.value = if (infoOpen) View.INVISIBLE else View.VISIBLE
    }

    /** The wait line shows the facility's wait, and takes no room where none is known. */
    fun showWaitTime(text: String) {
        waitTimeText.value = text
        // Example: "" gives GONE; any non-empty text gives VISIBLE.
        infoButtonVisibility.value = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    fun onPhoneClicked(view: View, phone: String?, format: Boolean) {
        // Dialing is left to PhoneLinkUtil with the tapped view's context.
        PhoneLinkUtil.dialPhone(phone, view.context)
    }

    fun layoutVisibility(visible: Boolean) {
        // Hidden as INVISIBLE, so the layout keeps its space.
        layoutVisibility.value = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Toggles on repeated true calls: hidden becomes VISIBLE, shown becomes GONE; false always
     * gives GONE.
     */
    fun updateDetailsVisibility(visible: Boolean) {
        val shown = detailsVisibility.value == View.VISIBLE
        detailsVisibility.value = if (visible && !shown) View.VISIBLE else View.GONE
    }

    /**
     * Logs, then asks the fragment to open directions to the facility.
     */
    fun logTag(view: View) {
        Log.d(TAG, "directions for ${facility?.name}")
        navigation.value = Navigation(DIRECTIONS)
    }

    /**
     * Hides the empty state and dials the facility; with no facility nothing is dialed.
     */
    fun emptyStateVisibility(view: View) {
        emptyStateVisibility.value = View.GONE
        facility?.let { PhoneLinkUtil.dialPhone(it.phone, view.context) }
    }

    fun servicesVisibility() {
        servicesVisibility.value = View.VISIBLE
    }

    /**
     * Empties the query and shows the services list again.
     */
    fun clearUcReasons() {
        searchQuery.value = ""
        servicesVisibility.value = View.VISIBLE
    }

    /**
     * Example: updateSearchQuery("cough") hides services; passing hideServices = false keeps them
     * shown.
     */
    fun updateSearchQuery(query: String, hideServices: Boolean = true) {
        searchQuery.value = query
        if (hideServices) servicesVisibility.value = View.GONE
    }

    fun navigateToModesOfCare() {
        navigation.value = Navigation(MODES_OF_CARE)
    }

    fun navigateToUrgentCares() {
        navigation.value = Navigation(URGENT_CARES)
    }

    /**
     * The only request that carries the booking flags.
     */
    fun openMyChartBooking(isVideoVisit: Boolean = false, isInPerson: Boolean = false, isDriveUp: Boolean = false) {
        navigation.value = Navigation(BOOKING, isVideoVisit, isInPerson, isDriveUp)
    }

    /**
     * The fragment compares Navigation.target against these strings.
     */
    companion object {
        private const val TAG = "FacilityDetails"
        const val DIRECTIONS = "directions"
        const val MODES_OF_CARE = "modesOfCare"
        const val URGENT_CARES = "urgentCares"
        const val BOOKING = "booking"
    }
}
