/*
 * Marks appointments available first, then calls the view model's getDoctorDetails.
 */
package com.melveria.schedule.doctors.details

internal class GetDoctorDetailsSuccess(private val viewModel: DoctorDetailsViewModel) {
    fun run() {
        viewModel.detailsViewState.setAppointmentsAvailable(true)
        viewModel.getDoctorDetails()
    }
}
