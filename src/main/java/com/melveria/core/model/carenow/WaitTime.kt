/*
 * Pairs an id with an optional average wait time from the JSON keys AverageWaitTime and Id, and
 * makes the pair Parcelable, encoding the optional value behind a presence flag.
 */
package com.melveria.core.model.carenow

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WaitTime(

        @field:Expose
        @field:SerializedName("AverageWaitTime")
        val averageWaitTime: Int?,

        @field:Expose
        @field:SerializedName("Id")
        val id: Int
) : Parcelable {

    // A leading flag of 1 marks a present average wait time, 0 marks null
    override fun writeToParcel(out: Parcel, i: Int) {
        // The let block writes the flag 1 before it returns the value for the outer write, so 15
        // becomes [1, 15, id]. Null skips the block and writes only 0, giving [0, id].
        out.writeInt(averageWaitTime?.let {
            out.writeInt(1)
            it
        } ?:0)
        out.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WaitTime> = object :Parcelable.Creator<WaitTime>{
            override fun createFromParcel(parcel: Parcel): WaitTime {
                // The flag must be read before the value, because a 0 flag means no value int
                // follows and the next int is the id.
                return WaitTime(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<WaitTime?> {
                return arrayOfNulls(size)
            }

        }
    }
}
