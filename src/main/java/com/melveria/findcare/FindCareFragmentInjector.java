package com.melveria.findcare;

import com.melveria.core.repositories.SessionValuesRepository;
import com.melveria.core.util.LocationProvider;
import com.melveria.core.util.NetworkMonitor;
import com.melveria.mychartlibraries.MyChartLibrary;
import com.melveria.telehealth.ucvideovisit.UCDataRepository;

public final class FindCareFragmentInjector implements dagger.MembersInjector<com.melveria.findcare.FindCareFragment> {

  /**
   * Despite its name, this only sets the network monitor field; no view model factory is involved.
   */
  public static void injectViewModelFactory(com.melveria.findcare.FindCareFragment instance,
      NetworkMonitor networkUtil) {
    instance.networkUtil = networkUtil;
  }

  public static void inject(com.melveria.findcare.FindCareFragment instance,
      MyChartLibrary myChartLibrary, FindCareRepository findCareRepository, LocationProvider locationProvider,
      SessionValuesRepository sessionValuesRepository, UCDataRepository ucDataRepository) {
    // Passes the five collaborators in one call; the component calls this after the network
    // monitor is set.
    instance.configure(myChartLibrary, findCareRepository, locationProvider, sessionValuesRepository, ucDataRepository);
  }
}
