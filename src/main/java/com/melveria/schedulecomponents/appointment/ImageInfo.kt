/*
 * Holds an appointment image either as a drawable resource or as a URL with a fallback resource,
 * and AppointmentConfirmFragment branches on the subtype. Each subtype writes its own Parcelable
 * form by hand and also supports Java serialization.
 */
package com.melveria.schedulecomponents.appointment

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

sealed class ImageInfo: Parcelable, Serializable{
    data class UrlImage(private val imageUrl: String, private val defaultImageRes: Int): ImageInfo() {
        fun getImageUrl(): String = imageUrl
        fun getDefaultImageRes(): Int = defaultImageRes

        /**
         * Naming the companion CREATOR exposes it as the static field that Parcelable unpacking
         * looks up.
         */
        companion object CREATOR : Parcelable.Creator<UrlImage> {
            override fun createFromParcel(parcel: Parcel): UrlImage {
                // Fields are read in the same order writeToParcel wrote them; a null string fails
                // at the !!.
                return UrlImage(parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<UrlImage?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The URL is written before the resource id, and createFromParcel depends on that order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imageUrl)
            parcel.writeInt(defaultImageRes)
        }
    }
    data class ResImage(private val imageRes: Int) : ImageInfo() {
        fun getImageRes(): Int = imageRes
        companion object CREATOR : Parcelable.Creator<ResImage> {
            override fun createFromParcel(parcel: Parcel): ResImage {
                return ResImage(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ResImage?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(imageRes)
        }
    }
}
