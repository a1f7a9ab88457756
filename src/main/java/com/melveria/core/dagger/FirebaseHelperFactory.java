/*
 * Builds a RemoteConfigLoader from a FirebaseRemoteConfig using CoreModule.provideFirebaseService.
 * get() pulls the config from its provider on each call. The component passes a cached provider,
 * so any loader it builds uses one FirebaseRemoteConfig, and the loader itself is cached as well.
 */
package com.melveria.core.dagger;

import com.melveria.core.firebase.RemoteConfigLoader;

import dagger.internal.Factory;

public final class FirebaseHelperFactory implements Factory<RemoteConfigLoader> {
    private final CoreModule module;

    private final javax.inject.Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider;

    public FirebaseHelperFactory(CoreModule moduleParam, javax.inject.Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProviderParam) {
        this.module = moduleParam;
        this.remoteConfigProvider = remoteConfigProviderParam;
    }

    public static FirebaseHelperFactory create(CoreModule moduleParam, javax.inject.Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProviderParam) {
        return new FirebaseHelperFactory(moduleParam, remoteConfigProviderParam);
    }

    public static RemoteConfigLoader provideFirebaseHelper(
            CoreModule instance, com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig) {
        // A null loader from the module throws NullPointerException here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFirebaseService(remoteConfig));
    }

    @Override
    public RemoteConfigLoader get() {
        return provideFirebaseHelper(this.module, this.remoteConfigProvider.get());
    }
}
