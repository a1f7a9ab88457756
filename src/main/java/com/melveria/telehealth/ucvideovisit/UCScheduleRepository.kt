/*
 * Wraps the urgent care video visit calls of MohServiceApi behind three interfaces: booking an
 * appointment, listing appointments and fetching patient demographics. Each method sends one call
 * through makeRequest. On success it returns the response body; otherwise it builds a failure
 * model that carries the extracted error message and a false flag. The only state is the injected
 * api, so the methods can be called in any order.
 */
package com.melveria.telehealth.ucvideovisit

import com.melveria.core.api.extractErrorMessage
import com.melveria.core.api.makeRequest
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.moh.http.schedule.AppointmentConfirmResponse
import com.melveria.core.api.moh.http.ucvideovisit.AppointmentConfirmRequest
import com.melveria.core.api.moh.http.ucvideovisit.AppointmentsRequest
import com.melveria.core.api.moh.http.ucvideovisit.AppointmentsResponse
import com.melveria.core.api.moh.http.ucvideovisit.PatientDemographicsModel
import com.melveria.core.api.moh.http.ucvideovisit.PatientDemographicsRequest
import com.melveria.mychartcomponents.patient.PatientDemographicsDataSource
import com.melveria.schedulecomponents.appointment.AppointmentApi
import com.melveria.schedulecomponents.appointment.SuspendRequest

class UCScheduleRepository(private val api: MohServiceApi) :
    SuspendRequest<AppointmentsRequest, AppointmentsResponse>,
    AppointmentApi<AppointmentConfirmRequest>,
    PatientDemographicsDataSource<PatientDemographicsRequest> {

    /**
     * authToken is sent only on the existing-patient path; a null or empty patientId goes to the
     * new-patient endpoint without it.
     */
    override suspend fun requestAppointment(
        authToken: String,
        request: AppointmentConfirmRequest
    ): AppointmentConfirmResponse {
        // Patients without an id are scheduled as new patients
        val result = if (request.patientId.isNullOrEmpty())
            if (request.appointmentInfo.visitTypeId == "32104")
                makeRequest { api.scheduleUrgentCareVideoVisitNewPatient(request) }
            else
                makeRequest { api.scheduleUrgentCareVideoVisitNewPatient(request) }
        else
            makeRequest { api.scheduleUrgentCareVideoVisitExistingPatient(authToken, request) }
        return result.let { response ->
            if (response.isSuccessful)
                // A successful response with a null body throws here instead of producing a
                // failure model.
                response.body()!!
            else AppointmentConfirmResponse(response.extractErrorMessage(), false)
        }
    }

    override suspend fun execute(request: AppointmentsRequest): AppointmentsResponse {
        return makeRequest { api.getUrgentCareVideoVisitAppointments(request) }.run {
            // Unlike the confirm response, this constructor takes the flag first and the message
            // second.
            if (isSuccessful) body()!! else AppointmentsResponse(false, extractErrorMessage())
        }
    }

    override suspend fun getPatientDemographics(
        patientId: String,
        request: PatientDemographicsRequest
    ): PatientDemographicsModel {
        // On failure the model holds 0 and empty strings, so callers must check the false flag
        // rather than trust those fields.
        return makeRequest { api.getPatientDemographics(patientId, request) }.run {
            if (isSuccessful) {
                body()!!
            } else PatientDemographicsModel(
                0,
                "",
                "",
                extractErrorMessage(),
                false
            )
        }
    }
}
