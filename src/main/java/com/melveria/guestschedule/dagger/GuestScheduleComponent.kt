/*
 * Declares one entry point for each of the three guest-schedule appointment fragments. The
 * generated DaggerGuestScheduleComponent implements it, and the extension in
 * GuestScheduleComponentKt builds it.
 */
package com.melveria.guestschedule.dagger

import com.melveria.guestschedule.appointment.GSAppointmentConfirmFragment
import com.melveria.guestschedule.appointment.GSAppointmentsFragment
import com.melveria.guestschedule.appointment.GSPatientInfoFragment

interface GuestScheduleComponent {

    fun injectAppointmentConfirmFragment(fragment: GSAppointmentConfirmFragment)

    fun injectPatientInfoFragment(fragment: GSPatientInfoFragment)

    fun injectAppointmentsFragment(fragment: GSAppointmentsFragment)
}
