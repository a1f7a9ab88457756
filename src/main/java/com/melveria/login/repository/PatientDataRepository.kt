package com.melveria.login.repository

import com.melveria.core.api.makeRequest
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.moh.http.mychart.FutureAppointmentRequest
import com.melveria.core.api.moh.http.mychart.FutureAppointmentsResponse
import com.melveria.core.api.moh.http.mychart.SetAppointmentConfirmationPreferencesRequest
import com.melveria.core.api.moh.http.mychart.UnreadMessagesRequest
import com.melveria.core.api.moh.http.mychart.UnreadMessagesResponse
import com.melveria.core.model.mychart.PreferencesData

/**
 * The signed-in patient's data from the organisation's API, over the session that LoginRepository
 * holds. LoginModule provides one for the application; the Home view model reads from it.
 */
class PatientDataRepository(
    private val api: MohServiceApi,
    private val loginRepository: LoginRepository
) {
    /** The patient's scheduled appointments; a failed call gives a response with success false. */
    suspend fun getFutureAppointmentData(patientId: String): FutureAppointmentsResponse {
        val response = makeRequest {
            api.getScheduledAppointments(
                loginRepository.buildRequestToken(), FutureAppointmentRequest(patientId)
            )
        }
        return response.body() ?: FutureAppointmentsResponse(false, response.message())
    }

    /** The patient's unread messages; a failed call gives a response with success false. */
    suspend fun getUnreadMessagesData(patientId: String): UnreadMessagesResponse {
        val response = makeRequest {
            api.getUnreadMessages(loginRepository.buildRequestToken(), UnreadMessagesRequest(patientId))
        }
        return response.body() ?: UnreadMessagesResponse(false, response.message())
    }

    /** How the patient wants appointments confirmed; null when the call fails. */
    suspend fun getAppointmentConfirmationPreferences(authToken: String): PreferencesData? {
        val response = makeRequest { api.getAppointmentConfirmationPreferences(authToken) }
        return response.body()?.let { PreferencesData(it.textMessagePreferenceEnabled, it.phonePreferenceEnabled) }
    }

    /** Stores how the patient wants appointments confirmed; true when the call succeeds. */
    suspend fun updatePreferences(authToken: String, phoneEnabled: Boolean, textMessageEnabled: Boolean): Boolean {
        val request = SetAppointmentConfirmationPreferencesRequest(textMessageEnabled, phoneEnabled)
        return makeRequest { api.setAppointmentConfirmationPreferences(authToken, request) }.isSuccessful
    }
}
