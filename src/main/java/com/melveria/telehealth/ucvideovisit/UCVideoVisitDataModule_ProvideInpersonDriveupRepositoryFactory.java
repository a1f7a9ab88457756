/*
 * Dagger factory for InpersonDriveupRepository that holds only a provider of MohServiceApi and
 * builds the repository through newInstance on request.
 */
package com.melveria.telehealth.ucvideovisit;

import com.melveria.core.api.moh.MohServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds InpersonDriveupRepository from the API provider; the API is fetched from the provider at each get.
 */
public final class UCVideoVisitDataModule_ProvideInpersonDriveupRepositoryFactory implements Factory<InpersonDriveupRepository> {
    private final Provider<MohServiceApi> apiProvider;

    public UCVideoVisitDataModule_ProvideInpersonDriveupRepositoryFactory(Provider<MohServiceApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public InpersonDriveupRepository get() {
        // Each get resolves the API from the provider again and constructs a separate repository;
        // any sharing is left to the component that owns this factory.
        return newInstance(apiProvider.get());
    }

    public static UCVideoVisitDataModule_ProvideInpersonDriveupRepositoryFactory create(Provider<MohServiceApi> apiProvider) {
        // Same as calling the constructor.
        return new UCVideoVisitDataModule_ProvideInpersonDriveupRepositoryFactory(apiProvider);
    }

    public static InpersonDriveupRepository newInstance(MohServiceApi api) {
        return new InpersonDriveupRepository(api);
    }
}
