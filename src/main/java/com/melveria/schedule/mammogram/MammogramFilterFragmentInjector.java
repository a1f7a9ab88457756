/*
 * Initialises a MammogramFilterFragment through its initialize method with a LocationProvider, a
 * PlaceResultParser and a ScheduleRepository. Each dependency has its own provider field.
 * injectMembers reads them in that order and forwards the values via the static inject, which can
 * also be called with ready-made values.
 */
package com.melveria.schedule.mammogram;

import com.melveria.core.util.LocationProvider;
import com.melveria.core.util.PlaceResultParser;
import com.melveria.schedule.ScheduleRepository;

import dagger.MembersInjector;

public final class MammogramFilterFragmentInjector implements MembersInjector<MammogramFilterFragment> {
    public static void inject(MammogramFilterFragment instance, LocationProvider locator, PlaceResultParser parser, ScheduleRepository repository) {
        // Argument order here is locator, parser, repository and must match initialize's parameter
        // list.
        instance.initialize(
                locator,
                parser,
                repository);
    }

    private final javax.inject.Provider<LocationProvider> locatorProvider;
    private final javax.inject.Provider<PlaceResultParser> parserProvider;
    private final javax.inject.Provider<ScheduleRepository> repositoryProvider;

    public MammogramFilterFragmentInjector(javax.inject.Provider<LocationProvider> locatorProvider, javax.inject.Provider<PlaceResultParser> parserProvider, javax.inject.Provider<ScheduleRepository> repositoryProvider) {
        this.locatorProvider = locatorProvider;
        this.parserProvider = parserProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(MammogramFilterFragment instance) {
        inject(instance, locatorProvider.get(), parserProvider.get(), repositoryProvider.get());
    }
}
