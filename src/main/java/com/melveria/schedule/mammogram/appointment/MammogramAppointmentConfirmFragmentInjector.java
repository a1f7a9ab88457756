package com.melveria.schedule.mammogram.appointment;

import com.melveria.core.repositories.CalendarRepository;

import dagger.MembersInjector;

public final class MammogramAppointmentConfirmFragmentInjector implements MembersInjector<MammogramAppointmentConfirmFragment> {
    /**
     * Gives the fragment both repositories in a single call.
     */
    public static void inject(MammogramAppointmentConfirmFragment instance, MammogramScheduleRepository scheduleRepository, CalendarRepository calendarRepository) {
        instance.bindRepositories(
                scheduleRepository,
                calendarRepository);
    }
}
