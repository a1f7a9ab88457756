/*
 * Holds the app's Dagger graphs in one process-wide object, together with a map of retained
 * components keyed by class. initApplicationComponent must run before initActivityComponent, which
 * reads the lateinit application graph and would otherwise throw
 * UninitializedPropertyAccessException. Each activity call first drops any retained component not
 * named as one of its parents.
 */
package com.melveria.core.dagger

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import kotlin.reflect.KClass

object ComponentManager {
    lateinit var coreApplicationComponent: ApplicationComponent
    lateinit var coreActivityComponent: CoreActivityComponent

    val retainer: HashMap<KClass<*>, Any> = hashMapOf()

    /** The same retained components, under the name the feature graphs read. */
    val retainedComponents: HashMap<KClass<*>, Any>
        get() = retainer

    /** The activity graph, under the name the feature graphs read. */
    val activityComponent: CoreActivityComponent
        get() = coreActivityComponent

    /** Returns the retained component of type T, building and retaining one when none is kept. */
    inline fun <reified T : Any> getRetainedComponent(create: () -> T): T =
        retainer[T::class] as? T ?: create().also { retainer[T::class] = it }

    fun clearRetainedComponent(clazz: KClass<*>) {
        retainer.remove(clazz)
    }

    fun initActivityComponent(activity: AppCompatActivity, vararg parentComponents: KClass<*>) {
        retainOnly(parentComponents.toList())
        coreActivityComponent = DaggerCoreActivityComponent.builder()
                .setActivity(activity)
                .setApplication(activity.application)
                .setApplicationComponent(coreApplicationComponent)
                .build()
    }

    fun initApplicationComponent(application: Application) {
        // Clears the map before building, so no retained component from an earlier application
        // graph survives.
        retainer.clear()
        coreApplicationComponent = DaggerApplicationComponent.builder().setApplication(application).build()
    }

    fun retainOnly(retainedComponentClasses: List<KClass<*>>) {
        // Iterates over a copy of the keys, because removing entries while iterating the HashMap's
        // own key set would throw ConcurrentModificationException.
        retainer.keys.toList().forEach {
            if (!retainedComponentClasses.contains(it)
                    && it != ApplicationComponent::class) {
                retainer.remove(it)
            }
        }
    }

    fun retainOnlyClasses(vararg retainedComponentClasses: KClass<*>)
            = retainOnly(retainedComponentClasses.toList())
}
