/*
 * Supplies the doctor's locations to the list and the map markers, and records which location the
 * user picks. The repository and analytics are set by injection and must be in place before any
 * member that reads them is used. Setting selectedLocation also updates locationChosen.
 * selectLocation pushes the pick into the repository's locationLiveData before returning to the
 * doctor details screen.
 */
package com.melveria.schedule.doctors.details.location

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.location.model.MelveRiaLocation
import com.melveria.core.util.PhoneLinkUtil
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.schedule.R
import com.melveria.schedule.doctors.details.DoctorDetailsFragment
import com.melveria.schedule.doctors.details.DoctorDetailsRepository
import javax.inject.Inject

class LocationViewModel: ViewModel() {
    lateinit var doctorDetailsRepository: DoctorDetailsRepository
        @Inject set

    lateinit var analytics: MelveRiaAnalytics
        @Inject set

    val selectedLocation: MutableLiveData<MelveRiaLocation> = object: MutableLiveData<MelveRiaLocation>() {
        // Every direct set recomputes locationChosen from isDoctorLocation. A null value is stored
        // but leaves locationChosen as it was.
        override fun setValue(value: MelveRiaLocation?) {
            super.setValue(value)
            if (value != null) {
                locationChosen.value = isDoctorLocation(value)
            }
        }
    }
    val locationChosen = MutableLiveData<Boolean>()

    /**
     * Recomputed on each read: duplicates are removed, then the list is sorted by distance parsed
     * as a number and then by department name. A distance that is null or not numeric compares as
     * null, which compareBy places before any number.
     */
    val locations: Array<MelveRiaLocation>
        get() = doctorDetailsRepository.getAllLocations()
            .distinct()
            .sortedWith(compareBy(LocationIdSortSelector, LocationNameSortSelector))
            .toTypedArray()

    /**
     * The icon depends on membership in nearbyLocations and the zoom on selection. A selected
     * nearby location gives the blue icon at 2.0, and an unselected location outside that list
     * gives the outline icon at 1.33.
     */
    fun getMarkerIconAndZoom(location: MelveRiaLocation): Pair<Int, Double> {
        return if (location == selectedLocation.value) {
            if (doctorDetailsRepository.nearbyLocations.contains(location)) {
                Pair(R.drawable.ic_location_blue, 2.0)
            } else {
                Pair(R.drawable.ic_location_outline_filled, 2.0)
            }
        } else {
            if (doctorDetailsRepository.nearbyLocations.contains(location)) {
                Pair(R.drawable.ic_location_blue, 1.33)
            } else {
                Pair(R.drawable.ic_location_outline_filled, 1.33)
            }
        }
    }

    /**
     * Matches on departmentId alone, so any location that shares a department with a nearby
     * location counts.
     */
    fun isDoctorLocation(location: MelveRiaLocation): Boolean {
        return doctorDetailsRepository.nearbyLocations.any {
            it.departmentId == location.departmentId
        }
    }

    fun selectLocation(location: MelveRiaLocation? = selectedLocation.value, fragmentCoordinator: FragmentCoordinator) {
        // With no argument the current selection is used. If that is null, nothing is set and no
        // navigation happens.
        location ?: return
        selectedLocation.value = location
        doctorDetailsRepository.locationLiveData.value = location
        fragmentCoordinator.popToFragmentClass(DoctorDetailsFragment::class.java)
    }

    /**
     * On adapter cell phone number OnClick listener
     */
    fun linkPhoneNumber(textView: TextView, location: MelveRiaLocation?) {
        PhoneLinkUtil.dialFromView(textView) {
            analytics.trackCallWithLocation(it, MelveRiaAnalytics.ContentType.LINK, location?.departmentName ?: "", null)
        }
    }

    private object LocationIdSortSelector: Function1<MelveRiaLocation, Comparable<*>?> {
        override fun invoke(input: MelveRiaLocation) = input.distance?.toDoubleOrNull()
    }

    private object LocationNameSortSelector: Function1<MelveRiaLocation, Comparable<*>?> {
        override fun invoke(input: MelveRiaLocation) = input.departmentName
    }
}
