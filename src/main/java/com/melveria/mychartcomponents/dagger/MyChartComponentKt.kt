/*
 * Gives ComponentManager a lazily built MyChart component that is cached in its retainer under the
 * component's class key.
 */
package com.melveria.mychartcomponents.dagger

import android.util.Log
import com.melveria.core.dagger.ComponentManager
import com.melveria.login.dagger.getLoginComponent

/**
 * Returns the component retained in retainer, building and storing one on first use so
 * later calls share the same instance.
 */
val ComponentManager.myChartComponent: MyChartComponent
        get() {
            var component: MyChartComponent? = null
            try {
                component = retainer[MyChartComponent::class] as? MyChartComponent
            } catch (cce: ClassCastException) {
                // Logs only when something is stored under the key, so a normal first use writes
                // no log.
                if (retainer[MyChartComponent::class] != null) {
                    Log.v("Injector", "Found a key for ${MyChartComponent::class.simpleName}, but could not be casted.")
                }
            }

            // Reached when the key is missing or holds another type. The new component is wired to
            // coreActivityComponent and the login component, and storing it replaces whatever was
            // under the key.
            component = component ?: run {
                val newComponent: MyChartComponent =
                    DaggerMyChartComponent.builder()
                        .activityComponent(coreActivityComponent)
                        .loginComponent(getLoginComponent())
                        .build()

                retainer[MyChartComponent::class] = newComponent
                newComponent
            }

            return component
        }
