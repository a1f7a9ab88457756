/*
 * Builds a filtered list of mammogram locations from a fixed location list and one filter state,
 * in three passes over a shared scratch list. Opening hours pick the starting set, the selected
 * day keeps only locations that have appointments that day, and the selected time ranges drop
 * locations with no matching time. applyFilter runs the passes in that order and clears the
 * scratch list afterwards, so the same instance can be called again. An empty result is either
 * returned as is or replaced by every location, depending on whether the time pass emptied it.
 */
package com.melveria.schedule.mammogram.locations

import com.melveria.core.api.moh.http.mammogram.MammogramDateAppointmentsResponse
import com.melveria.core.model.schedule.MammogramLocation
import com.melveria.schedulecomponents.appointment.SelectedTimesRanges

class LocationFilter2(private val allLocations: List<MammogramLocation>,
                      private val filterState: IFilterStateListener.FilterState) {

    /**
     * Scratch list shared by the private passes; it is empty before and after each applyFilter
     * call.
     */
    private val filteredLocations: ArrayList<MammogramLocation> = ArrayList()

    private fun locationIdsWithAppointments(dayInfo: MammogramDateAppointmentsResponse): List<String> {
        val locationIds = mutableListOf<String>()
        // A null results list yields no ids, which makes retainLocationsForDay remove every
        // location.
        dayInfo.results?.forEach {
            if (it.times.isNotEmpty()) {
                locationIds.add(it.locationId)
            }
        }
        return locationIds
    }

    // Returns the ids of locations that have no time inside the selected ranges
    private fun locationIdsMatchingTimes(selectedDayInfo: MammogramDateAppointmentsResponse,
                                         times: SelectedTimesRanges): List<String> {
        // When all four ranges or none are selected, the times do not narrow anything, so no
        // location is excluded.
        if (isAllOrNoneSelected(times)) {
            return emptyList()
        }
        val locationIds = mutableListOf<String>()
        selectedDayInfo.results?.forEach { info ->
            var matching = false

            // A location with an empty times list never matches and is therefore excluded.
            for (_times in info.times) {
                matching = matchesTimeRanges(times, _times.time)
                if (matching) {
                    break
                }
            }
            if (!matching) {
                locationIds.add(info.locationId)
            }
        }
        return locationIds
    }

    private fun retainLocationsForDay() {
        // Without a selected day the list is left untouched.
        val selectedDayInfo = filterState.selectedDayInfo ?: return
        val locationIds = locationIdsWithAppointments(selectedDayInfo)
        val matchingLocations = mutableListOf<MammogramLocation>()
        filteredLocations.forEach { location ->
            val locationIdIsSupported = locationIds.contains(location.id.toString())
            if (locationIdIsSupported) {
                matchingLocations.add(location)
            }
        }
        filteredLocations.clear()
        filteredLocations.addAll(matchingLocations)
    }

    private fun removeUnmatchedLocations(): Boolean {
        // Returns false, not true, when day or times are missing, so applyFilter may still fall
        // back to all locations.
        val selectedDayInfo = filterState.selectedDayInfo ?: return false
        val times = filterState.times ?: return false
        val locationIds = locationIdsMatchingTimes(selectedDayInfo, times)
        locationIds.forEach { id ->
            filteredLocations.find { it.id.toString() == id }?.let {
                filteredLocations.remove(it)
            }
        }
        return filteredLocations.size == 0
    }

    private fun addLocationsForHours() {
        if (filterState.isWeekendHours) {
            // Only locations open on Saturday or Sunday; the contains check avoids adding one
            // twice.
            val locations = allLocations.filter { it.openSat || it.openSun }
            locations.forEach { location ->
                if (!filteredLocations.contains(location)) {
                    filteredLocations.add(location)
                }
            }
        } else {
            filteredLocations.addAll(allLocations)
        }
    }

    private fun matchesTimeRanges(times: SelectedTimesRanges, time: String): Boolean {
        // Each range counts only if its flag is set and the time string falls inside it, e.g. a
        // morning time with only threeToSix selected is false.
        if (times.sixToNine && times.isSixToNine(time)) {
            return true
        }
        if (times.nineToTwelve && times.isNineToTwelve(time)) {
            return true
        }
        if (times.twelveToThree && times.isTwelveToThree(time)) {
            return true
        }
        return times.threeToSix && times.isThreeToSix(time)
    }

    private fun isAllOrNoneSelected(times: SelectedTimesRanges): Boolean {
        return times.nineToTwelve && times.sixToNine && times.threeToSix && times.twelveToThree ||
                !(times.nineToTwelve || times.sixToNine || times.threeToSix || times.twelveToThree)
    }

    // Falls back to all locations when the filters leave nothing and no time filter emptied the list
    fun applyFilter(): List<MammogramLocation> {
        // Example: with weekend hours, no location open at weekends and no selected day, the list
        // stays empty, removeUnmatchedLocations returns false, and all locations come back.
        addLocationsForHours()
        retainLocationsForDay()
        val noLocationsLeft = removeUnmatchedLocations()
        val filteredList = filteredLocations.toList()
        // Cleared here because the next call's addLocationsForHours appends to this list.
        filteredLocations.clear()
        return if (noLocationsLeft || filteredList.isNotEmpty()) {
            filteredList
        } else {
            allLocations
        }
    }
}
