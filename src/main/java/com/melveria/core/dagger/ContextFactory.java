/*
 * Turns the Application into a Context through CoreModule.provideContext. get() asks the
 * Application provider on each call, and the static method throws NullPointerException if the
 * module returns null.
 */
package com.melveria.core.dagger;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {
    private final CoreModule module;

    private final javax.inject.Provider<Application> applicationProvider;

    public ContextFactory(CoreModule moduleParam, javax.inject.Provider<Application> applicationProviderParam) {
        this.module = moduleParam;
        this.applicationProvider = applicationProviderParam;
    }

    public static ContextFactory create(final CoreModule moduleParam, final javax.inject.Provider<Application> applicationProviderParam) {
        return new ContextFactory(moduleParam, applicationProviderParam);
    }

    /**
     * The component caches this provider, and both the SettingsRepository and
     * TermsAndConditionsRepo factories read their Context from it.
     */
    public static Context provideContext(CoreModule instance, Application application) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideContext(application));
    }

    @Override
    public Context get() {
        return provideContext(this.module, this.applicationProvider.get());
    }
}
