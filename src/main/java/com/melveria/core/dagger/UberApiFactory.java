/*
 * Returns CoreModule's UberApi on each get; it has no dependencies and does no caching.
 */
package com.melveria.core.dagger;

import com.melveria.core.api.uber.UberApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UberApiFactory implements Factory<UberApi> {
  private final CoreModule module;

  public UberApiFactory(CoreModule module) {
    this.module = module;
  }

  public static UberApiFactory create(CoreModule module) {
    return new UberApiFactory(module);
  }

  public static UberApi provideUberApi(CoreModule module) {
    // Throws NullPointerException if provideUberApi returns null.
    return Preconditions.checkNotNullFromProvides(module.provideUberApi());
  }

  @Override
  public UberApi get() {
    return provideUberApi(module);
  }
}
