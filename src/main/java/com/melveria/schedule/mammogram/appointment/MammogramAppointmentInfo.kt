/*
 * Holds the appointment details that the confirmation screen shows, together with the room,
 * department, visit type, birth date and patient ids. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order, which is the order of the constructor. The nullable
 * dob is written with an int flag before it. The type is stored by its enum name. patientId is the
 * only string read back without a null check.
 */
package com.melveria.schedule.mammogram.appointment

import android.os.Parcel
import android.os.Parcelable
import com.melveria.schedule.appointment.Date
import com.melveria.schedulecomponents.appointment.ConfirmableAppointmentInfo
import com.melveria.schedulecomponents.appointment.ImageInfo

data class MammogramAppointmentInfo(

        val roomId: String,
        val departmentId: String,
        val visitTypeId: String,
        val dob: Date?, override var mode: String,
        override val imageInfo: ImageInfo,
        override val appointmentDate: String,
        override val appointmentTime: String,
        override val appointmentTitle: String,
        override val appointmentSubTitle: String,
        override val appointmentPhoneNumber: String,
        override val appointmentAddress: String, override var patientName: String,
        override var appointmentInstructions: String,
        val type: Type,
        val patientId: String? = null,
        override var modeId: String): ConfirmableAppointmentInfo, Parcelable {

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(roomId)
        out.writeString(departmentId)
        out.writeString(visitTypeId)
        // Presence flag: a null dob writes only 0, so the reader sees 0, skips Date.CREATOR and
        // builds the object with a null dob.
        if (dob == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            dob.writeToParcel(out, flags)
        }
        out.writeString(mode)
        out.writeParcelable(imageInfo, flags)
        out.writeString(appointmentDate)
        out.writeString(appointmentTime)
        out.writeString(appointmentTitle)
        out.writeString(appointmentSubTitle)
        out.writeString(appointmentPhoneNumber)
        out.writeString(appointmentAddress)
        out.writeString(patientName)
        out.writeString(appointmentInstructions)
        // Storing the name means the reader can rebuild the value with Type.valueOf, which throws
        // if the name matches no constant.
        out.writeString(type.name)
        // patientId may be null. Parcel.writeString accepts null, and the reader keeps it
        // nullable.
        out.writeString(patientId)
        out.writeString(modeId)
    }

    companion object CREATOR : Parcelable.Creator<MammogramAppointmentInfo> {
        override fun createFromParcel(parcel: Parcel): MammogramAppointmentInfo {
            // Arguments are positional and are read in the same order that writeToParcel wrote
            // them. Each !! throws NullPointerException if a non-null field reads back as null.
            return MammogramAppointmentInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else Date.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readParcelable(MammogramAppointmentInfo::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Type.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString()!!)
        }

        /**
         * Android uses this to make typed arrays when reading lists of these objects.
         */
        override fun newArray(size: Int): Array<MammogramAppointmentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
