/*
 * Runs the given callback first, then marks appointments available in the details view state.
 */
package com.melveria.schedule.doctors.details

internal class FetchLocationAppointmentsCallback2(private val callback: () -> Unit,
                                                  private val viewModel: DoctorDetailsViewModel) {
    fun run() {
        callback()
        viewModel.detailsViewState.setAppointmentsAvailable(true)
    }
}
