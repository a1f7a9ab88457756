/*
 * Carries one urgent-care appointment for display, exposing its constructor fields through the
 * AppointmentInfo2 properties and passing between Android components as a Parcelable. Several
 * interface properties read fields with other names: providerName and confirmationCode both read
 * patientName, providerId reads appointmentTitle, endTime reads appointmentInstructions, and
 * startTime and appointmentTime share appointmentStartTime. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order.
 */
package com.melveria.telehealth.ucvideovisit

import android.os.Parcel
import android.os.Parcelable
import com.melveria.schedulecomponents.appointment.AppointmentInfo2
import com.melveria.schedulecomponents.appointment.ImageInfo

data class UCAppointmentDisplayInfo(
    val physicianId: String,
    val departmentId: String,
    val visitType3: String,
    private val selectedPatientId: String?=null,
    override val imageInfo: ImageInfo, override val appointmentDate: String,private val appointmentStartTime: String,private val appointmentPhoneNumber: String,private val appointmentAddress: String,
    private val appointmentTitle: String,
    private val appointmentSubTitle: String, private var patientName: String,var appointmentInstructions:String,private val mode:String,
    private val modeId:String): AppointmentInfo2, Parcelable{
    override val providerName: String
        get() = patientName

    override val providerId: String
        get() = appointmentTitle

    /**
     * The getter and setter both use patientName, so assigning a confirmation code also changes
     * providerName; setting it to "X" makes providerName return "X".
     */
    override var confirmationCode: String
        get() = patientName
        set(confirmationCode) {
            patientName = confirmationCode
        }

    /**
     * Zero reports that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override val locationName: String
        get() = appointmentSubTitle

    override val startTime: String
        get() = appointmentStartTime

    override val endTime: String
        get() = appointmentInstructions

    override val visitType: String
        get() = mode

    override val appointmentTime: String
        get() = appointmentStartTime

    fun getModeId() = modeId

    fun getAppointmentVisitType() = visitType3



    /**
     * Fields are written in constructor order, and createFromParcel reads them back by position,
     * so adding, removing or reordering a field here needs the same change there, or values shift
     * into the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(physicianId)
        out.writeString(departmentId)
        out.writeString(visitType3)
        out.writeString(selectedPatientId)

        out.writeParcelable(imageInfo, flags)
        out.writeString(appointmentDate)
        out.writeString(appointmentStartTime)
        out.writeString(appointmentPhoneNumber)
        out.writeString(appointmentAddress)
        out.writeString(appointmentTitle)
        out.writeString(appointmentSubTitle)
        out.writeString(patientName)
        out.writeString(appointmentInstructions)
        out.writeString(mode)
        out.writeString(modeId)
    }
    companion object CREATOR : Parcelable.Creator<UCAppointmentDisplayInfo> {

        /**
         * Only selectedPatientId is read without !!, which matches its nullable type. Every other
         * read asserts non-null and throws NullPointerException if the parcel yields null at that
         * position.
         */
        override fun createFromParcel(parcel: Parcel) = UCAppointmentDisplayInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable<ImageInfo>(UCAppointmentDisplayInfo::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        /**
         * Returns a null-filled array of the requested length, as Parcelable.Creator requires for
         * typed arrays.
         */
        override fun newArray(size: Int): Array<out UCAppointmentDisplayInfo?> {
            return arrayOfNulls(size)
        }
    }



}
