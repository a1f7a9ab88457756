package com.melveria.schedule.doctors.find.filter

import androidx.lifecycle.u
import com.melveria.core.model.fad.Doctor

interface ToggleFilter {
    val title: String

    fun getApplied(): u<Boolean?>
    fun getResult(): u<Boolean?>

    /**
     * When true, filterDoctors keeps only the matching doctors
     */
    fun getEnabled(): u<Boolean?>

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
