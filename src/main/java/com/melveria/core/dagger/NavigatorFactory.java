/*
 * Holds three providers and reads them only when get is called, so creating the factory builds no
 * dependency. The resolved values go to ActivityModule.provideNavigator in a fixed order.
 */
package com.melveria.core.dagger;

import androidx.appcompat.app.AppCompatActivity;

import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.fragment.navigation.deeplink.DeepLinkHandler;
import com.melveria.fragment.navigation.model.NavigationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the FragmentCoordinator from the navigation model, deep-link handler and activity;
 * scoping comes from DoubleCheck in DaggerCoreActivityComponent.
 */
public final class NavigatorFactory implements Factory<FragmentCoordinator> {
  private final ActivityModule module;

  /**
   * The three providers are stored but not read at construction. They must be non-null by the
   * first get, or get throws NullPointerException.
   */
  private final Provider<NavigationModel> navigationModelProvider;

  private final Provider<DeepLinkHandler> deepLinkHandlerProvider;

  private final Provider<AppCompatActivity> activityProvider;

  public NavigatorFactory(ActivityModule module,
      Provider<NavigationModel> navigationModelProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.navigationModelProvider = navigationModelProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    this.activityProvider = activityProvider;
  }

  public static NavigatorFactory create(ActivityModule module,
      Provider<NavigationModel> navigationModelProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<AppCompatActivity> activityProvider) {
    return new NavigatorFactory(module, navigationModelProvider, deepLinkHandlerProvider, activityProvider);
  }

  public static FragmentCoordinator provideNavigator(ActivityModule module,
      NavigationModel navigationModel, DeepLinkHandler deepLinkHandler, AppCompatActivity activity) {
    // Used by get and also callable directly with ready-made objects. A null navigator from the
    // module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideNavigator(navigationModel, deepLinkHandler, activity));
  }

  @Override
  public FragmentCoordinator get() {
    // Providers are read in argument order: navigation model, deep-link handler, then activity. A
    // failure in an earlier one stops the later ones from being created.
    return provideNavigator(module, navigationModelProvider.get(), deepLinkHandlerProvider.get(), activityProvider.get());
  }
}
