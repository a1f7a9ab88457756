/*
 * Wraps a single visit type, which Gson sends under the VisitTypeId key and the parcel stores as
 * one string.
 */
package com.melveria.core.api.moh.http.mammogram

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request body for the mammogram locations offering the given visit type
 */
data class MammogramLocationsRequest(@SerializedName("VisitTypeId") @Expose val visitType: String): Parcelable {

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(visitType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MammogramLocationsRequest> {
        override fun createFromParcel(parcel: Parcel): MammogramLocationsRequest {
            // The !! throws only if this position holds a null; writeToParcel never writes one
            // here, because visitType is non-null.
            return MammogramLocationsRequest(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MammogramLocationsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
