package com.melveria.schedule.reschedule;

import com.melveria.schedule.ScheduleRepository;

import dagger.MembersInjector;

public final class RescheduleAppointmentsFragmentInjector implements MembersInjector<RescheduleAppointmentsFragment> {
    /**
     * Binds the view model to the shared schedule repository.
     */
    public static void inject(RescheduleAppointmentsFragment obj, ScheduleRepository param) {
        obj.bindViewModel(param);
    }

    private final javax.inject.Provider<ScheduleRepository> paramProvider;

    public RescheduleAppointmentsFragmentInjector(javax.inject.Provider<ScheduleRepository> paramProvider) {
        this.paramProvider = paramProvider;
    }

    @Override
    public void injectMembers(RescheduleAppointmentsFragment instance) {
        inject(instance, paramProvider.get());
    }
}
