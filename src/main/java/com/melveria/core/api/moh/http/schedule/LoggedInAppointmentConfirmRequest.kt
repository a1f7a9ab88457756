/*
 * Carries a confirmation request that names the patient by patientId instead of embedding patient
 * details, both as JSON and as a Parcelable. All five values are strings written in declaration
 * order and read back by the creator in that order, by position. Swapping two writes would
 * silently swap fields of the same type rather than fail.
 */
package com.melveria.core.api.moh.http.schedule

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoggedInAppointmentConfirmRequest(
    @Expose @SerializedName("patientId") private val patientId: String,
    @Expose @SerializedName("physicianId") val physicianId: String,
    @Expose @SerializedName("date") val date: String,
    @Expose @SerializedName("time") val time: String,
    @Expose @SerializedName("comment") val comment: String
) : Parcelable, IDoctorAppointmentConfirmRequest {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(patientId)
            writeString(physicianId)
            writeString(date)
            writeString(time)
            writeString(comment)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LoggedInAppointmentConfirmRequest> = LoggedInAppointmentConfirmRequestCreator()
    }

    class LoggedInAppointmentConfirmRequestCreator : Parcelable.Creator<LoggedInAppointmentConfirmRequest> {

        /**
         * Each readString()!! throws a NullPointerException if its slot held null, so a parcel
         * laid out differently fails here.
         */
        override fun createFromParcel(source: Parcel): LoggedInAppointmentConfirmRequest = source.run {
            LoggedInAppointmentConfirmRequest(
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!
            )
        }

        /**
         * Android calls this when unparcelling a typed array; every entry starts as null.
         */
        override fun newArray(size: Int): Array<LoggedInAppointmentConfirmRequest?> {
            return arrayOfNulls(size)
        }

    }

}
