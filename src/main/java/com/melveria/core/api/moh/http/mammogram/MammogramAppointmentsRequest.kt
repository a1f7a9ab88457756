/*
 * Gson serializes the four strings under their SerializedName keys. The class is also Parcelable
 * and writes and reads the same four strings in declaration order. Because every field is private,
 * other code can only build an instance and pass it on.
 */
package com.melveria.core.api.moh.http.mammogram

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request body for the mammogram appointments at a location within a date range
 */
data class MammogramAppointmentsRequest(
    @SerializedName("locationId")
    @Expose
    private val locationId: String,
    @SerializedName("visitTypeId")
    @Expose
    private val visitTypeId: String,
    @SerializedName("startDate")
    @Expose
    private val startDate: String,
    @SerializedName("endDate")
    @Expose
    private val endDate: String
): Parcelable {

    /**
     * The order is locationId, visitTypeId, startDate, endDate, and createFromParcel passes its
     * reads to the constructor in exactly this order.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(locationId)
        out.writeString(visitTypeId)
        out.writeString(startDate)
        out.writeString(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MammogramAppointmentsRequest> {
        override fun createFromParcel(parcel: Parcel): MammogramAppointmentsRequest {
            return MammogramAppointmentsRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MammogramAppointmentsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
