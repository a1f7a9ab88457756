/*
 * Distinguishes guest bookings from bookings by a logged-in patient.
 */
package com.melveria.schedule.mammogram.appointment

enum class Type {
    GUEST,
    LOGGED_IN
}
