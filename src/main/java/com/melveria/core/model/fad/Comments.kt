/*
 * Holds one review entry, with its comment text, date and rating all kept as strings under the
 * JSON keys Comment, Date and Rating. It copies these into and out of a Parcel in a fixed order.
 */
package com.melveria.core.model.fad

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Comments(

        @field:Expose
        @field:SerializedName("Comment")
        val comment: String = "",

        @field:Expose
        @field:SerializedName("Date")
        val date: String = "",

        @field:Expose
        @field:SerializedName("Rating")
        val rating: String = ""

) : Parcelable {

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(comment)
        out.writeString(date)
        out.writeString(rating)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comments> = object :Parcelable.Creator<Comments>{
            override fun createFromParcel(parcel: Parcel): Comments {
                // Reads comment, date and rating in the order they were written; readString()!!
                // throws if a null string was stored.
                return Comments(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Comments?> {
                return arrayOfNulls(size)
            }

        }
    }
}
