/*
 * Extension functions on ComponentManager that build each schedule Dagger component once and keep
 * it in retainedComponents, keyed by the component's class. Each lookup tries the stored entry
 * first. If nothing usable is stored, a new component is built from activityComponent and the
 * login component, then stored and returned. scheduleComponent() is the shared root: the other two
 * functions call it while building, so they all get the same ScheduleComponent2 for as long as it
 * stays stored.
 */
package com.melveria.schedule.dagger

import android.util.Log
import com.melveria.core.dagger.ComponentManager
import com.melveria.login.dagger.getLoginComponent

fun ComponentManager.scheduleFlowComponent(): ScheduleFlowComponent {
    val retainedComponent = try {
        // A stored entry that is not a ScheduleFlowComponent gives null here, which sends control
        // to the build branch below.
        retainedComponents.get(ScheduleFlowComponent::class) as? ScheduleFlowComponent
    } catch (e: ClassCastException) {
        if (retainedComponents.get(ScheduleFlowComponent::class) != null) {
            Log.v("Injector", "Found a key for ${ScheduleFlowComponent::class.simpleName}, but could not be casted.")
        }
        null
    } ?: run {
        val component =
            DaggerScheduleComponent.builder()
                .setCoreComponent(activityComponent)
                .setScheduleModule(scheduleComponent())
                .setLoginComponent(getLoginComponent())
                .build()
        // The component is stored before it is returned, so the next call reuses this instance
        // instead of building another.
        retainedComponents[ScheduleFlowComponent::class] = component
        component
    }
    return retainedComponent
}

fun ComponentManager.scheduleComponent(): ScheduleComponent2 {
    val retainedComponent = try {
        retainedComponents.get(ScheduleComponent2::class) as? ScheduleComponent2
    } catch (e: ClassCastException) {
        if (retainedComponents.get(ScheduleComponent2::class) != null) {
            Log.v("Injector", "Found a key for ${ScheduleComponent2::class.simpleName}, but could not be casted.")
        }
        null
    } ?: run {
        val component =
            ScheduleComponent.builder()
                .coreComponent(activityComponent)
                .loginComponent(getLoginComponent())
                .build()
        retainedComponents[ScheduleComponent2::class] = component
        component
    }
    return retainedComponent
}

fun ComponentManager.doctorDetailsComponent(): DoctorDetailsComponent2 {
    val retainedComponent = try {
        retainedComponents.get(DoctorDetailsComponent2::class) as? DoctorDetailsComponent2
    } catch (e: ClassCastException) {
        if (retainedComponents.get(DoctorDetailsComponent2::class) != null) {
            Log.v("Injector", "Found a key for ${DoctorDetailsComponent2::class.simpleName}, but could not be casted.")
        }
        null
    } ?: run {
        val component =
            DoctorDetailsComponent.builder()
                .coreComponent(activityComponent)
                .scheduleComponent(scheduleComponent())
                .build()
        retainedComponents[DoctorDetailsComponent2::class] = component
        component
    }
    return retainedComponent
}
