/*
 * Forwards run to the view model's refreshDoctorDetails with no other work.
 */
package com.melveria.schedule.doctors.details

internal class GetDoctorDetailsRefresh(private val viewModel: DoctorDetailsViewModel) {
    fun run() {
        viewModel.refreshDoctorDetails()
    }
}
