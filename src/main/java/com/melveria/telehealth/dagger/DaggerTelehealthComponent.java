/*
 * Builds the dependency graph for the telehealth screens on top of an activity-level core
 * component and a login component, and fills in the members of eight fragment types. A caller gets
 * a Builder from builder() and supplies both parent components. build() passes them to the private
 * constructor, which wires four providers in initialize() before any inject call can run. Each
 * inject overload hands off to a populate method that first sets the five members every fragment
 * gets from the core component, then adds the ones for that screen. The three repository providers
 * are shared state: each caches its first instance, so every fragment this component injects with
 * a given repository sees the same one.
 */
package com.melveria.telehealth.dagger;

import com.melveria.core.api.moh.MohServiceApi;
import com.melveria.core.dagger.CoreActivityComponent;
import com.melveria.core.fragments.FragmentMembersInjector;
import com.melveria.core.repositories.CalendarRepository;
import com.melveria.core.util.PresentationUtil;
import com.melveria.login.dagger.LoginComponent;
import com.melveria.login.fragment.CollapsibleToolbarLoginLauncherFragmentMembersInjector;
import com.melveria.login.fragment.LoginLauncherFragmentMembersInjector;
import com.melveria.telehealth.evisit.EVisitFragmentInjector;
import com.melveria.telehealth.evisit.EVisitOverviewFragment;
import com.melveria.telehealth.instructions.TelehealthInstructionsFragment;
import com.melveria.telehealth.instructions.TelehealthInstructionsInjector;
import com.melveria.telehealth.overview.TelehealthOverviewFragment;
import com.melveria.telehealth.ucvideovisit.InpersonDriveupRepository;
import com.melveria.telehealth.ucvideovisit.UCAppointmentConfirmFragment;
import com.melveria.telehealth.ucvideovisit.UCAppointmentConfirmInjector;
import com.melveria.telehealth.ucvideovisit.UCAppointmentsFragment;
import com.melveria.telehealth.ucvideovisit.UCAppointmentsInjector;
import com.melveria.telehealth.ucvideovisit.UCDataRepository;
import com.melveria.telehealth.ucvideovisit.UCPatientInfoFragment;
import com.melveria.telehealth.ucvideovisit.UCScheduleRepository;
import com.melveria.telehealth.ucvideovisit.UCTelehealthFragment;
import com.melveria.telehealth.ucvideovisit.UCTelehealthInjector;
import com.melveria.telehealth.ucvideovisit.UCVideoVisitApiModule_ProvideUCScheduleRepositoryFactory;
import com.melveria.telehealth.ucvideovisit.UCVideoVisitDataModule_ProvideInpersonDriveupRepositoryFactory;
import com.melveria.telehealth.ucvideovisit.UCVideoVisitModule_ProvideUCDataRepositoryFactory;
import com.melveria.telehealth.virtualhealth.VirtualHealthFragmentInjector;
import com.melveria.telehealth.virtualhealth.VirtualHealthOverviewFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements TelehealthComponent. Instances exist only through Builder, because the constructor is
 * private.
 */
public final class DaggerTelehealthComponent implements TelehealthComponent {
  private final DaggerTelehealthComponent componentImpl = this;

  /**
   * Parent component that supplies the activity-level objects. Each getter result taken from it is
   * null-checked where it is used, so a null fails with a NullPointerException during injection
   * rather than later inside the fragment.
   */
  private final CoreActivityComponent coreComponent;

  /**
   * Supplies the login repository for UCAppointmentsFragment and UCAppointmentConfirmFragment. The
   * repository is fetched and null-checked again on each of those injections.
   */
  private final LoginComponent loginModule;

  /**
   * Not cached: each get() asks the core component for the service API again. It is the only input
   * given to the three repository factories in initialize().
   */
  private Provider<MohServiceApi> mohApiProvider;

