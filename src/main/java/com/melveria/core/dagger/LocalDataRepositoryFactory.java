/*
 * Creates a SettingsRepository from a Context through CoreModule.provideDataRepository. get()
 * resolves the Context provider on each call; in the component that provider is the cached Context
 * built from the Application.
 */
package com.melveria.core.dagger;

import android.content.Context;

import com.melveria.core.repositories.SettingsRepository;

import dagger.internal.Factory;

public final class LocalDataRepositoryFactory implements Factory<SettingsRepository> {
    private final CoreModule module;

    private final javax.inject.Provider<Context> contextProvider;

    public LocalDataRepositoryFactory(CoreModule moduleParam, javax.inject.Provider<Context> contextProviderParam) {
        this.module = moduleParam;
        this.contextProvider = contextProviderParam;
    }

    public static LocalDataRepositoryFactory create(CoreModule moduleParam, javax.inject.Provider<Context> contextProviderParam) {
        return new LocalDataRepositoryFactory(moduleParam, contextProviderParam);
    }

    public static SettingsRepository provideLocalDataRepository(CoreModule instance,
            Context context) {
        // Throws NullPointerException when the module returns null. The component exposes the
        // cached result as getDataRepository.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDataRepository(context));
    }

    @Override
    public SettingsRepository get() {
        return provideLocalDataRepository(this.module, this.contextProvider.get());
    }
}
