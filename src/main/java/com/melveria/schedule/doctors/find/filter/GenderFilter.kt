/*
 * Narrows a doctor list by gender against the options held in affiliations, matching
 * case-insensitively, and builds the option list from the doctors' genders.
 */
package com.melveria.schedule.doctors.find.filter

import android.content.Context
import com.melveria.core.model.fad.Doctor
import com.melveria.schedule.R

class GenderFilter(context: Context): ListFilterState(), DoctorFilter {
    override val title: String = context.getString(R.string.gender_filter_title)

    override fun filterDoctors(doctors: List<Doctor>): List<Doctor> {
        val options = affiliations.value ?: listOf()
        return doctors.filterBy(options) { doctor ->
            val filters = options.map { it.lowercase() }
            val gender = doctor.gender?.lowercase()
            gender != null && filters.contains(gender)
        }
    }

    /**
     * extract values from a list of doctors
     */
    override fun extractValues(doctors: List<Doctor>): List<String> =
            doctors.map { it.gender ?: "" }
                    .distinct().filter { it != "" }

}
