/*
 * Creates an AppUpdater by passing the Application from its provider to
 * ApplicationModule.provideAppUpdater. Every get repeats both steps; in AppServicesComponent this
 * factory is wrapped so they run once.
 */
package com.melveria.mobile.dagger;

import android.app.Application;

import com.melveria.mobile.AppUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppUpdaterFactory implements Factory<AppUpdater> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public AppUpdaterFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static AppUpdaterFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new AppUpdaterFactory(module, applicationProvider);
  }

  public static AppUpdater proxyProvideAppUpdater(ApplicationModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppUpdater(application));
  }

  @Override
  public AppUpdater get() {
    // Resolves the Application at call time, not at construction, so the provider may be wired
    // before an Application is available.
    return proxyProvideAppUpdater(module, applicationProvider.get());
  }
}
