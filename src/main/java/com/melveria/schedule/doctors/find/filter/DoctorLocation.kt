package com.melveria.schedule.doctors.find.filter

import com.melveria.core.location.model.IBaseLocation
import com.melveria.core.model.fad.Doctor
import com.melveria.core.model.fad.EpicLocation
import com.melveria.core.model.schedule.SchedulingDate
import com.melveria.core.util.PresentationUtil
import com.melveria.schedule.doctors.find.FindAllDoctorsViewModel.SortingOptions
import java.util.Date
import kotlin.comparisons.nullsFirst

/**
 * This method selects the location of the doctor.
 *
 *  When the online scheduling feature is 'On' then the behavior depends on doctor list sorting setting.
 *  If they selected sorting by earliest available then returns the EpicLocation with the earliest valid timeslot
 *  (if any exist)
 *
 *  For any other sorting with online scheduling 'On':
 *      Returns the first EpicLocation of the doctor, otherwise the first location - null if missing
 *
 *  If Online scheduling feature toggle is Off, then return the first location if exists.
 */

@Suppress("NestedBlockDepth")
fun Doctor.selectLocation(isOnlineSchedulingOn: Boolean, sortingOptions: SortingOptions): IBaseLocation? = if (isOnlineSchedulingOn) {

    if (sortingOptions == SortingOptions.FIRST_AVAILABLE) {
        combinedLocations?.filterIsInstance<EpicLocation>()
            ?.filter {
                it.firstAvailableAppointment != null
            }?.sortedWith(
                nullsFirst(
                    compareBy<EpicLocation> { it.firstAvailableAppointment?.toDateTime() }
                )
            )?.firstOrNull()
    } else {
        combinedLocations?.firstOrNull { it is EpicLocation } ?: combinedLocations?.firstOrNull()
    }
} else {
    combinedLocations?.firstOrNull()
}

fun SchedulingDate.toDateTime(): Date? = PresentationUtil.parseDate("${this.date} ${this.times.firstOrNull()?.time.orEmpty()}".trim(), "yyyy-MM-dd HH:mm:ss")
