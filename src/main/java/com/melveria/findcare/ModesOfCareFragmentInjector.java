/*
 * Dagger members injector for ModesOfCareFragment: injectMembers draws one value from each of five
 * Providers and passes them to the fragment in a single configureViewModel call. It takes the same
 * dependencies as FindCareFragmentInjector except the network monitor. DaggerFindCareComponent
 * calls the static inject directly, with values it creates for each injection.
 */
package com.melveria.findcare;

import com.melveria.core.repositories.SessionValuesRepository;
import com.melveria.core.util.LocationProvider;
import com.melveria.mychartlibraries.MyChartLibrary;
import com.melveria.telehealth.ucvideovisit.UCDataRepository;

public final class ModesOfCareFragmentInjector implements dagger.MembersInjector<com.melveria.findcare.ModesOfCareFragment> {
  /**
   * Providers are only stored here; each get() happens inside injectMembers, once for every
   * fragment injected.
   */
  private final javax.inject.Provider<MyChartLibrary> myChartLibraryProvider;
  private final javax.inject.Provider<FindCareRepository> findCareRepositoryProvider;
  private final javax.inject.Provider<LocationProvider> locationProviderProvider;
  private final javax.inject.Provider<SessionValuesRepository> sessionValuesRepositoryProvider;
  private final javax.inject.Provider<UCDataRepository> ucDataRepositoryProvider;

  public ModesOfCareFragmentInjector(javax.inject.Provider<MyChartLibrary> myChartLibraryProvider, javax.inject.Provider<FindCareRepository> findCareRepositoryProvider, javax.inject.Provider<LocationProvider> locationProviderProvider, javax.inject.Provider<SessionValuesRepository> sessionValuesRepositoryProvider, javax.inject.Provider<UCDataRepository> ucDataRepositoryProvider) {
    this.myChartLibraryProvider = myChartLibraryProvider;
    this.findCareRepositoryProvider = findCareRepositoryProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.sessionValuesRepositoryProvider = sessionValuesRepositoryProvider;
    this.ucDataRepositoryProvider = ucDataRepositoryProvider;
  }

  @Override
  public void injectMembers(com.melveria.findcare.ModesOfCareFragment instance) {
    // All five get() calls run before configureViewModel, so a provider that throws leaves the
    // fragment unconfigured.
    inject(instance, myChartLibraryProvider.get(), findCareRepositoryProvider.get(), locationProviderProvider.get(), sessionValuesRepositoryProvider.get(), ucDataRepositoryProvider.get());
  }


  public static void inject(com.melveria.findcare.ModesOfCareFragment instance,
      MyChartLibrary myChartLibrary, FindCareRepository findCareRepository,
      LocationProvider locationProvider, SessionValuesRepository sessionValuesRepository, UCDataRepository ucDataRepository) {
    // No null checks happen here; the values reach configureViewModel exactly as given.
    instance.configureViewModel(myChartLibrary, findCareRepository, locationProvider, sessionValuesRepository, ucDataRepository);
  }
}
