/*
 * Implements both methods of DualRequest the same way. Each copies six fields of the request data
 * into a JSON object and sends it through makeRequest to the raw available-appointment-times call.
 * On HTTP 200 the response body text becomes the result; on any other status the result carries
 * false and the error message extracted from the response. fetchRequest and submitRequest build
 * the same body and call the same endpoint, so for equal input they give the same kind of result.
 */
package com.melveria.telehealth.ucvideovisit

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melveria.core.api.extractErrorMessage
import com.melveria.core.api.makeRequest
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.moh.http.ucvideovisit.InpersonDriveupAppointmentRequest
import com.melveria.core.api.moh.http.ucvideovisit.InpersonDriveupAppointmentResponse
import com.melveria.schedulecomponents.appointment.DualRequest
import javax.inject.Inject

class InpersonDriveupRepository @Inject constructor(
    private val api: MohServiceApi
) : DualRequest<InpersonDriveupAppointmentRequest, InpersonDriveupAppointmentResponse> {

    private val logTag = "InpersonDriveupReposito"

    override suspend fun fetchRequest(requestData: InpersonDriveupAppointmentRequest): InpersonDriveupAppointmentResponse {
        Gson().toJson(requestData)

        // Only these six properties go into the request body, keyed by the names shown; any other
        // field of the request data is not sent.
        val request = JsonObject().apply {
            addProperty("physicianId", requestData.physicianId)
            addProperty("schedulingType", requestData.schedulingType)
            addProperty("startDate", requestData.startDate)
            addProperty("endDate", requestData.endDate)
            addProperty("visitTypeId", requestData.visitTypeId)
            addProperty("departmentId", requestData.departmentId)
        }

        val response = makeRequest { api.getAvailableAppointmentTimesRaw(request) }

        // Only status 200 counts as success; every other code, including other 2xx codes such as
        // 201 or 204, takes the error branch.
        return if (response.code() == 200) {
            InpersonDriveupAppointmentResponse(response.body()!!.string())
        } else {
            // The failure result holds no body text, just false and the message pulled from the
            // error response.
            InpersonDriveupAppointmentResponse(false, response.extractErrorMessage())
        }
    }

    /**
     * Same body, same raw endpoint and same success test as fetchRequest, so callers receive an
     * identically shaped response.
     */
    override suspend fun submitRequest(requestData: InpersonDriveupAppointmentRequest): InpersonDriveupAppointmentResponse {
        Gson().toJson(requestData)

        val request = JsonObject().apply {
            addProperty("physicianId", requestData.physicianId)
            addProperty("schedulingType", requestData.schedulingType)
            addProperty("startDate", requestData.startDate)
            addProperty("endDate", requestData.endDate)
            addProperty("visitTypeId", requestData.visitTypeId)
            addProperty("departmentId", requestData.departmentId)
        }

        val response = makeRequest { api.getAvailableAppointmentTimesRaw(request) }

        return if (response.code() == 200) {
            InpersonDriveupAppointmentResponse(response.body()!!.string())
        } else {
            InpersonDriveupAppointmentResponse(false, response.extractErrorMessage())
        }

    }
}
