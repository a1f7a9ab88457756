/*
 * Dagger component for the doctor search and appointment confirmation screens, combining core,
 * login and ScheduleComponent2 bindings with ConfigurationModule; its two differently named
 * methods inject SearchFragment and DoctorAppointmentConfirmFragment.
 */
package com.melveria.schedule.dagger

import com.melveria.core.dagger.CoreActivityComponent
import com.melveria.login.dagger.LoginComponent
import com.melveria.schedule.doctors.details.appointment.DoctorAppointmentConfirmFragment
import com.melveria.schedule.doctors.find.search.SearchFragment
import dagger.Component

@Component(
    dependencies = [
        CoreActivityComponent::class,
        LoginComponent::class,
        ScheduleComponent2::class
    ], modules = [
        ConfigurationModule::class,
    ]
)
interface ScheduleFlowComponent {
    fun injectSearch(fragment: SearchFragment)

    fun injectDoctorAppointmentConfirm(fragment: DoctorAppointmentConfirmFragment)
}
