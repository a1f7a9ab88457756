/*
 * Builds DoctorDetailsRepository objects as a dagger Factory from three providers: an
 * MohServiceApi, a LocationProvider and a NetworkMonitor. The static create wraps given providers
 * in a factory. newInstance builds a repository from concrete values. get pulls one value from
 * each provider and passes them to newInstance.
 */
package com.melveria.schedule.doctors.details;

import com.melveria.core.api.moh.MohServiceApi;
import com.melveria.core.util.LocationProvider;
import com.melveria.core.util.NetworkMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoctorDetailsPresenterFactory implements Factory<DoctorDetailsRepository> {
    private final Provider<MohServiceApi> mohApiProvider;
    /**
     * Supplies the LocationProvider that becomes the repository's second constructor argument.
     */
    private final Provider<LocationProvider> utilProvider;
    private final Provider<NetworkMonitor> utilHelperProvider;

    public DoctorDetailsPresenterFactory(
            Provider<MohServiceApi> mohApiProviderParam,
            Provider<LocationProvider> utilProviderParam,
            Provider<NetworkMonitor> utilHelperProviderParam) {
        this.mohApiProvider = mohApiProviderParam;
        this.utilProvider = utilProviderParam;
        this.utilHelperProvider = utilHelperProviderParam;
    }

    public static DoctorDetailsPresenterFactory create(
            Provider<MohServiceApi> mohApiParam,
            Provider<LocationProvider> utilParam,
            Provider<NetworkMonitor> utilHelperParam) {
        return new DoctorDetailsPresenterFactory(mohApiParam, utilParam, utilHelperParam);
    }

    public static DoctorDetailsRepository newInstance(
            MohServiceApi api,
            LocationProvider util,
            NetworkMonitor utilHelper) {
        return new DoctorDetailsRepository(api, util, utilHelper);
    }

    @Override
    public final DoctorDetailsRepository get() {
        // Each call constructs a new DoctorDetailsRepository through newInstance, reading the
        // providers in constructor-argument order.
        return newInstance(
                mohApiProvider.get(),
                utilProvider.get(),
                utilHelperProvider.get());
    }
}
