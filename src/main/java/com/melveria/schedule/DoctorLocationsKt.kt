package com.melveria.schedule

import com.melveria.core.location.model.IBaseLocation
import com.melveria.core.location.model.MelveRiaLocation
import com.melveria.core.model.fad.Doctor
import com.melveria.core.model.fad.EpicLocation

/**
 * Returns the doctor's Epic locations followed by the other locations whose Epic department is not
 * already listed, sorted by distance, or null if there are no locations.
 */
fun Doctor.sortedLocations(): List<IBaseLocation>? {
    val result = mutableListOf<IBaseLocation>()
    val otherLocations = getLocations().orEmpty().toMutableList()
    val epicLocations = getEpicLocations().orEmpty()

    // Drops a non-Epic location only when its Epic department id is set and matches an Epic
    // location's department, so locations without a department id always stay.
    otherLocations.removeAll { otherLocation ->
        otherLocation.getEpicDepartmentId() != null &&
                otherLocation.getEpicDepartmentId() in epicLocations.map(EpicLocation::getDepartmentId)
    }

    result.addAll(epicLocations)
    result.addAll(otherLocations)

    // Sorting is stable, so ties keep Epic locations first; a distance that is null or not a
    // number sorts as null, which goes before every parsed distance.
    return if (result.isEmpty()) null else result.sortedBy { it.getDistance()?.toFloatOrNull() }
}
