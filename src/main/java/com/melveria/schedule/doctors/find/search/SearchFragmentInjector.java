/*
 * Prepares a SearchFragment from five dependencies. A ScheduleRepository, a LocationProvider, a
 * MyChartLibrary and a SessionValuesRepository go through the fragment's bindViewModel method. A
 * MyChartState is written straight into its myChartState field. injectMembers first reads the four
 * providers for bindViewModel in order and calls it, then reads the state provider and assigns the
 * field.
 */
package com.melveria.schedule.doctors.find.search;

import com.melveria.core.repositories.SessionValuesRepository;
import com.melveria.core.util.LocationProvider;
import com.melveria.mychartlibraries.MyChartLibrary;
import com.melveria.mychartlibraries.model.MyChartState;
import com.melveria.schedule.ScheduleRepository;

import dagger.MembersInjector;

public final class SearchFragmentInjector implements MembersInjector<SearchFragment> {
    public static void inject(SearchFragment instance, ScheduleRepository scheduleRepository, LocationProvider locationProvider, MyChartLibrary myChartLibrary, SessionValuesRepository sessionValues) {
        instance.bindViewModel(scheduleRepository, locationProvider, myChartLibrary, sessionValues);
    }

    /**
     * Assigns the given MyChartState to the fragment's myChartState field; no other fragment state
     * is touched.
     */
    public static void setSearchModel(SearchFragment instance, MyChartState myChartState) {
        instance.myChartState = myChartState;
    }

    private final javax.inject.Provider<ScheduleRepository> scheduleRepositoryProvider;
    private final javax.inject.Provider<LocationProvider> locationProviderProvider;
    private final javax.inject.Provider<MyChartLibrary> myChartLibraryProvider;
    private final javax.inject.Provider<SessionValuesRepository> sessionValuesProvider;
    private final javax.inject.Provider<MyChartState> myChartStateProvider;

    public SearchFragmentInjector(javax.inject.Provider<ScheduleRepository> scheduleRepositoryProvider, javax.inject.Provider<LocationProvider> locationProviderProvider, javax.inject.Provider<MyChartLibrary> myChartLibraryProvider, javax.inject.Provider<SessionValuesRepository> sessionValuesProvider, javax.inject.Provider<MyChartState> myChartStateProvider) {
        this.scheduleRepositoryProvider = scheduleRepositoryProvider;
        this.locationProviderProvider = locationProviderProvider;
        this.myChartLibraryProvider = myChartLibraryProvider;
        this.sessionValuesProvider = sessionValuesProvider;
        this.myChartStateProvider = myChartStateProvider;
    }

    @Override
    public void injectMembers(SearchFragment instance) {
        // bindViewModel runs before myChartState is assigned on the next line, so it cannot rely
        // on this injection's state value; moving the field write first would change what it sees.
        inject(instance, scheduleRepositoryProvider.get(), locationProviderProvider.get(), myChartLibraryProvider.get(), sessionValuesProvider.get());
        setSearchModel(instance, myChartStateProvider.get());
    }
}
