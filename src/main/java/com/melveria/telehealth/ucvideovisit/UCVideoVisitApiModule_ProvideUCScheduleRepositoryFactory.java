/*
 * Dagger factory for UCScheduleRepository: it keeps a provider of MohServiceApi, not an API
 * instance, and builds the repository on request.
 */
package com.melveria.telehealth.ucvideovisit;

import com.melveria.core.api.moh.MohServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds UCScheduleRepository from the API provider; the API is fetched from the provider at each get.
 */
public final class UCVideoVisitApiModule_ProvideUCScheduleRepositoryFactory implements Factory<UCScheduleRepository> {
    private final Provider<MohServiceApi> apiProvider;

    public UCVideoVisitApiModule_ProvideUCScheduleRepositoryFactory(Provider<MohServiceApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public UCScheduleRepository get() {
        // No caching: each call asks the provider again and returns a new repository.
        return newInstance(apiProvider.get());
    }

    public static UCVideoVisitApiModule_ProvideUCScheduleRepositoryFactory create(Provider<MohServiceApi> apiProvider) {
        return new UCVideoVisitApiModule_ProvideUCScheduleRepositoryFactory(apiProvider);
    }

    /**
     * Static builder shared with get, usable by code that already holds an API.
     */
    public static UCScheduleRepository newInstance(MohServiceApi api) {
        return new UCScheduleRepository(api);
    }
}
