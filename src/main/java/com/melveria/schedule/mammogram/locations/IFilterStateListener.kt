/*
 * Holds the filter choices for a mammogram location search and lets a listener compare them.
 * FilterState is Parcelable, so it can be written to a Parcel, and compareFilterState leaves the
 * meaning of its Int result to implementers.
 */
package com.melveria.schedule.mammogram.locations

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.melveria.core.api.moh.http.mammogram.MammogramDateAppointmentsResponse
import com.melveria.schedulecomponents.appointment.SelectedTimesRanges
import kotlinx.parcelize.Parcelize

interface IFilterStateListener {
    @Parcelize
    data class FilterState
        (
        val isWeekendHours: Boolean,
        val targetLocation: LatLng?,
        val targetLocationName: String,
        val selectedDayString: String,
        val selectedDayInfo: MammogramDateAppointmentsResponse?,
        val times: SelectedTimesRanges?
    ) : Parcelable

    fun compareFilterState(filterState: FilterState): Int
}
