/*
 * Builds a BitlyHandler by calling ApplicationModule.provideBitlyHandler with the Application
 * taken from the provider. Each get asks the provider for the Application again and calls the
 * module again, so any caching depends on how the caller wraps this factory.
 */
package com.melveria.mobile.dagger;

import android.app.Application;

import com.melveria.mobile.navigation.BitlyHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppNavigationFactory implements Factory<BitlyHandler> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public AppNavigationFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static AppNavigationFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new AppNavigationFactory(module, applicationProvider);
  }

  public static BitlyHandler proxyProvideNavigator(ApplicationModule instance,
      Application application) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if provideBitlyHandler
    // returns null, so callers never receive a null handler.
    return Preconditions.checkNotNullFromProvides(instance.provideBitlyHandler(application));
  }

  @Override
  public BitlyHandler get() {
    return proxyProvideNavigator(module, applicationProvider.get());
  }
}
