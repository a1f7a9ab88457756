/*
 * Dagger component that injects three fragment types: HomeFragment, BlogDetailFragment and
 * ProminentDisclosureFragment. Each public inject overload delegates to a private routine. Every
 * routine first fills the five shared base fields through FragmentMembersInjector, then sets its
 * type's own dependencies. Most values are read fresh from the CoreActivityComponent or
 * LoginComponent and null-checked on each injection. Some helpers build a new object for every
 * fragment. Only the BlogRepository is cached, so all HomeFragments injected by one component
 * share it. The builder requires all three parent components.
 */
package com.melveria.mobile.dagger;

import com.melveria.core.dagger.CoreActivityComponent;
import com.melveria.core.fragments.FragmentMembersInjector;
import com.melveria.core.repositories.ScheduleRepositoryBase;
import com.melveria.core.repositories.SessionValuesRepository;
import com.melveria.core.api.moh.MohServiceApi;
import com.melveria.core.util.PresentationUtil;
import com.melveria.findcare.FindCareRepository;
import com.melveria.login.dagger.LoginComponent;
import com.melveria.login.fragment.LoginLauncherFragmentMembersInjector;
import com.melveria.login.repository.PatientDataRepository;
import com.melveria.mobile.home.HomeFragment;
import com.melveria.mobile.home.HomeFragmentMembersInjector;
import com.melveria.mobile.home.blog.BlogDetailFragment;
import com.melveria.mobile.home.blog.BlogDetailFragmentMembersInjector;
import com.melveria.mobile.home.blog.BlogFactory;
import com.melveria.mobile.home.blog.BlogRepository;
import com.melveria.mobile.home.disclosure.ProminentDisclosureFragment;
import com.melveria.mobile.home.disclosure.ProminentDisclosureFragmentMembersInjector;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentComponent implements HomeComponent {
  private final CoreActivityComponent coreComponent;

  private final LoginComponent loginComponent;

  private final FragmentComponent self = this;

  private Provider<BlogRepository> blogProvider;

  private Provider<MohServiceApi> mohApiProvider;

  private FragmentComponent(CoreActivityComponent coreComponent, AppComponent mobileComponent,
      LoginComponent loginComponent) {
    this.coreComponent = coreComponent;
    this.loginComponent = loginComponent;
    initialize(coreComponent, mobileComponent, loginComponent);
  }

  public static FragmentComponentBuilder builder() {
    return new FragmentComponentBuilder();
  }

  private void initialize(final CoreActivityComponent coreComponent,
      final AppComponent mobileComponent, final LoginComponent loginComponent) {
    // MohApiProvider is not cached, so it must be built before BlogFactory captures it; each time
    // it is asked, it calls getMelveRiaApi again.
    this.mohApiProvider = new MohApiProvider(coreComponent);
    // Wrapping BlogFactory in DoubleCheck means the first HomeFragment injection builds the
    // BlogRepository, and every later one gets that same instance.
    this.blogProvider = dagger.internal.DoubleCheck.provider(BlogFactory.create(mohApiProvider));
  }

  /**
   * Sets the five base fields shared with the other fragment types, then gives BlogDetailFragment
   * a newly built ScheduleRepositoryBase. Each injection builds a new repository and a new
   * PresentationUtil.
   */
  private BlogDetailFragment injectBlogDetailFragment(BlogDetailFragment instance) {
    FragmentMembersInjector.injectActionBarModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(instance, createPresentationUtil());
    FragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    BlogDetailFragmentMembersInjector.injectFields(instance, createCoreRepository());
    return instance;
  }

  /**
   * HomeFragment gets the base fields, a MyChartLibrary through the login-launcher injector, six
   * setter-based dependencies, and then one injectFields call that bundles eight more.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    FragmentMembersInjector.injectActionBarModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(instance, createPresentationUtil());
    FragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    // Passing a HomeFragment to LoginLauncherFragmentMembersInjector compiles only because
    // HomeFragment is a LoginLauncherFragment. This value comes from getMyChartLibraries, while
    // injectFields below uses getMyChartLibrary.
    LoginLauncherFragmentMembersInjector.injectMyChartLibrary(instance, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()));
    HomeFragmentMembersInjector.setTermsHelper(instance, Preconditions.checkNotNullFromComponent(coreComponent.getTermsManager()));
    HomeFragmentMembersInjector.setRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.getDataRepository()));
    HomeFragmentMembersInjector.setLocationProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppPreferences()));
    HomeFragmentMembersInjector.setDeepLinkNavigator(instance, Preconditions.checkNotNullFromComponent(coreComponent.getDeepLinkRegistry()));
    HomeFragmentMembersInjector.setRemoteConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.getRemoteConfigRepository()));
    HomeFragmentMembersInjector.setNetworkUtil(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNetworkUtil()));
    // Mixes sources in a fixed argument order. The cached BlogRepository, a new
    // FindCareRepository, the login component's repository, preferences and data repository from
    // core, a new SessionValuesRepository, a new PatientDataRepository and a MyChartLibrary.
    // Reordering arguments that share a type would compile but swap values.
    HomeFragmentMembersInjector.injectFields(instance, blogProvider.get(), createFindCareService(), Preconditions.checkNotNullFromComponent(loginComponent.getLoginRepository()), Preconditions.checkNotNullFromComponent(coreComponent.getAppPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.getDataRepository()), new SessionValuesRepository(), createLoginRepository(), Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibrary()));
    return instance;
  }

  private ProminentDisclosureFragment injectProminentDisclosureFragment(
      ProminentDisclosureFragment instance) {
    FragmentMembersInjector.injectActionBarModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(instance, createPresentationUtil());
    FragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    // ProminentDisclosureFragment receives no dependencies beyond the shared base fields.
    ProminentDisclosureFragmentMembersInjector.injectFields(instance);
    return instance;
  }

  /**
   * Despite its name, this returns a new PatientDataRepository built from the core API and the
   * login component's LoginRepository; each HomeFragment injection gets its own.
   */
  private PatientDataRepository createLoginRepository() {
    return new PatientDataRepository(Preconditions.checkNotNullFromComponent(coreComponent.getMelveRiaApi()), Preconditions.checkNotNullFromComponent(loginComponent.getLoginRepository()));
  }

  /**
   * Creates a new PresentationUtil around the current activity on every call, so each injected
   * fragment gets a separate instance.
   */
  private PresentationUtil createPresentationUtil() {
    return new PresentationUtil(Preconditions.checkNotNullFromComponent(coreComponent.getActivity()));
  }

  /**
   * Creates a new ScheduleRepositoryBase from the activity for each BlogDetailFragment injection.
   */
  private ScheduleRepositoryBase createCoreRepository() {
    return new ScheduleRepositoryBase(Preconditions.checkNotNullFromComponent(coreComponent.getActivity()));
  }

  /**
   * Combines three APIs from the core component; each is null-checked, and a new repository is
   * built on each call.
   */
  private FindCareRepository createFindCareService() {
    return new FindCareRepository(Preconditions.checkNotNullFromComponent(coreComponent.getMelveRiaApi()), Preconditions.checkNotNullFromComponent(coreComponent.getMapsApi()), Preconditions.checkNotNullFromComponent(coreComponent.getUberApi()));
  }

  /**
   * Returns nothing; the fragment passed in is filled in place.
   */
  @Override
  public void inject(ProminentDisclosureFragment fragment) {
    injectProminentDisclosureFragment(fragment);
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(BlogDetailFragment fragment) {
    injectBlogDetailFragment(fragment);
  }

  public static final class FragmentComponentBuilder {
    private CoreActivityComponent coreComponent;

    private AppComponent mobileComponent;

    private LoginComponent loginComponent;

    private FragmentComponentBuilder() {
    }

    public FragmentComponentBuilder mobileComponent(AppComponent mobileComponent) {
      this.mobileComponent = Preconditions.checkNotNull(mobileComponent);
      return this;
    }

    /**
     * Throws IllegalStateException for whichever of the three parent components was not set,
     * checking core, then mobile, then login. Each setter rejects null immediately through
     * checkNotNull.
     */
    public HomeComponent build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreActivityComponent.class);
      Preconditions.checkBuilderRequirement(mobileComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(loginComponent, LoginComponent.class);
      return new FragmentComponent(coreComponent, mobileComponent, loginComponent);
    }

    public FragmentComponentBuilder coreComponent(CoreActivityComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public FragmentComponentBuilder loginComponent(LoginComponent loginComponent) {
      this.loginComponent = Preconditions.checkNotNull(loginComponent);
      return this;
    }
  }

  /**
   * Reads getMelveRiaApi on each get. Only the wrapped BlogRepository provider reuses what it
   * builds.
   */
  private static final class MohApiProvider implements Provider<MohServiceApi> {
    private final CoreActivityComponent coreComponent;

    MohApiProvider(CoreActivityComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    /**
     * Throws a NullPointerException if the core component returns a null API.
     */
    @Override
    public MohServiceApi get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getMelveRiaApi());
    }
  }
}
