package com.melveria.telehealth.ucvideovisit;

import com.melveria.mychartlibraries.MyChartLibrary;

/**
 * Injects the urgent-care video-visit screen through its injected view-model setup.
 */
public final class UCTelehealthInjector {

  public static void inject(UCTelehealthFragment instance, MyChartLibrary myChartLibrary,
      UCDataRepository ucDataRepository) {
    instance.initViewModel(myChartLibrary, ucDataRepository);
  }
}
