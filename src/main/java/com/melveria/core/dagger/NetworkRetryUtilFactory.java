package com.melveria.core.dagger;

import com.melveria.core.util.NetworkMonitor;
import com.melveria.core.util.NetworkRetryUtil;

import dagger.internal.Factory;

/**
 * Builds NetworkRetryUtil on top of the NetworkMonitor binding.
 */
public final class NetworkRetryUtilFactory implements Factory<NetworkRetryUtil> {
    private final CoreModule module;

    /**
     * The field name does not match its type; it carries the NetworkMonitor.
     */
    private final javax.inject.Provider<NetworkMonitor> appStorageProvider;

    public NetworkRetryUtilFactory(CoreModule moduleParam, javax.inject.Provider<NetworkMonitor> appStorageProviderParam) {
        this.module = moduleParam;
        this.appStorageProvider = appStorageProviderParam;
    }

    public static NetworkRetryUtilFactory create(CoreModule moduleParam, javax.inject.Provider<NetworkMonitor> appStorageProviderParam) {
        return new NetworkRetryUtilFactory(moduleParam, appStorageProviderParam);
    }

    /**
     * The NetworkMonitor is passed to CoreModule.provideNetworkRetryUtil, and the result goes
     * through the library check.
     */
    public static NetworkRetryUtil provideNetworkRetryUtil(CoreModule instance, NetworkMonitor appStorage) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNetworkRetryUtil(appStorage));
    }

    @Override
    public NetworkRetryUtil get() {
        return provideNetworkRetryUtil(this.module, this.appStorageProvider.get());
    }
}
