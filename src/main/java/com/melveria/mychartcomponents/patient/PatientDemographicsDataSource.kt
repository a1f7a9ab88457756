/*
 * Suspending source of patient demographics, generic over the request type sent along with an auth
 * token.
 */
package com.melveria.mychartcomponents.patient

import com.melveria.core.api.moh.http.ucvideovisit.PatientDemographicsModel

interface PatientDemographicsDataSource<T> {

    suspend fun getPatientDemographics(
           authToken: String,
           request: T
    ): PatientDemographicsModel
}
