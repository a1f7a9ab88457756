/*
 * Carries one opening-hours row, a day label and its time text from the JSON keys Day and Time,
 * and makes it Parcelable.
 */
package com.melveria.core.model.carenow

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a missing
 * JSON key leaves an empty string.
 */
data class HourData(

        @field:Expose
        @field:SerializedName("Day")
        val days: String = "",

        @field:Expose
        @field:SerializedName("Time")
        val times: String = ""

) : Parcelable {

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(days)
        out.writeString(times)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HourData> = object :Parcelable.Creator<HourData>{
            override fun createFromParcel(parcel: Parcel): HourData {
                // Reads days and then times, in write order; swapping the reads would silently
                // exchange the two values.
                return HourData(
                        parcel.readString()!!,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<HourData?> {
                return arrayOfNulls(size)
            }

        }
    }
}
