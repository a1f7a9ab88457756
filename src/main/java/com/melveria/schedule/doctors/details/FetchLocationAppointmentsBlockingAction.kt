package com.melveria.schedule.doctors.details

import com.melveria.core.location.model.MelveRiaLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FetchLocationAppointmentsBlockingAction(
    private val viewModel: DoctorDetailsViewModel,
    private val location: MelveRiaLocation,
    private val callback: () -> Unit): () -> Unit {

    override operator fun invoke() {
        runBlockingFetch()
    }

    /**
     * The fetch runs on the view model's IO scope, off the main thread that calls this; the
     * callback runs on the main thread after the fetch returns and before the dialog is hidden.
     */
    fun runBlockingFetch() {
        viewModel.launch {
            viewModel.fetchLocationAppointments(location)
            withContext(Dispatchers.Main) {
                callback()

                // Hides the dialog last, after the fetch and callback have run.
                viewModel.dialogVisible.setValue(false)
            }
        }
    }
}
