/*
 * Holds an optional latitude and longitude that Gson fills from either lowercase or capitalised
 * keys, and that can be passed through a Parcel. Each value is written as a presence flag,
 * followed by the double only when the value is present. CoordinatesCreator reads them back in the
 * same order, so a null value survives the round trip.
 */
package com.melveria.core.location.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MelveRiaCoordinates(
        @SerializedName(value = "latitude", alternate = ["Latitude"])
        @Expose
        val latitude: Double? = 0.00,

        @SerializedName(value = "longitude", alternate = ["Longitude"])
        @Expose
        val longitude: Double? = 0.00
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Example: (1.5, null) is written as 1, 1.5, 0, and on reading, a flag of 0 yields null
        // without consuming a double.
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        }

        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        }
    }

    class CoordinatesCreator : Parcelable.Creator<MelveRiaCoordinates> {

        override fun createFromParcel(source: Parcel): MelveRiaCoordinates {
            return MelveRiaCoordinates(
                    if (source.readInt() == 0) null else source.readDouble(),
                    if (source.readInt() == 0) null else source.readDouble()
            )
        }

        override fun newArray(size: Int): Array<MelveRiaCoordinates?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MelveRiaCoordinates> = CoordinatesCreator()
    }
}
