/*
 * Gets a MainActivityLauncher from NavigationModule.provideOnboardingFlow, which takes no
 * arguments, and throws a NullPointerException if the module returns null.
 */
package com.melveria.mobile.dagger;

import com.melveria.mobile.onboarding.MainActivityLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingFactory implements Factory<MainActivityLauncher> {
  private final NavigationModule module;

  public OnboardingFactory(NavigationModule module) {
    this.module = module;
  }

  public static OnboardingFactory create(NavigationModule module) {
    return new OnboardingFactory(module);
  }

  public static MainActivityLauncher proxyProvideOnboarding(NavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnboardingFlow());
  }

  @Override
  public MainActivityLauncher get() {
    // Calls the module on every get; the caching comes from the DoubleCheck wrapper in
    // MobileAppComponent.
    return proxyProvideOnboarding(module);
  }
}
