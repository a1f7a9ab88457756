/*
 * Dagger component that supplies dependencies to eight telehealth fragments. It takes bindings
 * exposed by LoginComponent and adds those from ActivityModule and TelehealthDaggerModule. Each
 * fragment calls the matching inject overload to have its fields filled.
 */
package com.melveria.telehealth.dagger

import com.melveria.core.dagger.ActivityModule
import com.melveria.login.dagger.LoginComponent
import com.melveria.telehealth.evisit.EVisitOverviewFragment
import com.melveria.telehealth.instructions.TelehealthInstructionsFragment
import com.melveria.telehealth.overview.TelehealthOverviewFragment
import com.melveria.telehealth.ucvideovisit.UCAppointmentConfirmFragment
import com.melveria.telehealth.ucvideovisit.UCAppointmentsFragment
import com.melveria.telehealth.ucvideovisit.UCPatientInfoFragment
import com.melveria.telehealth.ucvideovisit.UCTelehealthFragment
import com.melveria.telehealth.virtualhealth.VirtualHealthOverviewFragment
import dagger.Component

/**
 * Dagger generates DaggerTelehealthComponent from this interface, and that generated class is the
 * one built elsewhere.
 */
@Component(dependencies = [LoginComponent::class], modules = [ActivityModule::class, TelehealthDaggerModule::class])
interface TelehealthComponent {
    fun inject(fragment: EVisitOverviewFragment)
    fun inject(fragment: UCPatientInfoFragment)
    fun inject(fragment: UCAppointmentsFragment)
    fun inject(fragment: TelehealthOverviewFragment)
    fun inject(fragment: UCTelehealthFragment)
    fun inject(fragment: VirtualHealthOverviewFragment)
    fun inject(fragment: TelehealthInstructionsFragment)
    fun inject(fragment: UCAppointmentConfirmFragment)
}
