package com.melveria.findcare;

import com.melveria.core.repositories.SessionValuesRepository;
import com.melveria.core.util.LocationProvider;
import com.melveria.mychartlibraries.MyChartLibrary;
import com.melveria.telehealth.ucvideovisit.UCDataRepository;

public final class ModesOfCareFragmentInjector implements dagger.MembersInjector<com.melveria.findcare.ModesOfCareFragment> {

  public static void inject(com.melveria.findcare.ModesOfCareFragment instance,
      MyChartLibrary myChartLibrary, FindCareRepository findCareRepository,
      LocationProvider locationProvider, SessionValuesRepository sessionValuesRepository, UCDataRepository ucDataRepository) {
    // Passes all five dependencies in one call so the fragment can build its view model from them
    // together.
    instance.configureViewModel(myChartLibrary, findCareRepository, locationProvider, sessionValuesRepository, ucDataRepository);
  }
}
