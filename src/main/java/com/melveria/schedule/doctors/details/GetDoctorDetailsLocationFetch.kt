/*
 * Sets the given location as selected before calling getDoctorDetails, so the selection is updated
 * first.
 */
package com.melveria.schedule.doctors.details

import com.melveria.core.location.model.MelveRiaLocation

internal class GetDoctorDetailsLocationFetch(
    private val viewModel: DoctorDetailsViewModel,
    private val location: MelveRiaLocation
) {
    fun run() {
        viewModel.selectedLocation.setValue(location)
        viewModel.getDoctorDetails()
    }
}
