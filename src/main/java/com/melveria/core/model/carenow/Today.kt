/*
 * Describes a facility's status for the current day: opening and closing times, a message, and
 * flags for open now, open around the clock and an override. It is read from JSON and passed
 * through a Parcel. The three booleans travel as ints, so the writer and CREATOR must agree on
 * both the field order and the encoding.
 */
package com.melveria.core.model.carenow

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Today(
        @field:Expose
        @field:SerializedName("Closes")
        val closes: String = "",

        @field:Expose
        @field:SerializedName("IsOpen")
        val isOpen: Boolean = false,

        @field:Expose
        @field:SerializedName("Message")
        val message: String = "",

        @field:Expose
        @field:SerializedName("Open247")
        val open247: Boolean = false,

        @field:Expose
        @field:SerializedName("Opens")
        val opens: String = "",

        @field:Expose
        @field:SerializedName("Override")
        val override: Boolean = false

        ) : Parcelable {

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(closes)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isOpen) 1 else 0)
        out.writeString(message)
        out.writeInt(if (open247) 1 else 0)
        out.writeString(opens)
        out.writeInt(if (override) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Today> = object :Parcelable.Creator<Today>{
            override fun createFromParcel(parcel: Parcel): Today {
                // Reads strictly in write order: closes, isOpen, message, open247, opens,
                // override.
                return Today(
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Today?> {
                return arrayOfNulls(size)
            }

        }
    }
}
