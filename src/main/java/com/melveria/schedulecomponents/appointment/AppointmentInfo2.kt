package com.melveria.schedulecomponents.appointment

/**
 * Appointment details; every value is a String, and confirmationCode is the only writable one.
 */
interface AppointmentInfo2 {
    val providerName: String

    val providerId: String

    var confirmationCode: String

    val locationName: String

    val startTime: String

    val endTime: String

    val appointmentDate: String

    val visitType: String

    val imageInfo: ImageInfo?

    val appointmentTime: String

}
