/*
 * Initialises a RescheduleAppointmentConfirmFragment through its initDependencies method with a
 * RescheduleScheduleRepository and a CalendarRepository. injectMembers reads the repository
 * provider and then the calendar provider, forwarding both via the static inject, which callers
 * holding both values can also use directly.
 */
package com.melveria.schedule.reschedule;

import com.melveria.core.repositories.CalendarRepository;

import dagger.MembersInjector;

public final class RescheduleAppointmentConfirmFragmentInjector implements MembersInjector<RescheduleAppointmentConfirmFragment> {
    public static void inject(RescheduleAppointmentConfirmFragment instance, RescheduleScheduleRepository repository, CalendarRepository calendarRepo) {
        instance.initDependencies(
                repository,
                calendarRepo
        );
    }

    private final javax.inject.Provider<RescheduleScheduleRepository> repositoryProvider;
    private final javax.inject.Provider<CalendarRepository> calendarRepoProvider;

    public RescheduleAppointmentConfirmFragmentInjector(javax.inject.Provider<RescheduleScheduleRepository> repositoryProvider, javax.inject.Provider<CalendarRepository> calendarRepoProvider) {
        this.repositoryProvider = repositoryProvider;
        this.calendarRepoProvider = calendarRepoProvider;
    }

    @Override
    public void injectMembers(RescheduleAppointmentConfirmFragment instance) {
        // Should either provider throw, initDependencies is not called, because both values are
        // fetched first.
        inject(instance, repositoryProvider.get(), calendarRepoProvider.get());
    }
}
