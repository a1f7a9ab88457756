/*
 * Dagger factory for UCDataRepository: it stores a provider of MohServiceApi and builds a
 * repository from it whenever one is asked for.
 */
package com.melveria.telehealth.ucvideovisit;

import com.melveria.core.api.moh.MohServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds UCDataRepository from the API provider; the API is fetched from the provider at each get.
 */
public final class UCVideoVisitModule_ProvideUCDataRepositoryFactory implements Factory<UCDataRepository> {
    private final Provider<MohServiceApi> apiProvider;

    public UCVideoVisitModule_ProvideUCDataRepositoryFactory(Provider<MohServiceApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public UCDataRepository get() {
        // Neither the API nor the repository is cached, so two calls give two repositories.
        return newInstance(apiProvider.get());
    }

    public static UCVideoVisitModule_ProvideUCDataRepositoryFactory create(Provider<MohServiceApi> apiProvider) {
        return new UCVideoVisitModule_ProvideUCDataRepositoryFactory(apiProvider);
    }

    /**
     * Usable without a factory by anyone holding an API.
     */
    public static UCDataRepository newInstance(MohServiceApi api) {
        return new UCDataRepository(api);
    }
}
