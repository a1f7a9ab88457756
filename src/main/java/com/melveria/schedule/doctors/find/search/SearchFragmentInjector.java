package com.melveria.schedule.doctors.find.search;

import com.melveria.core.repositories.SessionValuesRepository;
import com.melveria.core.util.LocationProvider;
import com.melveria.mychartlibraries.MyChartLibrary;
import com.melveria.mychartlibraries.model.MyChartState;
import com.melveria.schedule.ScheduleRepository;

import dagger.MembersInjector;

/**
 * Binds the view model's dependencies in one call; the MyChart state is set separately below.
 */
public final class SearchFragmentInjector implements MembersInjector<SearchFragment> {
    public static void inject(SearchFragment obj, ScheduleRepository scheduleRepository, LocationProvider locationProvider, MyChartLibrary myChartLibrary, SessionValuesRepository sessionValues) {
        obj.bindViewModel(scheduleRepository, locationProvider, myChartLibrary, sessionValues);
    }

    /**
     * Assigns the field directly, separate from the view-model binding in inject.
     */
    public static void setSearchModel(SearchFragment obj, MyChartState myChartState) {
        obj.myChartState = myChartState;
    }
}
