package com.melveria.core.api.moh.http.ucvideovisit

/**
 * Success defaults to true and ErrorMessage to null when absent.
 */
data class PatientDemographicsModel(val Age: Int, val DateOfBirth: String, val LegalSex: String, val ErrorMessage:String?=null, val Success:Boolean=true)
