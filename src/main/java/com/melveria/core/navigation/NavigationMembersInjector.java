/*
 * Writes the coordinator and the navigation model into a BaseNavigationFragment's fields, with one
 * static assignment per dependency.
 */
package com.melveria.core.navigation;

import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.fragment.navigation.model.NavigationModel;

public final class NavigationMembersInjector {
  public static void injectNavigator(
      final BaseNavigationFragment baseNavigationFragment, final FragmentCoordinator fragmentCoordinator) {
    baseNavigationFragment.fragmentCoordinator = fragmentCoordinator;
  }

  /**
   * The NavigationModel is kept in the field named navigationState, and a second call replaces the
   * earlier model.
   */
  public static void injectNavigationModel(
      final BaseNavigationFragment baseNavigationFragment, final NavigationModel navigationModel) {
    baseNavigationFragment.navigationState = navigationModel;
  }
}
