/*
 * Fills a TextView with an appointment's date, time and duration, formatting the stored strings
 * through date patterns, and leaves the view unchanged when the info is null or formatting throws.
 */
@file:JvmName("AppointmentDateTimeViewKt")

package com.melveria.schedule.reschedule

import android.widget.TextView
import com.melveria.core.model.schedule.reschedule.AppointmentInfo
import com.melveria.core.util.PresentationUtil
import com.melveria.schedule.R

fun setDateTimeText(textView: TextView, appointmentInfo: AppointmentInfo?) {
    if (appointmentInfo == null) return
    // For safety, catch any exceptions thrown by the format method.
    try {
        val date = PresentationUtil.formatDateString(appointmentInfo.date, "EEEE, MMMM d, yyyy", "yyyy-MM-dd")
        val time = PresentationUtil.formatDateString(appointmentInfo.time, "h:mm a", "HH:mm:ss")
        // The formatted date, time and raw duration fill the placeholders of
        // reschedule_date_time_format in that order.
        textView.text = textView.context.getString(R.string.reschedule_date_time_format, date, time, appointmentInfo.duration)
    } catch (e: Exception) {
        return
    }
}
