/*
 * Dagger factory that builds an InpersonDriveupRepository around the MohServiceApi its provider
 * supplies. Every get call asks the provider again and returns a new repository;
 * DaggerGuestScheduleComponent wraps the factory in DoubleCheck to keep one instance.
 */
package com.melveria.guestschedule.appointment;

import com.melveria.core.api.moh.MohServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GSAppointmentsRepositoryFactory implements Factory<InpersonDriveupRepository> {
    private final Provider<MohServiceApi> apiProvider;

    public GSAppointmentsRepositoryFactory(Provider<MohServiceApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public InpersonDriveupRepository get() {
        return newInstance(apiProvider.get());
    }

    public static GSAppointmentsRepositoryFactory create(Provider<MohServiceApi> apiProvider) {
        return new GSAppointmentsRepositoryFactory(apiProvider);
    }

    public static InpersonDriveupRepository newInstance(MohServiceApi api) {
        return new InpersonDriveupRepository(api);
    }
}
