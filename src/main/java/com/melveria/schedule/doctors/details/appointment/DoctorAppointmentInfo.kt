package com.melveria.schedule.doctors.details.appointment

import android.os.Parcelable
import com.melveria.core.MelveRiaAnalytics
import com.melveria.schedule.doctors.details.preschedule.WomansHealthPreScheduleQuestionHandler
import com.melveria.schedulecomponents.appointment.ConfirmableAppointmentInfo
import com.melveria.schedulecomponents.appointment.ImageInfo
import kotlinx.parcelize.Parcelize

/**
 * The appointment chosen on a doctor's profile, handed from the profile to the patient info and
 * confirm screens (in the order DoctorDetailsViewModel builds it).
 */
@Parcelize
data class DoctorAppointmentInfo(
    val type: Type,
    override var mode: String,
    override var modeId: String,
    val physicianId: String,
    val patientId: String?,
    val isCardiology: Boolean,
    val womansHealthData: WomansHealthPreScheduleQuestionHandler.WomansHealthPreScheduleQuestionData?,
    val providerId2: String,
    val reviewUrl: String,
    val specialtyIds: List<String>,
    val departmentId: String,
    override val imageInfo: ImageInfo,
    override val appointmentDate: String,
    override val appointmentTime: String,
    override val appointmentTitle: String,
    override val appointmentSubTitle: String,
    override val appointmentPhoneNumber: String,
    override val appointmentAddress: String,
    override var patientName: String,
    override var appointmentInstructions: String,
    val scheduleType: MelveRiaAnalytics.ScheduleType
) : ConfirmableAppointmentInfo, Parcelable
