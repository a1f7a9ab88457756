package com.melveria.schedule.mammogram.locations;

import com.melveria.core.repositories.SessionValuesRepository;
import com.melveria.core.util.LocationProvider;
import com.melveria.schedule.ScheduleRepository;

import dagger.MembersInjector;

public final class MammogramLocationsFragmentInjector implements MembersInjector<MammogramLocationsFragment> {
    /**
     * Gives the view model its three dependencies in a single call.
     */
    public static void inject(MammogramLocationsFragment fragment, ScheduleRepository scheduleRepository, LocationProvider locationProvider, SessionValuesRepository sessionValues) {
        fragment.initViewModel(scheduleRepository, locationProvider, sessionValues);
    }
}
