package com.melveria.core.navigation;

import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.fragment.navigation.model.NavigationModel;

import dagger.MembersInjector;

/**
 * Field setters for BaseNavigationFragment.
 */
public final class NavigationMembersInjector implements MembersInjector<BaseNavigationFragment> {
  /**
   * Sets the coordinator that drives fragment navigation.
   */
  public static void injectNavigation(
      final BaseNavigationFragment baseNavigationFragment, final FragmentCoordinator fragmentCoordinator) {
    baseNavigationFragment.fragmentCoordinator = fragmentCoordinator;
  }

  /**
   * The NavigationModel argument is stored in the navigationState field.
   */
  public static void injectNavigationModel(
      final BaseNavigationFragment baseNavigationFragment, final NavigationModel navigationModel) {
    baseNavigationFragment.navigationState = navigationModel;
  }
}
