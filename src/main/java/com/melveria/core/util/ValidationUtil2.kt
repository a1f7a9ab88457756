package com.melveria.core.util

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object ValidationUtil2 {

    private val calendarUtil = CalendarHelper()
    private val dateFormat = SimpleDateFormat(DATE_PATTERN, Locale.US)

    /**
     * Determines if the given date is valid and in correct format.
     *
     * @param date The date to validate
     * @return boolean True if the given date matches patterns and is a valid date
     */
    fun isValidDate(date: String) : Boolean {
        val datePattern = "^(0[1-9]|1[012])[-.](0[1-9]|[12][0-9]|3[01])[-.](18|19|20)\\d\\d$".toRegex()

        return if (date.matches(datePattern)) {
            try {
                val format = SimpleDateFormat("MM-dd-yyyy", Locale.US)
                // Strict parsing rejects dates the regex lets through, such as 02-30-2020 or
                // 02-29-2019, which lenient parsing would roll into the next month.
                format.isLenient = false
                format.parse(date.replace('.', '-'))

                return true
            } catch(e: Exception) {
                Log.d("ValidationUtil", e.localizedMessage)

                return false
            }
        } else {
            false
        }
    }

    /**
     * Determines if the given date string is at least 40 years old
     *
     * @param date The date to compare against
     * @return True if the given date is at least 40 years old
     */
    @JvmStatic
    fun isAtLeast40Years(date: String) : Boolean {
        return isAgeAtLeast(date, 40)
    }

    /**
     * Determines if the given date string is at least 50 years old
     *
     * @param date The date to compare against
     * @return True if the given date is at least 50 years old
     */
    fun isAtLeast50Years(date: String) : Boolean {
        return isAgeAtLeast(date, 50)
    }

    /**
     * Determines if the given date string is at least the supplied age
     *
     * @param date The date to compare against
     * @param age The age to compare with
     * @return True if the given date is at least the supplied age
     */
    private fun isAgeAtLeast(date: String, age: Int) : Boolean {
        return try {
            val sdf = SimpleDateFormat("MM-dd-yyyy", Locale.US)
            sdf.isLenient = false

            val givenDateTime = sdf.parse(date)
            val givenDateCal = Calendar.getInstance()

            givenDateCal.time = givenDateTime

            val nowDateCal = calendarUtil.getCalendar()

            // This is the raw calendar-year gap; it is lowered by one below when this year's
            // birthday is still ahead.
            val diff = nowDateCal.get(Calendar.YEAR) - givenDateCal.get(Calendar.YEAR)
            // The birthday has not yet come this year when the month/day is still ahead
            val birthdayPending = nowDateCal.get(Calendar.MONTH) < givenDateCal.get(Calendar.MONTH) ||
                    (nowDateCal.get(Calendar.MONTH) == givenDateCal.get(Calendar.MONTH) &&
                            nowDateCal.get(Calendar.DAY_OF_MONTH) < givenDateCal.get(Calendar.DAY_OF_MONTH))
            // For example, born 06-15-1980 and checked on 06-14-2020, the year gap is 40 but the
            // age is 39, so the 40-year check returns false. One day later it returns true.
            val diffAge = if (birthdayPending) diff - 1 else diff

            diffAge >= age
        } catch(e: Exception) {
            Log.e("ValidationUtil", e.localizedMessage)

            false
        }
    }

    /**
     * Determines if the given date is in range. By default the range starts 120 years back
     * and ends at the current date.
     *
     * @param currentDate The date we are validating
     * @param earliestDate The earliest date allowable
     * @param latestDate The latest date allowable
     *
     * @return True if the given date is in range
     */
    fun isDateInRange(currentDate: Date,
                      earliestDate: Date = calendarUtil.getCalendarWithYearOffset(-120).time,
                      latestDate: Date = calendarUtil.getCurrentDate()
    ) : Boolean {
        // Both bounds are inclusive, so a date equal to the earliest or latest bound counts as in
        // range.
        return (currentDate.after(earliestDate) || currentDate.compareTo(earliestDate) == 0)
                && (currentDate.before(latestDate) || currentDate.compareTo(latestDate) == 0)
    }

    /**
     * Determines if the given value contains only alpha characters, -, space, and apostrophes.
     *
     * @param value The value to validate
     * @return boolean True if the given value contains only alpha characters, -, space, and apostrophes.
     */
    fun isValidName(value: String?): Boolean {
        // A null value is treated as invalid, as in the other nullable checks below.
        return value?.let {
            // An empty string fails because the class requires at least one character. Letters
            // outside A–Z, such as accented ones, are rejected.
            value.matches("^[a-zA-Z\\-' ]+$".toRegex())
        } ?: false
    }

    /**
     * Determines if the given value contains only numeric characters.
     *
     * @param value The value to validate
     * @return boolean True if the given value contains only numeric characters.
     */
    fun isNumeric(value: String?) : Boolean {
        return value?.let {
            value.matches("^\\d+\$".toRegex())
        } ?: false
    }

    /**
     * Checks if the given phone number matches known standards.
     *
     * @param phonenumber The phone number to check
     * @return boolean True if the phone number passes check
     */
    fun isValidPhoneNumber(phonenumber: String?) : Boolean {
        return phonenumber?.let { phonenum ->
            val pattern = "^([0-9]([ \\-.])?)?(\\(?[0-9]{3}\\)?|[0-9]{3})([ \\-.])?([0-9]{3}([ \\-.])?[0-9]{4}|[0-9]{7})\$".toRegex()

            return phonenum.matches(pattern)
        } ?: false
    }

    /**
     * Determines if the given value contains a valid email format.
     *
     * @param email The email to validate
     * @return boolean True if the given value has a valid email format
     */
    fun isValidEmail(email: String?) : Boolean {
        return email?.let {
            // The top-level part must be at least two letters. IGNORE_CASE below lets the
            // uppercase classes match lowercase input.
            val pattern = "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,}$"
            val regex = pattern.toRegex(RegexOption.IGNORE_CASE)

            return regex.matches(email)
        } ?: false
    }

    private const val DATE_PATTERN = "yyyy-MM-DD"
}
