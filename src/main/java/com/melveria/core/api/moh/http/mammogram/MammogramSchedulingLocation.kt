/*
 * Holds one location's name, ID and list of Time entries as parsed by Gson, and parcels them so
 * the list is rebuilt in the same order. The times are written as a count followed by each Time as
 * a Parcelable. createFromParcel reads the count first to know how many Times to rebuild.
 */
package com.melveria.core.api.moh.http.mammogram

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.model.schedule.Time
import java.util.ArrayList

data class MammogramSchedulingLocation(
    @SerializedName("Location")
    @Expose
    private val location: String,
    @SerializedName("LocationId")
    @Expose
    val locationId: String,
    @SerializedName("Times")
    @Expose
    val times: List<Time>
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(location)
        out.writeString(locationId)
        // With the count written first, the reader loops exactly that many times; an empty list
        // writes 0 and reads back as an empty list.
        out.writeInt(times.count())
        times.forEach { out.writeParcelable(it, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MammogramSchedulingLocation> {
        override fun createFromParcel(parcel: Parcel): MammogramSchedulingLocation {
            val location = parcel.readString()!!
            val locationId = parcel.readString()!!
            val size = parcel.readInt()
            val result = ArrayList<Time>(size)
            for (i in 0 until size) {
                // writeParcelable stores each item's class name, and this class loader is used to
                // load Time when reading it back.
                result.add(parcel.readParcelable(MammogramSchedulingLocation::class.java.classLoader)!!)
            }
            return MammogramSchedulingLocation(location, locationId, result)
        }

        override fun newArray(size: Int): Array<MammogramSchedulingLocation?> {
            return arrayOfNulls(size)
        }
    }
}
