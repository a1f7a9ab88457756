/*
 * Binds a MammogramScheduleRepository and a CalendarRepository into a
 * MammogramAppointmentConfirmFragment through its bindRepositories method. injectMembers reads the
 * schedule repository provider first, then the calendar one, and passes both to the static inject,
 * which callers can also use directly with ready values.
 */
package com.melveria.schedule.mammogram.appointment;

import com.melveria.core.repositories.CalendarRepository;

import dagger.MembersInjector;

public final class MammogramAppointmentConfirmFragmentInjector implements MembersInjector<MammogramAppointmentConfirmFragment> {
    public static void inject(MammogramAppointmentConfirmFragment instance, MammogramScheduleRepository scheduleRepository, CalendarRepository calendarRepository) {
        instance.bindRepositories(
                scheduleRepository,
                calendarRepository);
    }

    private final javax.inject.Provider<MammogramScheduleRepository> scheduleRepositoryProvider;
    private final javax.inject.Provider<CalendarRepository> calendarRepositoryProvider;

    public MammogramAppointmentConfirmFragmentInjector(javax.inject.Provider<MammogramScheduleRepository> scheduleRepositoryProvider, javax.inject.Provider<CalendarRepository> calendarRepositoryProvider) {
        this.scheduleRepositoryProvider = scheduleRepositoryProvider;
        this.calendarRepositoryProvider = calendarRepositoryProvider;
    }

    @Override
    public void injectMembers(MammogramAppointmentConfirmFragment instance) {
        // If either provider throws, bindRepositories is not called, since both values are
        // obtained before inject runs.
        inject(instance, scheduleRepositoryProvider.get(), calendarRepositoryProvider.get());
    }
}
