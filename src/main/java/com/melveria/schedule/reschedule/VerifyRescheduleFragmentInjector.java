/*
 * Initialises a VerifyRescheduleFragment by handing a ScheduleRepository to its initViewModel
 * method. injectMembers reads the one provider and forwards the value through the static inject,
 * which callers can also invoke with a repository they already hold.
 */
package com.melveria.schedule.reschedule;

import com.melveria.schedule.ScheduleRepository;

import dagger.MembersInjector;

public final class VerifyRescheduleFragmentInjector implements MembersInjector<VerifyRescheduleFragment> {
    public static void inject(VerifyRescheduleFragment instance, ScheduleRepository scheduleRepo) {
        instance.initViewModel(scheduleRepo);
    }

    private final javax.inject.Provider<ScheduleRepository> scheduleRepoProvider;

    public VerifyRescheduleFragmentInjector(javax.inject.Provider<ScheduleRepository> scheduleRepoProvider) {
        this.scheduleRepoProvider = scheduleRepoProvider;
    }

    @Override
    public void injectMembers(VerifyRescheduleFragment instance) {
        inject(instance, scheduleRepoProvider.get());
    }
}
