/*
 * Narrows a doctor list to those speaking any language held in affiliations, matching
 * case-insensitively, and builds a sorted option list from all doctors' languages.
 */
package com.melveria.schedule.doctors.find.filter

import android.content.Context
import com.melveria.core.model.fad.Doctor
import com.melveria.schedule.R

class LanguageFilter(context: Context): ListFilterState(), DoctorFilter  {
    override val title: String = context.getString(R.string.language_filter_title)

    override fun filterDoctors(doctors: List<Doctor>): List<Doctor> {
        val filters = affiliations.value
            .orEmpty().map { it.lowercase() }
        return doctors.filterBy(filters) { doctor ->
            val languages = doctor.languages
                ?.map { it.lowercase() }
                ?: listOf()
            // Null languages never match; one shared language is enough.
            filters.intersect(languages).isNotEmpty()
        }
    }

    override fun extractValues(doctors: List<Doctor>): List<String> {
        val result = ArrayList<String>()
        doctors.forEach {doctor ->
            doctor.languages?.let { result.addAll(it) }
        }
        // Distinct and sorted by exact text, so entries differing only in case both remain.
        return result.distinct().sorted()

    }


}