  /**
   * Cached schedule repository shared by UCAppointmentsFragment and UCAppointmentConfirmFragment.
   * Whichever of them this component injects first causes the repository to be created, and the
   * other receives that same instance.
   */
  private Provider<UCScheduleRepository> ucRepositoryProvider;

  /**
   * Cached UCDataRepository, read only when UCTelehealthFragment is injected.
   */
  private Provider<UCDataRepository> ucVideoVisitModelProvider;

  /**
   * Cached InpersonDriveupRepository, read only when UCAppointmentsFragment is injected.
   */
  private Provider<InpersonDriveupRepository> ucReasonProvider;

  /**
   * The fields are assigned before initialize() runs. The populate methods read the fields while
   * initialize() uses the parameters, and both refer to the same two objects.
   */
  private DaggerTelehealthComponent(CoreActivityComponent coreComponentParam,
      LoginComponent loginModuleParam) {
    this.coreComponent = coreComponentParam;
    this.loginModule = loginModuleParam;
    initialize(coreComponentParam, loginModuleParam);

  }

  /**
   * Entry point for construction. Both parent components must be set on the returned Builder
   * before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new CalendarRepository on every call, wrapping the core component's activity. Each
   * UCAppointmentConfirmFragment injection therefore gets its own instance. A null activity throws
   * NullPointerException here.
   */
  private CalendarRepository createCalendarRepository() {
    return new CalendarRepository(Preconditions.checkNotNullFromComponent(coreComponent.getActivity()));
  }

  /**
   * Only wires providers. MohApiProvider just stores the component, and DoubleCheck calls its
   * wrapped factory on the first get(), not at the moment it wraps it.
   */
  private void initialize(final CoreActivityComponent coreComponentParam,
      final LoginComponent loginModuleParam) {
    this.mohApiProvider = new MohApiProvider(coreComponentParam);
    // DoubleCheck makes the first get() build the repository. Every later get() on this component
    // returns that same object, using double-checked locking if fragments are injected from more
    // than one thread.
    this.ucRepositoryProvider = DoubleCheck.provider(UCVideoVisitApiModule_ProvideUCScheduleRepositoryFactory.create(mohApiProvider));
    this.ucVideoVisitModelProvider = DoubleCheck.provider(UCVideoVisitModule_ProvideUCDataRepositoryFactory.create(mohApiProvider));
    this.ucReasonProvider = DoubleCheck.provider(UCVideoVisitDataModule_ProvideInpersonDriveupRepositoryFactory.create(mohApiProvider));
  }

  /**
   * Each inject overload ignores the fragment that its populate method returns, since the fragment
   * is modified in place.
   */
  @Override
  public void inject(EVisitOverviewFragment fragment) {
    populateEVisitOverviewFragment(fragment);

  }

  @Override
  public void inject(UCPatientInfoFragment fragment) {
    populateUCPatientInfoFragment(fragment);

  }

  @Override
  public void inject(UCAppointmentsFragment fragment) {
    populateUCAppointmentsFragment(fragment);

  }

  @Override
  public void inject(TelehealthOverviewFragment fragment) {
    populateTelehealthOverviewFragment(fragment);

  }

  @Override
  public void inject(UCTelehealthFragment fragment) {
    populateUCTelehealthFragment(fragment);

  }

  @Override
  public void inject(VirtualHealthOverviewFragment fragment) {
    populateVirtualHealthOverviewFragment(fragment);

  }

  @Override
  public void inject(TelehealthInstructionsFragment fragment) {
    populateTelehealthInstructionsFragment(fragment);

  }

  @Override
  public void inject(UCAppointmentConfirmFragment fragment) {
    populateUCAppointmentConfirmFragment(fragment);

  }

