package com.melveria.telehealth.evisit;

import com.melveria.mychartlibraries.MyChartLibrary;

/**
 * Injects the eVisit overview: its view model is built with the MyChart library.
 */
public final class EVisitFragmentInjector {

  public static void inject(EVisitOverviewFragment instance, MyChartLibrary myChartLibrary) {
    instance.initViewModel(myChartLibrary);
  }
}
