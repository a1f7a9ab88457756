package com.melveria.schedule.doctors.find.filter

import com.melveria.core.model.fad.Doctor

/**
 * Intended to help filter classes implement the DoctorFilter interface
 *
 * filterBy is a general function that allows us to apply what ever predicate
 * needs to be true in order to satisfy each filtered doctor;
 * with no selected filters the list is returned unchanged
 */
fun List<Doctor>.filterBy(selectedFilters: List<String>,
                          predicate: (Doctor) -> Boolean): List<Doctor> {
    return if (selectedFilters.isNotEmpty()) {
        this.filter(predicate)
    } else {
        this
    }
}
