/*
 * Wraps CoreModule.provideNetworkRetryUtil, which builds a NetworkRetryUtil from a NetworkMonitor.
 * get() reads the monitor from its provider on each call. In the component that provider is the
 * cached appStorageProvider, so the retry helper and getNetworkUtil share one monitor.
 */
package com.melveria.core.dagger;

import com.melveria.core.util.NetworkMonitor;
import com.melveria.core.util.NetworkRetryUtil;

import dagger.internal.Factory;

public final class NetworkRetryUtilFactory implements Factory<NetworkRetryUtil> {
    private final CoreModule module;

    private final javax.inject.Provider<NetworkMonitor> networkMonitorProvider;

    public NetworkRetryUtilFactory(CoreModule moduleParam, javax.inject.Provider<NetworkMonitor> networkMonitorProviderParam) {
        this.module = moduleParam;
        this.networkMonitorProvider = networkMonitorProviderParam;
    }

    public static NetworkRetryUtilFactory create(CoreModule moduleParam, javax.inject.Provider<NetworkMonitor> networkMonitorProviderParam) {
        return new NetworkRetryUtilFactory(moduleParam, networkMonitorProviderParam);
    }

    public static NetworkRetryUtil provideNetworkRetryUtil(CoreModule instance, NetworkMonitor networkMonitor) {
        // A null retry helper from the module throws NullPointerException here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNetworkRetryUtil(networkMonitor));
    }

    @Override
    public NetworkRetryUtil get() {
        return provideNetworkRetryUtil(this.module, this.networkMonitorProvider.get());
    }
}
