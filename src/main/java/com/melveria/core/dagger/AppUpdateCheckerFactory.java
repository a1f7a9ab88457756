/*
 * Supplies a PlaceResultParser from CoreModule.provideAppUtils, which takes no arguments, so this
 * factory holds only the module.
 */
package com.melveria.core.dagger;

import com.melveria.core.util.PlaceResultParser;

import dagger.internal.Factory;

public final class AppUpdateCheckerFactory implements Factory<PlaceResultParser> {
    private final CoreModule module;

    public AppUpdateCheckerFactory(CoreModule moduleParam) {
        this.module = moduleParam;
    }

    public static AppUpdateCheckerFactory create(CoreModule moduleParam) {
        return new AppUpdateCheckerFactory(moduleParam);
    }

    /**
     * Calls provideAppUtils, not a module method named after this one; a null result throws
     * NullPointerException.
     */
    public static PlaceResultParser provideAppUpdateChecker(CoreModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAppUtils());
    }

    @Override
    public PlaceResultParser get() {
        return provideAppUpdateChecker(this.module);
    }
}
