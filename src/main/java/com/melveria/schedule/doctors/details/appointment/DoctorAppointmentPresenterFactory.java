/*
 * Supplies DoctorScheduleRepository instances built from an MohServiceApi and a LoginRepository.
 * create wraps two providers, newInstance builds from concrete values, and get reads both
 * providers and delegates to newInstance.
 */
package com.melveria.schedule.doctors.details.appointment;

import com.melveria.core.api.moh.MohServiceApi;
import com.melveria.login.repository.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoctorAppointmentPresenterFactory implements Factory<DoctorScheduleRepository> {
    private final Provider<MohServiceApi> mohApiProvider;
    private final Provider<LoginRepository> loginRepositoryProvider;

    public DoctorAppointmentPresenterFactory(Provider<MohServiceApi> mohApi, Provider<LoginRepository> loginRepository) {
        this.mohApiProvider = mohApi;
        this.loginRepositoryProvider = loginRepository;
    }

    public static DoctorAppointmentPresenterFactory create(Provider<MohServiceApi> mohApi, Provider<LoginRepository> loginRepository) {
        return new DoctorAppointmentPresenterFactory(mohApi, loginRepository);
    }

    public static DoctorScheduleRepository newInstance(MohServiceApi api, LoginRepository loginRepository) {
        return new DoctorScheduleRepository(api, loginRepository);
    }

    @Override
    public DoctorScheduleRepository get() {
        // Constructs a new repository on every call, reading the API provider before the login
        // provider to match the constructor's argument order.
        return newInstance(mohApiProvider.get(), loginRepositoryProvider.get());
    }
}
