/*
 * Supplies the ActivityModule's deep-link handler on each get, without caching.
 */
package com.melveria.core.dagger;

import com.melveria.fragment.navigation.deeplink.DeepLinkHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unscoped; DaggerCoreActivityComponent wraps it in DoubleCheck so the navigator and getDeepLinkRegistry
 * share one handler.
 */
public final class DeepLinkFactory implements Factory<DeepLinkHandler> {
  private final ActivityModule module;

  public DeepLinkFactory(ActivityModule module) {
    this.module = module;
  }

  public static DeepLinkFactory create(ActivityModule module) {
    return new DeepLinkFactory(module);
  }

  /**
   * Throws NullPointerException if provideDeepLinkRegistry returns null.
   */
  public static DeepLinkHandler provideDeepLinkHandler(ActivityModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideDeepLinkRegistry());
  }

  @Override
  public DeepLinkHandler get() {
    return provideDeepLinkHandler(module);
  }
}
