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

    /** Texts that the shared details card and pinned header bind; by default the provider and the location. */
    val title: String get() = providerName
    val subtitle: String get() = locationName
    val description: String get() = ""
    val cardioText: String get() = ""
    val headerTitle: String get() = providerName
    val headerSubtitle: String get() = locationName

}
