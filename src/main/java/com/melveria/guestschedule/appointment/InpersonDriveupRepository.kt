/*
 * Fetches available appointment times for in-person or drive-up visits by copying six fields of
 * the request into a JSON object and posting it to the raw available-times endpoint. Both
 * DualRequest methods take the same path. Each builds the body, runs the call inside makeRequest,
 * and then turns an HTTP 200 into a response built from the raw body text. Any other status
 * becomes a failed response that carries the extracted error message. No state is kept between
 * calls, so the two methods can be called in any order.
 */
package com.melveria.guestschedule.appointment

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melveria.core.api.extractErrorMessage
import com.melveria.core.api.makeRequest
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.moh.http.ucvideovisit.InpersonDriveupAppointmentRequest
import com.melveria.core.api.moh.http.ucvideovisit.InpersonDriveupAppointmentResponse
import com.melveria.schedulecomponents.appointment.DualRequest

class InpersonDriveupRepository(
    private val api: MohServiceApi
) : DualRequest<InpersonDriveupAppointmentRequest, InpersonDriveupAppointmentResponse> {

    private val logTag = "GSInpersonDriveupReposito"

    override suspend fun submitRequest(request: InpersonDriveupAppointmentRequest): InpersonDriveupAppointmentResponse {
        Gson().toJson(request)
        // Only these six fields are sent to the server, and any other field on the request is left
        // out of the body.
        val bodyInPerson = JsonObject()
        bodyInPerson.addProperty("physicianId", request.physicianId)
        bodyInPerson.addProperty("schedulingType", request.schedulingType)
        bodyInPerson.addProperty("startDate", request.startDate)
        bodyInPerson.addProperty("endDate", request.endDate)
        bodyInPerson.addProperty("visitTypeId", request.visitTypeId)
        bodyInPerson.addProperty("departmentId", request.departmentId)

        // The call sends a hand-built JsonObject rather than the typed request, so the server
        // receives exactly the keys added above.
        val inpersonResponse = makeRequest {
            api.getAvailableAppointmentTimesRaw(bodyInPerson)
        }
        // Only status 200 counts as success, so a 201 or 204 takes the failure branch. A failure
        // returns success = false with the server's error message instead of throwing. A 200 with
        // no body throws at the !! below.
        return if (inpersonResponse.code() == 200) {
            val dataStr = inpersonResponse.body()!!.string()
            InpersonDriveupAppointmentResponse(dataStr)
        } else {
            InpersonDriveupAppointmentResponse(
                success = false,
                errorMessage = inpersonResponse.extractErrorMessage()
            )
        }
    }

    /**
     * Builds exactly the same body as submitRequest (the in-person fetch), so the two flows differ only in
     * what the caller puts into the request.
     */
    override suspend fun fetchRequest(request: InpersonDriveupAppointmentRequest): InpersonDriveupAppointmentResponse {
        Gson().toJson(request)
        val bodyDriveUp = JsonObject()
        bodyDriveUp.addProperty("physicianId", request.physicianId)
        bodyDriveUp.addProperty("schedulingType", request.schedulingType)
        bodyDriveUp.addProperty("startDate", request.startDate)
        bodyDriveUp.addProperty("endDate", request.endDate)
        bodyDriveUp.addProperty("visitTypeId", request.visitTypeId)
        bodyDriveUp.addProperty("departmentId", request.departmentId)

        val driveUpResponse = makeRequest {
            api.getAvailableAppointmentTimesRaw(bodyDriveUp)
        }
        // As in submitRequest, success needs exactly 200. The body is read whole as a string and
        // passed unparsed to the response constructor.
        return if (driveUpResponse.code() == 200) {
            val dataStr = driveUpResponse.body()!!.string()
            InpersonDriveupAppointmentResponse(dataStr)
        } else {
            InpersonDriveupAppointmentResponse(
                success = false,
                errorMessage = driveUpResponse.extractErrorMessage()
            )
        }

    }
}
