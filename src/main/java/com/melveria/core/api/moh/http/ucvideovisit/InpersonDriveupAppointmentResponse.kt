/*
 * Builds an appointment-dates result either from defaults or by parsing a JSON string. In that
 * string, Dates is itself a string holding a JSON array, and each object in the array becomes one
 * SchedulingDate.
 */
package com.melveria.core.api.moh.http.ucvideovisit

import com.melveria.core.model.schedule.SchedulingDate
import org.json.JSONArray
import org.json.JSONObject

data class InpersonDriveupAppointmentResponse(
    var success: Boolean = false,
    var errorMessage: String? = null,
    var dates: List<SchedulingDate> = listOf()
) {

    constructor(json: String) : this() {
        try {
            val jsonObject = JSONObject(json)
            success = jsonObject.getBoolean("Success")
            errorMessage = jsonObject.getString("ErrorMessage")

            // Dates is read as a string and then parsed into a JSONArray.
            val dates = mutableListOf<SchedulingDate>()
            jsonObject.getString("Dates")?.let {
                val data = jsonObject.getString("Dates")
                val array = JSONArray(data)
                for (i in 0 until array.length()) {
                    val data = array.getJSONObject(i)
                    dates.add(SchedulingDate(data))
                }
                // Assigned only after the loop finishes, so a failing element leaves dates as the
                // empty default.
                this.dates = dates
            }

        } catch (ex: Exception) {
            // Any parse failure lands here, and fields read before the failure, such as
            // errorMessage, keep their values.
            success = false
            ex.printStackTrace()
        }
    }

    private final val TAG: String = "InpersonDriveupAppointm"
}
