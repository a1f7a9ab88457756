/*
 * Maps demographic fields to capitalized JSON names via Gson; the defaults make success true and
 * errorMessage null until set.
 */
package com.melveria.core.api.moh.http.ucvideovisit

import com.google.gson.annotations.SerializedName

data class PatientDemographicsModel(@SerializedName("Age") val age: Int = 0, @SerializedName("DateOfBirth") val dateOfBirth: String = "", @SerializedName("LegalSex") val legalSex: String = "", @SerializedName("ErrorMessage") val errorMessage:String?=null, @SerializedName("Success") val success:Boolean=true)
