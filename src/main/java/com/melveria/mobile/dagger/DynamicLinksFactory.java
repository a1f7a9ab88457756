/*
 * Obtains FirebaseDynamicLinks from ApplicationModule.provideFirebaseDynamicLinks, which takes no
 * arguments. A null result throws a NullPointerException instead of being returned.
 */
package com.melveria.mobile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DynamicLinksFactory implements Factory<com.google.firebase.dynamiclinks.FirebaseDynamicLinks> {
  private final ApplicationModule module;

  public DynamicLinksFactory(ApplicationModule module) {
    this.module = module;
  }

  public static DynamicLinksFactory create(ApplicationModule module) {
    return new DynamicLinksFactory(module);
  }

  public static com.google.firebase.dynamiclinks.FirebaseDynamicLinks proxyProvideDynamicLinks(
      ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseDynamicLinks());
  }

  @Override
  public com.google.firebase.dynamiclinks.FirebaseDynamicLinks get() {
    // Calls the module anew on every get, with no caching of its own.
    return proxyProvideDynamicLinks(module);
  }
}
