/*
 * Builds a RemoteConfigRepository from a MohServiceApi and a NetworkRetryUtil through
 * CoreModule.provideRemoteConfigRepository. Its inputs match those of the app update repository
 * factory. In the component both factories receive the same cached providers, so the two
 * repositories share one API and one retry helper. get() resolves both providers on each call, and
 * the static method throws NullPointerException on a null result.
 */
package com.melveria.core.dagger;

import com.melveria.core.api.moh.MohServiceApi;
import com.melveria.core.remoteconfig.RemoteConfigRepository;
import com.melveria.core.util.NetworkRetryUtil;

import dagger.internal.Factory;

public final class RemoteConfigRepositoryFactory implements Factory<RemoteConfigRepository> {
    private final CoreModule module;

    private final javax.inject.Provider<MohServiceApi> mohApiProvider;

    private final javax.inject.Provider<NetworkRetryUtil> networkRetryUtilProvider;

    public RemoteConfigRepositoryFactory(CoreModule moduleParam,
            javax.inject.Provider<MohServiceApi> mohApiProviderParam,
            javax.inject.Provider<NetworkRetryUtil> networkRetryUtilProviderParam) {
        this.module = moduleParam;
        this.mohApiProvider = mohApiProviderParam;
        this.networkRetryUtilProvider = networkRetryUtilProviderParam;
    }

    public static RemoteConfigRepositoryFactory create(CoreModule moduleParam,
            javax.inject.Provider<MohServiceApi> mohApiProviderParam,
            javax.inject.Provider<NetworkRetryUtil> networkRetryUtilProviderParam) {
        return new RemoteConfigRepositoryFactory(moduleParam, mohApiProviderParam, networkRetryUtilProviderParam);
    }

    public static RemoteConfigRepository provideRemoteConfigRepository(CoreModule instance, MohServiceApi mohApi, NetworkRetryUtil retryUtil) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigRepository(mohApi, retryUtil));
    }

    @Override
    public RemoteConfigRepository get() {
        // The API comes first and the retry helper second, matching the module method's parameter
        // order.
        return provideRemoteConfigRepository(this.module, this.mohApiProvider.get(), this.networkRetryUtilProvider.get());
    }
}
