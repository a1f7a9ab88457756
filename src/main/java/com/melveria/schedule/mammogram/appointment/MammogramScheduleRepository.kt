/*
 * Sends mammogram appointment confirmations to the service API, choosing the guest or signed-in
 * endpoint by the request's runtime type. requestAppointment dispatches, and each path wraps its
 * call in makeRequest. A failed HTTP response becomes an AppointmentConfirmResponse that carries
 * only an error message. The signed-in path builds its own auth header from loginRepository, so
 * neither path reads the authToken parameter.
 */
package com.melveria.schedule.mammogram.appointment

import com.melveria.core.api.extractErrorMessage
import com.melveria.core.api.makeRequest
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.moh.http.mammogram.IMammoAppointmentConfirmRequest
import com.melveria.core.api.moh.http.mammogram.LoggedInMammoAppointmentConfirmRequest
import com.melveria.core.api.moh.http.mammogram.MammogramAppointmentConfirmRequest
import com.melveria.core.api.moh.http.schedule.AppointmentConfirmResponse
import com.melveria.login.repository.LoginRepository
import com.melveria.schedulecomponents.appointment.AppointmentApi

class MammogramScheduleRepository(
    private val melveRiaApi: MohServiceApi,
    private val loginRepository: LoginRepository
) :
    AppointmentApi<IMammoAppointmentConfirmRequest> {

    /**
     * @see com.melveria.schedulecomponents.appointment.AppointmentApi.confirm
     */
    override suspend fun requestAppointment(
        authToken: String,
        request: IMammoAppointmentConfirmRequest
    ): AppointmentConfirmResponse {
        // Dispatch is by concrete type. Any other implementation of
        // IMammoAppointmentConfirmRequest throws IllegalArgumentException instead of returning an
        // error response.
        return when (request) {
            is MammogramAppointmentConfirmRequest -> confirmGuestAppointment(request)
            is LoggedInMammoAppointmentConfirmRequest -> confirmLoggedInAppointment(
                request
            )
            else -> throw IllegalArgumentException("Unhandled Request Type: ${request.javaClass}")
        }
    }

    private suspend fun confirmLoggedInAppointment(
        request: LoggedInMammoAppointmentConfirmRequest
    ): AppointmentConfirmResponse {
        // A fresh header is built on every call, independent of the authToken passed to
        // requestAppointment.
        val authHeader: String = loginRepository.buildRequestToken()
        val response = makeRequest {
            melveRiaApi.scheduleOpenMammoExistingPatient(
                authHeader,
                request
            )
        }
        return if (response.isSuccessful) {
            response.body()!!
        } else {
            // Failures are returned rather than thrown, so callers must check errorMessage to tell
            // success from failure.
            AppointmentConfirmResponse(
                errorMessage = response.extractErrorMessage()
            )
        }
    }

    private suspend fun confirmGuestAppointment(request: MammogramAppointmentConfirmRequest): AppointmentConfirmResponse {
        // The new-patient endpoint takes no auth header.
        val response = makeRequest { melveRiaApi.scheduleOpenMammoNewPatient(request) }
        return if (response.isSuccessful) {
            response.body()!!
        } else {
            AppointmentConfirmResponse(
                errorMessage = response.extractErrorMessage()
            )
        }
    }
}
