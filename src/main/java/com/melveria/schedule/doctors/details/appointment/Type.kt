/*
 * Lists the two appointment kinds the patient-info screen switches on.
 */
package com.melveria.schedule.doctors.details.appointment

enum class Type {
    GUEST,
    LOGGED_IN
}
