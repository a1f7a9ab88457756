/*
 * Wraps CoreModule.provideAnalytics as a Factory. Each get() pulls the Application from its
 * provider and passes it, with the held module, to the static provide method, which rejects a null
 * result.
 */
package com.melveria.core.dagger;

import android.app.Application;

import com.melveria.core.MelveRiaAnalytics;

import dagger.internal.Factory;

/**
 * Produces MelveRiaAnalytics from the Application through the module.
 */
public final class AnalyticsFactory implements Factory<MelveRiaAnalytics> {
    private final CoreModule module;

    private final javax.inject.Provider<Application> applicationProvider;

    public AnalyticsFactory(CoreModule moduleParam, javax.inject.Provider<Application> applicationProviderParam) {
        this.module = moduleParam;
        this.applicationProvider = applicationProviderParam;
    }

    public static AnalyticsFactory create(CoreModule moduleParam, javax.inject.Provider<Application> applicationProviderParam) {
        return new AnalyticsFactory(moduleParam, applicationProviderParam);
    }

    /**
     * Static, so the module method can be called directly with an explicit Application and no
     * factory instance. A null from provideAnalytics throws NullPointerException here rather than
     * later where the object is used.
     */
    public static MelveRiaAnalytics provideAnalytics(CoreModule instance, Application application) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAnalytics(application));
    }

    @Override
    public MelveRiaAnalytics get() {
        return provideAnalytics(this.module, this.applicationProvider.get());
    }
}
