package com.melveria.schedule.doctors.details

import com.melveria.core.location.model.MelveRiaLocation

internal class FetchLocationAppointmentsResult(
    private val viewModel: DoctorDetailsViewModel,
    private val location: MelveRiaLocation,
    private val callback: () -> Unit) {
    /**
     * Failure path: closes any open calendar dialog, keeps a retry, and hides the progress dialog.
     */
    fun run() {
        // Dismiss the dialog if one is showing.
        viewModel.calendarDialog?.dialog?.dismiss()

        // Keep a retry action for this location.
        viewModel.pendingCallback = LocationAppointmentsRetry(viewModel, location, callback)

        // Appointments are marked unavailable only after the retry is stored.
        viewModel.detailsViewState.setAppointmentsAvailable(false)

        viewModel.dialogVisible.setValue(false)
    }
}
