/*
 * Narrows a doctor list to those tied to any hospital held in affiliations, matching
 * case-insensitively, and builds a sorted option list from all doctors' hospitals.
 */
package com.melveria.schedule.doctors.find.filter

import android.content.Context
import com.melveria.core.model.fad.Doctor
import com.melveria.schedule.R

class HospitalFilter(context: Context): ListFilterState(), DoctorFilter {

    override val title: String = context.getString(R.string.hospital_filter_title)

    override fun filterDoctors(doctors: List<Doctor>): List<Doctor> {
        val filters = affiliations.value
                .orEmpty().map { it.lowercase() }
        return doctors.filterBy(filters) { doctor ->
            val hospitals = doctor.hospitals
                    ?.map { it.lowercase() }
                    ?: listOf()
            // A doctor with no hospitals never matches; e.g. selected ["north"] keeps a doctor
            // listing "North".
            filters.intersect(hospitals).isNotEmpty()
        }
    }

    override fun extractValues(doctors: List<Doctor>): List<String> {
        val result = ArrayList<String>()
        doctors.forEach {doctor ->
            doctor.hospitals?.let { result.addAll(it) }
        }
        // Dedup and sort are case-sensitive.
        return result.distinct().sorted()

    }
}
