/*
 * Produces MammogramScheduleRepository instances from an MohServiceApi and a LoginRepository.
 * create wraps two providers into a factory, and newInstance builds a repository from values
 * already in hand. get combines the two by reading each provider and calling newInstance.
 */
package com.melveria.schedule.mammogram.appointment;

import com.melveria.core.api.moh.MohServiceApi;
import com.melveria.login.repository.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MammogramAppointmentPresenterFactory implements Factory<MammogramScheduleRepository> {
    private final Provider<MohServiceApi> mohApiProvider;
    private final Provider<LoginRepository> loginRepositoryProvider;

    public MammogramAppointmentPresenterFactory(
            Provider<MohServiceApi> mohApiProviderParam,
            Provider<LoginRepository> loginRepositoryProviderParam) {
        this.mohApiProvider = mohApiProviderParam;
        this.loginRepositoryProvider = loginRepositoryProviderParam;
    }

    public static MammogramAppointmentPresenterFactory create(
            Provider<MohServiceApi> mohApiParam,
            Provider<LoginRepository> loginRepositoryParam) {
        return new MammogramAppointmentPresenterFactory(mohApiParam, loginRepositoryParam);
    }

    public static MammogramScheduleRepository newInstance(
            MohServiceApi api,
            LoginRepository loginRepository) {
        // Every call constructs a new repository; nothing is cached here.
        return new MammogramScheduleRepository(api, loginRepository);
    }

    @Override
    public MammogramScheduleRepository get() {
        // The API provider is read before the login provider, matching the constructor's argument
        // order.
        return newInstance(
                mohApiProvider.get(),
                loginRepositoryProvider.get());
    }
}
