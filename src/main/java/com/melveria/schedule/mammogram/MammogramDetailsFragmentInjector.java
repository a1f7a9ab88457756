/*
 * Initialises a MammogramDetailsFragment by passing a ScheduleRepository and a MyChartLibrary to
 * its initialize method. injectMembers reads the schedule provider, then the library provider, and
 * hands both to the static inject.
 */
package com.melveria.schedule.mammogram;

import com.melveria.mychartlibraries.MyChartLibrary;
import com.melveria.schedule.ScheduleRepository;

import dagger.MembersInjector;

public final class MammogramDetailsFragmentInjector implements MembersInjector<MammogramDetailsFragment> {
    public static void inject(MammogramDetailsFragment instance, ScheduleRepository schedule, MyChartLibrary library) {
        instance.initialize(schedule, library);
    }

    private final javax.inject.Provider<ScheduleRepository> scheduleProvider;
    private final javax.inject.Provider<MyChartLibrary> libraryProvider;

    public MammogramDetailsFragmentInjector(javax.inject.Provider<ScheduleRepository> scheduleProvider, javax.inject.Provider<MyChartLibrary> libraryProvider) {
        this.scheduleProvider = scheduleProvider;
        this.libraryProvider = libraryProvider;
    }

    @Override
    public void injectMembers(MammogramDetailsFragment instance) {
        // Both providers are read before initialize runs, so a provider failure leaves initialize
        // uncalled.
        inject(instance, scheduleProvider.get(), libraryProvider.get());
    }
}
