/*
 * Adds a lazily built, cached AccountComponent to DaggerComponentHolder. The getter looks in the
 * retainer under the AccountComponent class key. On a miss it builds a new component from the
 * holder's core activity component and login component, then stores it so later reads return that
 * same instance.
 */
package com.melveria.account.dagger

import android.util.Log
import com.melveria.core.dagger.DaggerComponentHolder
import com.melveria.login.dagger.getLoginComponent

val DaggerComponentHolder.accountComponent: AccountComponent
    get() {
        var component: AccountComponent? = null
        try {
            // A value of another type under this key also leaves component null, so the code below
            // rebuilds it and overwrites that entry.
            component = this.retainer[AccountComponent::class] as? AccountComponent
        } catch (e: ClassCastException) {
            if (this.retainer[AccountComponent::class] != null) {
                Log.v("Injector", "Found a key for ${AccountComponent::class.simpleName}, but could not be casted.")
            }
        }
        if (component == null) {
            component = DaggerAccountComponent.builder()
                    .coreComponent(this.coreActivityComponent)
                    .loginComponent(this.getLoginComponent())
                    .build()
            this.retainer[AccountComponent::class] = component
        }
        return component
    }
