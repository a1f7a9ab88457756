/*
 * Activity-level Dagger component that injects SplashActivity and MainActivity. It also exposes an
 * AppUpdater and an onboarding launcher. Values come from three parent components:
 * CoreActivityComponent, LoginComponent and an ApplicationComponent for app services. The builder
 * supplies a default NavigationModule. Construction wraps parent getters in small adapter
 * providers and feeds them to NavigatorFactory. The resulting DynamicLinkHandler and the
 * MainActivityLauncher are each cached, so every MainActivity injected by one component shares
 * them. All other values are read from the parents and null-checked on each injection.
 */
package com.melveria.mobile.dagger;

import com.melveria.core.dagger.CoreActivityComponent;
import com.melveria.core.util.PresentationUtil;
import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.login.dagger.LoginComponent;
import com.melveria.mobile.AppUpdater;
import com.melveria.mobile.activities.MainActivity;
import com.melveria.mobile.activities.MainActivityMembersInjector;
import com.melveria.mobile.navigation.BitlyHandler;
import com.melveria.mobile.navigation.DynamicLinkHandler;
import com.melveria.mobile.onboarding.MainActivityLauncher;
import com.melveria.mobile.splash.SplashActivity;
import com.melveria.mobile.splash.SplashActivityMembersInjector;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MobileAppComponent implements AppComponent {
  private final LoginComponent loginComponent;

  private final CoreActivityComponent coreComponent;

  private final ApplicationComponent appServicesComponent;

  private final MobileAppComponent self = this;

  private Provider<com.google.firebase.dynamiclinks.FirebaseDynamicLinks> dynamicLinksProvider;

  private Provider<FragmentCoordinator> navigationHolderProvider;

  private Provider<BitlyHandler> navigatorProvider;

  private Provider<DynamicLinkHandler> navigationProvider;

  private Provider<MainActivityLauncher> onboardingProvider;

  private MobileAppComponent(NavigationModule navigationModule,
      CoreActivityComponent coreComponent, ApplicationComponent appServicesComponent,
      LoginComponent loginComponent) {
    this.appServicesComponent = appServicesComponent;
    this.coreComponent = coreComponent;
    this.loginComponent = loginComponent;
    initialize(navigationModule, coreComponent, appServicesComponent, loginComponent);
  }

  public static MobileAppComponentBuilder builder() {
    return new MobileAppComponentBuilder();
  }

  /**
   * The three uncached adapter providers must be assigned before NavigatorFactory.create, which
   * captures their current values; if they were assigned later it would capture nulls.
   */
  private void initialize(final NavigationModule navigationModule,
      final CoreActivityComponent coreComponent, final ApplicationComponent appServicesComponent,
      final LoginComponent loginComponent) {
    this.dynamicLinksProvider = new DynamicLinksProvider(appServicesComponent);
    this.navigationHolderProvider = new NavigationHolderProvider(coreComponent);
    this.navigatorProvider = new NavigatorProvider(appServicesComponent);
    // DoubleCheck makes the first navigationProvider.get build the DynamicLinkHandler. That first
    // get pulls FirebaseDynamicLinks, the FragmentCoordinator and the BitlyHandler through the
    // adapters, and later gets return the same handler without consulting them again.
    this.navigationProvider = dagger.internal.DoubleCheck.provider(NavigatorFactory.create(navigationModule, dynamicLinksProvider, navigationHolderProvider, navigatorProvider));
    // Cached the same way, so getOnboardingFlow always returns one launcher per component.
    this.onboardingProvider = dagger.internal.DoubleCheck.provider(OnboardingFactory.create(navigationModule));
  }

  /**
   * Assigns plain fields first and calls the three method-based injectors last. So the fields
   * above are already assigned when setupToolbar, setupBottomNavigation and setAppUpdater run.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivityMembersInjector.injectNavigationHolder(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    MainActivityMembersInjector.injectLoginRepository(instance, Preconditions.checkNotNullFromComponent(loginComponent.getLoginRepository()));
    MainActivityMembersInjector.injectMyChartLibrary(instance, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()));
    MainActivityMembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    MainActivityMembersInjector.injectDeepLinkHandler(instance, Preconditions.checkNotNullFromComponent(coreComponent.getDeepLinkRegistry()));
    MainActivityMembersInjector.injectBottomNavigationModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    // Uses the cached DynamicLinkHandler, so the first MainActivity injection triggers its
    // construction.
    MainActivityMembersInjector.injectDynamicLinkHandler(instance, navigationProvider.get());
    MainActivityMembersInjector.injectNetworkUtil(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNetworkUtil()));
    MainActivityMembersInjector.injectNetworkRetryUtil(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNetworkRetryUtil()));
    MainActivityMembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.getRemoteConfigRepository()));
    MainActivityMembersInjector.injectActionBar(instance, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    // A new PresentationUtil is built per MainActivity, and getAnalytics is read a second time
    // here rather than reused from the earlier call.
    MainActivityMembersInjector.injectPresentation(instance, newPresentationUtil(), Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    // The AppUpdater is fetched from the app services component on each injection and
    // null-checked.
    MainActivityMembersInjector.injectAppUpdater(instance, Preconditions.checkNotNullFromComponent(appServicesComponent.getAppUpdater()));
    return instance;
  }

  /**
   * SplashActivity receives only three dependencies, through its own injector class, and none come
   * from the login component.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivityMembersInjector.setNavigator(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    SplashActivityMembersInjector.setAppUpdater(instance, Preconditions.checkNotNullFromComponent(appServicesComponent.getAppUpdater()));
    SplashActivityMembersInjector.setNetworkRetryUtil(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNetworkRetryUtil()));
    return instance;
  }

  /**
   * Builds a new PresentationUtil around the current activity on each call.
   */
  private PresentationUtil newPresentationUtil() {
    return new PresentationUtil(Preconditions.checkNotNullFromComponent(coreComponent.getActivity()));
  }

  /**
   * Delegates to the app services component on each call instead of caching, and throws a
   * NullPointerException if that returns null.
   */
  @Override
  public AppUpdater getAppUpdater() {
    return Preconditions.checkNotNullFromComponent(appServicesComponent.getAppUpdater());
  }

  @Override
  public MainActivityLauncher getOnboardingFlow() {
    return onboardingProvider.get();
  }

  /**
   * Fills the activity in place; the private helper's return value is discarded.
   */
  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  public static final class MobileAppComponentBuilder {
    private NavigationModule navigationModule;

    private CoreActivityComponent coreComponent;

    private ApplicationComponent appServicesComponent;

    private LoginComponent loginComponent;

    private MobileAppComponentBuilder() {
    }

    public MobileAppComponentBuilder appServices(ApplicationComponent appServicesComponent) {
      this.appServicesComponent = Preconditions.checkNotNull(appServicesComponent);
      return this;
    }

    /**
     * The builder has no setter for navigationModule, so the first build creates a
     * NavigationModule and later builds on the same builder reuse it. Missing core, app services
     * or login components make build throw IllegalStateException, checked in that order.
     */
    public AppComponent build() {
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      Preconditions.checkBuilderRequirement(coreComponent, CoreActivityComponent.class);
      Preconditions.checkBuilderRequirement(appServicesComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(loginComponent, LoginComponent.class);
      return new MobileAppComponent(navigationModule, coreComponent, appServicesComponent, loginComponent);
    }

    public MobileAppComponentBuilder coreComponent(CoreActivityComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public MobileAppComponentBuilder loginComponent(LoginComponent loginComponent) {
      this.loginComponent = Preconditions.checkNotNull(loginComponent);
      return this;
    }
  }

  /**
   * Adapts the app services getter into a Provider; it is uncached and null-checked on each get,
   * which only NavigatorFactory triggers.
   */
  private static final class DynamicLinksProvider implements Provider<com.google.firebase.dynamiclinks.FirebaseDynamicLinks> {
    private final ApplicationComponent appServicesComponent;

    DynamicLinksProvider(ApplicationComponent appServicesComponent) {
      this.appServicesComponent = appServicesComponent;
    }

    @Override
    public com.google.firebase.dynamiclinks.FirebaseDynamicLinks get() {
      return Preconditions.checkNotNullFromComponent(appServicesComponent.getFirebaseDynamicLinks());
    }
  }

  /**
   * Supplies the core component's navigator as the FragmentCoordinator on each get.
   */
  private static final class NavigationHolderProvider implements Provider<FragmentCoordinator> {
    private final CoreActivityComponent coreComponent;

    NavigationHolderProvider(CoreActivityComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public FragmentCoordinator get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getNavigator());
    }
  }

  /**
   * Reads the BitlyHandler from app services on each get, throwing if it is null.
   */
  private static final class NavigatorProvider implements Provider<BitlyHandler> {
    private final ApplicationComponent appServicesComponent;

    NavigatorProvider(ApplicationComponent appServicesComponent) {
      this.appServicesComponent = appServicesComponent;
    }

    @Override
    public BitlyHandler get() {
      return Preconditions.checkNotNullFromComponent(appServicesComponent.getBitlyHandler());
    }
  }
}
