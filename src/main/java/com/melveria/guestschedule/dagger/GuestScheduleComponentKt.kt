/*
 * Returns one cached GuestScheduleComponent per ComponentManager. The function first looks in
 * retainedComponents under the interface's class key. Only when nothing usable is stored does it
 * build a new component from the activity component and the login component, then store it under
 * that key. Later calls get the same instance until the map entry is removed.
 */
package com.melveria.guestschedule.dagger

import android.util.Log
import com.melveria.core.dagger.ComponentManager
import com.melveria.login.dagger.getLoginComponent

fun ComponentManager.getGuestScheduleComponent(): GuestScheduleComponent {
    var component: GuestScheduleComponent? = null

    try {
        component = retainedComponents[GuestScheduleComponent::class] as? GuestScheduleComponent
    } catch (e: ClassCastException) {
        if (retainedComponents[GuestScheduleComponent::class] != null)
            Log.v("Injector", "Found a key for ${GuestScheduleComponent::class.simpleName}, but could not be casted.")
    }
    if (component == null) {
        // The login component is requested only on this build path. getLoginComponent may itself
        // create and cache the login and login-application components.
        component = DaggerGuestScheduleComponent.builder()
                .setCoreComponent(activityComponent)
                .setLoginComponent(getLoginComponent())
                .build()

        retainedComponents[GuestScheduleComponent::class] = component
    }

    return component
}
