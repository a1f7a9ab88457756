/*
 * Dagger factory for ScheduleRepository: get asks the two providers for a MohServiceApi and a
 * NetworkMonitor and passes them, in that order, to newInstance, which constructs the repository.
 */
package com.melveria.schedule;

import com.melveria.core.api.moh.MohServiceApi;
import com.melveria.core.util.NetworkMonitor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScheduleHelperFactory implements Factory<ScheduleRepository> {
  private final Provider<MohServiceApi> apiProvider;

  private final Provider<NetworkMonitor> utilProvider;

  public ScheduleHelperFactory(
      Provider<MohServiceApi> apiProvider, Provider<NetworkMonitor> utilProvider) {
    this.apiProvider = apiProvider;
    this.utilProvider = utilProvider;
  }

  public static ScheduleHelperFactory create(
      Provider<MohServiceApi> apiProvider, Provider<NetworkMonitor> utilProvider) {
    return new ScheduleHelperFactory(apiProvider, utilProvider);
  }

  public static ScheduleRepository newInstance(MohServiceApi api, NetworkMonitor util) {
    return new ScheduleRepository(api, util);
  }

  @Override
  public ScheduleRepository get() {
    // Each call queries both providers again and builds a new ScheduleRepository; this factory
    // holds no instance of its own.
    return newInstance(apiProvider.get(), utilProvider.get());
  }
}
