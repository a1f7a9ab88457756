/*
 * Static injectors that put dependencies into a MainActivity. Most assign a field directly. Three
 * instead call an activity method: setupBottomNavigation, setAppUpdater and setupToolbar, so those
 * dependencies are handed to activity code at injection time and not only stored. Several method
 * names do not match the field they write, so check the body before renaming either side.
 */
package com.melveria.mobile.activities;

import com.melveria.core.MelveRiaAnalytics;
import com.melveria.core.util.NetworkMonitor;
import com.melveria.core.util.NetworkRetryUtil;
import com.melveria.core.util.PresentationUtil;
import com.melveria.core.remoteconfig.RemoteConfigRepository;
import com.melveria.core.widgets.actionbar.model.ActionBarState;
import com.melveria.core.widgets.bottomnavigation.model.BottomNavigationState;
import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.fragment.navigation.deeplink.DeepLinkHandler;
import com.melveria.login.repository.LoginRepository;
import com.melveria.mobile.AppUpdater;
import com.melveria.mobile.navigation.DynamicLinkHandler;
import com.melveria.mychartlibraries.MyChartLibrary;

public final class MainActivityMembersInjector {
  public static void injectAnalytics(MainActivity instance, MelveRiaAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectBottomNavigationModel(MainActivity instance,
      BottomNavigationState bottomNavigationModel) {
    instance.bottomNavigationState = bottomNavigationModel;
  }

  /**
   * Does not store the PresentationUtil; it passes it, together with the analytics instance, to
   * setupBottomNavigation.
   */
  public static void injectPresentation(MainActivity instance, PresentationUtil presentation,
      MelveRiaAnalytics analytics) {
    instance.setupBottomNavigation(presentation, analytics);
  }

  public static void injectAppUpdater(MainActivity instance, AppUpdater appUpdater) {
    instance.setAppUpdater(appUpdater);
  }

  /**
   * Writes the DynamicLinkHandler into the field named deepLinkHandler, not a field named after
   * its type.
   */
  public static void injectDynamicLinkHandler(MainActivity instance,
      DynamicLinkHandler dynamicLinkHandler) {
    instance.deepLinkHandler = dynamicLinkHandler;
  }

  /**
   * Writes the DeepLinkHandler into deepLinkRegistry.
   */
  public static void injectDeepLinkHandler(MainActivity instance,
      DeepLinkHandler deepLinkRegistry) {
    instance.deepLinkRegistry = deepLinkRegistry;
  }

  /**
   * Writes the FragmentCoordinator into fragmentCoordinator.
   */
  public static void injectNavigationHolder(MainActivity instance,
      FragmentCoordinator fragmentCoordinator) {
    instance.fragmentCoordinator = fragmentCoordinator;
  }

  public static void injectLoginRepository(MainActivity instance,
      LoginRepository loginRepository) {
    instance.mLoginRepository = loginRepository;
  }

  public static void injectMyChartLibrary(MainActivity instance, MyChartLibrary myChartLibrary) {
    instance.myChartLibrary = myChartLibrary;
  }

  public static void injectNetworkRetryUtil(MainActivity instance,
      NetworkRetryUtil networkRetryUtil) {
    instance.networkRetryUtil = networkRetryUtil;
  }

  public static void injectNetworkUtil(MainActivity instance, NetworkMonitor networkUtil) {
    instance.networkUtil = networkUtil;
  }

  public static void injectRemoteConfig(MainActivity instance,
      RemoteConfigRepository remoteConfigRepository) {
    instance.remoteConfigRepository = remoteConfigRepository;
  }

  /**
   * Calls setupToolbar with the ActionBarState instead of assigning a field.
   */
  public static void injectActionBar(MainActivity instance, ActionBarState actionBar) {
    instance.setupToolbar(actionBar);
  }
}
