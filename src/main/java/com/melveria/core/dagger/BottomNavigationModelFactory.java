/*
 * Asks ActivityModule for a BottomNavigationState on every get and does no caching of its own.
 */
package com.melveria.core.dagger;

import com.melveria.core.widgets.bottomnavigation.model.BottomNavigationState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unscoped factory; DaggerCoreActivityComponent wraps it in DoubleCheck, so navigation model and fragments
 * share one BottomNavigationState.
 */
public final class BottomNavigationModelFactory implements Factory<BottomNavigationState> {
  private final ActivityModule module;

  public BottomNavigationModelFactory(ActivityModule module) {
    this.module = module;
  }

  public static BottomNavigationModelFactory create(ActivityModule module) {
    return new BottomNavigationModelFactory(module);
  }

  public static BottomNavigationState provideBottomNavigationModel(ActivityModule module) {
    // Throws NullPointerException when the module returns null, so consumers such as the
    // navigation model factory never receive null.
    return Preconditions.checkNotNullFromProvides(module.provideBottomNavigationState());
  }

  @Override
  public BottomNavigationState get() {
    return provideBottomNavigationModel(module);
  }
}
