package com.melveria.schedule.reschedule;

import com.melveria.schedule.ScheduleRepository;

import dagger.MembersInjector;

public final class VerifyRescheduleFragmentInjector implements MembersInjector<VerifyRescheduleFragment> {
    /**
     * Gives the view model the schedule repository.
     */
    public static void inject(VerifyRescheduleFragment instance, ScheduleRepository scheduleRepo) {
        instance.initViewModel(scheduleRepo);
    }
}
