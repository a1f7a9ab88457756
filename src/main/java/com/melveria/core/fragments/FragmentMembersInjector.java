/*
 * Assigns collaborators straight into the package-visible fields of a MelveRiaFragment: analytics,
 * action bar state, bottom navigation state, fragment coordinator and presentation helper. Each
 * static method is a single field write with no checks and no return value, so the fragment keeps
 * whatever the last call passed, including null.
 */
package com.melveria.core.fragments;

import com.melveria.core.MelveRiaAnalytics;
import com.melveria.core.util.PresentationUtil;
import com.melveria.core.widgets.actionbar.model.ActionBarState;
import com.melveria.core.widgets.bottomnavigation.model.BottomNavigationState;
import com.melveria.fragment.navigation.FragmentCoordinator;

/**
 * Static setters that fill the injected fields of an MelveRiaFragment; callers decide the order,
 * and each one simply overwrites the field.
 */
public final class FragmentMembersInjector {
  public static void injectAnalytics(
      final MelveRiaFragment melveRiaFragment, final MelveRiaAnalytics analytics) {
    melveRiaFragment.analytics = analytics;
  }

  public static void injectActionBarModel(
      final MelveRiaFragment melveRiaFragment, final ActionBarState actionBarState) {
    melveRiaFragment.actionBarState = actionBarState;
  }

  public static void injectBottomNavigationModel(
      final MelveRiaFragment melveRiaFragment,
      final BottomNavigationState bottomNavigationState) {
    melveRiaFragment.bottomNavigationState = bottomNavigationState;
  }

  /**
   * The coordinator goes into the fragmentCoordinator field, the same field the other injector
   * classes fill through their own injectNavigation methods.
   */
  public static void injectNavigation(
      final MelveRiaFragment melveRiaFragment, final FragmentCoordinator coordinator) {
    melveRiaFragment.fragmentCoordinator = coordinator;
  }

  public static void injectPresentationUtil(
      final MelveRiaFragment melveRiaFragment, final PresentationUtil presentationUtil) {
    melveRiaFragment.presentationUtil = presentationUtil;
  }
}
