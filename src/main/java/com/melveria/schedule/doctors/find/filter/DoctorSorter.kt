/*
 * Orders doctor lists by distance, availability, rating, name or rating count. Each method returns
 * a new list, or an empty one for null or empty input, built with compareBy over private key
 * functions that act as tie-breakers in the listed order. The acceptingNewPatients and
 * sortingOption fields are shared state: they feed the date key and the selectLocation call behind
 * the distance key, so set them before sorting.
 */
package com.melveria.schedule.doctors.find.filter

import com.melveria.core.model.fad.Doctor
import com.melveria.schedule.doctors.find.FindAllDoctorsViewModel

/**
 * a class for cleanly encapsulating the logic for sorting doctor collections
 */
class DoctorSorter {
    /**
     * While false, earliestSchedulingDate yields null for every doctor, so the date key never
     * separates doctors.
     */
    var acceptingNewPatients: Boolean = false
    var sortingOption: FindAllDoctorsViewModel.SortingOptions =
        FindAllDoctorsViewModel.SortingOptions.DISTANCE

    fun sortByDistance(doctors: List<Doctor>?): List<Doctor> =
        if (doctors.isNullOrEmpty()) {
            ArrayList()
        } else {
            // compareBy orders null keys first, so at equal distance a doctor with no date comes
            // before one with a date.
            doctors.sortedWith(
                compareBy(
                    this::distanceFrom,
                    this::earliestSchedulingDate,
                    this::doctorName
                )
            )
        }

    fun sortByAvailability(doctors: List<Doctor>?): List<Doctor> =
        if (doctors.isNullOrEmpty()) {
            ArrayList()
        } else {
            // Splitting on a non-null appointment list keeps such doctors ahead of the rest even
            // when both groups get a null date key, e.g. when acceptingNewPatients is false.
            val scheduledDoctors = doctors.filter { doctor -> doctor.firstAvailableAppointments != null }
            val unscheduledDoctors = doctors.filter { doctor -> doctor.firstAvailableAppointments == null }
            val sortedScheduledDoctors = scheduledDoctors.sortedWith(
                compareBy(
                    this::earliestSchedulingDate,
                    this::distanceFrom,
                    this::doctorName
                )
            )
            val sortedUnscheduledDoctors = unscheduledDoctors.sortedWith(
                compareBy(
                    this::earliestSchedulingDate,
                    this::distanceFrom,
                    this::doctorName
                )
            )
            // Scheduled doctors come first, then unscheduled ones, each group keeping its own
            // sort.
            sortedScheduledDoctors + sortedUnscheduledDoctors
        }

    fun sortByRating(doctors: List<Doctor>?): List<Doctor> =
        if (doctors.isNullOrEmpty()) {
            ArrayList()
        } else {
            doctors.sortedWith(
                compareBy(
                    this::negatedRating,
                    this::distanceFrom,
                    this::doctorName,
                    this::earliestSchedulingDate
                )
            )
        }

    fun sortByName(doctors: List<Doctor>?): List<Doctor> =
        if (doctors.isNullOrEmpty()) {
            ArrayList()
        } else {
            doctors.sortedWith(
                compareBy(
                    this::doctorName,
                    this::earliestSchedulingDate
                )
            )
        }

    fun sortByRatingCount(doctors: List<Doctor>?): List<Doctor> =
        if (doctors.isNullOrEmpty()) {
            ArrayList()
        } else {
            doctors.sortedWith(
                compareBy(
                    this::negatedRatingCount,
                    this::distanceFrom,
                    this::doctorName,
                    this::earliestSchedulingDate
                )
            )
        }

    /**
     * The date comes from sorting all appointments by toDateTime and taking the first; a null or
     * empty list, or acceptingNewPatients false, gives null.
     */
    private fun earliestSchedulingDate(doctor: Doctor): Comparable<*>? {
        var earliestDate: Comparable<*>? = null

        val schedulingDates = doctor.firstAvailableAppointments

        if (acceptingNewPatients && schedulingDates != null) {
            val targetDate = schedulingDates.sortedBy { it.toDateTime() }.getOrNull(0)
            if (targetDate != null) {
                earliestDate = targetDate.toDateTime()
            }
        }

        return earliestDate
    }

    /**
     * A null fullName sorts before any name, and names compare case-sensitively.
     */
    private fun doctorName(doctor: Doctor): String? {
        return doctor.fullName
    }

    /**
     * Null or empty locations, no selected location, or a distance that fails to parse all give
     * Float.MAX_VALUE, placing the doctor last on this key; "2.5" gives 2.5f.
     */
    private fun distanceFrom(doctor: Doctor): Float {
        // initialize max/worst-case distance
        var doctorDistance: Float = Float.MAX_VALUE

        val doctorLocations = doctor.locations
        if (doctorLocations != null && doctorLocations.isNotEmpty()) {
            // get distance of the selected location
            doctorDistance =
                doctor.selectLocation(acceptingNewPatients, sortingOption)?.distance?.toFloatOrNull() ?: Float.MAX_VALUE
        }

        return doctorDistance
    }

    /**
     * A rating of "4.5" becomes -4.5 and sorts before "3" at -3.0; a missing or unparsable rating
     * becomes 0.0, after every positive rating.
     */
    private fun negatedRating(doctor: Doctor): Float {
        // negate the average rating so that greater values are placed first within the sort's ordering
        return -(doctor.overallRating?.rating?.toFloatOrNull() ?: -0.0f)
    }

    /**
     * Missing rating data counts as zero ratings, so those doctors follow any with a positive
     * count.
     */
    private fun negatedRatingCount(doctor: Doctor): Int {
        // negate the count and return
        return -(doctor.overallRating?.numberOfRatings ?: 0)
    }
}
