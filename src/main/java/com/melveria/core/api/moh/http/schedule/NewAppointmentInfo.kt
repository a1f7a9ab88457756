/*
 * Describes the replacement slot inside a reschedule request, serialized under capitalized JSON
 * keys and parcelled field by field. writeToParcel and the creator share a fixed order of six
 * strings, with one Int in the third position. Changing either side alone shifts every later read.
 */
package com.melveria.core.api.moh.http.schedule

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * comments defaults to a single space, not an empty string, so an instance built without it still
 * sends a non-empty Comments value.
 */
data class NewAppointmentInfo(
    @Expose @SerializedName("Date") private val date: String,
    @Expose @SerializedName("Time") private val time: String,
    @Expose @SerializedName("Duration") private val duration: Int,
    @Expose @SerializedName("VisitTypeId") private val visitTypeId: String,
    @Expose @SerializedName("DepartmentId") private val departmentId: String,
    @Expose @SerializedName("ProviderId") private val providerId: String,
    @Expose @SerializedName("Comments") private val comments: String = " "
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(date)
            writeString(time)
            // duration goes through writeInt, so the creator must call readInt in the matching
            // third slot rather than readString.
            writeInt(duration)
            writeString(visitTypeId)
            writeString(departmentId)
            writeString(providerId)
            writeString(comments)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewAppointmentInfo> = NewAppointmentInfoCreator()
    }

    class NewAppointmentInfoCreator : Parcelable.Creator<NewAppointmentInfo> {

        override fun createFromParcel(source: Parcel): NewAppointmentInfo = source.run { NewAppointmentInfo(
            readString()!!,
            readString()!!,
            readInt(),
            readString()!!,
            readString()!!,
            readString()!!,
            readString()!!
        )}

        override fun newArray(size: Int): Array<NewAppointmentInfo?> = arrayOfNulls(size)

    }
}
