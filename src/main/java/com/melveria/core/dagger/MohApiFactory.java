/*
 * Builds the MohServiceApi from the Application through CoreModule.provideMelveRiaApi; get()
 * fetches the Application on each call. In the component this provider is cached and feeds the
 * terms, app update and remote config repository factories, so all of them share one API instance.
 */
package com.melveria.core.dagger;

import android.app.Application;

import com.melveria.core.api.moh.MohServiceApi;

import dagger.internal.Factory;

public final class MohApiFactory implements Factory<MohServiceApi> {
    private final CoreModule module;

    private final javax.inject.Provider<Application> applicationProvider;

    public MohApiFactory(CoreModule moduleParam, javax.inject.Provider<Application> applicationProviderParam) {
        this.module = moduleParam;
        this.applicationProvider = applicationProviderParam;
    }

    public static MohApiFactory create(CoreModule moduleParam, javax.inject.Provider<Application> applicationProviderParam) {
        return new MohApiFactory(moduleParam, applicationProviderParam);
    }

    /**
     * Delegates to CoreModule.provideMelveRiaApi; the result goes through the library check.
     */
    public static MohServiceApi provideMohApi(CoreModule instance, Application application) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMelveRiaApi(application));
    }

    @Override
    public MohServiceApi get() {
        // Each call reaches the module; only a DoubleCheck wrapper around this factory turns the
        // result into a single instance.
        return provideMohApi(this.module, this.applicationProvider.get());
    }
}
