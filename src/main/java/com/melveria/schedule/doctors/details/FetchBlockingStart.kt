/*
 * Resets the view model's error count to zero, then shows the dialog.
 */
package com.melveria.schedule.doctors.details

internal class FetchBlockingStart(private val viewModel: DoctorDetailsViewModel) {
    fun run() {
        viewModel.errorCount.setValue(0)
        viewModel.dialogVisible.setValue(true)
    }
}
