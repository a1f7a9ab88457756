/*
 * Sort options for find care results, each with a display label, that can be passed in a Parcel.
 */
package com.melveria.findcare

import android.os.Parcel
import android.os.Parcelable

enum class SortState(val value: String) : Parcelable {
  ALPHABETICAL("Alphabetically"),
  DISTANCE("By Distance"),
  WAIT_TIME("By Wait Time");

  class SortStateCreator : Parcelable.Creator<SortState> {
    /**
     * Reads back the constant's name written by writeToParcel, not its label: DISTANCE travels as
     * "DISTANCE", never as "By Distance".
     */
    override fun createFromParcel(parcel: Parcel) = enumValueOf<SortState>(parcel.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<SortState>(size)
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SortState> = SortStateCreator()
  }
}
