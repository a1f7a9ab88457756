/*
 * Singleton-scoped Dagger component built on CoreComponent; through ApplicationModule it exposes
 * one shared AppUpdater, FirebaseDynamicLinks and BitlyHandler to every component that depends on
 * it.
 */
package com.melveria.mobile.dagger

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.melveria.core.dagger.CoreComponent
import com.melveria.mobile.AppUpdater
import com.melveria.mobile.navigation.BitlyHandler
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [ApplicationModule::class], dependencies = [CoreComponent::class])
interface ApplicationComponent {
    fun getAppUpdater(): AppUpdater
    fun getFirebaseDynamicLinks(): FirebaseDynamicLinks
    fun getBitlyHandler(): BitlyHandler
}
