/*
 * Sends a reschedule request to the server and turns the HTTP result into an
 * AppointmentConfirmResponse. A successful response returns its body. Any other status yields a
 * response holding only the extracted error message, so that failure reaches callers as data in
 * the same return type.
 */
package com.melveria.schedule.reschedule

import com.melveria.core.api.extractErrorMessage
import com.melveria.core.api.makeRequest
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.moh.http.schedule.AppointmentConfirmResponse
import com.melveria.core.api.moh.http.schedule.RescheduleAppointmentConfirmRequest
import com.melveria.schedulecomponents.appointment.AppointmentApi

/**
 * Interacts with the server to cancel an old appointment and complete the new one
 * See [AppointmentApi]
 */
class RescheduleScheduleRepository(private val melveRiaApi: MohServiceApi) : AppointmentApi<RescheduleAppointmentConfirmRequest> {

    /**
     * Each constant's value is the same text as its name.
     */
    enum class RescheduleError(val value: String) {
        FAILED_TO_CANCEL("FAILED_TO_CANCEL"),
        FAILED_TO_SCHEDULE("FAILED_TO_SCHEDULE"),
        UNKNOWN("UNKNOWN"),
    }

    // sends the reschedule request to the server
    override suspend fun requestAppointment(
            authToken: String,
            appointmentRequest: RescheduleAppointmentConfirmRequest
    ): AppointmentConfirmResponse {
        val response = makeRequest {
            melveRiaApi.rescheduleAppointment(appointmentRequest)
        }

        // Statuses outside the 2xx range take the else branch.
        return if (response.isSuccessful) {
            response.body()!!
        } else {
            AppointmentConfirmResponse(
                    errorMessage = response.extractErrorMessage()
            )
        }
    }

    companion object
}
