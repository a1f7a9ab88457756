/*
 * Request body for the app update check. Gson writes it as JSON with the keys device and
 * currentVersion, and it is Parcelable so Android components can pass it along. Both fields have
 * defaults, so AppUpdateRequest() sends the built-in values.
 */
package com.melveria.core.api.moh.http.update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppUpdateRequest constructor(
    @Expose @SerializedName("device") val device: String = "Android",
    @Expose @SerializedName("currentVersion") val currentVersion: String = "6.27.1"
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(device)
        parcel.writeString(currentVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppUpdateRequest> {
        override fun createFromParcel(parcel: Parcel): AppUpdateRequest {
            // Reads the fields in the order writeToParcel wrote them, device first; the !! holds
            // because both fields are non-null when written.
            return AppUpdateRequest(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AppUpdateRequest?> {
            return arrayOfNulls(size)
        }
    }

}
