package com.melveria.schedule.mammogram;

import com.melveria.mychartlibraries.MyChartLibrary;
import com.melveria.schedule.ScheduleRepository;

import dagger.MembersInjector;

public final class MammogramDetailsFragmentInjector implements MembersInjector<MammogramDetailsFragment> {
    /**
     * Gives the fragment its schedule repository and library in a single call.
     */
    public static void inject(MammogramDetailsFragment instance, ScheduleRepository schedule, MyChartLibrary library) {
        instance.initDependencies(schedule, library);
    }
}
