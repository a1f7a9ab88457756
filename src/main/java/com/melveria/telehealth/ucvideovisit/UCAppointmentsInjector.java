/*
 * Static entry point that passes the MyChart library and three repositories straight to the
 * fragment.
 */
package com.melveria.telehealth.ucvideovisit;

import com.melveria.login.repository.LoginRepository;
import com.melveria.mychartlibraries.MyChartLibrary;

/**
 * Injects the urgent-care appointment times screen through its view-model setup.
 */
public final class UCAppointmentsInjector {

  public static void inject(UCAppointmentsFragment instance, MyChartLibrary myChartLibrary,
      UCScheduleRepository ucScheduleRepository, InpersonDriveupRepository inpersonDriveupRepository,
      LoginRepository loginRepository) {
    // Same order as received; the fragment's configureViewModel decides what its view model keeps.
    instance.configureViewModel(myChartLibrary, ucScheduleRepository, inpersonDriveupRepository, loginRepository);
  }
}
