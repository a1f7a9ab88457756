/*
 * Wraps a single required patient id, sent under the JSON key PatientId.
 */
package com.melveria.core.api.moh.http.ucvideovisit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PatientDemographicsRequest (

    @Expose
    @SerializedName("PatientId")
    val PatientId: String

)
