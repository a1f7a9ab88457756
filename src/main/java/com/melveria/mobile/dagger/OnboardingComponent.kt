package com.melveria.mobile.dagger

import com.melveria.core.dagger.ActivityComponent
import com.melveria.login.dagger.LoginComponent
import com.melveria.mobile.onboarding.OnboardingFragment
import com.melveria.mobile.onboarding.TermsFragment
import com.melveria.mobile.onboarding.UpdateCheckFragment
import dagger.Component

@Component(modules = [], dependencies = [AppComponent::class, ActivityComponent::class, LoginComponent::class])
interface OnboardingComponent {
    fun injectOnboardingSummary(fragment: TermsFragment)
    fun injectOnboardingStep(fragment: OnboardingFragment)
    fun injectOnboardingPage(fragment: UpdateCheckFragment)
}
