/*
 * Builds FindCareComponent on top of a CoreActivityComponent and fills four fragment types with
 * their dependencies. Each public inject method forwards to a private helper. The helper reads
 * values from coreComponent, wraps each one in a null check, and hands them to the static methods
 * of the members injectors. Nothing is cached: FindCareRepository, PresentationUtil,
 * SessionValuesRepository and UCDataRepository are created anew for every fragment injected. The
 * only way in is builder(), and its build() requires appComponent to have been set.
 */
package com.melveria.findcare.dagger;

import com.melveria.core.dagger.CoreActivityComponent;
import com.melveria.core.fragments.FragmentMembersInjector;
import com.melveria.core.fragments.PageFragmentMembersInjector;
import com.melveria.core.repositories.SessionValuesRepository;
import com.melveria.core.util.PresentationUtil;
import com.melveria.findcare.FindCareFilterFragment;
import com.melveria.findcare.FindCareFragment;
import com.melveria.findcare.FindCareFragmentInjector;
import com.melveria.findcare.FindCareRepository;
import com.melveria.findcare.ModesOfCareFragment;
import com.melveria.findcare.ModesOfCareFragmentInjector;
import com.melveria.findcare.details.FacilityDetailsFragment;
import com.melveria.findcare.details.FacilityDetailsFragmentMembersInjector;
import com.melveria.login.fragment.LoginLauncherFragmentMembersInjector;
import com.melveria.telehealth.ucvideovisit.UCDataRepository;

import dagger.internal.Preconditions;

public final class DaggerFindCareComponent implements FindCareComponent {
  private final DaggerFindCareComponent self;

  /**
   * Every dependency comes from this parent component; it is set once in the constructor and never
   * replaced.
   */
  private final CoreActivityComponent coreComponent;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * parent.
   */
  private DaggerFindCareComponent(CoreActivityComponent coreComponent) {
    self = this;
    this.coreComponent = coreComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  private FindCareRepository createPresenter() {
    // Calls getMelveRiaApi, getMapsApi and getUberApi on every invocation, so each injected
    // fragment gets its own FindCareRepository; checkNotNullFromComponent throws
    // NullPointerException if the parent returns null.
    return new FindCareRepository(Preconditions.checkNotNullFromComponent(coreComponent.getMelveRiaApi()), Preconditions.checkNotNullFromComponent(coreComponent.getMapsApi()), Preconditions.checkNotNullFromComponent(coreComponent.getUberApi()));
  }

  private FacilityDetailsFragment injectFacilityDetailsFragment(
      FacilityDetailsFragment instance) {
    // Each base-field call goes to coreComponent again, and a null from any getter stops injection
    // with NullPointerException at that point, leaving the later fields unset.
    FragmentMembersInjector.injectActionBarModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(instance, createPresentationUtil());
    FragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    FacilityDetailsFragmentMembersInjector.injectUtility(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNetworkUtil()));
    // Passes, in order, the MyChart library, a new FindCareRepository, the getAppPreferences
    // value, a new SessionValuesRepository and a new UCDataRepository.
    FacilityDetailsFragmentMembersInjector.injectDependencies(instance, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()), createPresenter(), Preconditions.checkNotNullFromComponent(coreComponent.getAppPreferences()), new SessionValuesRepository(), createVideoVisitHelper());
    return instance;
  }

  private FindCareFilterFragment injectFindCareFilterFragment(
      FindCareFilterFragment instance) {
    // Uses PageFragmentMembersInjector instead of FragmentMembersInjector and adds injectHelper
    // with the app preferences; no repository or video-visit value is built for this fragment.
    PageFragmentMembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    PageFragmentMembersInjector.injectBottomNavigationModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    PageFragmentMembersInjector.injectActionBarModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    PageFragmentMembersInjector.injectHelper(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppPreferences()));
    PageFragmentMembersInjector.injectPresentationUtil(instance, createPresentationUtil());
    PageFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    return instance;
  }

  private FindCareFragment injectFindCareFragment(FindCareFragment instance) {
    FragmentMembersInjector.injectActionBarModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(instance, createPresentationUtil());
    FragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    // getMyChartLibraries is read here for the login-launcher field and read again for configure
    // below.
    LoginLauncherFragmentMembersInjector.injectMyChartLibrary(instance, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()));
    // injectNetworkUtil runs before inject, the same order as
    // FindCareFragmentInjector.injectMembers, so networkUtil is set before configure.
    FindCareFragmentInjector.injectNetworkUtil(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNetworkUtil()));
    FindCareFragmentInjector.inject(instance, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()), createPresenter(), Preconditions.checkNotNullFromComponent(coreComponent.getAppPreferences()), new SessionValuesRepository(), createVideoVisitHelper());
    return instance;
  }

  private ModesOfCareFragment injectModesOfCareFragment(ModesOfCareFragment instance) {
    FragmentMembersInjector.injectActionBarModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(instance, createPresentationUtil());
    FragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    // Gets the same five values as FindCareFragment, but without the network monitor or the
    // login-launcher step.
    ModesOfCareFragmentInjector.inject(instance, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()), createPresenter(), Preconditions.checkNotNullFromComponent(coreComponent.getAppPreferences()), new SessionValuesRepository(), createVideoVisitHelper());
    return instance;
  }

  private PresentationUtil createPresentationUtil() {
    // Creates a new PresentationUtil on every call, built from the parent's activity.
    return new PresentationUtil(Preconditions.checkNotNullFromComponent(coreComponent.getActivity()));
  }

  private UCDataRepository createVideoVisitHelper() {
    // Each call creates a separate UCDataRepository over the parent's getMelveRiaApi result.
    return new UCDataRepository(Preconditions.checkNotNullFromComponent(coreComponent.getMelveRiaApi()));
  }

  @Override
  public void injectFacilityDetails(FacilityDetailsFragment fragment) {
    // The helper's return value is dropped, because the fragment is filled in place.
    injectFacilityDetailsFragment(fragment);
  }

  @Override
  public void injectFindCare(FindCareFragment fragment) {
    injectFindCareFragment(fragment);
  }

  @Override
  public void injectModesOfCare(ModesOfCareFragment fragment) {
    injectModesOfCareFragment(fragment);
  }

  @Override
  public void injectFindCareFilter(FindCareFilterFragment fragment) {
    injectFindCareFilterFragment(fragment);
  }

  public static final class Builder {
    private CoreActivityComponent coreComponent;

    public FindCareComponent build() {
      // Throws IllegalStateException if appComponent was never called, before any component
      // exists.
      Preconditions.checkBuilderRequirement(coreComponent, CoreActivityComponent.class);
      return new DaggerFindCareComponent(coreComponent);
    }

    public Builder appComponent(CoreActivityComponent appComponent) {
      // A null argument is rejected here at once with NullPointerException, so build() only has to
      // check the never-set case.
      this.coreComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    private Builder() {
    }
  }
}
