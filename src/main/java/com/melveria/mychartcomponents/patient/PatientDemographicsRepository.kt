/*
 * Fetches patient demographics through MohServiceApi and always returns a PatientDemographicsModel
 * instead of a raw response. A successful response yields its body, and any other status yields a
 * placeholder model that carries the response's error message, so callers read failures from the
 * model.
 */
package com.melveria.mychartcomponents.patient

import com.melveria.core.api.extractErrorMessage
import com.melveria.core.api.makeRequest
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.moh.http.ucvideovisit.PatientDemographicsModel
import com.melveria.core.api.moh.http.ucvideovisit.PatientDemographicsRequest

class PatientDemographicsRepository(
    private val api: MohServiceApi
) : PatientDemographicsDataSource<PatientDemographicsRequest> {

    override suspend fun getPatientDemographics(
        authToken: String,
        patientDemographicsRequest: PatientDemographicsRequest
    ): PatientDemographicsModel {
        val response = makeRequest {
            api.getPatientDemographics(
                authToken,
                patientDemographicsRequest
            )
        }

        if (response.isSuccessful) {
            return response.body()!!
        } else {
            // Apart from extractErrorMessage(), every field of this model is a fixed value;
            // nothing is read from the failed body.
            return PatientDemographicsModel(
                0,
                "",
                "",
                response.extractErrorMessage(),
                false
            )
        }
    }
}
