/*
 * Dagger members injector for FindCareFragment. Each injectMembers call pulls one value from each
 * of six Providers and hands them to the fragment: the network monitor through a direct field
 * write, and the other five through one configure call. DaggerFindCareComponent also calls the
 * static methods directly, passing values it builds itself instead of Providers.
 */
package com.melveria.findcare;

import com.melveria.core.repositories.SessionValuesRepository;
import com.melveria.core.util.LocationProvider;
import com.melveria.core.util.NetworkMonitor;
import com.melveria.mychartlibraries.MyChartLibrary;
import com.melveria.telehealth.ucvideovisit.UCDataRepository;

public final class FindCareFragmentInjector implements dagger.MembersInjector<com.melveria.findcare.FindCareFragment> {
  /**
   * One Provider per dependency; none of them is read until injectMembers runs.
   */
  private final javax.inject.Provider<NetworkMonitor> networkUtilProvider;
  private final javax.inject.Provider<MyChartLibrary> myChartLibraryProvider;
  private final javax.inject.Provider<FindCareRepository> findCareRepositoryProvider;
  private final javax.inject.Provider<LocationProvider> locationProviderProvider;
  private final javax.inject.Provider<SessionValuesRepository> sessionValuesRepositoryProvider;
  private final javax.inject.Provider<UCDataRepository> ucDataRepositoryProvider;

  public FindCareFragmentInjector(javax.inject.Provider<NetworkMonitor> networkUtilProvider, javax.inject.Provider<MyChartLibrary> myChartLibraryProvider, javax.inject.Provider<FindCareRepository> findCareRepositoryProvider, javax.inject.Provider<LocationProvider> locationProviderProvider, javax.inject.Provider<SessionValuesRepository> sessionValuesRepositoryProvider, javax.inject.Provider<UCDataRepository> ucDataRepositoryProvider) {
    this.networkUtilProvider = networkUtilProvider;
    this.myChartLibraryProvider = myChartLibraryProvider;
    this.findCareRepositoryProvider = findCareRepositoryProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.sessionValuesRepositoryProvider = sessionValuesRepositoryProvider;
    this.ucDataRepositoryProvider = ucDataRepositoryProvider;
  }

  @Override
  public void injectMembers(com.melveria.findcare.FindCareFragment instance) {
    // The field write comes first, so networkUtil is already set on the fragment by the time
    // configure runs.
    injectNetworkUtil(instance, networkUtilProvider.get());
    inject(instance, myChartLibraryProvider.get(), findCareRepositoryProvider.get(), locationProviderProvider.get(), sessionValuesRepositoryProvider.get(), ucDataRepositoryProvider.get());
  }


  public static void injectNetworkUtil(com.melveria.findcare.FindCareFragment instance,
      NetworkMonitor networkUtil) {
    // Assigns the field directly, so networkUtil must stay accessible from this package.
    instance.networkUtil = networkUtil;
  }

  /**
   * Callable without an injector instance; DaggerFindCareComponent uses it with values it creates
   * for each call, such as a new SessionValuesRepository.
   */
  public static void inject(com.melveria.findcare.FindCareFragment instance,
      MyChartLibrary myChartLibrary, FindCareRepository findCareRepository, LocationProvider locationProvider,
      SessionValuesRepository sessionValuesRepository, UCDataRepository ucDataRepository) {
    instance.configure(myChartLibrary, findCareRepository, locationProvider, sessionValuesRepository, ucDataRepository);
  }
}
