package com.melveria.login.fragment;

import com.melveria.mychartlibraries.MyChartLibrary;

import dagger.MembersInjector;

/**
 * FragmentComponent also calls this on HomeFragment, so HomeFragment must be assignable to
 * LoginLauncherFragment.
 */
public final class LoginLauncherFragmentMembersInjector implements MembersInjector<LoginLauncherFragment> {
  public static void injectMyChartLibrary(LoginLauncherFragment instance,
      MyChartLibrary myChartLibrary) {
    instance.myChartLibrary = myChartLibrary;
  }
}
