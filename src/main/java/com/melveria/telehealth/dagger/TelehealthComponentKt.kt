/*
 * Returns the TelehealthComponent retained by the ComponentManager. The first time, it builds one
 * from the core activity component and the login component and stores it under its class key.
 */
package com.melveria.telehealth.dagger

import android.util.Log
import com.melveria.core.dagger.ComponentManager
import com.melveria.login.dagger.getLoginComponent

fun ComponentManager.telehealthComponent(): TelehealthComponent {
    var component: TelehealthComponent? = null
    try {
        // The safe cast as? yields null for a missing or differently typed entry, which leads to a
        // rebuild below.
        component = retainedComponents[TelehealthComponent::class] as? TelehealthComponent
    } catch (e: ClassCastException) {
        if (retainedComponents[TelehealthComponent::class] != null) {
            Log.v("Injector", "Found a key for ${TelehealthComponent::class.simpleName}, but could not be casted.")
        }
    }
    // Build and retain a new component when none is stored yet
    if (component == null) {
        component = DaggerTelehealthComponent.builder()
            .setCoreComponent(coreActivityComponent)
            .setLoginModule(getLoginComponent())
            .build()
        // Storing the component under its class key lets later calls reuse this instance.
        retainedComponents[TelehealthComponent::class] = component
    }
    return component
}
