/*
 * Pairs the appointment to cancel with the NewAppointmentInfo that replaces it, for JSON and for
 * parcelling. Parcelling writes the two ids and then delegates to NewAppointmentInfo, which
 * appends its fields inline. The creator reads the ids and then hands the same parcel to
 * NewAppointmentInfo.CREATOR, which therefore has to come last.
 */
package com.melveria.core.api.moh.http.schedule

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RescheduleAppointmentConfirmRequest(
    @Expose @SerializedName("PatientId") private val patientId: String,
    @Expose @SerializedName("CancelAppointmentId") private val cancelAppointmentId: String,
    @Expose @SerializedName("NewAppointmentInfo") private val appointmentInfo: NewAppointmentInfo
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(patientId)
            writeString(cancelAppointmentId)
            // No length or marker comes before the nested fields, so any new field must be written
            // before this call and read before the nested creator.
            appointmentInfo.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RescheduleAppointmentConfirmRequest> = RescheduleAppointmentConfirmRequestCreator()
    }

    class RescheduleAppointmentConfirmRequestCreator : Parcelable.Creator<RescheduleAppointmentConfirmRequest> {

        override fun createFromParcel(source: Parcel): RescheduleAppointmentConfirmRequest = source.run {
            RescheduleAppointmentConfirmRequest(
                readString()!!,
                readString()!!,
                NewAppointmentInfo.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<RescheduleAppointmentConfirmRequest?> = arrayOfNulls(size)

    }

}
