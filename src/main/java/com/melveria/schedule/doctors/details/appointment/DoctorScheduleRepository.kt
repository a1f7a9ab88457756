package com.melveria.schedule.doctors.details.appointment

import com.melveria.core.api.extractErrorMessage
import com.melveria.core.api.makeRequest
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.moh.http.schedule.AppointmentConfirmRequest
import com.melveria.core.api.moh.http.schedule.AppointmentConfirmResponse
import com.melveria.core.api.moh.http.schedule.IDoctorAppointmentConfirmRequest
import com.melveria.core.api.moh.http.schedule.LoggedInAppointmentConfirmRequest
import com.melveria.login.repository.LoginRepository
import com.melveria.schedulecomponents.appointment.AppointmentApi

/**
 * repository class responsible for confirming appointments via the API. This is a wrapper
 * class for the 2 confirm endpoints
 */
class DoctorScheduleRepository(
    private val api: MohServiceApi,
    private val loginRepository: LoginRepository
) : AppointmentApi<IDoctorAppointmentConfirmRequest> {

    /**
     * Confirm appointment for "guest" patient (aka user is not logged in).
     *
     * @param request Guest appointment request object
     * @return response object. Failed responses are re-packaged
     *  to conform to [AppointmentConfirmResponse]
     */
    private suspend fun confirmGuestAppointment(
        request: AppointmentConfirmRequest
    ): AppointmentConfirmResponse {

        // attempt to book the appointment
        val response = makeRequest {
            // Only runs for an AppointmentConfirmRequest; a successful response is expected to
            // carry a body, since the result is force-unwrapped below, and a failure is turned
            // into a response that carries just the error message.
            api.scheduleOpenAppointmentNewPatient(request)
        }

        // if request was successful
        return if (response.isSuccessful) {

            // parse out the repose body into a response model and return up the chain
            response.body()!!

            // request was a failure
        } else {

            // build a failed request object and return it up the chain
            // parse out the error message that we need to show in the
            // complete dialog
            AppointmentConfirmResponse(
                errorMessage = response.extractErrorMessage()
            )

        }
    }

    /**
     * confirm appointment for an authenticated user (aka user is logged in).
     *
     * @param request Logged in appointment request object
     * @return response object. Failed responses are re-packaged
     *  to conform to [AppointmentConfirmResponse]
     */
    private suspend fun confirmLoggedInAppointment(
        request: LoggedInAppointmentConfirmRequest
    ): AppointmentConfirmResponse {

        // fetch the authentication token
        val token = loginRepository.buildRequestToken()

        // attempt to book the appointment
        val response = makeRequest {
            // Uses the token built by loginRepository, not the authToken handed to
            // requestAppointment, so the argument is ignored on both paths. Callers of
            // requestAppointment get the same shape back whether the call succeeds or fails.
            api.scheduleOpenAppointmentExistingPatient(
                authToken = token,
                request
            )
        }

        // if request was successful
        return if (response.isSuccessful) {

            // parse out the repose body into a response model and return up the chain
            response.body()!!

            // request was a failure
        } else {

            // build a failed request object and return it up the chain
            // parse out the error message that we need to show in the
            // complete dialog
            AppointmentConfirmResponse(
                errorMessage = response.extractErrorMessage()
            )

        }
    }


    /**
     * implement [AppointmentApi] interface
     */
    override suspend fun requestAppointment(
        authToken: String,
        request: IDoctorAppointmentConfirmRequest
    ): AppointmentConfirmResponse {

        // determine if this appointment is for a guest or logged in patient based on the base
        // class for the request object
        return when(request) {

            // guest patient request
            is AppointmentConfirmRequest -> this.confirmGuestAppointment(request)

            // logged in patient request
            is LoggedInAppointmentConfirmRequest -> this.confirmLoggedInAppointment(request)

            // unspecified request
            else -> throw IllegalArgumentException("Unhandled Request Type: ${request::class.java}")

        }
    }
}
