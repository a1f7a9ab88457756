/*
 * Builds an AppUpdateRepository by passing a MohServiceApi and a NetworkRetryUtil to
 * CoreModule.provideAppUpdateRepository. get() resolves both providers on every call, the API
 * first and then the retry helper, and hands them to the static method, which throws
 * NullPointerException if the module returns null. In the component both providers are cached, so
 * repeated calls share the same API and retry instances.
 */
package com.melveria.core.dagger;

import com.melveria.core.api.moh.MohServiceApi;
import com.melveria.core.repositories.AppUpdateRepository;
import com.melveria.core.util.NetworkRetryUtil;

import dagger.internal.Factory;

public final class AppUpdateRepositoryFactory implements Factory<AppUpdateRepository> {
    private final CoreModule module;

    private final javax.inject.Provider<MohServiceApi> mohApiProvider;

    private final javax.inject.Provider<NetworkRetryUtil> networkRetryUtilProvider;

    public AppUpdateRepositoryFactory(CoreModule moduleParam,
            javax.inject.Provider<MohServiceApi> mohApiProviderParam,
            javax.inject.Provider<NetworkRetryUtil> networkRetryUtilProviderParam) {
        this.module = moduleParam;
        this.mohApiProvider = mohApiProviderParam;
        this.networkRetryUtilProvider = networkRetryUtilProviderParam;
    }

    public static AppUpdateRepositoryFactory create(CoreModule moduleParam,
            javax.inject.Provider<MohServiceApi> mohApiProviderParam,
            javax.inject.Provider<NetworkRetryUtil> networkRetryUtilProviderParam) {
        return new AppUpdateRepositoryFactory(moduleParam, mohApiProviderParam, networkRetryUtilProviderParam);
    }

    /**
     * Static entry point that calls the module with explicit dependencies and does not go through
     * the providers.
     */
    public static AppUpdateRepository provideAppUpdateRepository(CoreModule instance, MohServiceApi mohApi, NetworkRetryUtil retryUtil) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAppUpdateRepository(mohApi, retryUtil));
    }

    @Override
    public AppUpdateRepository get() {
        // Argument order matters: the module method takes the API first and the retry helper
        // second.
        return provideAppUpdateRepository(this.module, this.mohApiProvider.get(), this.networkRetryUtilProvider.get());
    }
}
