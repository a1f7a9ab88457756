/*
 * Copies a MyChartLibrary into a CollapsibleToolbarLoginLauncherFragment's myChartLibrary field,
 * with no null check.
 */
package com.melveria.login.fragment;

import com.melveria.mychartlibraries.MyChartLibrary;

public final class CollapsibleToolbarLoginLauncherFragmentMembersInjector {
  public static void injectMyChartLibrary(CollapsibleToolbarLoginLauncherFragment instance,
      MyChartLibrary myChartLibrary) {
    instance.myChartLibrary = myChartLibrary;
  }
}
