/*
 * Models a care facility whose fields are filled from JSON through Gson's SerializedName keys, and
 * lets it be passed between Android components as a Parcelable. writeToParcel flattens the fields
 * into a Parcel in a fixed order, and the nested FacilityCreator reads them back in that same
 * order to rebuild a Facility. Nested services, hours and today data are written and read through
 * their own writeToParcel and CREATOR. The two sides share nothing but the Parcel's read position,
 * so any field added, removed or moved in one sequence must be changed identically in the other.
 */
package com.melveria.core.model.carenow

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so a Facility can be built from any subset of values.
 * videoVisitScheduling and visitTypeId are var, so they can change after construction, and like
 * every constructor property they take part in the generated equals, hashCode and copy.
 */
data class Facility (
    @Expose @SerializedName("Address") val address: String = "",
    @Expose @SerializedName("City") val city: String = "",
    @Expose @SerializedName("FacilityServices") val facilityServices: List<FacilityService>? = null,
    @Expose @SerializedName("Id") val id: Int? = null,
    @Expose @SerializedName("FadId") val fadId: String? = null,
    @Expose @SerializedName("Insurance") val insurance: List<String>? = null,
    @Expose @SerializedName("Latitude") val latitude: Float? = null,
    @Expose @SerializedName("Longitude") val longitude: Float? = null,
    @Expose @SerializedName("Name") val name: String = "",
    @Expose @SerializedName("Phone") val phone: String = "",
    @Expose @SerializedName("PhotoUrl") val photoUrl: String = "",
    @Expose @SerializedName("State") val state: String = "",
    @Expose @SerializedName("TimeZone") val timeZone: String = "",
    @Expose @SerializedName("Type") val type: String = "",
    @Expose @SerializedName("WebsiteUrl") val websiteUrl: String = "",
    @Expose @SerializedName("Zip") val zip: Int? = null,
    @Expose @SerializedName("StandardHours") val standardHours: List<HourData>? = null,
    @Expose @SerializedName("FutureHours") val futureHours: List<HourData>? = null,
    @Expose @SerializedName("Today") val today: Today? = null,
    @Expose @SerializedName("MessageDetail") val messageDetail: String? = null,
    @Expose @SerializedName("MessageHeader") val messageHeader: String? = null,
    @Expose @SerializedName("MessageIsUrgent") val messageIsUrgent: Boolean = false,
    @Expose @SerializedName("DriveUpScheduling") val driveUpScheduling: Boolean = false,
    @Expose @SerializedName("InPersonScheduling") val inPersonScheduling: Boolean = false,
    @Expose @SerializedName("VideoVisitScheduling") var videoVisitScheduling: Boolean = false,
    @Expose @SerializedName("ResourceId") val resourceId: String? = null,
    @Expose @SerializedName("SchedulingType") val schedulingType: String? = null,
    @Expose @SerializedName("StartDate") val startDate: String? = null,
    @Expose @SerializedName("EndDate") val endDate: String? = null,
    @Expose @SerializedName("VisitTypeId") var visitTypeId: String? = null,
    @Expose @SerializedName("DepartmentId") val departmentId: String? = null,
    // Video-scheduling fields of the locations feed; the find-care repository clears them.
    @Expose @SerializedName("TimeSlots") val timeSlots: List<String>? = null,
    @Expose @SerializedName("NextAvailableTime") val nextAvailableTime: String? = null,
    @Expose @SerializedName("VideoScheduleUrl") val videoScheduleUrl: String? = null) : Parcelable {
    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<Facility> = FacilityCreator()
    }

    override fun describeContents(): Int {
        // Returns 0 because no field holds a file descriptor.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString encodes null by itself, so plain and nullable strings are written without a
        // marker.
        out.writeString(address)
        out.writeString(city)
        // A nullable list is written as a marker int: 0 for null, or 1 followed by the size and
        // then each element's own fields. For example, two services write 1, 2 and then both
        // services. An empty list writes 1, 0, so it reads back as empty, not null.
        if (facilityServices == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(facilityServices.size)
            facilityServices.forEach { it.writeToParcel(out, flags) }
        }
        // A nullable number is written as a marker and then the value. An id of 42 writes 1 then
        // 42, and a null id writes only 0, so the reader must check the marker before reading a
        // value.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(fadId)
        // writeStringList records a null list itself, and createStringArrayList returns null for
        // it, so this field needs no marker.
        out.writeStringList(insurance)
        if (latitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(latitude)
        }
        if (longitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(longitude)
        }
        out.writeString(name)
        out.writeString(phone)
        out.writeString(photoUrl)
        out.writeString(state)
        out.writeString(timeZone)
        out.writeString(type)
        out.writeString(websiteUrl)
        if (zip == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(zip)
        }
        if (standardHours == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(standardHours.size)
            standardHours.forEach { it.writeToParcel(out, flags) }
        }
        if (futureHours == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(futureHours.size)
            futureHours.forEach { it.writeToParcel(out, flags) }
        }
        // The single nested Today object follows the same marker rule as the lists, but without a
        // size.
        if (today == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            today.writeToParcel(out, flags)
        }
        out.writeString(messageDetail)
        out.writeString(messageHeader)
        // Booleans are stored as the ints 1 or 0.
        out.writeInt( if (messageIsUrgent) 1 else 0 )
        out.writeInt( if (driveUpScheduling) 1 else 0 )
        out.writeInt( if (inPersonScheduling) 1 else 0 )
        out.writeInt( if (videoVisitScheduling) 1 else 0 )
        out.writeString(resourceId)
        out.writeString(schedulingType)
        out.writeString(startDate)
        out.writeString(endDate)
        out.writeString(visitTypeId)
        out.writeString(departmentId)
    }

    class FacilityCreator : Parcelable.Creator<Facility> {
        /**
         * Reads values in exactly the order writeToParcel wrote them. A skipped or extra read
         * shifts every later field onto the wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel): Facility {
            val address = parcel.readString()
            val city = parcel.readString()
            var services: ArrayList<FacilityService>? = null
            if (parcel.readInt() == 0) {
                services = null
            } else {
                val serviceLen = parcel.readInt()
                // Preallocates the list with the recorded length. Each FacilityService.CREATOR
                // call must consume exactly what that service's writeToParcel wrote, or the next
                // element starts at the wrong position.
                services = ArrayList<FacilityService>(serviceLen)
                for (i in 0 until serviceLen) {
                    services.add(FacilityService.CREATOR.createFromParcel(parcel))
                }
            }
            // The condition reads the marker first, and the value is read only when the marker is
            // non-zero. This mirrors the 0 versus 1-plus-value layout.
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val fadId = parcel.readString()
            val insurance = parcel.createStringArrayList()
            val latitude = if (parcel.readInt() == 0) null else parcel.readFloat()
            val longitude = if (parcel.readInt() == 0) null else parcel.readFloat()
            val name = parcel.readString()
            val phone = parcel.readString()
            val photoUrl = parcel.readString()
            val state = parcel.readString()
            val timeZone = parcel.readString()
            val type = parcel.readString()
            val websiteUrl = parcel.readString()
            val zip = if (parcel.readInt() == 0) null else parcel.readInt()
            var stdHours: ArrayList<HourData>? = null
            // Standard and future hours reuse the marker, size and elements layout, in that order,
            // through HourData.CREATOR.
            if (parcel.readInt() == 0) {
                stdHours = null
            } else {
                val stdLen = parcel.readInt()
                stdHours = ArrayList<HourData>(stdLen)
                for (i in 0 until stdLen) {
                    stdHours.add(HourData.CREATOR.createFromParcel(parcel))
                }
            }
            var futureHours: ArrayList<HourData>? = null
            if (parcel.readInt() == 0) {
                futureHours = null
            } else {
                val futureLen = parcel.readInt()
                futureHours = ArrayList<HourData>(futureLen)
                for (i in 0 until futureLen) {
                    futureHours.add(HourData.CREATOR.createFromParcel(parcel))
                }
            }
            // Today's fields are read only when its marker is non-zero.
            val today = if (parcel.readInt() == 0) null else Today.CREATOR.createFromParcel(parcel)
            val msgDetail = parcel.readString()
            val msgHeader = parcel.readString()
            // Any non-zero int reads as true, which matches the 1 that writeToParcel stores.
            val msgUrgent = if (parcel.readInt() != 0) true else false
            val driveUpScheduling = if (parcel.readInt() != 0) true else false
            val inPersonScheduling = if (parcel.readInt() != 0) true else false
            val videoVisitScheduling = if (parcel.readInt() != 0) true else false
            val resourceId = parcel.readString()
            val schedulingType = parcel.readString()
            val startDate = parcel.readString()
            val endDate = parcel.readString()
            val visitTypeId = parcel.readString()
            val departmentId = parcel.readString()

            // The !! assertions hold for parcels made by writeToParcel, because those properties
            // are non-null Strings there, so writeString never stored null for them. A parcel
            // holding null in one of those positions throws NullPointerException here.
            return Facility(address = address!!, city = city!!, facilityServices = services, id = id, fadId = fadId,
                insurance = insurance, latitude = latitude, longitude = longitude, name = name!!, phone = phone!!,
                photoUrl = photoUrl!!, state = state!!, timeZone = timeZone!!, type = type!!, websiteUrl = websiteUrl!!,
                zip = zip, standardHours = stdHours, futureHours = futureHours, today = today, messageDetail = msgDetail,
                messageHeader = msgHeader, messageIsUrgent = msgUrgent, driveUpScheduling = driveUpScheduling, inPersonScheduling = inPersonScheduling,
                videoVisitScheduling = videoVisitScheduling, resourceId = resourceId, schedulingType = schedulingType, startDate = startDate,
                endDate = endDate, visitTypeId = visitTypeId, departmentId = departmentId)
        }
        override fun newArray(size: Int): Array<Facility?> {
            // Returns an array of nulls of the requested size for the framework to fill.
            return arrayOfNulls(size)
        }
    }
}
