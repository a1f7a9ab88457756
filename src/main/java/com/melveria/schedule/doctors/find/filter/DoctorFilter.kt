package com.melveria.schedule.doctors.find.filter

import androidx.lifecycle.MutableLiveData
import com.melveria.core.model.fad.Doctor

/**
 * Common interface of the doctor filtering classes.
 *
 * Implementation: The implementation of this interface should extend the ListFilterState class.
 */
interface DoctorFilter {
    /**
    * getAffiliations - Returns the currently selected options that filterDoctors applies
    */
    val affiliations: MutableLiveData<List<String>>

    val specialties: MutableLiveData<List<String>>

    val locations: MutableLiveData<List<String>>

    /**
     * Returns the doctors that match the selected options, or all doctors if none is selected
     */
    fun filterDoctors(doctors: List<Doctor>): List<Doctor>

    /**
    * extract this filter's valid options from the given list of doctors
    */
    fun extractValues(doctors: List<Doctor>): List<String>

    /**
     * title of this filter, read from a string resource
     */
    val title: String

    fun clear()
}
