/*
 * Builds RescheduleScheduleRepository instances from a single MohServiceApi. create wraps a
 * provider into a factory, newInstance constructs from a concrete API, and get reads the provider
 * and calls newInstance.
 */
package com.melveria.schedule.reschedule;

import com.melveria.core.api.moh.MohServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RescheduleScheduleRepositoryFactory implements Factory<RescheduleScheduleRepository> {
    private final Provider<MohServiceApi> mohApiProvider;

    public RescheduleScheduleRepositoryFactory(Provider<MohServiceApi> mohApi) {
        this.mohApiProvider = mohApi;
    }

    public static RescheduleScheduleRepositoryFactory create(
            Provider<MohServiceApi> mohApi) {
        return new RescheduleScheduleRepositoryFactory(mohApi);
    }

    public static RescheduleScheduleRepository newInstance(
            MohServiceApi api) {
        return new RescheduleScheduleRepository(api);
    }

    @Override
    public RescheduleScheduleRepository get() {
        // A new repository is constructed on every call; nothing is kept between calls.
        return newInstance(mohApiProvider.get());
    }
}
