/*
 * Carries the appointment UUID and date of birth used to verify a reschedule, both as JSON and as
 * a Parcelable.
 */
package com.melveria.core.api.moh.http.schedule

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VerifyRescheduleRequest(
    @Expose @SerializedName("AppointmentUUID") private val appointmentId: String,
    @Expose @SerializedName("DateOfBirth") private val dateOfBirth: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The creator reads these back by position, appointmentId first; both are plain strings,
        // so swapping the writes would swap the fields without any error.
        dest.writeString(appointmentId)
        dest.writeString(dateOfBirth)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyRescheduleRequest> = VerifyRescheduleRequestCreator()
    }

    class VerifyRescheduleRequestCreator : Parcelable.Creator<VerifyRescheduleRequest> {

        /**
         * Kotlin evaluates constructor arguments left to right, so the first readString fills
         * appointmentId.
         */
        override fun createFromParcel(source: Parcel): VerifyRescheduleRequest =
            VerifyRescheduleRequest(source.readString()!!, source.readString()!!)

        override fun newArray(size: Int): Array<VerifyRescheduleRequest?> = arrayOfNulls(size)

    }
}
