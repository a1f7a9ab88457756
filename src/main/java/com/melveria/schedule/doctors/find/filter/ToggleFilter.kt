package com.melveria.schedule.doctors.find.filter

import androidx.lifecycle.MutableLiveData
import com.melveria.core.model.fad.Doctor

interface ToggleFilter {
    val title: String

    fun getApplied(): MutableLiveData<Boolean?>
    fun getResult(): MutableLiveData<Boolean?>

    /**
     * When true, filterDoctors keeps only the matching doctors
     */
    fun getEnabled(): MutableLiveData<Boolean?>

    fun clear()

    /**
     * Have any doctors match current options
     */
    fun hasMatches(doctors: List<Doctor>): Boolean

    /**
     * Returns the doctors that match this filter
     */
    fun filterDoctors(doctors: List<Doctor>): List<Doctor>
}
