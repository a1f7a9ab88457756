/*
 * Carries the six strings sent as JSON to confirm a mammogram appointment for a patient given by
 * ID, and can also be passed between Android components as a Parcelable. Gson maps each field by
 * its SerializedName key. writeToParcel and CREATOR.createFromParcel must stay in step, because
 * the parcel holds the values by position only, with no keys.
 */
package com.melveria.core.api.moh.http.mammogram

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoggedInMammoAppointmentConfirmRequest (
    @SerializedName("patientId")
    @Expose
    private val patientId: String,
    @SerializedName("roomId")
    @Expose
    val roomId: String,
    @SerializedName("visitTypeId")
    @Expose
    val visitTypeId: String,
    @SerializedName("date")
    @Expose
    val date: String,
    @SerializedName("time")
    @Expose
    val time: String,
    @SerializedName("departmentId")
    @Expose
    val departmentId: String
): Parcelable, IMammoAppointmentConfirmRequest {

    /**
     * The strings go out in constructor order, so reordering this list without also reordering the
     * reads would silently swap fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(patientId)
        out.writeString(roomId)
        out.writeString(visitTypeId)
        out.writeString(date)
        out.writeString(time)
        out.writeString(departmentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoggedInMammoAppointmentConfirmRequest> {
        /**
         * Each read is passed to the constructor by position, and a !! throws if a null turns up,
         * as it would for a parcel written in a different shape.
         */
        override fun createFromParcel(parcel: Parcel): LoggedInMammoAppointmentConfirmRequest {
            return LoggedInMammoAppointmentConfirmRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LoggedInMammoAppointmentConfirmRequest?> {
            return arrayOfNulls(size)
        }
    }
}
