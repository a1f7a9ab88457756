/*
 * Builds the object graph for the doctor details screen and the location selection screen, drawing
 * every outside object from a core activity parent and a schedule-level parent. The builder checks
 * that both parents are set. The constructor then wires three lookup adapters into one memoized
 * repository. Each inject call writes the shared base fragment members and then the screen's own
 * objects into the fragment it is given. The memoized repository lives as long as this component
 * instance, so fragments injected by one component share it, while presentation helpers and
 * schedule repository bases are made fresh on every injection.
 */
package com.melveria.schedule.dagger;

import com.melveria.core.api.moh.MohServiceApi;
import com.melveria.core.dagger.CoreActivityComponent;
import com.melveria.core.fragments.FragmentMembersInjector;
import com.melveria.core.repositories.ScheduleRepositoryBase;
import com.melveria.core.util.LocationProvider;
import com.melveria.core.util.NetworkMonitor;
import com.melveria.core.util.PresentationUtil;
import com.melveria.schedule.doctors.details.DoctorDetailsFragment;
import com.melveria.schedule.doctors.details.DoctorDetailsFragmentInjector;
import com.melveria.schedule.doctors.details.DoctorDetailsPresenterFactory;
import com.melveria.schedule.doctors.details.DoctorDetailsRepository;
import com.melveria.schedule.doctors.details.location.SelectLocationFragment;
import com.melveria.schedule.doctors.details.location.SelectLocationFragmentInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DoctorDetailsComponent implements DoctorDetailsComponent2 {
  private final DoctorDetailsComponent doctorDetailsComponent = this;

  /**
   * Source of the action bar, navigation, analytics, activity, context and app preferences. Every
   * read is wrapped in checkNotNullFromComponent, so a null return fails the injection with
   * NullPointerException.
   */
  private final CoreActivityComponent coreComponent;

  /**
   * Schedule-level parent. Only its questions repository is read, and only when a doctor details
   * fragment is injected.
   */
  private final ScheduleComponent2 dependencies;

  private Provider<MohServiceApi> apiProvider;

  private Provider<LocationProvider> utilProvider;

  private Provider<NetworkMonitor> networkMonitorProvider;

  private Provider<DoctorDetailsRepository> doctorDetailsRepositoryProvider;

  private DoctorDetailsComponent(
      CoreActivityComponent coreComponent,
      ScheduleComponent2 dependencies) {
    this.coreComponent = coreComponent;
    this.dependencies = dependencies;
    // Providers must be wired before any inject call, because both inject paths read
    // doctorDetailsRepositoryProvider.
    initialize(coreComponent, dependencies);
  }

  /**
   * Each call returns a new builder, and each build makes a new component with its own memoized
   * repository. Sharing of that repository therefore stops at the component boundary.
   */
  public static Builder builder() {
    return new DoctorDetailsComponentBuilder();
  }

  private void initialize(final CoreActivityComponent coreComponent,
      final ScheduleComponent2 dependencies) {
    // The three adapters must be assigned before the repository provider is built. The factory
    // receives the current field values, and a field read before assignment would still be null.
    this.apiProvider = new MohApiProvider(coreComponent);
    this.utilProvider = new UtilProvider(coreComponent);
    this.networkMonitorProvider = new NetworkMonitorProvider(coreComponent);
    // DoubleCheck.provider memoizes: the first get runs the factory and later gets on this
    // component return that same object. For example, injecting a doctor details fragment and then
    // a location fragment calls get twice but yields one instance, which the location fragment
    // receives as its presenter.
    this.doctorDetailsRepositoryProvider = dagger.internal.DoubleCheck.provider(DoctorDetailsPresenterFactory.create(apiProvider, utilProvider, networkMonitorProvider));
  }

  @Override
  public void inject(SelectLocationFragment selectLocationFragment) {
    injectSelectLocation2(selectLocationFragment);
  }

  @Override
  public void inject(DoctorDetailsFragment doctorDetailsFragment) {
    injectDoctorDetails2(doctorDetailsFragment);
  }

  /**
   * Writes the five base fragment members first, then the screen's own dependencies. The
   * presentation helper and the schedule repository base are new objects on each call; the
   * repository comes from the memoized provider.
   */
  private DoctorDetailsFragment injectDoctorDetails2(DoctorDetailsFragment doctorDetailsFragment) {
    FragmentMembersInjector.injectActionBarModel(doctorDetailsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(doctorDetailsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(doctorDetailsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(doctorDetailsFragment, getPresentationUtil());
    FragmentMembersInjector.injectAnalytics(doctorDetailsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    // The questions repository is whatever instance the schedule-level parent hands out; it is not
    // created here.
    DoctorDetailsFragmentInjector.inject(doctorDetailsFragment, doctorDetailsRepositoryProvider.get(), newRepository(), Preconditions.checkNotNullFromComponent(coreComponent.getContext()), Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()), Preconditions.checkNotNullFromComponent(dependencies.getQuestionsRepository()));
    return doctorDetailsFragment;
  }

  /**
   * Creates a new helper bound to the current activity on every call, so no two fragments share
   * one.
   */
  private PresentationUtil getPresentationUtil() {
    return new PresentationUtil(Preconditions.checkNotNullFromComponent(coreComponent.getActivity()));
  }

  private ScheduleRepositoryBase newRepository() {
    return new ScheduleRepositoryBase(Preconditions.checkNotNullFromComponent(coreComponent.getActivity()));
  }

  /**
   * Uses the same five base members as the doctor details path, followed by the two
   * location-screen setters. Nothing on this path reads the schedule-level parent.
   */
  private SelectLocationFragment injectSelectLocation2(SelectLocationFragment selectLocationFragment) {
    FragmentMembersInjector.injectActionBarModel(selectLocationFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(selectLocationFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(selectLocationFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(selectLocationFragment, getPresentationUtil());
    FragmentMembersInjector.injectAnalytics(selectLocationFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    SelectLocationFragmentInjector.setPresenter(selectLocationFragment, doctorDetailsRepositoryProvider.get());
    // The location util is the app preferences object, the same source that utilProvider gives the
    // repository.
    SelectLocationFragmentInjector.setLocationUtil(selectLocationFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAppPreferences()));
    return selectLocationFragment;
  }

  /**
   * Collects both parents. Each setter rejects null at once with NullPointerException, and a
   * repeated call replaces the earlier value. build throws IllegalStateException naming the type
   * of whichever parent was never set.
   */
  private static final class DoctorDetailsComponentBuilder implements Builder {
    private CoreActivityComponent coreComponent;

    private ScheduleComponent2 dependencies;

    @Override
    public DoctorDetailsComponentBuilder coreComponent(CoreActivityComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public DoctorDetailsComponentBuilder scheduleComponent(ScheduleComponent2 dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    @Override
    public DoctorDetailsComponent2 build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreActivityComponent.class);
      Preconditions.checkBuilderRequirement(dependencies, ScheduleComponent2.class);
      return new DoctorDetailsComponent(coreComponent, dependencies);
    }
  }

  /**
   * Looks the API up on the core parent each time get is called and keeps no copy of its own.
   */
  private static final class MohApiProvider implements Provider<MohServiceApi> {
    private final CoreActivityComponent coreComponent;

    MohApiProvider(CoreActivityComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public MohServiceApi get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getMelveRiaApi());
    }
  }

  /**
   * Supplies the NetworkMonitor from getNetworkUtil.
   */
  private static final class NetworkMonitorProvider implements Provider<NetworkMonitor> {
    private final CoreActivityComponent coreComponent;

    NetworkMonitorProvider(CoreActivityComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public NetworkMonitor get() {
      // A null from the core parent fails here with NullPointerException.
      return Preconditions.checkNotNullFromComponent(coreComponent.getNetworkUtil());
    }
  }

  /**
   * Satisfies the LocationProvider type with the core parent's app preferences, repeating the
   * lookup and null check on each get.
   */
  private static final class UtilProvider implements Provider<LocationProvider> {
    private final CoreActivityComponent coreComponent;

    UtilProvider(CoreActivityComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public LocationProvider get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getAppPreferences());
    }
  }
}
