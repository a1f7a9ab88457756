/*
 * Dagger factory that builds a ScheduleRepository around the MohServiceApi its provider supplies.
 * Every get call asks the provider again and returns a new repository;
 * DaggerGuestScheduleComponent wraps the factory in DoubleCheck to keep one instance.
 */
package com.melveria.guestschedule.appointment;

import com.melveria.core.api.moh.MohServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GSAppointmentConfirmRepositoryFactory implements Factory<ScheduleRepository> {
    private final Provider<MohServiceApi> apiProvider;

    public GSAppointmentConfirmRepositoryFactory(Provider<MohServiceApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public ScheduleRepository get() {
        return newInstance(apiProvider.get());
    }

    public static GSAppointmentConfirmRepositoryFactory create(Provider<MohServiceApi> apiProvider) {
        return new GSAppointmentConfirmRepositoryFactory(apiProvider);
    }

    public static ScheduleRepository newInstance(MohServiceApi api) {
        return new ScheduleRepository(api);
    }
}
