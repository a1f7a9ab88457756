/*
 * Chooses which pre-schedule question handler, if any, applies to a doctor, based on their
 * specialty ids. It passes its own dependencies to the handler it builds.
 */
package com.melveria.schedule.doctors.details.preschedule

import com.melveria.core.MelveRiaAnalytics
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.schedule.doctors.details.DoctorDetailsViewModel

class PreScheduleHandlerFactory(
    private val doctorDetailsViewModel: DoctorDetailsViewModel,
    private val fragmentCoordinator: FragmentCoordinator,
    private val analytics: MelveRiaAnalytics) {

    private fun containsAnySpecialty(enrolledSpecialties: List<String>, vararg values: String): Boolean {
        values.forEach {
            if (enrolledSpecialties.contains(it))
                return true
        }
        return false
    }

    /**Finds the best provider by enrolled specialties.*/
    fun createHandler(
        specialtyIds: List<String>?,
        isClickingTime: Boolean = false): PreScheduleQuestionHandler<out Any>? {
        if (specialtyIds == null) return null
        // Order decides ties, so a list holding both 150 and 271 gets the cardio handler. A list
        // with 271 or 389 gives null when isClickingTime is true, and a null list or no match also
        // gives null.
        return when {
            containsAnySpecialty(specialtyIds, "150") -> CardioPreScheduleQuestionHandler(doctorDetailsViewModel, fragmentCoordinator, analytics)
            containsAnySpecialty(specialtyIds, "271", "389") ->
                when {
                    isClickingTime -> null
                    else -> WomansHealthPreScheduleQuestionHandler(doctorDetailsViewModel, fragmentCoordinator, analytics)
                }
            else -> null
        }
    }
}
