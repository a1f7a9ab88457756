/*
 * Filters doctors by the affiliations held in the inherited affiliations LiveData, and builds the
 * sorted distinct affiliation names found across a doctor list.
 */
package com.melveria.schedule.doctors.find.filter

import android.content.Context
import com.melveria.core.model.fad.Doctor
import com.melveria.schedule.R
import java.util.Locale

class AffiliationFilter(context: Context) : ListFilterState(), DoctorFilter {

    override val title = context.getString(R.string.affiliation_filter_title)

    override fun filterDoctors(doctors: List<Doctor>): List<Doctor> {
        val filterValues = affiliations.value ?: ArrayList()
        // Matching ignores case because both sides are lowercased with the default locale, so
        // "General" and "general" match.
        val targetAffiliations = filterValues.map { affiliation -> affiliation.lowercase(Locale.getDefault()) }
        val filtered = doctors.filterBy(targetAffiliations) { doctor ->
            val doctorAffiliations = doctor.affiliations?.map { it.lowercase(Locale.getDefault()) } ?: emptyList()
            targetAffiliations.intersect(doctorAffiliations).isNotEmpty()
        }
        return filtered
    }

    override fun extractValues(doctors: List<Doctor>): List<String> {
        val affiliationSet = mutableListOf<String>()
        for (doctor in doctors) {
            affiliationSet.addAll(doctor.affiliations.orEmpty())
        }
        // Names keep their original case here, so "General" and "general" would both be listed.
        return affiliationSet.distinct().sorted()
    }
}
