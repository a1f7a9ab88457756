/*
 * Carries the JSON body for confirming a mammogram appointment when the patient is described by a
 * PatientInfo object rather than by an ID. It implements IMammoAppointmentConfirmRequest, so it
 * can travel through the same Parcelable paths as the logged-in request. The parcel holds five
 * strings followed by whatever PatientInfo writes, and the creator reads them back in that same
 * order.
 */
package com.melveria.core.api.moh.http.mammogram

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.model.schedule.PatientInfo

/**
 * Helps build a request with the appropriate data to the api
 * to confirm a mammogram appointment
 */
data class MammogramAppointmentConfirmRequest(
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
    val departmentId: String,
    @SerializedName("patientInfo")
    @Expose
    private val patientInfo: PatientInfo
): Parcelable, IMammoAppointmentConfirmRequest {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(roomId)
        out.writeString(visitTypeId)
        out.writeString(date)
        out.writeString(time)
        out.writeString(departmentId)
        // PatientInfo is written last, so it can use any layout of its own; createFromParcel
        // relies on that data starting right after departmentId.
        patientInfo.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MammogramAppointmentConfirmRequest> {
        override fun createFromParcel(parcel: Parcel): MammogramAppointmentConfirmRequest {
            // The five strings are read first, leaving the parcel positioned at the PatientInfo
            // data that PatientInfo.CREATOR then reads.
            return MammogramAppointmentConfirmRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                PatientInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MammogramAppointmentConfirmRequest?> {
            return arrayOfNulls(size)
        }
    }
}
