package com.melveria.core.model.fad

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.location.model.IBaseLocation
import com.melveria.core.model.schedule.SchedulingDate

data class EpicLocation(
    /**
     * Gets or sets the address.
     *
     * The address.
     */
    @Expose
    @SerializedName("Address")
    val address: String? = "",

    /**
     * Gets or sets the department ID.
     *
     * The department ID.
     */
    @Expose
    @SerializedName("DepartmentId")
    val departmentId: String? = "",

    /**
     * Gets or sets the name of the department.
     *
     * The name of the department.
     */
    @Expose
    @SerializedName("DepartmentName")
    val departmentName: String? = "",

    /**
     * Gets or sets the distance.
     *
     * The distance.
     */
    @Expose
    @SerializedName("Distance")
    override val distance: String? = "",

    /**
     * Gets or sets the name of the facility.
     *
     * The name of the facility.
     */
    @Expose
    @SerializedName("FacilityName")
    val facilityName: String? = "",

    /**
     * Gets or sets the phone number.
     *
     * The phone number.
     */
    @Expose
    @SerializedName("PhoneNumber")
    override val phoneNumber: String? = "",

    /**
     * Gets or sets the latitude.
     *
     * The latitude.
     */
    @Expose
    @SerializedName("latitude")
    val latitude: String? = "",

    /**
     * Gets or sets the longitude.
     *
     * The longitude.
     */
    @Expose
    @SerializedName("longitude")
    val longitude: String? = "",

    /**
     * Gets or sets the first available appointment.
     *
     * The first available appointment.
     */
    @Expose(serialize = false)
    var firstAvailableAppointment: SchedulingDate? = null

) : IBaseLocation, Parcelable {
    /**
     * Order must match writeToParcel. A null string read back stays null, so the "" defaults are
     * not restored here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else SchedulingDate.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(departmentId)
        parcel.writeString(departmentName)
        parcel.writeString(distance)
        parcel.writeString(facilityName)
        parcel.writeString(phoneNumber)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        // Presence flag, then the SchedulingDate body with no class name, matching the reader's
        // use of SchedulingDate.CREATOR.
        if (firstAvailableAppointment != null) {
            parcel.writeInt(1)
            // Safe call is needed because the property is a var and cannot be smart-cast after the
            // null check.
            firstAvailableAppointment?.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field Parcel unmarshalling requires.
     */
    companion object CREATOR : Parcelable.Creator<EpicLocation> {
        override fun createFromParcel(parcel: Parcel): EpicLocation {
            return EpicLocation(parcel)
        }

        override fun newArray(size: Int): Array<EpicLocation?> {
            return arrayOfNulls(size)
        }
    }
}
