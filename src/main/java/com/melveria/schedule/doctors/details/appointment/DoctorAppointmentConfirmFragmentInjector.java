/*
 * Fills a DoctorAppointmentConfirmFragment with six dependencies in two ways. Four repositories
 * (DoctorScheduleRepository, CalendarRepository, LoginRepository, PatientDataRepository) go
 * through the fragment's injectRepositories method. The MyChartLibrary and MyChartState are
 * written straight into its fields. injectMembers applies them in a fixed order: the method call
 * first, then the two field writes.
 */
package com.melveria.schedule.doctors.details.appointment;

import com.melveria.core.repositories.CalendarRepository;
import com.melveria.login.repository.LoginRepository;
import com.melveria.login.repository.PatientDataRepository;
import com.melveria.mychartlibraries.MyChartLibrary;
import com.melveria.mychartlibraries.model.MyChartState;

import dagger.MembersInjector;

public final class DoctorAppointmentConfirmFragmentInjector implements MembersInjector<DoctorAppointmentConfirmFragment> {
    /**
     * Passes the four repositories through to injectRepositories in the order that method takes
     * them.
     */
    public static void inject(DoctorAppointmentConfirmFragment instance, DoctorScheduleRepository repo, CalendarRepository calRepo, LoginRepository login, PatientDataRepository pds) {
        instance.injectRepositories(repo, calRepo, login, pds);
    }

    /**
     * Writes the field directly, so the fragment's myChartLibrary field must stay reachable from
     * this package.
     */
    public static void setMyChartLibrary(DoctorAppointmentConfirmFragment instance, MyChartLibrary myChartLibrary) {
        instance.myChartLibrary = myChartLibrary;
    }

    /**
     * Stores a MyChartState on the fragment.
     */
    public static void setMyChartState(DoctorAppointmentConfirmFragment instance, MyChartState myChartState) {
        instance.myChartState = myChartState;
    }

    private final javax.inject.Provider<DoctorScheduleRepository> repoProvider;
    private final javax.inject.Provider<CalendarRepository> calRepoProvider;
    private final javax.inject.Provider<LoginRepository> loginProvider;
    private final javax.inject.Provider<PatientDataRepository> pdsProvider;
    private final javax.inject.Provider<MyChartLibrary> myChartLibraryProvider;
    private final javax.inject.Provider<MyChartState> myChartStateProvider;

    public DoctorAppointmentConfirmFragmentInjector(javax.inject.Provider<DoctorScheduleRepository> repoProvider, javax.inject.Provider<CalendarRepository> calRepoProvider, javax.inject.Provider<LoginRepository> loginProvider, javax.inject.Provider<PatientDataRepository> pdsProvider, javax.inject.Provider<MyChartLibrary> myChartLibraryProvider, javax.inject.Provider<MyChartState> myChartStateProvider) {
        this.repoProvider = repoProvider;
        this.calRepoProvider = calRepoProvider;
        this.loginProvider = loginProvider;
        this.pdsProvider = pdsProvider;
        this.myChartLibraryProvider = myChartLibraryProvider;
        this.myChartStateProvider = myChartStateProvider;
    }

    @Override
    public void injectMembers(DoctorAppointmentConfirmFragment instance) {
        // injectRepositories runs before myChartLibrary and myChartState are assigned below, so
        // any code inside it that reads those fields sees whatever they held before this
        // injection.
        inject(instance, repoProvider.get(), calRepoProvider.get(), loginProvider.get(), pdsProvider.get());
        // The library and state providers are only asked after the repositories have been handed
        // over.
        setMyChartLibrary(instance, myChartLibraryProvider.get());
        setMyChartState(instance, myChartStateProvider.get());
    }
}
