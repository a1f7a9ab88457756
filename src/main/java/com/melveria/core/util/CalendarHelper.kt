/*
 * Calendar helpers. One Calendar is captured at construction and shared through getCalendar and
 * getMonthList, while the other methods build a fresh Calendar on each call. Months use Calendar's
 * zero-based numbering.
 */
package com.melveria.core.util

import java.util.Calendar
import java.util.Date

class CalendarHelper {

    private val calendar: Calendar = Calendar.getInstance()

    fun getCalendar(): Calendar {
        return calendar
    }

    /**
     * Shifts today by yearOffset years, then zeroes the time to local midnight; e.g. -18 gives
     * midnight on this day eighteen years back.
     */
    fun getCalendarWithYearOffset(yearOffset: Int): Calendar {
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, yearOffset)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    fun getCurrentDate(): Date {
        return Calendar.getInstance().time
    }

    fun getCurrentDay(): Int {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    }

    fun getCurrentMonth(): Int {
        return Calendar.getInstance().get(Calendar.MONTH)
    }

    fun getCurrentYear(): Int {
        return Calendar.getInstance().get(Calendar.YEAR)
    }

    /**
     * Generate a list of month indexes, starting at the calendar's month.
     * list.count = monthCount + 1
     * 0 = 1 month
     * 1 = 2 months
     * etc.
     */
    fun getMonthList(monthCount: Int): MutableList<Int> {
        val monthList: MutableList<Int> = mutableListOf()

        if (monthCount >= 0) {
            for(i in 0..monthCount) {
                // Values are not wrapped past 11: built in November (10) with monthCount 2 gives
                // [10, 11, 12]; a negative count gives an empty list.
                monthList.add(calendar.get(Calendar.MONTH) + i)
            }
        }

        return monthList
    }

    companion object {
    }
}
