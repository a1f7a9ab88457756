/*
 * Fills in a SelectPatientFragment's dependencies; injectLibrary writes only its myChartLibrary
 * field, while injectDependencies passes all three objects to the fragment's own initialize
 * method.
 */
package com.melveria.mychartcomponents.patient;

import com.melveria.login.repository.LoginRepository;
import com.melveria.mychartlibraries.MyChartLibrary;

public final class SelectPatientFragmentMembersInjector {

  public static void injectLibrary(SelectPatientFragment instance, MyChartLibrary myChartLibrary) {
    instance.myChartLibrary = myChartLibrary;
  }

  public static void injectDependencies(
      SelectPatientFragment instance,
      MyChartLibrary myChartLibrary,
      LoginRepository loginRepository,
      PatientDemographicsRepository demographicsRepository) {
    // Sets no field itself; the three values reach the fragment only through initialize.
    instance.initialize(myChartLibrary, loginRepository, demographicsRepository);
  }
}
