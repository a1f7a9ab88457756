/*
 * Dagger component that injects TermsFragment, OnboardingFragment and UpdateCheckFragment; having
 * no modules, it can only supply what AppComponent, ActivityComponent and LoginComponent expose.
 */
package com.melveria.mobile.dagger

import com.melveria.core.dagger.ActivityComponent
import com.melveria.login.dagger.LoginComponent
import com.melveria.mobile.onboarding.OnboardingFragment
import com.melveria.mobile.onboarding.TermsFragment
import com.melveria.mobile.onboarding.UpdateCheckFragment
import dagger.Component

@Component(modules = [], dependencies = [AppComponent::class, ActivityComponent::class, LoginComponent::class])
interface OnboardingComponent {
    fun inject(fragment: TermsFragment)
    fun inject(fragment: OnboardingFragment)
    fun inject(fragment: UpdateCheckFragment)
}
