package com.melveria.schedule.doctors.details

import com.melveria.core.location.model.MelveRiaLocation

internal class FetchLocationAppointmentsBlockingAction(
    private val viewModel: DoctorDetailsViewModel,
    private val location: MelveRiaLocation,
    private val callback: () -> Unit): () -> Unit {

    override operator fun invoke() {
        runBlockingFetch()
    }

    /**
     * The callback runs after the fetch call returns and before the dialog is hidden.
     */
    fun runBlockingFetch() {
        kotlinx.coroutines.runBlocking { viewModel.fetchLocationAppointments(location) }
        callback()

        // Hides the dialog last, after the fetch and callback have run.
        viewModel.dialogVisible.setValue(false)
    }
}
