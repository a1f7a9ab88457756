/*
 * Supplies a NetworkMonitor through CoreModule.provideNetworkUtil. Every get() fetches the
 * Application and asks the module again, so any caching is done by the caller; the component wraps
 * this factory in DoubleCheck.
 */
package com.melveria.core.dagger;

import android.app.Application;

import com.melveria.core.util.NetworkMonitor;

import dagger.internal.Factory;

public final class AppStorageFactory implements Factory<NetworkMonitor> {
    private final CoreModule module;

    private final javax.inject.Provider<Application> applicationProvider;

    public AppStorageFactory(CoreModule moduleParam, javax.inject.Provider<Application> applicationProviderParam) {
        this.module = moduleParam;
        this.applicationProvider = applicationProviderParam;
    }

    public static AppStorageFactory create(CoreModule moduleParam, javax.inject.Provider<Application> applicationProviderParam) {
        return new AppStorageFactory(moduleParam, applicationProviderParam);
    }

    /**
     * A null from provideNetworkUtil throws NullPointerException. NetworkRetryUtilFactory receives
     * this result through the component's cached provider.
     */
    public static NetworkMonitor provideNetworkUtil(CoreModule instance, Application application) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNetworkUtil(application));
    }

    @Override
    public NetworkMonitor get() {
        return provideNetworkUtil(this.module, this.applicationProvider.get());
    }
}
