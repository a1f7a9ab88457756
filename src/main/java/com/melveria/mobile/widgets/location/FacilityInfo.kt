/*
 * Holds one facility shown by the location widget and lets it travel through a Parcel. equals,
 * hashCode and toString all cover the same six fields. writeToParcel and CREATOR.createFromParcel
 * must use the same field order, because a Parcel is read back by position and not by name.
 */
package com.melveria.mobile.widgets.location

import android.os.Parcel
import android.os.Parcelable

class FacilityInfo(
        val name: String,
        val address: String,
        val photoUrl: String,
        val type: String,
        val distance: Float,
        val id: String
): Parcelable{

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FacilityInfo) return false

        if (name != other.name) return false
        if (address != other.address) return false
        if (photoUrl != other.photoUrl) return false
        if (type != other.type) return false
        if (distance != other.distance) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Combines the same six fields that equals compares, each step multiplying by 31, so two equal
     * objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + photoUrl.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + distance.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "FacilityInfo(name=$name, address=$address, photoUrl=$photoUrl, type=$type, distance=$distance, id=$id)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order name, address, photoUrl, type, distance, id must match createFromParcel exactly,
     * or the fields are read back shifted.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(address)
        out.writeString(photoUrl)
        out.writeString(type)
        out.writeFloat(distance)
        out.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacilityInfo> = object: Parcelable.Creator<FacilityInfo> {

            // The non-null assertions hold for parcels made by writeToParcel, since every String
            // property it writes is non-null; a parcel holding a null string there would throw
            // here.
            override fun createFromParcel(`in`: Parcel): FacilityInfo {
                return FacilityInfo(
                    name = `in`.readString()!!,
                    address = `in`.readString()!!,
                    photoUrl = `in`.readString()!!,
                    type = `in`.readString()!!,
                    distance = `in`.readFloat(),
                    id = `in`.readString()!!
                )
            }

            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<FacilityInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
