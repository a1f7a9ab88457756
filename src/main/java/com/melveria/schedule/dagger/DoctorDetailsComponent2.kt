/*
 * Dagger component for the doctor details screens. It gets its bindings only from what
 * CoreActivityComponent and ScheduleComponent2 expose, and both must be passed to the builder
 * before build().
 */
package com.melveria.schedule.dagger

import com.melveria.core.dagger.CoreActivityComponent
import com.melveria.schedule.doctors.details.DoctorDetailsFragment
import com.melveria.schedule.doctors.details.location.SelectLocationFragment
import dagger.Component

@Component(
    dependencies = [
        CoreActivityComponent::class,
        ScheduleComponent2::class
    ]
)
interface DoctorDetailsComponent2 {

    @Component.Builder
    interface Builder {
        fun coreComponent(component: CoreActivityComponent): Builder
        fun scheduleComponent(component: ScheduleComponent2): Builder

        fun build(): DoctorDetailsComponent2
    }

    fun inject(fragment: DoctorDetailsFragment)

    fun inject(fragment: SelectLocationFragment)
}
