package com.melveria.core.api.moh.http.mammogram

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class MammogramDateAppointmentsResponse(
    @SerializedName("ErrorMessage")
    @Expose
    private val errorMessage: String,
    @SerializedName("Success")
    @Expose
    val success: Boolean,
    @SerializedName("Results")
    @Expose
    val results: List<MammogramSchedulingLocation>? = emptyList()
): Parcelable {

    /**
     * The error message is written as-is, and the reader turns a null back into an empty
     * string, since a response without one may still reach this field as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(errorMessage)
        // Booleans travel as an Int; the reader treats any non-zero value as true.
        out.writeInt(if (success) 1 else 0)
        // a leading 0 marks a null list, 1 is followed by the size and the items
        results?.let {
            out.writeInt(1)
            out.writeInt(it.count())
            // Items are written inline without class names, so the reader must rebuild each
            // through MammogramSchedulingLocation.CREATOR.
            it.forEach {  it.writeToParcel(out, flags) }
        } ?: out.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MammogramDateAppointmentsResponse> {
        override fun createFromParcel(parcel: Parcel): MammogramDateAppointmentsResponse {
            val errorMessage = parcel.readString() ?: ""
            val success = parcel.readInt() != 0
            // An empty list writes 1 then a size of 0 and reads back as an empty list, not null;
            // only a null list writes the single 0.
            val results = if (parcel.readInt() == 0) { null } else {
                val size = parcel.readInt()
                // The list is presized from the count, e.g. a size of 3 reads exactly three
                // locations before returning.
                val result = ArrayList<MammogramSchedulingLocation>(size)
                for (i in 0 until size) {
                    result.add(MammogramSchedulingLocation.CREATOR.createFromParcel(parcel))
                }
                result
            }
            return MammogramDateAppointmentsResponse(errorMessage, success, results)
        }

        override fun newArray(size: Int): Array<MammogramDateAppointmentsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
