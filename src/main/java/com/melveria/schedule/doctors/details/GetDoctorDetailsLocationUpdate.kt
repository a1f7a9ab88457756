/*
 * Only sets the given location as selected; unlike the fetch variant, it requests no doctor
 * details.
 */
package com.melveria.schedule.doctors.details

import com.melveria.core.location.model.MelveRiaLocation

internal class GetDoctorDetailsLocationUpdate(
    private val viewModel: DoctorDetailsViewModel,
    private val location: MelveRiaLocation
) {
    fun run() {
        viewModel.selectedLocation.setValue(location)
    }
}
