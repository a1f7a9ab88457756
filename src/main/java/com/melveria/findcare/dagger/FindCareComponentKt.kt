/*
 * Gets a FindCareComponent through getRetainedComponent. Its lambda builds a new one from the
 * manager's activityComponent.
 */
package com.melveria.findcare.dagger

import com.melveria.core.dagger.ComponentManager

fun ComponentManager.findCareComponent() = getRetainedComponent<FindCareComponent> {
    DaggerFindCareComponent.builder()
            .appComponent(activityComponent)
            .build()
}
