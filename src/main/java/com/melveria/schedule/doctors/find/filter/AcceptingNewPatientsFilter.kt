/*
 * Narrows a doctor list to those accepting new patients, but only while the inherited enabled flag
 * is true; hasMatches ignores that flag.
 */
package com.melveria.schedule.doctors.find.filter

import android.content.Context
import com.melveria.core.model.fad.Doctor
import com.melveria.schedule.R

class AcceptingNewPatientsFilter(context: Context) :
    BooleanFilterState(),
    ToggleFilter {

    override val title = context.getString(R.string.accepting_new_patients_filter_criteria)

    override fun filterDoctors(doctors: List<Doctor>): List<Doctor> {
        // A null enabled value counts as off, so the list is returned unchanged.
        return if (enabled.value == true) {
            doctors.filter { it.acceptingNewPatients }
        } else {
            doctors
        }
    }

    override fun hasMatches(doctors: List<Doctor>): Boolean {
        return doctors.any { it.acceptingNewPatients }
    }
}
