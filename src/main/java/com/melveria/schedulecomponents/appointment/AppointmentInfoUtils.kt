package com.melveria.schedulecomponents.appointment

import com.melveria.core.util.PresentationUtil

/**
 * Converts appointmentDate from "yyyy-MM-dd" to "EEEE, MMMM d, yyyy", as the details card shows it.
 */
fun AppointmentInfo2.formatAppointmentDate(): String {
    return PresentationUtil.formatDateString(appointmentDate, "EEEE, MMMM d, yyyy", "yyyy-MM-dd")
}

/**
 * Converts "HH:mm:ss" to "h:mm a"; if parsing fails, an empty string is returned.
 */
fun AppointmentInfo2.formatStartTime(): String {
    var result = ""

    try {
        result = PresentationUtil.formatDateString(this.startTime, "h:mm a", "HH:mm:ss")
    } catch (e: Exception) {
        // No-op
    }

    return result
}

/**
 * The formatters above under the name the view models call them by.
 */
object AppointmentInfoUtils {
    fun formatAppointmentDate(info: AppointmentInfo2) = info.formatAppointmentDate()

    fun formatStartTime(info: AppointmentInfo2) = info.formatStartTime()
}
