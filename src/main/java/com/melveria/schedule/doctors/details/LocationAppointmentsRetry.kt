/*
 * A retry action for one location: invoking it hands the stored location and callback to the view
 * model's fetchLocationAppointmentsBlockingFor.
 */
package com.melveria.schedule.doctors.details

import com.melveria.core.location.model.MelveRiaLocation

internal class LocationAppointmentsRetry(
    private val viewModel: DoctorDetailsViewModel,
    private val location: MelveRiaLocation,
    private val callback: () -> Unit): () -> Unit {

    override operator fun invoke() {
        runLocationUpdate()
    }

    fun runLocationUpdate() {
        viewModel.fetchLocationAppointmentsBlockingFor(location, callback)
    }
}
