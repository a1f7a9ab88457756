/*
 * Supplies a LocationProvider by passing the Application to CoreModule.provideAppPreferences.
 * get() resolves the Application on each call, and the static method throws NullPointerException
 * on a null module result. The component caches the result and exposes it as getAppPreferences.
 */
package com.melveria.core.dagger;

import android.app.Application;

import com.melveria.core.util.LocationProvider;

import dagger.internal.Factory;

public final class DeviceUtilFactory implements Factory<LocationProvider> {
    private final CoreModule module;

    private final javax.inject.Provider<Application> applicationProvider;

    public DeviceUtilFactory(CoreModule moduleParam, javax.inject.Provider<Application> applicationProviderParam) {
        this.module = moduleParam;
        this.applicationProvider = applicationProviderParam;
    }

    public static DeviceUtilFactory create(CoreModule moduleParam, javax.inject.Provider<Application> applicationProviderParam) {
        return new DeviceUtilFactory(moduleParam, applicationProviderParam);
    }

    public static LocationProvider provideDeviceUtil(CoreModule instance,
            Application application) {
        // The module method called here is provideAppPreferences, not one named after
        // provideDeviceUtil.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAppPreferences(application));
    }

    @Override
    public LocationProvider get() {
        return provideDeviceUtil(this.module, this.applicationProvider.get());
    }
}
