/*
 * Dagger component that injects SplashActivity and MainActivity, drawing on ApplicationComponent,
 * ActivityComponent and LoginComponent plus NavigationModule; its two getters are the only
 * AppUpdater and MainActivityLauncher bindings that dependent components can reach.
 */
package com.melveria.mobile.dagger

import com.melveria.core.dagger.ActivityComponent
import com.melveria.login.dagger.LoginComponent
import com.melveria.mobile.AppUpdater
import com.melveria.mobile.activities.MainActivity
import com.melveria.mobile.onboarding.MainActivityLauncher
import com.melveria.mobile.splash.SplashActivity
import dagger.Component

@Component(modules = [NavigationModule::class], dependencies = [ApplicationComponent::class, ActivityComponent::class, LoginComponent::class])
interface AppComponent {
    fun inject(activity: SplashActivity)
    fun inject(activity: MainActivity)
    fun getAppUpdater(): AppUpdater
    fun getOnboardingFlow(): MainActivityLauncher
}
