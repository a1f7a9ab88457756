/*
 * Binds a ScheduleRepository into a RescheduleAppointmentsFragment by calling its bindViewModel
 * method. injectMembers reads the single provider and passes the result through the static inject,
 * which can also be called with a repository already in hand.
 */
package com.melveria.schedule.reschedule;

import com.melveria.schedule.ScheduleRepository;

import dagger.MembersInjector;

public final class RescheduleAppointmentsFragmentInjector implements MembersInjector<RescheduleAppointmentsFragment> {
    public static void inject(RescheduleAppointmentsFragment instance, ScheduleRepository scheduleRepository) {
        instance.bindViewModel(scheduleRepository);
    }

    private final javax.inject.Provider<ScheduleRepository> scheduleRepositoryProvider;

    public RescheduleAppointmentsFragmentInjector(javax.inject.Provider<ScheduleRepository> scheduleRepositoryProvider) {
        this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    }

    @Override
    public void injectMembers(RescheduleAppointmentsFragment instance) {
        inject(instance, scheduleRepositoryProvider.get());
    }
}
