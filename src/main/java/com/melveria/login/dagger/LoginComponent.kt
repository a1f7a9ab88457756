/*
 * Fragment-scoped component that adds BiometricModule on top of the activity component and
 * LoginApplicationComponent. LoginRepository comes from the application-scoped parent. The
 * biometric objects are created anew for each LoginComponent instance. It exposes both
 * repositories to dependents such as GuestScheduleComponent and injects the two login fragments.
 */
package com.melveria.login.dagger

import com.melveria.core.dagger.ActivityComponent
import com.melveria.core.dagger.FragmentScope
import com.melveria.login.fragment.BiometricPromoFragment
import com.melveria.login.fragment.LoginFragment
import com.melveria.login.repository.BiometricRepository
import com.melveria.login.repository.LoginRepository
import dagger.Component

@Component(modules = [ BiometricModule::class ],
           dependencies = [ ActivityComponent::class, LoginApplicationComponent::class ])
@FragmentScope
interface LoginComponent {

    /**
     * Expose [LoginRepository] to dependent components.
     */
    fun getLoginRepository(): LoginRepository

    /**
     * Expose [BiometricRepository] to dependent components.
     */
    fun getBiometricRepository(): BiometricRepository

    fun injectLoginFragment(fragment: LoginFragment)

    fun injectBiometricPromoFragment(fragment: BiometricPromoFragment)
}
