/*
 * Builds a DynamicLinkHandler from NavigationModule.provideDeepLinkRouter. It feeds that method
 * three dependencies, each taken from its own provider: FirebaseDynamicLinks, a
 * FragmentCoordinator and a BitlyHandler. The factory keeps no state beyond the module and the
 * providers. Every get resolves all three providers and calls the module again; MobileAppComponent
 * wraps it so this happens once per component.
 */
package com.melveria.mobile.dagger;

import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.mobile.navigation.BitlyHandler;
import com.melveria.mobile.navigation.DynamicLinkHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NavigatorFactory implements Factory<DynamicLinkHandler> {
  private final NavigationModule module;

  private final Provider<com.google.firebase.dynamiclinks.FirebaseDynamicLinks> dynamicLinksProvider;

  private final Provider<FragmentCoordinator> navigationHolderProvider;

  private final Provider<BitlyHandler> navigatorProvider;

  public NavigatorFactory(NavigationModule module,
      Provider<com.google.firebase.dynamiclinks.FirebaseDynamicLinks> dynamicLinksProvider,
      Provider<FragmentCoordinator> navigationHolderProvider,
      Provider<BitlyHandler> navigatorProvider) {
    this.module = module;
    this.dynamicLinksProvider = dynamicLinksProvider;
    this.navigationHolderProvider = navigationHolderProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static NavigatorFactory create(NavigationModule module,
      Provider<com.google.firebase.dynamiclinks.FirebaseDynamicLinks> dynamicLinksProvider,
      Provider<FragmentCoordinator> navigationHolderProvider,
      Provider<BitlyHandler> navigatorProvider) {
    return new NavigatorFactory(module, dynamicLinksProvider, navigationHolderProvider, navigatorProvider);
  }

  /**
   * Arguments are passed positionally in the order dynamicLinks, navigationHolder, navigator. A
   * null result from the module throws a NullPointerException.
   */
  public static DynamicLinkHandler proxyProvideNavigator(NavigationModule instance,
      com.google.firebase.dynamiclinks.FirebaseDynamicLinks dynamicLinks, FragmentCoordinator navigationHolder,
      BitlyHandler navigator) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeepLinkRouter(dynamicLinks, navigationHolder, navigator));
  }

  @Override
  public DynamicLinkHandler get() {
    // All three providers are asked on each get, before the module is called, so a failure in any
    // of them stops construction before provideDeepLinkRouter runs.
    return proxyProvideNavigator(module, dynamicLinksProvider.get(), navigationHolderProvider.get(), navigatorProvider.get());
  }
}