  /**
   * Sets the five shared core members. It then hands the core component's libraries object to both
   * the collapsible-toolbar login launcher injector and EVisitFragmentInjector. The getter is
   * called and null-checked separately for each of the two.
   */
  private EVisitOverviewFragment populateEVisitOverviewFragment(
      EVisitOverviewFragment eVisitOverviewFragment) {
    FragmentMembersInjector.injectActionBarModel(eVisitOverviewFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(eVisitOverviewFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(eVisitOverviewFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(eVisitOverviewFragment, createPresentationUtil());
    FragmentMembersInjector.injectAnalytics(eVisitOverviewFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    CollapsibleToolbarLoginLauncherFragmentMembersInjector.injectMyChartLibrary(eVisitOverviewFragment, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()));
    EVisitFragmentInjector.inject(eVisitOverviewFragment, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()));
    return eVisitOverviewFragment;
  }

  /**
   * Sets the common core members, then calls TelehealthInstructionsInjector. That injector
   * receives only the fragment and nothing from this component.
   */
  private TelehealthInstructionsFragment populateTelehealthInstructionsFragment(
      TelehealthInstructionsFragment telehealthInstructionsFragment) {
    FragmentMembersInjector.injectActionBarModel(telehealthInstructionsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(telehealthInstructionsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(telehealthInstructionsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(telehealthInstructionsFragment, createPresentationUtil());
    FragmentMembersInjector.injectAnalytics(telehealthInstructionsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    TelehealthInstructionsInjector.inject(telehealthInstructionsFragment);
    return telehealthInstructionsFragment;
  }

  /**
   * Sets only the five common core members; no repository or login state is passed.
   */
  private TelehealthOverviewFragment populateTelehealthOverviewFragment(
      TelehealthOverviewFragment telehealthOverviewFragment) {
    FragmentMembersInjector.injectActionBarModel(telehealthOverviewFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(telehealthOverviewFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(telehealthOverviewFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(telehealthOverviewFragment, createPresentationUtil());
    FragmentMembersInjector.injectAnalytics(telehealthOverviewFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    return telehealthOverviewFragment;
  }

  /**
   * After the common members, adds the cached schedule repository, a newly built
   * CalendarRepository and the login repository. For example, if UCAppointmentsFragment was
   * injected earlier by this component, ucRepositoryProvider.get() here returns the very
   * UCScheduleRepository that fragment received.
   */
  private UCAppointmentConfirmFragment populateUCAppointmentConfirmFragment(
      UCAppointmentConfirmFragment uCAppointmentConfirmFragment) {
    FragmentMembersInjector.injectActionBarModel(uCAppointmentConfirmFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(uCAppointmentConfirmFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(uCAppointmentConfirmFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(uCAppointmentConfirmFragment, createPresentationUtil());
    FragmentMembersInjector.injectAnalytics(uCAppointmentConfirmFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    UCAppointmentConfirmInjector.inject(uCAppointmentConfirmFragment, ucRepositoryProvider.get(), createCalendarRepository(), Preconditions.checkNotNullFromComponent(loginModule.getLoginRepository()));
    return uCAppointmentConfirmFragment;
  }

  /**
   * After the common members, a single UCAppointmentsInjector call receives the libraries object,
   * the cached schedule and InpersonDriveupRepository instances, and the login repository. The
   * first such injection on a component is what creates both cached repositories.
   */
  private UCAppointmentsFragment populateUCAppointmentsFragment(
      UCAppointmentsFragment uCAppointmentsFragment) {
    FragmentMembersInjector.injectActionBarModel(uCAppointmentsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(uCAppointmentsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(uCAppointmentsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(uCAppointmentsFragment, createPresentationUtil());
    FragmentMembersInjector.injectAnalytics(uCAppointmentsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    UCAppointmentsInjector.inject(uCAppointmentsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()), ucRepositoryProvider.get(), ucReasonProvider.get(), Preconditions.checkNotNullFromComponent(loginModule.getLoginRepository()));
    return uCAppointmentsFragment;
  }

  /**
   * Uses the plain login launcher injector for the libraries object. EVisitOverviewFragment and
   * UCTelehealthFragment go through the collapsible-toolbar variant instead.
   */
  private UCPatientInfoFragment populateUCPatientInfoFragment(
      UCPatientInfoFragment uCPatientInfoFragment) {
    FragmentMembersInjector.injectActionBarModel(uCPatientInfoFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(uCPatientInfoFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(uCPatientInfoFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(uCPatientInfoFragment, createPresentationUtil());
    FragmentMembersInjector.injectAnalytics(uCPatientInfoFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    LoginLauncherFragmentMembersInjector.injectMyChartLibrary(uCPatientInfoFragment, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()));
    return uCPatientInfoFragment;
  }

  /**
   * Fetches the libraries object twice. The first copy goes to the collapsible-toolbar injector,
   * and the second goes to UCTelehealthInjector together with the cached UCDataRepository.
   */
  private UCTelehealthFragment populateUCTelehealthFragment(
      UCTelehealthFragment uCTelehealthFragment) {
    FragmentMembersInjector.injectActionBarModel(uCTelehealthFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(uCTelehealthFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(uCTelehealthFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(uCTelehealthFragment, createPresentationUtil());
    FragmentMembersInjector.injectAnalytics(uCTelehealthFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    CollapsibleToolbarLoginLauncherFragmentMembersInjector.injectMyChartLibrary(uCTelehealthFragment, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()));
    UCTelehealthInjector.inject(uCTelehealthFragment, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()), ucVideoVisitModelProvider.get());
    return uCTelehealthFragment;
  }

  /**
   * Sets the common core members, then calls VirtualHealthFragmentInjector, which receives only
   * the fragment.
   */
  private VirtualHealthOverviewFragment populateVirtualHealthOverviewFragment(
      VirtualHealthOverviewFragment virtualHealthOverviewFragment) {
    FragmentMembersInjector.injectActionBarModel(virtualHealthOverviewFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(virtualHealthOverviewFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(virtualHealthOverviewFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(virtualHealthOverviewFragment, createPresentationUtil());
    FragmentMembersInjector.injectAnalytics(virtualHealthOverviewFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    VirtualHealthFragmentInjector.inject(virtualHealthOverviewFragment);
    return virtualHealthOverviewFragment;
  }

  /**
   * Called once per populate method, so each injected fragment holds its own PresentationUtil
   * around the activity. A null activity throws NullPointerException.
   */
  private PresentationUtil createPresentationUtil() {
    return new PresentationUtil(Preconditions.checkNotNullFromComponent(coreComponent.getActivity()));
  }

  /**
   * Collects the two required parent components. The setters return this so that calls can be
   * chained.
   */
  public static final class Builder {
    private CoreActivityComponent coreComponent;

    private LoginComponent loginModule;

    private Builder() {
    }

    /**
     * Passing null fails here at once with NullPointerException. Never calling this setter is
     * caught later, in build().
     */
    public Builder setCoreComponent(CoreActivityComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * Same rule as setCoreComponent: null is rejected immediately.
     */
    public Builder setLoginModule(LoginComponent loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming the class of the first required component that was never
     * set, checking the core component before the login component. Each call returns a new
     * component with its own repository caches, so two builds never share repositories.
     */
    public TelehealthComponent build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreActivityComponent.class);
      Preconditions.checkBuilderRequirement(loginModule, LoginComponent.class);
      return new DaggerTelehealthComponent(coreComponent, loginModule);
    }
  }

  /**
   * Adapts the core component's service API getter to Provider so that the repository factories
   * can take it. It keeps no cache of its own.
   */
  private static final class MohApiProvider implements Provider<MohServiceApi> {
    private final CoreActivityComponent coreComponent;

    MohApiProvider(CoreActivityComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public MohServiceApi get() {
      // Calls the core component on every get(). A null result throws NullPointerException.
      return Preconditions.checkNotNullFromComponent(coreComponent.getMelveRiaApi());
    }
  }
}
