/*
 * Holds one doctor's detail record as Gson reads it from a JSON body, with each constructor
 * parameter bound to a capitalised JSON key through its SerializedName annotation. The nested
 * lists are built from the model types Hospital, Certification, Education, MelveRiaLocation and
 * EpicLocation, and the rating from OverallRating, so the Gson mappings of those types decide how
 * each sub-object is filled. The class adds no behaviour beyond what a data class generates:
 * equals, hashCode, toString, copy and component functions over all twenty-four properties.
 */
package com.melveria.core.api.moh.http.fad

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.location.model.MelveRiaLocation
import com.melveria.core.model.fad.Certification
import com.melveria.core.model.fad.Education
import com.melveria.core.model.fad.EpicLocation
import com.melveria.core.model.fad.Hospital
import com.melveria.core.model.fad.OverallRating

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use,
 * and a key absent from the JSON leaves its default in place. The three Booleans then read false
 * and every other property reads null, so callers see null rather than an empty list when, for
 * example, Locations is omitted, and a body with no Success key reads as unsuccessful. Expose only
 * filters fields when the Gson instance is built to exclude unexposed ones, and since every
 * property here carries it, the result is the same either way. The SpecialtyIds key lands in the
 * property spelled specialityIds, and YearsOfExperience is kept as a string, so numeric use needs
 * parsing.
 */
data class DoctorDetailsResponse(@Expose @SerializedName("ErrorMessage")
                                 val errorMessage: String? = null,
                                 @Expose
                                 @SerializedName("Success")
                                 val success: Boolean = false,
                                 @Expose
                                 @SerializedName("AcceptingNewPatients")
                                 val acceptingNewPatients: Boolean = false,
                                 @Expose
                                 @SerializedName("Hospitals")
                                 val hospitals: List<Hospital>? = null,
                                 @Expose
                                 @SerializedName("Affiliations")
                                 val affiliations: List<String>? = null,
                                 @Expose
                                 @SerializedName("AreasOfExpertise")
                                 val areasOfExpertise: List<String>? = null,
                                 @Expose
                                 @SerializedName("BoardCertifications")
                                 val boardCertifications: List<Certification>? = null,
                                 @Expose
                                 @SerializedName("CanScheduleOnline")
                                 val canScheduleOnline: Boolean = false,
                                 @Expose
                                 @SerializedName("Education")
                                 val education: List<Education>? = null,
                                 @Expose
                                 @SerializedName("FullName")
                                 val fullName: String? = null,
                                 @Expose
                                 @SerializedName("Languages")
                                 val languages: List<String>? = null,
                                 @Expose
                                 @SerializedName("Locations")
                                 val locations: List<MelveRiaLocation>? = null,
                                 @Expose
                                 @SerializedName("Npi")
                                 val npi: String? = null,
                                 @Expose
                                 @SerializedName("OverallRating")
                                 val overallRating: OverallRating? = null,
                                 @Expose
                                 @SerializedName("PhotoUrl")
                                 val photoUrl: String? = null,
                                 @Expose
                                 @SerializedName("PhysicianId")
                                 val physicianId: String? = null,
                                 @Expose
                                 @SerializedName("Specialty")
                                 val specialty: List<String>? = null,
                                 @Expose
                                 @SerializedName("SpecialtyIds")
                                 val specialityIds: List<String>? = null,
                                 @Expose
                                 @SerializedName("WebURL")
                                 val webUrl: String? = null,
                                 @Expose
                                 @SerializedName("YearsOfExperience")
                                 val yearsOfExperience: String? = null,
                                 @Expose
                                 @SerializedName("EpicId")
                                 val epicId: String? = null,
                                 @Expose
                                 @SerializedName("EpicLocations")
                                 val epicLocations: List<EpicLocation>? = null,
                                 @Expose
                                 @SerializedName("VisitType")
                                 val visitType: String? = null,
                                 @Expose
                                 @SerializedName("ReviewURL")
                                 val reviewUrl: String? = null)
