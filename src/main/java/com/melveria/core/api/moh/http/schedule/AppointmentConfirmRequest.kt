/*
 * Carries an appointment confirmation both as a JSON body and as a Parcelable that can be passed
 * between Android components. writeToParcel writes four strings and then lets PatientInfo append
 * its own data. The nested creator reads them back in that same order, so the two sides must
 * always change together.
 */
package com.melveria.core.api.moh.http.schedule

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.model.schedule.PatientInfo

data class AppointmentConfirmRequest(
    @Expose @SerializedName("physicianId") val physicianId: String,
    @Expose @SerializedName("date") val date: String,
    @Expose @SerializedName("time") val time: String,
    @Expose @SerializedName("comment") val comment: String,
    @Expose @SerializedName("patientInfo") private val patientInfo: PatientInfo
) : Parcelable, IDoctorAppointmentConfirmRequest {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) { dest.run {
         writeString(physicianId)
         writeString(date)
         writeString(time)
         writeString(comment)
         // The nested object is written inline after the strings with no marker, so
         // createFromParcel must read it last through PatientInfo.CREATOR.
         patientInfo.writeToParcel(dest, flags)
    }}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppointmentConfirmRequest> = AppointmentConfirmRequestCreator()
    }

    class AppointmentConfirmRequestCreator : Parcelable.Creator<AppointmentConfirmRequest> {

        /**
         * Each readString()!! throws if its slot held null.
         */
        override fun createFromParcel(source: Parcel): AppointmentConfirmRequest = source.run { AppointmentConfirmRequest(
            readString()!!,
            readString()!!,
            readString()!!,
            readString()!!,
            PatientInfo.CREATOR.createFromParcel(source)
        )}

        override fun newArray(size: Int): Array<AppointmentConfirmRequest?> = arrayOfNulls(size)
    }
}
