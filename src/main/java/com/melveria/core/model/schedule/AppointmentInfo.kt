/*
 * Describes one scheduled appointment (who, when, where, which department) and makes it
 * Parcelable. writeToParcel emits strings and ints in a fixed sequence, and the nested Creator,
 * exposed as the static CREATOR, reads them back in exactly that sequence. The two lists must
 * therefore change together.
 */
package com.melveria.core.model.schedule

import android.os.Parcel
import android.os.Parcelable

data class AppointmentInfo(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val appointmentDate: String,
    val appointmentTime: String,
    val phoneNumber: String,
    val address: String,
    val departmentName: String,
    val isFacility: Boolean,
    val departmentId: String,
    val isCardiology: Boolean
) : Parcelable {
    /**
     * These pattern strings are declared in the class body, not the constructor, so they are left
     * out of equals, hashCode, copy and the parcel.
     */
    private val isoDateFormat = "yyyy-MM-dd"
    private val fullDateFormat = "EEEE, MMMM d, yyyy"
    private val timeFormat12h = "h:mm a"
    private val timeFormat24h = "HH:mm:ss"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(imageUrl)
        out.writeString(appointmentDate)
        out.writeString(appointmentTime)
        out.writeString(phoneNumber)
        out.writeString(address)
        out.writeString(departmentName)
        // Booleans travel as 1 or 0, and createFromParcel treats any nonzero int as true.
        out.writeInt(if (isFacility) 1 else 0)
        out.writeString(departmentId)
        out.writeInt(if (isCardiology) 1 else 0)
    }

    class Creator : Parcelable.Creator<AppointmentInfo> {
        override fun createFromParcel(parcel: Parcel): AppointmentInfo {
            // Only imageUrl may come back null. Every other readString is forced with !!, so a
            // null in any of those positions throws NullPointerException.
            return AppointmentInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AppointmentInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppointmentInfo> = AppointmentInfo.Creator()
    }
}
