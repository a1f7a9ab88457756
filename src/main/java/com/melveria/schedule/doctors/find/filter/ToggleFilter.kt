package com.melveria.schedule.doctors.find.filter

import androidx.lifecycle.MutableLiveData
import com.melveria.core.model.fad.Doctor

interface ToggleFilter {
    val title: String

    val applied: MutableLiveData<Boolean>
    val result: MutableLiveData<Boolean?>

    /**
     * When true, filterDoctors keeps only the matching doctors
     */
    val enabled: MutableLiveData<Boolean>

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
