/*
 * Holds a titled list of service entries, taken from the JSON keys Header and Data, and copies it
 * through a Parcel; the writer and CREATOR use the same field order.
 */
package com.melveria.core.model.carenow

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FacilityService(

        @field:Expose
        @field:SerializedName("Header")
        val header: String = "",

        @field:Expose
        @field:SerializedName("Data")
        val data: List<String>? = null

) : Parcelable
{
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(header)
        // A null list is written as a marker, and createStringArrayList returns null for that
        // marker, so an absent list stays absent after the round trip.
        out.writeStringList(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacilityService> = object :Parcelable.Creator<FacilityService>{
            override fun createFromParcel(parcel: Parcel): FacilityService {
                return FacilityService(
                        parcel.readString()!!,
                        parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<FacilityService?> {
                return arrayOfNulls(size)
            }

        }
    }

}
