package com.melveria.schedule.doctors.find.filter

import android.content.Context
import com.melveria.core.model.fad.Doctor
import com.melveria.schedule.R

class OnlineSchedulingFilter(context: Context) : BooleanFilterState(), ToggleFilter {

    override val title = context.getString(R.string.online_scheduling_filter)

    /**
     *  if the filter is Enabled, then return only doctors with online scheduling,
     *   otherwise return the doctors list unchanged.
     */
    override fun filterDoctors(doctors: List<Doctor>): List<Doctor> {
        var filtered = doctors
        if (enabled.value == true) {
            filtered = doctors.filter { it.canScheduleOnline }
        }
        return filtered
    }

    override fun hasMatches(doctors: List<Doctor>): Boolean =
            doctors.filter { it.canScheduleOnline }.isNotEmpty()

}
