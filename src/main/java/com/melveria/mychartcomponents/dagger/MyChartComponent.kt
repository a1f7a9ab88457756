/*
 * Declares the per-activity Dagger component that injects the MyChart landing and
 * patient-selection fragments, using bindings from the activity and login components it depends
 * on.
 */
package com.melveria.mychartcomponents.dagger

import com.melveria.core.dagger.ActivityComponent
import com.melveria.core.dagger.PerActivity
import com.melveria.login.dagger.LoginComponent
import com.melveria.mychartcomponents.MyChartLandingFragment
import com.melveria.mychartcomponents.patient.SelectPatientFragment
import dagger.Component

@PerActivity
@Component(dependencies = [ActivityComponent::class, LoginComponent::class])
interface MyChartComponent {
    fun injectSelectPatientFragment(fragment: SelectPatientFragment)
    fun injectMyChartLandingFragment(fragment: MyChartLandingFragment)
}
