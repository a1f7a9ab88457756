/*
 * Builds a MyChartAlertManager by passing a MyChartLibrary to ActivityModule's
 * provideMyChartLibraries.
 */
package com.melveria.core.dagger;

import com.melveria.mychartlibraries.MyChartAlertManager;
import com.melveria.mychartlibraries.MyChartLibrary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyChartHelperFactory implements Factory<MyChartAlertManager> {
    private final ActivityModule module;

    private final Provider<MyChartLibrary> myChartLibraryProvider;

    public MyChartHelperFactory(ActivityModule module,
                                Provider<MyChartLibrary> myChartLibraryProvider) {
        this.module = module;
        this.myChartLibraryProvider = myChartLibraryProvider;
    }

    public static MyChartHelperFactory create(ActivityModule module,
                                        Provider<MyChartLibrary> myChartLibraryProvider) {
        return new MyChartHelperFactory(module, myChartLibraryProvider);
    }

    /**
     * The static form lets callers pass a library directly. A null result from the module throws
     * NullPointerException.
     */
    public static MyChartAlertManager provideMyChartHelper(ActivityModule module,
                                                      MyChartLibrary myChartLibrary) {
        return Preconditions.checkNotNullFromProvides(module.provideMyChartLibraries(myChartLibrary));
    }

    @Override
    public MyChartAlertManager get() {
        // The library is read at each get. In DaggerCoreActivityComponent that provider is
        // memoized, so the manager is built from that component's single library.
        return provideMyChartHelper(module, myChartLibraryProvider.get());
    }
}
