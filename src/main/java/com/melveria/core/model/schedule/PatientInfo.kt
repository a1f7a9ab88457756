/*
 * Patient demographic record that Gson maps by the serialized names and that Android passes
 * between components as a Parcelable. writeToParcel and PatientInfoCreator must handle the twelve
 * strings in the same order, because a parcel carries no field names and is read back purely by
 * position.
 */
package com.melveria.core.model.schedule

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PatientInfo(
        @Expose
        @SerializedName("firstName")
        val firstName: String = "",
        @Expose
        @SerializedName("middleName")
        val middleName: String = "",
        @Expose
        @SerializedName("lastName")
        val lastName: String = "",
        @Expose
        @SerializedName("phoneNumber")
        val phoneNumber: String = "",
        @Expose
        @SerializedName("address")
        val address: String = "",
        @Expose
        @SerializedName("city")
        val city: String = "",
        @Expose
        @SerializedName("state")
        val state: String = "",
        @Expose
        @SerializedName("zipcode")
        val zipcode: String = "",
        @Expose
        @SerializedName("dob")
        val dob: String = "",
        @Expose
        @SerializedName("email")
        val email: String = "",
        @Expose
        @SerializedName("ssn")
        val ssn: String = "",
        @Expose
        @SerializedName("gender")
        val gender: String = ""
) : Parcelable {

	/**
	 * The write order here must match the argument order in createFromParcel; swapping two lines
	 * would silently put, for example, the city into the state field when read back.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(firstName)
		out.writeString(middleName)
		out.writeString(lastName)
		out.writeString(phoneNumber)
		out.writeString(address)
		out.writeString(city)
		out.writeString(state)
		out.writeString(zipcode)
		out.writeString(dob)
		out.writeString(email)
		out.writeString(ssn)
		out.writeString(gender)
	}

	override fun describeContents(): Int = 0

	companion object {
		/**
		 * JvmField exposes CREATOR as a static field, which the Android framework looks up by
		 * reflection when it rebuilds the object.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<PatientInfo> = PatientInfoCreator()
	}

	class PatientInfoCreator : Parcelable.Creator<PatientInfo> {
		/**
		 * Reads the strings back in constructor order, and any null read is turned into an empty
		 * string, so a restored record never holds nulls.
		 */
		override fun createFromParcel(parcel: Parcel) =
				PatientInfo(
						parcel.readString() ?: "",
						parcel.readString() ?: "",
						parcel.readString() ?: "",
						parcel.readString() ?: "",
						parcel.readString() ?: "",
						parcel.readString() ?: "",
						parcel.readString() ?: "",
						parcel.readString() ?: "",
						parcel.readString() ?: "",
						parcel.readString() ?: "",
						parcel.readString() ?: "",
						parcel.readString() ?: ""
				)

		/**
		 * Every slot starts as null.
		 */
		override fun newArray(size: Int): Array<PatientInfo?> = Array(size, { null })
	}
}
