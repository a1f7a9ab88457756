/*
 * Formats reschedule details for display and binds them to TextViews. The title helpers join a
 * title or name with a date or address on a second line and apply the OHHeadline style to the
 * title part. The time helper places a formatted time and a duration into a string resource. Each
 * setter builds its text with the matching formatter using the view's own context.
 */
package com.melveria.schedule.reschedule

import android.content.Context
import android.text.SpannableStringBuilder
import android.widget.TextView
import com.melveria.core.util.PresentationUtil
import com.melveria.schedule.R

fun formatTitleWithDate(context: Context, date: String, title: String): SpannableStringBuilder {
    // Any exception from formatDateString is not caught here, so it reaches the caller.
    val formattedDate = PresentationUtil.formatDateString(date, "EEEE, MMMM d, yyyy", "yyyy-MM-dd")
    return PresentationUtil.highlightWithAppearance(
        context,
        R.style.OHHeadline,
        title,
        title + "\n" + formattedDate)
}

fun formatTimeDuration(context: Context, time: String, duration: String): String {
    // With the HH:mm:ss and h:mm a patterns, a value like 14:30:00 reads as 2:30 PM.
    val formattedTime = PresentationUtil.formatDateString(time, "h:mm a", "HH:mm:ss")
    return context.getString(
            R.string.reschedule_appointment_time_format,
            formattedTime,
            duration)
}

/**
 * The name is both the highlighted part and the first line, so only the name gets the headline
 * style, not the address.
 */
fun formatTitleWithAddress(context: Context, address: String, name: String) =
        PresentationUtil.highlightWithAppearance(context, R.style.OHHeadline, name, "$name\n$address")

/**
 * Sets the formatted date and title in the given view.
 */
fun setDateTitle(textView: TextView, date: String, title: String) {
    textView.text = formatTitleWithDate(textView.context, date, title)
}

fun setTimeDuration(textView: TextView, time: String, duration: String) {
    textView.text = formatTimeDuration(textView.context, time, duration)
}

/**
 * Sets the location name and address in the given view.
 */
fun setAddressTitle(textView: TextView, address: String, name: String) {
    textView.text = formatTitleWithAddress(textView.context, address, name)
}
