/*
 * Forwards run to the view model's updateCalendarDialog and does nothing else.
 */
package com.melveria.schedule.doctors.details

internal class OnMonthChangedRefresh(private val viewModel: DoctorDetailsViewModel) {
    fun run() {
        viewModel.updateCalendarDialog()
    }
}
