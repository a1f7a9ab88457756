/*
 * Models a mammogram facility that is read from JSON with Gson and passed between Android
 * components as a Parcelable. Each constructor parameter is bound to a JSON key by
 * @SerializedName. The same parameters are written to and read from a Parcel in one fixed order.
 * The last four properties are vars, so they can be changed after construction. Because they sit
 * in the primary constructor, changing them also changes equals and hashCode.
 */
package com.melveria.core.model.schedule

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MammogramLocation(
    @Expose
    @SerializedName("Address")
    val address: String? = null,
    @Expose
    @SerializedName("City")
    val city: String? = null,
    @Expose
    @SerializedName("Id")
    val id: Int = -1,
    @Expose
    @SerializedName("Location")
    val location: String? = null,
    @Expose
    @SerializedName("Latitude")
    val latitude: Double = 0.0,
    @Expose
    @SerializedName("Longitude")
    val longitude: Double = 0.0,
    @Expose
    @SerializedName("Name")
    val name: String? = null,
    @Expose
    @SerializedName("Phone")
    val phone: String? = null,
    @Expose
    @SerializedName("LandscapePhotoURL")
    val landscapePhotoUrl: String? = null,
    @Expose
    @SerializedName("PhotoURL")
    val photoUrl: String? = null,
    @Expose
    @SerializedName("State")
    val state: String? = null,
    @Expose
    @SerializedName("ZipCode")
    val zipCode: String? = null,
    @Expose
    @SerializedName("OpenSun")
    val openSun: Boolean = false,
    @Expose
    @SerializedName("OpenMon")
    val openMon: Boolean = false,
    @Expose
    @SerializedName("OpenTue")
    val openTue: Boolean = false,
    @Expose
    @SerializedName("OpenWed")
    val openWed: Boolean = false,
    @Expose
    @SerializedName("OpenThu")
    val openThu: Boolean = false,
    @Expose
    @SerializedName("OpenFri")
    val openFri: Boolean = false,
    @Expose
    @SerializedName("OpenSat")
    val openSat: Boolean = false,
    @Expose
    @SerializedName("InAppScheduling")
    val inAppScheduling: Boolean = false,
    @Expose
    @SerializedName("distance")
    var distance: Float = -1f,
    @Expose
    @SerializedName("MessageDetail")
    var messageDetail: String? = null,
    @Expose
    @SerializedName("MessageHeader")
    var messageHeader: String? = null,
    @Expose
    @SerializedName("MessageIsUrgent")
    var messageIsUrgent: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // The write order is the same as the constructor parameter order, and createFromParcel relies
    // on that positionally. A new field must be added at the same position in the constructor,
    // here, and in createFromParcel.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(address)
        out.writeString(city)
        out.writeInt(id)
        out.writeString(location)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        out.writeString(name)
        out.writeString(phone)
        out.writeString(landscapePhotoUrl)
        out.writeString(photoUrl)
        out.writeString(state)
        out.writeString(zipCode)
        // The seven day flags, inAppScheduling and messageIsUrgent are each written as 1 for true
        // or 0 for false.
        out.writeInt(if(openSun) 1 else 0)
        out.writeInt(if(openMon) 1 else 0)
        out.writeInt(if(openTue) 1 else 0)
        out.writeInt(if(openWed) 1 else 0)
        out.writeInt(if(openThu) 1 else 0)
        out.writeInt(if(openFri) 1 else 0)
        out.writeInt(if(openSat) 1 else 0)
        out.writeInt(if(inAppScheduling) 1 else 0)
        // distance is written as a raw float, so the -1f default survives a round trip unchanged.
        out.writeFloat(distance)
        out.writeString(messageDetail)
        out.writeString(messageHeader)
        out.writeInt(if(messageIsUrgent) 1 else 0)
    }

    // A companion object named CREATOR compiles to a static CREATOR field on MammogramLocation, so
    // no @JvmField is needed here.
    companion object CREATOR : Parcelable.Creator<MammogramLocation> {
        override fun createFromParcel(parcel: Parcel): MammogramLocation {
            // The arguments are positional. Each read must line up with the matching constructor
            // parameter, for example the third read (readInt) goes to id. The nullable strings
            // accept whatever readString returns, including null.
            return MammogramLocation(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls of the requested length for the framework to fill.
         */
        override fun newArray(size: Int): Array<MammogramLocation?> {
            return arrayOfNulls(size)
        }
    }
}
