/*
 * Holds the fixed tag string for the find-all-doctors fragment.
 */
package com.melveria.schedule.doctors.find

object FindAllDoctorsFragmentTag {
    val tag = "FindAllDoctorsFragment"
}
