/*
 * Describes a doctor search by criteria text and distance, with an optional user location sent
 * under the location key and an anchorLocation that has no key annotation. As a Parcelable, it
 * writes searchCriteria, a presence flag with userLocation, distance and then anchorLocation, and
 * CREATOR reads them back in exactly that order.
 */
package com.melveria.core.api.moh.http.fad

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.location.model.MelveRiaCoordinates
import kotlin.jvm.JvmField

data class FindAllDoctorsRequest(
    @Expose
    @SerializedName("searchCriteria")
    val searchCriteria: String,

    @Expose
    @SerializedName("location")
    val userLocation: MelveRiaCoordinates?,

    @Expose
    @SerializedName("distance")
    val distance: String,

    val anchorLocation: LatLng?
) : android.os.Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(searchCriteria)
        // Flag 0 marks a null userLocation with nothing after it; flag 1 means MelveRiaCoordinates
        // writes its own fields inline.
        if (null == userLocation) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userLocation.writeToParcel(dest, flags)
        }
        dest.writeString(distance)
        dest.writeParcelable(anchorLocation, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FindAllDoctorsRequest> = object : Parcelable.Creator<FindAllDoctorsRequest> {
            // The non-null assertions on readString rely on writeToParcel always writing non-null
            // searchCriteria and distance; reading in any other order would misalign every later
            // field.
            override fun createFromParcel(source: Parcel): FindAllDoctorsRequest = FindAllDoctorsRequest(
                    source.readString()!!,
                    source.readInt().let { if (it == 0) null else MelveRiaCoordinates.CREATOR.createFromParcel(source) },
                    source.readString()!!,
                    source.readParcelable<LatLng>(FindAllDoctorsRequest::class.java.classLoader)
            )
            override fun newArray(size: Int): Array<FindAllDoctorsRequest?> = arrayOfNulls(size)
        }
    }
}
