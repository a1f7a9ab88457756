/*
 * Sends a request of type T with an auth token and returns a confirmation.
 */
package com.melveria.schedulecomponents.appointment

import com.melveria.core.api.moh.http.schedule.AppointmentConfirmResponse

interface AppointmentApi<T> {
    suspend fun requestAppointment(authToken: String, request: T): AppointmentConfirmResponse
}
