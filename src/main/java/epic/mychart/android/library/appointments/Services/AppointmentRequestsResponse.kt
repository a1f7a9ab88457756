/*
 * Gson reads a JSON object into this: the "Requests" array becomes appointmentRequests, and
 * "NumSchedulableRequest" becomes numSchedulableRequest.
 */
package epic.mychart.android.library.appointments.Services

import com.google.gson.annotations.SerializedName
import epic.mychart.android.library.appointments.Models.AppointmentRequest

internal data class AppointmentRequestsResponse(
    @SerializedName("Requests")
    val appointmentRequests : ArrayList<AppointmentRequest>,
    @SerializedName("NumSchedulableRequest")
    val numSchedulableRequest : Int = 0
)
