/*
 * Builds year-month-day text from a CalendarDay, padding month and day to two digits, so 3 becomes
 * 03.
 */
package com.melveria.schedule.mammogram

import com.prolificinteractive.materialcalendarview.CalendarDay

fun formatCalendarDay(calendarDay: CalendarDay): String =
  "${calendarDay.year}-${String.format("%02d", calendarDay.month)}-${String.format("%02d", calendarDay.day)}"
