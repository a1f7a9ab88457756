/*
 * Adapts a ModelModule to Dagger's Factory: every get() calls provideChartModel afresh, and
 * checkNotNullFromProvides turns a null result into a NullPointerException. Caching is left to the
 * DoubleCheck wrapper the component puts around it.
 */
package com.melveria.schedule.dagger;

import com.melveria.mychartlibraries.model.MyChartState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyChartModelFactory implements Factory<MyChartState> {
  private final ModelModule module;

  public MyChartModelFactory(ModelModule module) {
    this.module = module;
  }

  @Override
  public MyChartState get() {
    return provideMyChartModel(module);
  }

  public static MyChartModelFactory create(ModelModule module) {
    return new MyChartModelFactory(module);
  }

  public static MyChartState provideMyChartModel(ModelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideChartModel());
  }
}
