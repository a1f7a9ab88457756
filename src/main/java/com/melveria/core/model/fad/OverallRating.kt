/*
 * Holds a rating string and its count, which Gson reads from JSON and which Android passes between
 * components as a Parcelable.
 */
package com.melveria.core.model.fad

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OverallRating(
    /**
     * Gets or sets the number of ratings.
     *
     * The number of ratings.
     */
    @Expose
    @SerializedName("NumberOfRatings")
    val numberOfRatings: Int = 0,

    /**
     * Gets or sets the rating.
     *
     * The rating.
     */
    @Expose
    @SerializedName("Rating")
    val rating: String? = null

) : Parcelable {

    /**
     * Reads the fields in the same order that writeToParcel writes them, so changing the order on
     * either side breaks the pairing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(numberOfRatings)
        parcel.writeString(rating)
    }

    /**
     * Named CREATOR so that Android can find it when rebuilding instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OverallRating> {
        override fun createFromParcel(parcel: Parcel) = OverallRating(parcel)
        override fun newArray(size: Int): Array<OverallRating?> = arrayOfNulls(size)
    }
}
