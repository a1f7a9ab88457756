package com.melveria.schedule.doctors.find.filter

import android.content.Context
import com.melveria.core.model.fad.Doctor
import com.melveria.schedule.R

class DoctorTypeFilter(context: Context): ListFilterState(), DoctorFilter {

    override val title: String = context.getString(R.string.doctortype_filter_title)
    /**
     * Keeps the doctors whose type is among the selected options
     */
    override fun filterDoctors(doctors: List<Doctor>): List<Doctor> {
        val selectedFilters = affiliations.value.orEmpty().map { it.lowercase() }
        return doctors.filterBy(selectedFilters) { doctor ->
            val type = doctor.doctorType?.split(*charArrayOf())?.firstOrNull()?.lowercase()
            type != null && selectedFilters.contains(type)
        }
    }

    /**
     * extract this filter's valid options from the given list of doctors
     */
    override fun extractValues(doctors: List<Doctor>): List<String> =
            doctors.map { it.doctorType?.split(*charArrayOf())?.firstOrNull() ?: "" }
                    .distinct().filter { it != "" }

}
