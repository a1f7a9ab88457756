/*
 * Makes the facility filter enum Parcelable by writing the constant's name and restoring it with
 * valueOf. The round trip depends on constant names staying the same.
 */
package com.melveria.findcare

import android.os.Parcel
import android.os.Parcelable

enum class FilterState : Parcelable { //Enumeration of the two filters that users can apply.
    EMERGENCY_CARE,
    URGENT_CARE;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterState> = FilterStateCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(name)
    }

    class FilterStateCreator : Parcelable.Creator<FilterState> {
        override fun createFromParcel(parcel: Parcel): FilterState {
            // Throws if the string read is null or names no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FilterState?> {
            return arrayOfNulls(size)
        }
    }
}
