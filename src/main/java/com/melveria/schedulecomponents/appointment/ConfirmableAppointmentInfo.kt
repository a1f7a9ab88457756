package com.melveria.schedulecomponents.appointment

/**
 * What the booking screens show of an appointment before and after it is confirmed: the date and
 * time, the provider or place (title and subtitle), its phone number and address, the patient and
 * the visit mode. mode, patientName, appointmentInstructions and modeId are filled in along the way.
 * The [AppointmentInfo2] values the shared screens read come from these, as the urgent-care info
 * maps them: the provider is the title, the location the subtitle, the visit type the mode; the
 * instructions that the booking's answer carries are the description.
 */
interface ConfirmableAppointmentInfo : AppointmentInfo2 {
    var mode: String
    override val imageInfo: ImageInfo
    override val appointmentDate: String
    override val appointmentTime: String
    val appointmentTitle: String
    val appointmentSubTitle: String
    val appointmentPhoneNumber: String
    val appointmentAddress: String
    var patientName: String
    var appointmentInstructions: String
    var modeId: String

    override val providerName: String get() = patientName
    override val providerId: String get() = appointmentTitle
    override var confirmationCode: String
        get() = appointmentAddress
        set(value) { patientName = value }
    override val locationName: String get() = appointmentSubTitle
    override val startTime: String get() = appointmentTime
    override val endTime: String get() = appointmentInstructions
    override val description: String get() = appointmentInstructions
    override val visitType: String get() = mode
}
