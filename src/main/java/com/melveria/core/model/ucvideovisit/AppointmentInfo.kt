/*
 * Holds one appointment's department, date, time and visit type, mapped to and from JSON by Gson
 * through the serialized names and passed between Android components as a Parcelable.
 */
package com.melveria.core.model.ucvideovisit

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppointmentInfo(
        @SerializedName("departmentId")
        @Expose
        private val departmentId: String,

        @SerializedName("date")
        @Expose
        private val date: String,

        @SerializedName("time")
        @Expose
        private val time: String,

        @SerializedName("visitTypeId")
        @Expose
        val visitTypeId: String
) : Parcelable {

    /**
     * Writes the four strings in constructor order, and createFromParcel reads them back in that
     * same order, so reordering either side would swap fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(departmentId)
        parcel.writeString(date)
        parcel.writeString(time)
        parcel.writeString(visitTypeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppointmentInfo> {
        override fun createFromParcel(parcel: Parcel): AppointmentInfo {
            // Each readString is asserted non-null, so a null string in the parcel throws a
            // NullPointerException instead of building a partial object.
            return AppointmentInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size with every slot null, ready for the platform to
         * fill.
         */
        override fun newArray(size: Int): Array<AppointmentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
