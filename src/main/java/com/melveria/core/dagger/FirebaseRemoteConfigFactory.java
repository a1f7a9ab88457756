/*
 * Obtains the FirebaseRemoteConfig from CoreModule.provideRemoteConfig with no inputs. Each get()
 * asks the module again; the component caches the result for FirebaseHelperFactory.
 */
package com.melveria.core.dagger;

import dagger.internal.Factory;

public final class FirebaseRemoteConfigFactory implements Factory<com.google.firebase.remoteconfig.FirebaseRemoteConfig> {
    private final CoreModule module;

    public FirebaseRemoteConfigFactory(CoreModule moduleParam) {
        this.module = moduleParam;
    }

    public static FirebaseRemoteConfigFactory create(CoreModule moduleParam) {
        return new FirebaseRemoteConfigFactory(moduleParam);
    }

    public static com.google.firebase.remoteconfig.FirebaseRemoteConfig provideFirebaseRemoteConfig(
            CoreModule instance) {
        // A null config from the module throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRemoteConfig());
    }

    @Override
    public com.google.firebase.remoteconfig.FirebaseRemoteConfig get() {
        return provideFirebaseRemoteConfig(this.module);
    }
}
