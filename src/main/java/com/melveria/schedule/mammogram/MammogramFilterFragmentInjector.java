package com.melveria.schedule.mammogram;

import com.melveria.core.util.LocationProvider;
import com.melveria.core.util.PlaceResultParser;
import com.melveria.schedule.ScheduleRepository;

import dagger.MembersInjector;

public final class MammogramFilterFragmentInjector implements MembersInjector<MammogramFilterFragment> {
    /**
     * The locator, the parser and the repository reach initialize in this same order.
     */
    public static void inject(MammogramFilterFragment instance, LocationProvider locator, PlaceResultParser parser, ScheduleRepository repository) {
        instance.initialize(
                locator,
                parser,
                repository);
    }
}
