/*
 * Four ComponentManager extension properties, each of which builds a Dagger component on first
 * read and caches it in retainer under its interface class. Later reads return the cached
 * instance. The graph is layered: applicationComponent comes from coreApplicationComponent;
 * appComponent needs applicationComponent, coreActivityComponent and the login component;
 * onboardingComponent and homeComponent both need appComponent. The first read of homeComponent
 * can therefore build appComponent and applicationComponent along the way.
 */
package com.melveria.mobile.dagger

import android.util.Log
import com.melveria.core.dagger.ComponentManager
import com.melveria.login.dagger.getLoginComponent

val ComponentManager.appComponent: AppComponent
    get() = run {
        var appComponent: AppComponent? = null
        try {
            // as? yields null instead of throwing when the stored value has another type, so a
            // wrong-type entry is replaced by a freshly built component below.
            appComponent = retainer[AppComponent::class] as? AppComponent
        } catch (e: ClassCastException) {
            if (retainer[AppComponent::class] != null) {
                Log.v("Injector", "Found a key for ${AppComponent::class.simpleName}, but could not be casted.")
            }
        }
        // Null means first access or a mismatched entry; storing the result makes later reads
        // reuse this same instance.
        if (appComponent == null) {
            appComponent = MobileAppComponent.builder()
                .appServices(applicationComponent)
                .coreComponent(coreActivityComponent)
                .loginComponent(getLoginComponent())
                .build()
            retainer[AppComponent::class] = appComponent
        }

        return@run appComponent
    }


val ComponentManager.applicationComponent: ApplicationComponent
    get() = run {
        var appComponent: ApplicationComponent? = null
        try {
            appComponent = retainer[ApplicationComponent::class] as? ApplicationComponent
        } catch (e: ClassCastException) {
            if (retainer[ApplicationComponent::class] != null) {
                Log.v("Injector", "Found a key for ${ApplicationComponent::class.simpleName}, but could not be casted.")
            }
        }
        if (appComponent == null) {
            appComponent = AppServicesComponent.builder()
                .coreComponent(coreApplicationComponent)
                .build()
            // Cached here, so the @Singleton bindings of ApplicationModule are shared by every
            // component built from it.
            retainer[ApplicationComponent::class] = appComponent
        }

        return@run appComponent
    }


val ComponentManager.onboardingComponent: OnboardingComponent
    get() = run {
        var appComponent: OnboardingComponent? = null
        try {
            appComponent = retainer[OnboardingComponent::class] as? OnboardingComponent
        } catch (e: ClassCastException) {
            if (retainer[OnboardingComponent::class] != null) {
                Log.v("Injector", "Found a key for ${OnboardingComponent::class.simpleName}, but could not be casted.")
            }
        }
        if (appComponent == null) {
            appComponent = MobileAppComponent2.builder()
                .setCoreModule(coreActivityComponent)
                .setMobileModule(this.appComponent)
                .setLoginModule(getLoginComponent())
                .build()
            retainer[OnboardingComponent::class] = appComponent
        }

        return@run appComponent
    }

val ComponentManager.homeComponent: HomeComponent
    get() = run {
        var appComponent: HomeComponent? = null
        try {
            appComponent = retainer[HomeComponent::class] as? HomeComponent
        } catch (e: ClassCastException) {
            if (retainer[HomeComponent::class] != null) {
                Log.v("Injector", "Found a key for ${HomeComponent::class.simpleName}, but could not be casted.")
            }
        }
        if (appComponent == null) {
            appComponent = FragmentComponent.builder()
                .coreComponent(coreActivityComponent)
                .mobileComponent(this.appComponent)
                .loginComponent(getLoginComponent())
                .build()
            retainer[HomeComponent::class] = appComponent
        }

        return@run appComponent
    }
