package com.melveria.schedule.doctors.find.filter

import android.content.Context
import com.melveria.core.model.fad.Doctor
import com.melveria.schedule.R

class SpecialtyFilter(context: Context) : ListFilterState(), DoctorFilter {
    override val title: String = context.getString(R.string.specialty_filter_title)

    /**
     * Keeps the doctors that have any of the selected specialties
     */
    override fun filterDoctors(doctors: List<Doctor>): List<Doctor> {
        val options = affiliations.value ?: listOf()
        return doctors.filterBy(options) {doctor ->
            val filters = options.map { it.lowercase() }
            val spec = doctor.specialty?.map {spec -> spec.lowercase()} ?: listOf()
            filters.intersect(spec).isNotEmpty()
        }
    }
    /**
     * extract this filter's valid options from the given list of doctors
     */
    override fun extractValues(doctors: List<Doctor>): List<String> {
        val result = ArrayList<String>()
        doctors.forEach {
            it.specialty?.let { result.addAll( it) }
        }
        return result.distinct().sorted()
    }
}
