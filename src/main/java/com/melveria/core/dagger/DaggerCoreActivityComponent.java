/*
 * Builds the objects one activity needs on top of an ApplicationComponent. The Builder collects
 * the activity, the application and the application component, and the constructor then wires
 * providers in initialize. Per-activity objects are wrapped in DoubleCheck, so each component
 * instance creates them once and reuses them. These cover the navigator, action bar and bottom
 * navigation state, deep-link handler and chart objects. Application-wide objects are not cached:
 * each getter forwards to the ApplicationComponent on every call. The inject methods copy these
 * objects into fragments and into the terms activity through member injectors.
 */
package com.melveria.core.dagger;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.melveria.core.MelveRiaAnalytics;
import com.melveria.core.api.maps.DistanceMatrixApi;
import com.melveria.core.api.moh.MohServiceApi;
import com.melveria.core.api.uber.UberApi;
import com.melveria.core.firebase.RemoteConfigLoader;
import com.melveria.core.fragments.FragmentMembersInjector;
import com.melveria.core.fragments.FullScreenDialogFragment;
import com.melveria.core.fragments.MelveRiaFragment;
import com.melveria.core.fragments.PageFragmentMembersInjector;
import com.melveria.core.navigation.BaseNavigationFragment;
import com.melveria.core.navigation.NavigationMembersInjector;
import com.melveria.core.remoteconfig.RemoteConfigRepository;
import com.melveria.core.repositories.AppUpdateRepository;
import com.melveria.core.repositories.SettingsRepository;
import com.melveria.core.terms.TermsAndConditionsActivity;
import com.melveria.core.terms.TermsAndConditionsMembersInjector;
import com.melveria.core.terms.TermsAndConditionsRepo;
import com.melveria.core.util.LocationProvider;
import com.melveria.core.util.NetworkMonitor;
import com.melveria.core.util.NetworkRetryUtil;
import com.melveria.core.util.PlaceResultParser;
import com.melveria.core.util.PresentationUtil;
import com.melveria.core.widgets.actionbar.model.ActionBarState;
import com.melveria.core.widgets.bottomnavigation.model.BottomNavigationState;
import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.fragment.navigation.deeplink.DeepLinkHandler;
import com.melveria.fragment.navigation.model.NavigationModel;
import com.melveria.mychartlibraries.MyChartAlertManager;
import com.melveria.mychartlibraries.MyChartLibrary;
import com.melveria.mychartlibraries.model.MyChartState;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreActivityComponent implements CoreActivityComponent {
  /**
   * Source of every application-wide dependency. It is named module but typed as the parent
   * component.
   */
  private final ApplicationComponent module;

  private final AppCompatActivity activity;

  private final DaggerCoreActivityComponent component = this;

  /**
   * The providers below stay null until initialize runs in the constructor.
   */
  private Provider<ActionBarState> actionBarModelProvider;

  private Provider<BottomNavigationState> bottomNavModelProvider;

  private Provider<NavigationModel> navigationModelProvider;

  private Provider<DeepLinkHandler> deepLinkProvider;

  private Provider<AppCompatActivity> activityProvider;

  private Provider<FragmentCoordinator> navigatorProvider;

  private Provider<MyChartState> myChartStateProvider;

  private Provider<MyChartLibrary> myChartLibraryProvider;

  private Provider<MyChartAlertManager> myChartHelperProvider;

  private DaggerCoreActivityComponent(ActivityModule activityModuleParam,
      ApplicationComponent moduleParam, AppCompatActivity activityParam,
      Application applicationParam) {

    // Fields are set before initialize, although initialize reads only its parameters.
    // providePresentationUtil later depends on activity being set.
    this.activity = activityParam;
    this.module = moduleParam;

    initialize(activityModuleParam, moduleParam, activityParam, applicationParam);

  }

  private void initialize(final ActivityModule activityModuleParam,
      final ApplicationComponent moduleParam, final AppCompatActivity activityParam,
      final Application applicationParam) {
    // Order matters here: each provider must be created after the providers it is handed, because
    // factories keep the reference they receive. Moving the navigator line above the navigation
    // model line, for example, would pass null and fail with NullPointerException on the first
    // get.
    this.actionBarModelProvider = DoubleCheck.provider(ActionBarModelFactory.create(activityModuleParam));
    this.bottomNavModelProvider = DoubleCheck.provider(BottomNavigationModelFactory.create(activityModuleParam));
    this.navigationModelProvider = DoubleCheck.provider(NavigationModelFactory.create(activityModuleParam, bottomNavModelProvider));
    this.deepLinkProvider = DoubleCheck.provider(DeepLinkFactory.create(activityModuleParam));
    // The activity is already a single object, so it is wrapped directly instead of memoized;
    // InstanceFactory rejects null.
    this.activityProvider = InstanceFactory.create(activityParam);
    this.navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(activityModuleParam, navigationModelProvider, deepLinkProvider, activityProvider));
    // Not memoized, so each get asks the ApplicationComponent again. Its only consumer here is the
    // memoized chart library, which reads it once.
    this.myChartStateProvider = new MyChartModelProvider(moduleParam);
    this.myChartLibraryProvider = DoubleCheck.provider(MyChartLibraryFactory.create(activityModuleParam, activityProvider, myChartStateProvider));
    // The alert manager is built from the memoized library, so both refer to the same
    // MyChartLibrary within this component.
    this.myChartHelperProvider = DoubleCheck.provider(MyChartHelperFactory.create(activityModuleParam, myChartLibraryProvider));
  }

  private BaseNavigationFragment injectNavigationMembers(BaseNavigationFragment instance) {
    // Fragments always receive the same navigator and navigation model instances from the memoized
    // providers.
    NavigationMembersInjector.injectNavigator(instance, navigatorProvider.get());
    NavigationMembersInjector.injectNavigationModel(instance, navigationModelProvider.get());
    return instance;
  }

  /**
   * Used by both inject and injectSecondaryFragment. Scoped state comes from providers, while
   * analytics is fetched from the ApplicationComponent on each injection and checked for null.
   */
  private MelveRiaFragment injectBaseFragmentMembers(MelveRiaFragment instance) {
    FragmentMembersInjector.injectActionBarModel(instance, actionBarModelProvider.get());
    FragmentMembersInjector.injectBottomNavigationModel(instance, bottomNavModelProvider.get());
    FragmentMembersInjector.injectNavigation(instance, navigatorProvider.get());
    // Each injection gets a newly created PresentationUtil that wraps this activity.
    FragmentMembersInjector.injectPresentationUtil(instance, providePresentationUtil());
    FragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(module.getAnalytics()));
    return instance;
  }

  /**
   * Sets the same kinds of objects as injectBaseFragmentMembers, plus getAppPreferences (a
   * LocationProvider) through injectHelper, using the page-fragment injector.
   */
  private FullScreenDialogFragment injectNavFragmentMembers(FullScreenDialogFragment instance) {
    PageFragmentMembersInjector.injectNavigation(instance, navigatorProvider.get());
    PageFragmentMembersInjector.injectBottomNavigationModel(instance, bottomNavModelProvider.get());
    PageFragmentMembersInjector.injectActionBarModel(instance, actionBarModelProvider.get());
    PageFragmentMembersInjector.injectHelper(instance, Preconditions.checkNotNullFromComponent(module.getAppPreferences()));
    PageFragmentMembersInjector.injectPresentationUtil(instance, providePresentationUtil());
    PageFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(module.getAnalytics()));
    return instance;
  }

  private TermsAndConditionsActivity injectTermsMembers(TermsAndConditionsActivity instance) {
    // The terms activity receives only application-wide objects, so its injection uses no provider
    // from this component.
    TermsAndConditionsMembersInjector.injectTermsManager(instance, Preconditions.checkNotNullFromComponent(module.getTermsManager()));
    TermsAndConditionsMembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(module.getAnalytics()));
    return instance;
  }

  private PresentationUtil providePresentationUtil() {
    return new PresentationUtil(activity);
  }

  /**
   * Returns the Builder through the ActivityComponentBuilder interface, because the concrete
   * Builder class is private.
   */
  public static CoreActivityComponent.ActivityComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public DistanceMatrixApi getMapsApi() {
    // This and the other pass-through getters add no caching. Each call forwards to the
    // ApplicationComponent and throws NullPointerException if it returns null.
    return Preconditions.checkNotNullFromComponent(module.getMapsApi());
  }

  @Override
  public AppUpdateRepository getAppUpdateRepository() {
    return Preconditions.checkNotNullFromComponent(module.getAppUpdateRepository());
  }

  @Override
  public MohServiceApi getMelveRiaApi() {
    return Preconditions.checkNotNullFromComponent(module.getMelveRiaApi());
  }

  @Override
  public LocationProvider getAppPreferences() {
    return Preconditions.checkNotNullFromComponent(module.getAppPreferences());
  }

  @Override
  public NetworkRetryUtil getNetworkRetryUtil() {
    return Preconditions.checkNotNullFromComponent(module.getNetworkRetryUtil());
  }

  @Override
  public NetworkMonitor getNetworkUtil() {
    return Preconditions.checkNotNullFromComponent(module.getNetworkUtil());
  }

  @Override
  public SettingsRepository getDataRepository() {
    return Preconditions.checkNotNullFromComponent(module.getDataRepository());
  }

  @Override
  public Context getContext() {
    return Preconditions.checkNotNullFromComponent(module.getContext());
  }

  @Override
  public RemoteConfigRepository getRemoteConfigRepository() {
    return Preconditions.checkNotNullFromComponent(module.getRemoteConfigRepository());
  }

  @Override
  public TermsAndConditionsRepo getTermsManager() {
    return Preconditions.checkNotNullFromComponent(module.getTermsManager());
  }

  @Override
  public MelveRiaAnalytics getAnalytics() {
    return Preconditions.checkNotNullFromComponent(module.getAnalytics());
  }

  @Override
  public UberApi getUberApi() {
    return Preconditions.checkNotNullFromComponent(module.getUberApi());
  }

  @Override
  public MyChartLibrary getMyChartLibraries() {
    // Scoped getters like this one return the single memoized instance, which is created on the
    // first call.
    return myChartLibraryProvider.get();
  }

  @Override
  public ActionBarState getActionBarState() {
    return actionBarModelProvider.get();
  }

  @Override
  public void injectTerms(TermsAndConditionsActivity termsAndConditionsActivity) {
    injectTermsMembers(termsAndConditionsActivity);
  }

  @Override
  public FragmentCoordinator getNavigator() {
    return navigatorProvider.get();
  }

  @Override
  public RemoteConfigLoader getFirebaseService() {
    return Preconditions.checkNotNullFromComponent(module.getFirebaseService());
  }

  @Override
  public void injectBaseFragment(FullScreenDialogFragment fragment) {
    // Takes a FullScreenDialogFragment and uses the page-fragment injector, which also sets the
    // app-preferences helper.
    injectNavFragmentMembers(fragment);
  }

  @Override
  public PlaceResultParser getAppUtils() {
    return Preconditions.checkNotNullFromComponent(module.getAppUtils());
  }

  @Override
  public DeepLinkHandler getDeepLinkRegistry() {
    return deepLinkProvider.get();
  }

  @Override
  public void injectNavigation(BaseNavigationFragment navigationFragment) {
    injectNavigationMembers(navigationFragment);
  }

  @Override
  public BottomNavigationState getBottomNavigationState() {
    return bottomNavModelProvider.get();
  }

  @Override
  public void injectSecondaryFragment(MelveRiaFragment fragment) {
    // injectSecondaryFragment and inject perform the same base-fragment injection.
    injectBaseFragmentMembers(fragment);
  }

  @Override
  public void inject(MelveRiaFragment fragment) {
    injectBaseFragmentMembers(fragment);
  }

  @Override
  public AppCompatActivity getActivity() {
    // Returned without a null check, since build already rejected a null activity.
    return activity;
  }

  @Override
  public MyChartAlertManager getMyChartLibrary() {
    // getMyChartLibrary returns the alert manager, while getMyChartLibraries returns the library
    // itself.
    return myChartHelperProvider.get();
  }

  private static final class Builder implements CoreActivityComponent.ActivityComponentBuilder {
    private AppCompatActivity activity;

    private Application application;

    private ApplicationComponent applicationComponent;

    /**
     * Each setter rejects null at once with NullPointerException and returns the builder for
     * chaining.
     */
    @Override
    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public Builder setActivity(AppCompatActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder setApplication(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public CoreActivityComponent build() {
      // All three values are required, and a missing one makes build throw IllegalStateException.
      // A new ActivityModule is created for every component built.
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCoreActivityComponent(new ActivityModule(), applicationComponent, activity, application);
    }
  }

  /**
   * Wraps the ApplicationComponent's chart-state getter in a Provider, so the chart library
   * factory can take it like its other inputs.
   */
  private static final class MyChartModelProvider implements Provider<MyChartState> {
    private final ApplicationComponent module;

    MyChartModelProvider(ApplicationComponent module) {
      this.module = module;
    }

    @Override
    public MyChartState get() {
      // Each get forwards to the ApplicationComponent with a null check; no value is kept here.
      return Preconditions.checkNotNullFromComponent(module.getMyChartState());
    }
  }
}
