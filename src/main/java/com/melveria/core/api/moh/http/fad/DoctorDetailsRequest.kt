/*
 * Describes a request for one physician's details: physicianId and userLocation go out under JSON
 * keys, while anchorLocation has no such annotation. As a Parcelable it can cross a Parcel, so
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order, with
 * userLocation preceded by a 0 or 1 presence flag.
 */
package com.melveria.core.api.moh.http.fad

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.location.model.MelveRiaCoordinates
import kotlin.jvm.JvmField

data class DoctorDetailsRequest(
    @Expose
    @SerializedName("physicianId")
    val physicianId: String,

    @Expose
    @SerializedName("location")
    val userLocation: MelveRiaCoordinates? = null,

    val anchorLocation: LatLng? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(physicianId)
        // A 0 flag means absent, and the reader then skips MelveRiaCoordinates entirely, so
        // nothing more is written for it.
        if (null == userLocation) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userLocation.writeToParcel(dest, flags)
        }
        dest.writeParcelable(anchorLocation, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoctorDetailsRequest> = object : Parcelable.Creator<DoctorDetailsRequest> {
            override fun createFromParcel(source: Parcel): DoctorDetailsRequest = DoctorDetailsRequest(
                source.readString()!!,
                source.readInt().let { if (it == 0) null else MelveRiaCoordinates.CREATOR.createFromParcel(source) },
                source.readParcelable<LatLng>(DoctorDetailsRequest::class.java.classLoader)
            )
            override fun newArray(size: Int): Array<DoctorDetailsRequest?> = arrayOfNulls(size)
        }
    }
}
