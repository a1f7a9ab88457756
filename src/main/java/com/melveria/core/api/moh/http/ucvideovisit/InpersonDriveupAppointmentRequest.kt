/*
 * Holds an appointment request's fields; each starts empty except schedulingType, which defaults
 * to Open.
 */
package com.melveria.core.api.moh.http.ucvideovisit

data class InpersonDriveupAppointmentRequest(
    var physicianId: String = "",
    var schedulingType: String = "Open",
    var startDate: String = "",
    var endDate: String = "",
    var visitTypeId: String = "",
    var departmentId: String = ""
)
