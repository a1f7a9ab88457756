/*
 * Initialises a MammogramLocationsFragment by calling the fragment's own inject method with a
 * ScheduleRepository, a LocationProvider and a SessionValuesRepository. The injector holds one
 * provider per dependency. injectMembers reads them in that order and forwards the values through
 * the static inject. That method shares its name with the fragment method but takes the fragment
 * as an extra first argument.
 */
package com.melveria.schedule.mammogram.locations;

import com.melveria.core.repositories.SessionValuesRepository;
import com.melveria.core.util.LocationProvider;
import com.melveria.schedule.ScheduleRepository;

import dagger.MembersInjector;

public final class MammogramLocationsFragmentInjector implements MembersInjector<MammogramLocationsFragment> {
    public static void inject(MammogramLocationsFragment fragment, ScheduleRepository scheduleRepository, LocationProvider locationProvider, SessionValuesRepository sessionValues) {
        fragment.inject(scheduleRepository, locationProvider, sessionValues);
    }

    private final javax.inject.Provider<ScheduleRepository> scheduleRepositoryProvider;
    private final javax.inject.Provider<LocationProvider> locationProviderProvider;
    private final javax.inject.Provider<SessionValuesRepository> sessionValuesProvider;

    public MammogramLocationsFragmentInjector(javax.inject.Provider<ScheduleRepository> scheduleRepositoryProvider, javax.inject.Provider<LocationProvider> locationProviderProvider, javax.inject.Provider<SessionValuesRepository> sessionValuesProvider) {
        this.scheduleRepositoryProvider = scheduleRepositoryProvider;
        this.locationProviderProvider = locationProviderProvider;
        this.sessionValuesProvider = sessionValuesProvider;
    }

    @Override
    public void injectMembers(MammogramLocationsFragment instance) {
        // All three values are obtained before the fragment's inject method is entered.
        inject(instance, scheduleRepositoryProvider.get(), locationProviderProvider.get(), sessionValuesProvider.get());
    }
}
