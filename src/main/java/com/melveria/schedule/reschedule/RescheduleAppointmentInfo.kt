/*
 * Carries a rescheduled appointment's display details and ids through the fragment arguments and
 * the view model, where the confirmation screen reads its date, time, duration, address and
 * location name. It implements ConfirmableAppointmentInfo and adds reschedule-specific ids. Fields
 * declared var stay mutable after construction.
 */
package com.melveria.schedule.reschedule

import android.os.Parcelable
import com.melveria.schedulecomponents.appointment.ConfirmableAppointmentInfo
import com.melveria.schedulecomponents.appointment.ImageInfo
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties, so each property type,
 * ImageInfo included, must itself be parcelable.
 */
@Parcelize
data class RescheduleAppointmentInfo(
    val appointmentDuration: Int,
    val cancelAppointmentId: String,
    val patientId: String,
    val visitTypeId: String,
    val departmentId: String,
    override val providerId: String,
    override val visitType: String,
    override var mode: String,
    val appointmentLocationName: String,
    override val imageInfo: ImageInfo,
    override val appointmentDate: String,
    override val appointmentTime: String,
    override val appointmentTitle: String,
    override val appointmentSubTitle: String,
    override val appointmentPhoneNumber: String,
    override val appointmentAddress: String,
    override var patientName: String,
    override var appointmentInstructions: String,
    override var modeId: String
) : ConfirmableAppointmentInfo, Parcelable
