package com.melveria.telehealth.ucvideovisit

import android.os.Parcel
import android.os.Parcelable
import com.melveria.schedulecomponents.appointment.AppointmentDisplayInfo
import com.melveria.schedulecomponents.appointment.ImageInfo

data class UCAppointmentDisplayInfo(
    private val physicianId: String,
    private val departmentId: String,
    private val visitType: String,
    private val selectedPatientId: String?=null,
    private val imageInfo: ImageInfo, private val appointmentDate: String,private val appointmentTime: String,private val appointmentPhoneNumber: String,private val appointmentAddress: String,
    private val appointmentTitle: String,
    private val appointmentSubTitle: String, private var patientName: String,private var appointmentInstructions:String,private val mode:String,
    private val modeId:String): AppointmentDisplayInfo, Parcelable{
    override fun getProviderName(): String {
        return patientName
    }

    override fun getProviderId() = appointmentTitle
    override fun setConfirmationCode(confirmationCode: String) {
        patientName = confirmationCode
    }

    override fun describeContents() = 0

    override fun getLocationName() = appointmentSubTitle

    override fun getStartTime() = appointmentTime

    fun getDepartmentId() = departmentId

    override fun getEndTime() = appointmentInstructions

    override fun getVisitType() = mode

    override fun getAppointmentDate() = appointmentDate

    override fun getImageInfo() = imageInfo

    override fun getAppointmentTime() = appointmentPhoneNumber

    override fun getConfirmationCode() = appointmentAddress

    override fun getModeId() = modeId

    fun getPhysicianId() = physicianId
    fun getAppointmentVisitType() = visitType
    override fun setAppointmentInstructions( appointmentInstructions:String) {
        this.appointmentInstructions = appointmentInstructions
    }



    /**
     * The write order here must match the read order in createFromParcel field for field, because
     * a Parcel is read back positionally. Adding, removing or reordering one write shifts every
     * later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(physicianId)
        out.writeString(departmentId)
        out.writeString(visitType)
        // This is the only nullable field, and it is read back without a non-null assertion.
        out.writeString(selectedPatientId)

        // The flags are passed through, so ImageInfo writes itself under the same write flags as
        // this object.
        out.writeParcelable(imageInfo, flags)
        out.writeString(appointmentDate)
        out.writeString(appointmentTime)
        out.writeString(appointmentPhoneNumber)
        out.writeString(appointmentAddress)
        out.writeString(appointmentTitle)
        out.writeString(appointmentSubTitle)
        out.writeString(patientName)
        out.writeString(appointmentInstructions)
        out.writeString(mode)
        out.writeString(modeId)
    }
    /**
     * Parcelable lookup finds the Creator through a static CREATOR field, which is why the
     * companion object carries that name.
     */
    companion object CREATOR : Parcelable.Creator<UCAppointmentDisplayInfo> {

        /**
         * Every string except selectedPatientId is asserted non-null, so a parcel holding null in
         * any other slot throws on unparcel instead of building an object.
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
        override fun newArray(size: Int): Array<out UCAppointmentDisplayInfo?> {
            return arrayOfNulls(size)
        }
    }



}
