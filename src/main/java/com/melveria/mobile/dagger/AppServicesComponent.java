/*
 * Application-wide Dagger component that serves an AppUpdater, a BitlyHandler and a
 * FirebaseDynamicLinks instance. It reads the Application from a CoreComponent. The builder
 * requires a CoreComponent and creates a default ApplicationModule. Construction wires module
 * factories into cached providers, so each of the three getters returns the same instance on every
 * call to one component.
 */
package com.melveria.mobile.dagger;

import android.app.Application;

import com.melveria.core.dagger.CoreComponent;
import com.melveria.mobile.AppUpdater;
import com.melveria.mobile.navigation.BitlyHandler;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppServicesComponent implements ApplicationComponent {
  private final CoreComponent coreComponent;

  private final AppServicesComponent self = this;

  private Provider<Application> applicationProvider;

  private Provider<AppUpdater> appUpdaterProvider;

  private Provider<com.google.firebase.dynamiclinks.FirebaseDynamicLinks> dynamicLinksProvider;

  private Provider<BitlyHandler> navigatorProvider;

  private AppServicesComponent(ApplicationModule applicationModule, CoreComponent coreComponent) {
    this.coreComponent = coreComponent;
    initialize(applicationModule, coreComponent);
  }

  public static AppServicesComponentBuilder builder() {
    return new AppServicesComponentBuilder();
  }

  private void initialize(final ApplicationModule applicationModule,
      final CoreComponent coreComponent) {
    // Must be assigned first, because the two factories below capture this field's current value;
    // if it were still null they would hold a null provider and fail on their first get.
    this.applicationProvider = new ApplicationProvider(coreComponent);
    // DoubleCheck.provider caches the first result, so provideAppUpdater runs at most once per
    // component.
    this.appUpdaterProvider = dagger.internal.DoubleCheck.provider(AppUpdaterFactory.create(applicationModule, applicationProvider));
    this.dynamicLinksProvider = dagger.internal.DoubleCheck.provider(DynamicLinksFactory.create(applicationModule));
    // Shares the same applicationProvider as the updater factory; the wrapped result is likewise
    // built once.
    this.navigatorProvider = dagger.internal.DoubleCheck.provider(AppNavigationFactory.create(applicationModule, applicationProvider));
  }

  @Override
  public AppUpdater getAppUpdater() {
    return appUpdaterProvider.get();
  }

  @Override
  public BitlyHandler getBitlyHandler() {
    return navigatorProvider.get();
  }

  @Override
  public com.google.firebase.dynamiclinks.FirebaseDynamicLinks getFirebaseDynamicLinks() {
    return dynamicLinksProvider.get();
  }

  public static final class AppServicesComponentBuilder {
    private ApplicationModule applicationModule;

    private CoreComponent coreComponent;

    private AppServicesComponentBuilder() {
    }

    /**
     * The builder offers no setter for applicationModule. The first build creates a new
     * ApplicationModule, and later builds on the same builder reuse that one.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      // Throws IllegalStateException if coreComponent was never set, so the component is never
      // built without it.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new AppServicesComponent(applicationModule, coreComponent);
    }

    public AppServicesComponentBuilder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }
  }

  private static final class ApplicationProvider implements Provider<Application> {
    private final CoreComponent coreComponent;

    ApplicationProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    /**
     * Not cached. It calls getApplication on each get and throws a NullPointerException if that
     * returns null.
     */
    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getApplication());
    }
  }
}
