package com.melveria.core.model.fad

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.location.model.IBaseLocation
import com.melveria.core.location.model.MelveRiaLocation
import com.melveria.core.model.schedule.SchedulingDate

/**
 * Gson model of a doctor that also travels between Android components as a Parcelable.
 * combinedLocations is never written by Gson but is still carried through the parcel.
 */
data class Doctor(
    /**
     * Gets or sets the accepting new patients.
     *
     * The accepting new patients.
     */
    @Expose
    @SerializedName("AcceptingNewPatients")
    val acceptingNewPatients: Boolean,

    /**
     * Gets or sets the active.
     *
     * The active.
     */
    @Expose
    @SerializedName("Active")
    val active: Boolean,

    /**
     * Gets or sets the affiliations.
     *
     * The affiliations.
     */
    @Expose
    @SerializedName("Affiliations")
    val affiliations: List<String>?,

    /**
     * Gets or sets the can schedule online.
     *
     * The can schedule online.
     */
    @Expose
    @SerializedName("CanScheduleOnline")
    val canScheduleOnline: Boolean,

    /**
     * Gets or sets the first name.
     *
     * The first name.
     */
    @Expose
    @SerializedName("FirstName")
    val firstName: String?,

    /**
     * Gets or sets the full name.
     *
     * The full name.
     */
    @Expose
    @SerializedName("FullName")
    val fullName: String?,

    /**
     * Gets or sets the gender.
     *
     * The gender.
     */
    @Expose
    @SerializedName("Gender")
    val gender: String?,

    /**
     * Gets or sets the languages.
     *
     * The languages.
     */
    @Expose
    @SerializedName("Languages")
    val languages: List<String>?,

    /**
     * Gets or sets the last name.
     *
     * The last name.
     */
    @Expose
    @SerializedName("LastName")
    val lastName: String?,

    /**
     * Gets or sets the locations.
     *
     * The locations.
     */
    @Expose
    @SerializedName("Locations")
    var locations: List<MelveRiaLocation>?,

    /**
     * Gets or sets the npi.
     *
     * The npi.
     */
    @Expose
    @SerializedName("Npi")
    val npi: String?,

    /**
     * Gets or sets the overall rating.
     *
     * The overall rating.
     */
    @Expose
    @SerializedName("OverallRating")
    val overallRating: OverallRating?,

    /**
     * Gets or sets the photo url.
     *
     * The photo url.
     */
    @Expose
    @SerializedName("PhotoUrl")
    val photoUrl: String?,

    /**
     * Gets or sets the physicianId.
     *
     * The physicianId.
     */
    @Expose
    @SerializedName("PhysicianId")
    val physicianId: String?,

    /**
     * Gets or sets the specialty.
     *
     * The specialty.
     */
    @Expose
    @SerializedName("Specialty")
    val specialty: List<String>?,

    /**
     * Gets or sets the specialty ids.
     *
     * The speciality ids.
     */
    @Expose
    @SerializedName("SpecialtyIds")
    val specialityIds: List<String>?,

    /**
     * Gets or sets the web url.
     *
     * The web url.
     */
    @Expose
    @SerializedName("WebURL")
    val webUrl: String?,

    /**
     * Gets or sets the hospitals.
     *
     * The hospitals.
     */
    @Expose
    @SerializedName("Hospitals")
    val hospitals: List<String>?,

    /**
     * Gets or sets the scheduling start dates.
     *
     * The scheduling start dates.
     */
    @Expose
    @SerializedName("SchedulingStartDates")
    val firstAvailableAppointments: List<SchedulingDate>?,

    /**
     * Gets or sets the epic locations.
     *
     * The epic locations.
     */
    @Expose
    @SerializedName("EpicLocations")
    val epicLocations: List<EpicLocation>?,

    /**
     * List of combined locations
     */
    @Expose(serialize = false)
    var combinedLocations: List<IBaseLocation>?,

    /**
     * Gets or sets the distance.
     *
     * The distance.
     */
    @Expose
    @SerializedName("distance")
    var distance: String

) : Parcelable {
    /** The doctor's type (its first word is what the doctor-type filter offers); not parcelled. */
    @Expose
    @SerializedName("DoctorType")
    var doctorType: String? = null

    // Reads fields in exactly the order writeToParcel writes them, so any field added, removed or
    // moved must change both. Each object list starts with a flag (0 = null), then a count, then
    // the elements.
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else mutableListOf<MelveRiaLocation>().apply {
            // Elements were written with their own writeToParcel and no class name, so each is
            // rebuilt through its CREATOR. Example: flag 1, count 2, then two location bodies.
            repeat(parcel.readInt()) { add(MelveRiaLocation.CREATOR.createFromParcel(parcel)) }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else OverallRating.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null
        else mutableListOf<SchedulingDate>().apply {
            repeat(parcel.readInt()) { add(SchedulingDate.CREATOR.createFromParcel(parcel)) }
        },
        if (parcel.readInt() == 0) null
        else mutableListOf<EpicLocation>().apply {
            repeat(parcel.readInt()) { add(EpicLocation.CREATOR.createFromParcel(parcel)) }
        },
        if (parcel.readInt() == 0) null
        else mutableListOf<IBaseLocation?>().apply {
            // These elements were written with writeParcelable, which records the concrete class,
            // so the class loader must resolve every IBaseLocation type. Null entries are dropped,
            // so the list can be shorter than the count.
            repeat(parcel.readInt()) { add(parcel.readParcelable(Doctor::class.java.classLoader)) }
        }.filterNotNull(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 1 marks true or present, 0 marks false or absent, matching the readInt() != 0 and == 0
        // checks.
        val integer = 1
        parcel.writeInt(if (acceptingNewPatients) integer else 0)
        parcel.writeInt(if (active) integer else 0)
        parcel.writeStringList(affiliations)
        parcel.writeInt(if (canScheduleOnline) integer else 0)
        parcel.writeString(firstName)
        parcel.writeString(fullName)
        parcel.writeString(gender)
        parcel.writeStringList(languages)
        parcel.writeString(lastName)
        // Safe calls are kept because locations is a var and cannot be smart-cast. The count must
        // come before the elements so the reader knows how many to read.
        if (locations != null) {
            parcel.writeInt(integer)
            parcel.writeInt(locations?.size ?: 0)
            locations?.forEach {
                it.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(npi)
        if (overallRating != null) {
            parcel.writeInt(integer)
            // Written without a class name; the reader uses OverallRating.CREATOR directly.
            overallRating.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(photoUrl)
        parcel.writeString(physicianId)
        parcel.writeStringList(specialty)
        parcel.writeStringList(specialityIds)
        parcel.writeString(webUrl)
        parcel.writeStringList(hospitals)
        if (firstAvailableAppointments != null) {
            parcel.writeInt(integer)
            parcel.writeInt(firstAvailableAppointments?.size ?: 0)
            firstAvailableAppointments?.forEach {
                it.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        if (epicLocations != null) {
            parcel.writeInt(integer)
            parcel.writeInt(epicLocations?.size ?: 0)
            epicLocations?.forEach {
                it.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        // Unlike the other lists, this uses writeParcelable per element, so mixed IBaseLocation
        // types survive the round trip.
        if (combinedLocations != null) {
            parcel.writeInt(integer)
            parcel.writeInt(combinedLocations?.size ?: 0)
            combinedLocations?.forEach {
                parcel.writeParcelable(it, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        // Must stay the last field written, since the constructor reads it last.
        parcel.writeString(distance)
    }

    // No file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives Doctor the static CREATOR field that Parcel unmarshalling
    // looks up.
    companion object CREATOR : Parcelable.Creator<Doctor> {
        override fun createFromParcel(parcel: Parcel): Doctor {
            return Doctor(parcel)
        }

        override fun newArray(size: Int): Array<Doctor?> {
            return arrayOfNulls(size)
        }
    }
}
