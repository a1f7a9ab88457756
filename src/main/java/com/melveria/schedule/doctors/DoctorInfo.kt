/*
 * Doctor summary that can be passed between Android components as a Parcelable. writeToParcel and
 * createFromParcel must use the same field order and encoding, because a Parcel holds no field
 * names.
 */
package com.melveria.schedule.doctors

import android.os.Parcel
import android.os.Parcelable

data class DoctorInfo(
    val name: String = "",
    val rating: String? = "",
    val specialties: List<String> = emptyList(),
    val acceptingNewPatients: Boolean = false,
    val photoUrl: String? = null,
    val offersOnlineScheduling: Boolean? = null,
    val hasLocations: Boolean? = null
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(rating)
        out.writeStringList(specialties)
        out.writeInt(if (acceptingNewPatients) 1 else 0)
        out.writeString(photoUrl)
        // Nullable Booleans are written as a presence flag followed by the value: null writes [0],
        // true writes [1, 1] and false writes [1, 0].
        if (offersOnlineScheduling == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (offersOnlineScheduling == true) 1 else 0)
        }
        if (hasLocations == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (hasLocations == true) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<DoctorInfo> {
        override fun createFromParcel(parcel: Parcel): DoctorInfo {
            // Kotlin evaluates these arguments left to right, so the reads follow the write order
            // above. Reading the flag first decides whether a second int follows.
            val info = DoctorInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                when(parcel.readInt()){
                    0 -> null
                    else -> (parcel.readInt() != 0)
                },
                when(parcel.readInt()){
                    0 -> null
                    else -> (parcel.readInt() != 0)
                }
            )
            return info
        }

        override fun newArray(size: Int): Array<DoctorInfo?> {
            return arrayOfNulls(size)
        }
    }
}
