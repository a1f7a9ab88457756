/*
 * Declares a single contract for supplying the currently available days, or null.
 */
package com.melveria.schedule.mammogram.locations

import com.melveria.schedule.appointment.AvailableDays

interface LocationFilter {
    fun getAvailableDays(): AvailableDays?
}
