/*
 * Dagger component for the main scheduling screens, built from CoreActivityComponent and
 * LoginComponent plus ConfigurationModule. Its inject methods fill the fields of the listed
 * fragments. Its three properties expose repositories to components that declare it as a
 * dependency, and those components can see only what is exposed here.
 */
package com.melveria.schedule.dagger

import com.melveria.core.dagger.CoreActivityComponent
import com.melveria.login.dagger.LoginComponent
import com.melveria.schedule.ScheduleFragment
import com.melveria.schedule.ScheduleRepository
import com.melveria.schedule.doctors.details.appointment.DoctorPatientInfoFragment
import com.melveria.schedule.doctors.details.appointment.DoctorScheduleRepository
import com.melveria.schedule.doctors.find.FindAllDoctorsFragment
import com.melveria.schedule.mammogram.MammogramDetailsFragment
import com.melveria.schedule.mammogram.MammogramFilterFragment
import com.melveria.schedule.mammogram.MammogramGetStartedFragment
import com.melveria.schedule.mammogram.appointment.MammogramAppointmentConfirmFragment
import com.melveria.schedule.mammogram.appointment.MammogramPatientInfoFragment
import com.melveria.schedule.mammogram.locations.MammogramLocationsFragment
import com.melveria.schedule.questions.QuestionFactory
import com.melveria.schedule.reschedule.RescheduleAppointmentConfirmFragment
import com.melveria.schedule.reschedule.RescheduleAppointmentsFragment
import com.melveria.schedule.reschedule.ReschedulePatientInfoFragment
import com.melveria.schedule.reschedule.VerifyRescheduleFragment
import dagger.Component

@Component(
    dependencies = [
        CoreActivityComponent::class,
        LoginComponent::class
    ], modules = [
        ConfigurationModule::class,
    ]
)
interface ScheduleComponent2 {
    /**
     * Each overload is chosen by the fragment's static type, so a fragment subclass passed here
     * gets only the fields declared for this type injected.
     */
    fun inject(fragment: FindAllDoctorsFragment)

    fun inject(fragment: DoctorPatientInfoFragment)

    fun inject(fragment: MammogramGetStartedFragment)

    fun inject(fragment: MammogramLocationsFragment)

    fun inject(fragment: MammogramFilterFragment)

    fun inject(fragment: MammogramDetailsFragment)

    fun inject(fragment: MammogramPatientInfoFragment)

    fun inject(fragment: MammogramAppointmentConfirmFragment)

    fun inject(fragment: RescheduleAppointmentsFragment)

    fun inject(fragment: ReschedulePatientInfoFragment)

    fun inject(fragment: VerifyRescheduleFragment)

    fun inject(fragment: RescheduleAppointmentConfirmFragment)

    fun inject(fragment: ScheduleFragment)

    /**
     * These are provision properties. DoctorDetailsComponent2 and ScheduleFlowComponent list this
     * component as a dependency, so these three are the only schedule bindings they can reach.
     * Removing one breaks any of their injected classes that needs it.
     */
    val scheduleService: ScheduleRepository

    val doctorAppointmentHelper: DoctorScheduleRepository

    val questionsRepository: QuestionFactory
}
