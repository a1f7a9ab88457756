/*
 * Holds a date as month, day and year, builds one from an "MM-dd-yyyy" string, and lets Android
 * pass it between components as a Parcel.
 */
package com.melveria.schedule.appointment

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class Date(
        val month: Int,
        val day: Int,
        val year: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        // Fields are written as month, day, year, and createFromParcel reads them back in that
        // order, so the two must change together.
        writeInt(month)
        writeInt(day)
        writeInt(year)
    }

    companion object CREATOR : Parcelable.Creator<Date> {

        /**
         * Parse date of format "MM-dd-yyyy".
         */
        fun parse2(date: String): Date {
            val format = SimpleDateFormat("MM-dd-yyyy", Locale.US)
            val cal = Calendar.getInstance().apply {
                // Text that doesn't match the pattern makes parse throw a ParseException.
                time = format.parse(date)
            }
            // The month comes from Calendar.MONTH, so it is zero-based: a string starting with
            // "03" gives month 2.
            return Date(
                    month = cal.get(Calendar.MONTH),
                    day = cal.get(Calendar.DAY_OF_MONTH),
                    year = cal.get(Calendar.YEAR)
            )
        }

        override fun createFromParcel(parcel: Parcel) = Date(
                month = parcel.readInt(),
                day = parcel.readInt(),
                year = parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<Date>(size)
    }
}
