/*
 * A single appointment slot that Gson maps by name, accepting VisitType as an alternate key for
 * VisitTypeId, and that travels as a Parcelable. It overrides equals and hashCode so that a null
 * duration counts the same as an empty one.
 */
package com.melveria.core.model.schedule

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Time(
        @Expose
        @SerializedName("DepartmentId")
        val departmentId: String,
        @Expose
        @SerializedName("Duration")
        val duration: String?,
        @Expose
        @SerializedName("RoomId")
        val roomId: String,
        @Expose
        @SerializedName("Time")
        val time: String,
        @Expose
        @SerializedName(value = "VisitTypeId", alternate = ["VisitType"])
        val visitTypeId: Int
) : Parcelable {

	/**
	 * The read order must match writeToParcel; a null duration comes back as "", which equals
	 * treats as the same value.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readString()?: "",
			parcel.readString()?: "",
			parcel.readString()?: "",
			parcel.readString()?: "",
			parcel.readInt()) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(departmentId)
		parcel.writeString(duration)
		parcel.writeString(roomId)
		parcel.writeString(time)
		parcel.writeInt(visitTypeId)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Time> {
		override fun createFromParcel(parcel: Parcel): Time {
			return Time(parcel)
		}

		override fun newArray(size: Int): Array<Time?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * Null and "" durations compare equal, so a slot survives a parcel round trip unchanged in
	 * equality.
	 */
	override fun equals(other: Any?): Boolean {
		return ((other is Time) &&
				other.departmentId == departmentId &&
				(other.duration?:"") == (duration?:"") &&
				(other.roomId?:"") == (roomId?:"") &&
				other.time == time &&
				other.visitTypeId == visitTypeId
				)
	}
	override fun hashCode(): Int {
		var result = departmentId.hashCode()
		// A null duration hashes to 0, which is also the hash of "", so values that equals treats
		// as the same also hash the same.
		result = 31 * result + (duration?.hashCode() ?: 0)
		result = 31 * result + roomId.hashCode()
		result = 31 * result + time.hashCode()
		result = 31 * result + visitTypeId
		return result
	}

}
