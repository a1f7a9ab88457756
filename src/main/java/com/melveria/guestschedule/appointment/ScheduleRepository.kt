/*
 * Sends guest scheduling calls for urgent-care video visits, both confirming an appointment and
 * listing appointments. requestAppointment uses the new-patient endpoint when the request has no
 * patient id. Otherwise it uses the existing-patient endpoint and also passes the auth token.
 * Every call runs inside makeRequest and returns the server's body when the response is
 * successful. On failure it returns a response with success = false and the extracted error
 * message, so callers check success rather than catch HTTP errors. No state is kept between calls.
 */
package com.melveria.guestschedule.appointment

import android.util.Log
import com.melveria.core.api.extractErrorMessage
import com.melveria.core.api.makeRequest
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.moh.http.schedule.AppointmentConfirmResponse
import com.melveria.core.api.moh.http.ucvideovisit.AppointmentConfirmRequest
import com.melveria.core.api.moh.http.ucvideovisit.AppointmentsRequest
import com.melveria.core.api.moh.http.ucvideovisit.AppointmentsResponse
import com.melveria.schedulecomponents.appointment.AppointmentApi
import com.melveria.schedulecomponents.appointment.SuspendRequest

class ScheduleRepository(private val api: MohServiceApi) :
    SuspendRequest<AppointmentsRequest, AppointmentsResponse>,
    AppointmentApi<AppointmentConfirmRequest> {

    private val logTag = "GSScheduleRepository"

    override suspend fun requestAppointment(
        authToken: String,
        params: AppointmentConfirmRequest
    ): AppointmentConfirmResponse {

        // Both a null and an empty patientId count as a new patient, and authToken is not sent in
        // this branch.
        if (params.patientId.isNullOrEmpty()) {

            // Visit type 32104 (in person) has its own request path, currently the same as the others
            val appointmentResponse = if (params.appointmentInfo.visitTypeId == "32104") {
                makeRequest {
                    api.scheduleUrgentCareVideoVisitNewPatient(
                            params
                    )
                }
            } else {
                makeRequest {
                    api.scheduleUrgentCareVideoVisitNewPatient(
                            params
                    )
                }
            }

            // A successful response must carry a body. A null body throws at !! rather than
            // becoming an error response.
            return if (appointmentResponse.isSuccessful) {
                appointmentResponse.body()!!
            } else {
                AppointmentConfirmResponse(
                    errorMessage = appointmentResponse.extractErrorMessage(),
                    success = false
                )
            }
        } else {
            // Only this branch sends authToken, together with the full params object, to the
            // existing-patient endpoint.
            val appointmentResponse = makeRequest {
                api.scheduleUrgentCareVideoVisitExistingPatient(
                    authToken, params
                )
            }

            Log.d(logTag, "confirmAppointment: existing patient response received")
            // A failed status produces the same error shape as the new-patient branch, so callers
            // do not need to know which endpoint was used.
            return if (appointmentResponse.isSuccessful) {
                appointmentResponse.body()!!
            } else {
                AppointmentConfirmResponse(
                    errorMessage = appointmentResponse.extractErrorMessage(),
                    success = false
                )
            }
        }
    }

    /**
     * Lists appointments for the request. Unlike requestAppointment, it takes no auth token and
     * does not branch on the patient.
     */
    override suspend fun execute(
        request: AppointmentsRequest
    ): AppointmentsResponse {
        val appointmentsResponse = makeRequest {
            api.getUrgentCareVideoVisitAppointments(request)
        }

        // Non-success responses become an AppointmentsResponse with success = false, so callers
        // read errors from the same type as successes.
        return if (appointmentsResponse.isSuccessful) {
            appointmentsResponse.body()!!
        } else {
            AppointmentsResponse(
                success = false,
                errorMessage = appointmentsResponse.extractErrorMessage()
            )
        }
    }
}
