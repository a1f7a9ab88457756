package com.melveria.core.repositories

import android.content.Intent
import android.provider.CalendarContract
import androidx.appcompat.app.AppCompatActivity

/**
 * Adds an appointment to the user's calendar: opens the calendar app with the event filled in,
 * for the user to save.
 */
class CalendarRepository(private val activity: AppCompatActivity) {

    fun addEvent(beginTime: Long, endTime: Long, title: String?, location: String?, description: String?) {
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI).apply {
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
            putExtra(CalendarContract.Events.TITLE, title)
            putExtra(CalendarContract.Events.EVENT_LOCATION, location)
            putExtra(CalendarContract.Events.DESCRIPTION, description)
        }
        activity.startActivity(intent)
    }
}
