/*
 * Holds two contact-preference flags and makes them Parcelable by writing each Boolean as an int
 * and reading both back in the same order through the nested Creator, which is exposed as CREATOR.
 */
package com.melveria.core.model.mychart

import android.os.Parcel
import android.os.Parcelable

data class PreferencesData(
    val textMessagePreferenceEnabled: Boolean,
    val phonePreferenceEnabled: Boolean
) : Parcelable {
    class Creator : Parcelable.Creator<PreferencesData> {
        /**
         * Reads the text-message flag first and the phone flag second, matching writeToParcel; any
         * nonzero int counts as true.
         */
        override fun createFromParcel(parcel: Parcel): PreferencesData {
            return PreferencesData(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PreferencesData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (textMessagePreferenceEnabled) 1 else 0)
        out.writeInt(if (phonePreferenceEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreferencesData> = PreferencesData.Creator()
    }
}
