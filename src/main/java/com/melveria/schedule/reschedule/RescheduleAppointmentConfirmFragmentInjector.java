package com.melveria.schedule.reschedule;

import com.melveria.core.repositories.CalendarRepository;

import dagger.MembersInjector;

public final class RescheduleAppointmentConfirmFragmentInjector implements MembersInjector<RescheduleAppointmentConfirmFragment> {
    /**
     * Gives the fragment its repository and calendar repository in a single call.
     */
    public static void inject(RescheduleAppointmentConfirmFragment obj, RescheduleScheduleRepository repository, CalendarRepository calendarRepo) {
        obj.initDependencies(
                repository,
                calendarRepo
        );
    }
}
