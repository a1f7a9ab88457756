/*
 * Marks doctor details unavailable in the view state, then hides the dialog.
 */
package com.melveria.schedule.doctors.details

internal class GetDoctorDetailsComplete(private val viewModel: DoctorDetailsViewModel) {

    fun run() {
        viewModel.detailsViewState.setDetailsAvailable(false)

        viewModel.dialogVisible.setValue(false)
    }
}
