/*
 * Describes one department location as Gson reads it from capitalised keys, and lets it travel
 * between components as a Parcelable. Fields are written in declaration order, with the
 * coordinates written inline right after the address. LocationCreator must read them back in
 * exactly that order. The String latitude and longitude are separate from coordinates and are
 * parcelled as their own strings.
 */
package com.melveria.core.location.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.model.schedule.SchedulingDate

data class MelveRiaLocation(

	@SerializedName("Address") @Expose val address: String = "",
	@SerializedName("Coordinates") @Expose val coordinates: MelveRiaCoordinates = MelveRiaCoordinates(),
	@SerializedName("latitude") @Expose val latitude: String = "",
	@SerializedName("longitude") @Expose val longitude: String = "",
	@SerializedName("DepartmentName") @Expose val departmentName: String = "",
	@SerializedName("Distance") @Expose override val distance: String? = "",
	@SerializedName("PhoneNumber") @Expose override val phoneNumber: String = "",
	@SerializedName("DepartmentId") @Expose val departmentId: String? = "",
	@SerializedName("EpicDepartmentId") @Expose val epicDepartmentId: String? = null
) : IBaseLocation, Parcelable {

	/** The doctor's first open day at this location, as the doctor search assigns it; not parcelled. */
	@Expose(serialize = false, deserialize = false)
	var schedulingDate: SchedulingDate? = null

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(address)
		// Coordinates are written inline, not as a nested Parcelable, and are read back through
		// MelveRiaCoordinates.CREATOR.
		coordinates.writeToParcel(dest, flags)
		dest.writeString(latitude)
		dest.writeString(longitude)
		dest.writeString(departmentName)
		// distance, departmentId and epicDepartmentId may be null; writeString accepts null, and
		// readString returns it unchanged.
		dest.writeString(distance)
		dest.writeString(phoneNumber)
		dest.writeString(departmentId)
		dest.writeString(epicDepartmentId)
	}

	class LocationCreator : Parcelable.Creator<MelveRiaLocation> {

		/**
		 * Each read mirrors writeToParcel position by position. Non-null parameters are read with
		 * !!, which throws a NullPointerException if a null string was written in that position.
		 */
		override fun createFromParcel(source: Parcel): MelveRiaLocation {
			return MelveRiaLocation(
				source.readString()!!,
				MelveRiaCoordinates.CREATOR.createFromParcel(source),
				source.readString()!!,
				source.readString()!!,
				source.readString()!!,
				source.readString(),
				source.readString()!!,
				source.readString(),
				source.readString()
			)
		}

		override fun newArray(size: Int): Array<MelveRiaLocation?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<MelveRiaLocation> = LocationCreator()
	}
}
