/*
 * One bookable day and its list of Time slots, filled from Gson, from a raw JSONObject, or from a
 * parcel. equals and hashCode compare the slots as an unordered set. Parcelling writes the date, a
 * count, then each Time, and the creator reads them back in that order. The builder copies an
 * existing instance and allows only its times to be swapped.
 */
package com.melveria.core.model.schedule

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.json.JSONArray
import org.json.JSONObject

data class SchedulingDate(
        @Expose
        @SerializedName("Date")
        var date: String = "",
        @Expose
        @SerializedName("Times")
        var times: List<Time> = listOf()
) : Parcelable {

	/**
	 * Builds the times list before reading the date; if any required key is missing, the exception
	 * is caught and printed, so the date stays empty and the times are kept only if the loop
	 * finished.
	 */
	constructor(json: JSONObject) : this() {
		try {
			val timesList = ArrayList<Time>()
			// getString throws when the key is missing rather than returning null, so a missing
			// Times key ends up in the catch below.
			if (json.getString("Times") != null) {
				val jsonArray = JSONArray(json.getString("Times"))
				val len = jsonArray.length()
				for (i in 0 until len) {
					val jsonTime = jsonArray.getJSONObject(i)
					// RoomId and VisitTypeId are optional and fall back to "" and 0, while
					// DepartmentId, Duration and Time are required.
					val roomId = if (jsonTime.has("RoomId")) jsonTime.getString("RoomId") else ""
					val visitTypeId = if (jsonTime.has("VisitTypeId")) jsonTime.getInt("VisitTypeId") else 0
					timesList.add(Time(jsonTime.getString("DepartmentId"), jsonTime.getString("Duration"),
							roomId, jsonTime.getString("Time"), visitTypeId))
				}
				times = timesList
			}
			date = json.getString("Date")
		} catch (e: Exception) {
			e.printStackTrace()
		}

	}

	// Times are compared regardless of order: each time on either side must appear on the other
	override fun equals(other: Any?): Boolean {
		if (other !is SchedulingDate) return false
		if (other.date != date) return false
		// Duplicates are ignored, so times [a, a] equals times [a].
		other.times.forEach { time -> if (times.none { it == time }) return false }
		times.forEach { time -> if (other.times.none { it == time }) return false }
		return true
	}

	/**
	 * Uses a set of the times so that order and duplicates do not change the hash, which keeps it
	 * consistent with equals.
	 */
	override fun hashCode(): Int = 31 * date.hashCode() + times.toSet().hashCode()

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(date)
		// The count written here tells the creator how many Time entries to read.
		out.writeInt(times.size)
		times.forEach {
			out.writeParcelable(it, flags)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SchedulingDate> = SchedulingDateCreator()
	}

	class SchedulingDateCreator : Parcelable.Creator<SchedulingDate> {
		override fun createFromParcel(parcel: Parcel): SchedulingDate {
			val date = parcel.readString() ?: ""
			val timesSize = parcel.readInt()
			// Reads the date, the count and then that many Time entries, matching the order used
			// by writeToParcel.
			val times = ArrayList<Time>(timesSize)
			for (i in 0 until timesSize) {
				times.add(parcel.readParcelable(SchedulingDate::class.java.classLoader))
			}
			return SchedulingDate(date, times)
		}

		override fun newArray(size: Int): Array<SchedulingDate?> = Array(size) { null }
	}

	/**
	 * Starts from a copy of the given date and times; build returns a new instance and leaves the
	 * source unchanged.
	 */
	class SchedulingDateBuilder(schedulingDate: SchedulingDate) {
		private var date: String = schedulingDate.date
		private var times: List<Time> = schedulingDate.times

		fun setTimes(times: List<Time>) = apply { this.times = times }
		fun build() = SchedulingDate(date, times)
	}
}
