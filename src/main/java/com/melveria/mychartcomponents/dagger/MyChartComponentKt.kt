package com.melveria.mychartcomponents.dagger

import android.util.Log
import com.melveria.core.dagger.ComponentManager
import com.melveria.login.dagger.getLoginComponent

/**
 * Returns the component retained in mRetainedComponents, building and storing one on first use so
 * later calls share the same instance.
 */
val ComponentManager.myChartComponent: MyChartComponent
        get() {
            var component: MyChartComponent? = null
            try {
                // The safe cast gives null for a value of the wrong type, which then leads to a
                // new component replacing it.
                component = mRetainedComponents[MyChartComponent::class] as? MyChartComponent
            } catch (cce: ClassCastException) {
                if (mRetainedComponents[MyChartComponent::class] != null) {
                    Log.v("Injector", "Found a key for ${MyChartComponent::class.simpleName}, but could not be casted.")
                }
            }

            component = component ?: run {
                // The activity and login components must already be available, since this
                // component depends on both.
                val newComponent: MyChartComponent =
                    DaggerMyChartComponent.builder()
                        .activityComponent(activityComponent)
                        .loginComponent(getLoginComponent())
                        .build()

                mRetainedComponents[MyChartComponent::class] = newComponent
                newComponent
            }

            return component
        }
