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
    val otherLocations = locations.orEmpty().toMutableList()
    val epicLocations = epicLocations.orEmpty()

    // Drops a non-Epic location only when its Epic department id is set and matches an Epic
    // location's department, so locations without a department id always stay.
    otherLocations.removeAll { otherLocation ->
        otherLocation.epicDepartmentId != null &&
                otherLocation.epicDepartmentId in epicLocations.map(EpicLocation::departmentId)
    }

    result.addAll(epicLocations)
    result.addAll(otherLocations)

    // Sorting is stable, so ties keep Epic locations first; a distance that is null or not a
    // number sorts as null, which goes before every parsed distance.
    return if (result.isEmpty()) null else result.sortedBy { it.distance?.toFloatOrNull() }
}
