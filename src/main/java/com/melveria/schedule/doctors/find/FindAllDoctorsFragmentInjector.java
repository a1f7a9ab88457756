/*
 * Initialises a FindAllDoctorsFragment by calling its initViewModel with an Android Context and a
 * ScheduleRepository. injectMembers reads the context provider, then the repository provider, and
 * forwards both through the static inject.
 */
package com.melveria.schedule.doctors.find;

import android.content.Context;

import com.melveria.schedule.ScheduleRepository;

import dagger.MembersInjector;

public final class FindAllDoctorsFragmentInjector implements MembersInjector<FindAllDoctorsFragment> {

    public static void inject(FindAllDoctorsFragment instance, Context context, ScheduleRepository scheduleRepo) {
        instance.initViewModel(context, scheduleRepo);
    }

    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<ScheduleRepository> scheduleRepoProvider;

    public FindAllDoctorsFragmentInjector(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ScheduleRepository> scheduleRepoProvider) {
        this.contextProvider = contextProvider;
        this.scheduleRepoProvider = scheduleRepoProvider;
    }

    @Override
    public void injectMembers(FindAllDoctorsFragment instance) {
        // initViewModel is only called once both values have been obtained.
        inject(instance, contextProvider.get(), scheduleRepoProvider.get());
    }
}
