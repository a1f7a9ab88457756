/*
 * Gets an ActionBarState from ActivityModule on each get and does no caching of its own.
 */
package com.melveria.core.dagger;

import com.melveria.core.widgets.actionbar.model.ActionBarState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unscoped on its own; DaggerCoreActivityComponent wraps it in DoubleCheck, giving one ActionBarState per
 * component.
 */
public final class ActionBarModelFactory implements Factory<ActionBarState> {
  private final ActivityModule module;

  public ActionBarModelFactory(ActivityModule module) {
    this.module = module;
  }

  public static ActionBarModelFactory create(ActivityModule module) {
    return new ActionBarModelFactory(module);
  }

  public static ActionBarState provideActionBarModel(ActivityModule module) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.provideActionBarState());
  }

  @Override
  public ActionBarState get() {
    return provideActionBarModel(module);
  }
}
