/*
 * Provides cached getters for the two login components, each keyed by its interface's class in the
 * ComponentManager's retainer. A getter returns the stored instance when one is present. Otherwise
 * it builds the component, stores it and returns it. Creating the login component needs the
 * application component, so that one is fetched or built first.
 */
package com.melveria.login.dagger

import android.util.Log
import com.melveria.core.dagger.ComponentManager

fun ComponentManager.getLoginApplicationComponent(): LoginApplicationComponent {
    var component: LoginApplicationComponent? = null

    try {
        component = retainer[LoginApplicationComponent::class] as? LoginApplicationComponent
    } catch (e: ClassCastException) {
        if (retainer[LoginApplicationComponent::class] != null)
            Log.v("Injector", "Found a key for ${LoginApplicationComponent::class.simpleName}, but could not be casted.")
    }
    if (component == null) {
        component = DaggerLoginApplicationComponent.builder()
                .applicationComponent(coreApplicationComponent)
                .build()

        retainer[LoginApplicationComponent::class] = component
    }

    return component
}

fun ComponentManager.getLoginComponent(): LoginComponent {
    var component: LoginComponent? = null

    try {
        component = retainer[LoginComponent::class] as? LoginComponent
    } catch (e: ClassCastException) {
        if (retainer[LoginComponent::class] != null)
            Log.v("Injector", "Found a key for ${LoginComponent::class.simpleName}, but could not be casted.")
    }
    if (component == null) {
        component = DaggerLoginComponent.builder()
                .activityComponent(coreActivityComponent)
                .loginApplicationComponent(getLoginApplicationComponent())
                .build()

        retainer[LoginComponent::class] = component
    }

    return component
}
