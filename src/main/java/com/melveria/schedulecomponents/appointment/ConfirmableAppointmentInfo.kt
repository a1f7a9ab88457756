package com.melveria.schedulecomponents.appointment

/**
 * What the booking screens show of an appointment before and after it is confirmed: the date and
 * time, the provider or place (title and subtitle), its phone number and address, the patient and
 * the visit mode. mode, patientName, appointmentInstructions and modeId are filled in along the way.
 */
interface ConfirmableAppointmentInfo {
    var mode: String
    val imageInfo: ImageInfo
    val appointmentDate: String
    val appointmentTime: String
    val appointmentTitle: String
    val appointmentSubTitle: String
    val appointmentPhoneNumber: String
    val appointmentAddress: String
    var patientName: String
    var appointmentInstructions: String
    var modeId: String
}
