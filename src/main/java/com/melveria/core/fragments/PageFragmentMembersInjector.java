/*
 * Fills the shared collaborator fields of a FullScreenDialogFragment through static setters, one
 * per field. DaggerFeedbackComponent calls each of them on FAQ and feedback fragments before it
 * passes in their fragment-specific dependency. None of them returns a value or checks its
 * argument.
 */
package com.melveria.core.fragments;

import com.melveria.core.MelveRiaAnalytics;
import com.melveria.core.util.LocationProvider;
import com.melveria.core.util.PresentationUtil;
import com.melveria.core.widgets.actionbar.model.ActionBarState;
import com.melveria.core.widgets.bottomnavigation.model.BottomNavigationState;
import com.melveria.fragment.navigation.FragmentCoordinator;

public final class PageFragmentMembersInjector {
  public static void injectAnalytics(
      final FullScreenDialogFragment fullScreenDialogFragment,
      final MelveRiaAnalytics analytics) {
    fullScreenDialogFragment.analytics = analytics;
  }

  public static void injectActionBarModel(
      final FullScreenDialogFragment fullScreenDialogFragment,
      final ActionBarState actionBarState) {
    fullScreenDialogFragment.actionBarState = actionBarState;
  }

  public static void injectBottomNavigationModel(
      final FullScreenDialogFragment fullScreenDialogFragment,
      final BottomNavigationState bottomNavigationState) {
    fullScreenDialogFragment.bottomNavigationState = bottomNavigationState;
  }

  public static void injectNavigation(
      final FullScreenDialogFragment fullScreenDialogFragment, final FragmentCoordinator coordinator) {
    fullScreenDialogFragment.fragmentCoordinator = coordinator;
  }

  /**
   * The LocationProvider argument is stored in the permissionsUtil field, and the feedback
   * component passes the core component's app preferences object here.
   */
  public static void injectHelper(
      final FullScreenDialogFragment fullScreenDialogFragment,
      final LocationProvider permissionsUtil) {
    fullScreenDialogFragment.permissionsUtil = permissionsUtil;
  }

  /**
   * Stores the given helper as is, and DaggerFeedbackComponent builds a new PresentationUtil for
   * each fragment it injects.
   */
  public static void injectPresentationUtil(
      final FullScreenDialogFragment fullScreenDialogFragment,
      final PresentationUtil presentationUtil) {
    fullScreenDialogFragment.presentationUtil = presentationUtil;
  }

}
