/*
 * Parcelable record of which of four day-time blocks are picked, with helpers that test whether an
 * HH:mm:ss time falls in each block. Each isX check parses both strings with a new
 * SimpleDateFormat and compares them as times on the same day. It combines a strict after-check
 * against the second before the block starts with a strict before-check against the block's end.
 */
package com.melveria.schedulecomponents.appointment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

@Parcelize
data class SelectedTimesRanges(
        val sixToNine: Boolean = false,
        val nineToTwelve: Boolean = false,
        val twelveToThree: Boolean = false,
        val threeToSix: Boolean = false
) : Parcelable {
    val isAllSelected
        get() = sixToNine && nineToTwelve && twelveToThree && threeToSix

    val isAnySelected
        get() = sixToNine || nineToTwelve || twelveToThree || threeToSix


    // Returns null when either time is not in HH:mm:ss form.
    private fun isAfter(timeOne: String, timeTwo: String): Boolean? {
        return try {
            // Parsing a time-only pattern puts both values on the same date, so after() compares
            // just the time of day.
            val formatTimeOne = SimpleDateFormat("HH:mm:ss", Locale.US)
            val convertedDateTimeOne = formatTimeOne.parse(timeOne)

            val formatTimeTwo = SimpleDateFormat("HH:mm:ss", Locale.US)
            val convertedDateTimeTwo = formatTimeTwo.parse(timeTwo)
            convertedDateTimeOne.after(convertedDateTimeTwo)
        } catch (e: ParseException) {
            null
        }
    }

    // Returns null when either time is not in HH:mm:ss form.
    private fun isBefore(timeOne: String, timeTwo: String): Boolean? {
        return try {
            val formatTimeOne = SimpleDateFormat("HH:mm:ss", Locale.US)
            val convertedDateTimeOne = formatTimeOne.parse(timeOne)
            val formatTimeTwo = SimpleDateFormat("HH:mm:ss", Locale.US)
            val convertedDateTimeTwo = formatTimeTwo.parse(timeTwo)
            convertedDateTimeOne.before(convertedDateTimeTwo)
        } catch (e: ParseException) {
            null
        }
    }


    fun isNineToTwelve(time: String): Boolean {
        // A time of 08:59:59 is not after itself, so it fails, while 09:00:00 through 11:59:59
        // pass, and a null from a bad string also yields false.
        if (isAfter(time, "08:59:59") == true) {
            if (isBefore(time, "12:00:00") == true) {
                return true
            }
        }

        return false
    }

    fun isSixToNine(time: String): Boolean {
        if (isAfter(time, "05:59:59") == true) {
            if (isBefore(time, "09:00:00") == true) {

                return true
            }
        }
        return false
    }

    fun isThreeToSix(time: String): Boolean {
        if (isAfter(time, "14:59:59") == true) {
            // Unlike the other blocks, the bound here is 18:00:01, so 18:00:00 itself counts as
            // inside.
            if (isBefore(time, "18:00:01") == true) {
                return true
            }
        }
        return false
    }

    fun isTwelveToThree(time: String): Boolean {
        if (isAfter(time, "11:59:59") == true) {
            if (isBefore(time, "15:00:00") == true) {
                return true
            }
        }
        return false
    }

}
