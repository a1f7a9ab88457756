/*
 * Copies a MyChartLibrary into a LoginLauncherFragment's myChartLibrary field, unchecked.
 */
package com.melveria.login.fragment;

import com.melveria.mychartlibraries.MyChartLibrary;

public final class LoginLauncherFragmentMembersInjector {
  public static void injectMyChartLibrary(LoginLauncherFragment instance,
      MyChartLibrary myChartLibrary) {
    instance.myChartLibrary = myChartLibrary;
  }
}
