/*
 * Supplies a GSAppointmentsFragment with the MyChart library and two repositories through the
 * fragment's configureViewModel method. injectMembers pulls one value from each provider per call.
 * DaggerGuestScheduleComponent instead calls the static method with its own values, passing the
 * same ScheduleRepository it gives the confirm fragment.
 */
package com.melveria.guestschedule.appointment;

import com.melveria.mychartlibraries.MyChartLibrary;

import dagger.MembersInjector;

public final class GSAppointmentsFragmentMembersInjector implements MembersInjector<GSAppointmentsFragment> {
    private final javax.inject.Provider<MyChartLibrary> myChartLibraryProvider;
    private final javax.inject.Provider<ScheduleRepository> confirmRepositoryProvider;
    private final javax.inject.Provider<InpersonDriveupRepository> repositoryProvider;

    public GSAppointmentsFragmentMembersInjector(javax.inject.Provider<MyChartLibrary> myChartLibraryProvider, javax.inject.Provider<ScheduleRepository> confirmRepositoryProvider, javax.inject.Provider<InpersonDriveupRepository> repositoryProvider) {
        this.myChartLibraryProvider = myChartLibraryProvider;
        this.confirmRepositoryProvider = confirmRepositoryProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(GSAppointmentsFragment instance) {
        injectAppointmentsFragment(instance, myChartLibraryProvider.get(), confirmRepositoryProvider.get(), repositoryProvider.get());
    }

    /**
     * Argument order follows configureViewModel: library, then ScheduleRepository, then
     * InpersonDriveupRepository.
     */
    public static void injectAppointmentsFragment(
            GSAppointmentsFragment instance,
            MyChartLibrary myChartLibrary,
            ScheduleRepository confirmRepository,
            InpersonDriveupRepository repository) {
        instance.configureViewModel(myChartLibrary, confirmRepository, repository);
    }
}
