/*
 * Wraps a doctor search result for Gson: a Success flag, an optional error text and the Doctors
 * list, which stays null rather than empty when its key is absent.
 */
package com.melveria.core.api.moh.http.fad

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.model.fad.Doctor

data class FindAllDoctorsResponse(@Expose @SerializedName("ErrorMessage") val errorMessage: String? = null,
                                  @Expose
                                  @SerializedName("Success")
                                  val success: Boolean = false,
                                  @Expose
                                  @SerializedName("Doctors")
                                  val doctors: List<Doctor>? = null)
