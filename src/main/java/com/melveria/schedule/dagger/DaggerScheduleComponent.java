/*
 * Fills the fields of two fragments, the search screen and the appointment confirmation screen,
 * with objects taken from three outside components and a ModelModule. Builder gathers the
 * dependencies, and build() checks them and calls the private constructor, which stores them and
 * has initialize set up one cached provider. Each inject call sets the common fragment members
 * first, then the fragment's state object from that provider, then its services and repositories.
 * The state object is made once per component and shared by both fragments, while the repositories
 * and PresentationUtil are created anew for every injection.
 */
package com.melveria.schedule.dagger;

import com.melveria.core.repositories.CalendarRepository;
import com.melveria.core.repositories.SessionValuesRepository;
import com.melveria.core.util.PresentationUtil;
import com.melveria.login.repository.PatientDataRepository;
import com.melveria.mychartlibraries.model.MyChartState;
import com.melveria.schedule.doctors.details.appointment.DoctorAppointmentConfirmFragment;
import com.melveria.schedule.doctors.details.appointment.DoctorAppointmentConfirmFragmentInjector;
import com.melveria.schedule.doctors.find.search.SearchFragment;
import com.melveria.schedule.doctors.find.search.SearchFragmentInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerScheduleComponent implements ScheduleFlowComponent {
  /**
   * Every getter result from it goes through checkNotNullFromComponent where it is used, so a null
   * throws a NullPointerException during injection instead of leaving a null field.
   */
  private final com.melveria.core.dagger.CoreActivityComponent coreComponent;

  private final ScheduleComponent2 scheduleModule;

  private final com.melveria.login.dagger.LoginComponent loginComponent;

  private final DaggerScheduleComponent self = this;

  /**
   * Assigned once in initialize. Because it is a DoubleCheck provider, its first get() builds the
   * state object and every later get() on this component returns that same instance.
   */
  private Provider<MyChartState> mychartModelProvider;

  private DaggerScheduleComponent(ModelModule modelModuleParam,
      com.melveria.core.dagger.CoreActivityComponent coreComponentParam,
      ScheduleComponent2 scheduleModuleParam,
      com.melveria.login.dagger.LoginComponent loginComponentParam) {
    this.coreComponent = coreComponentParam;
    this.scheduleModule = scheduleModuleParam;
    this.loginComponent = loginComponentParam;
    initialize(modelModuleParam, coreComponentParam, scheduleModuleParam, loginComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private CalendarRepository createRepository() {
    // A new CalendarRepository for each call, wrapping the core component's activity.
    return new CalendarRepository(Preconditions.checkNotNullFromComponent(coreComponent.getActivity()));
  }

  private void initialize(final ModelModule modelModuleParam,
      final com.melveria.core.dagger.CoreActivityComponent coreComponentParam,
      final ScheduleComponent2 scheduleModuleParam,
      final com.melveria.login.dagger.LoginComponent loginComponentParam) {
    // DoubleCheck caches the factory's first result under a lock, so provideChartModel on the
    // module runs at most once for this component.
    this.mychartModelProvider = dagger.internal.DoubleCheck.provider(MyChartModelFactory.create(modelModuleParam));
  }

  @Override
  public void injectSearch(SearchFragment fragment) {
    // The fragment passed in is filled in place; the returned reference is the same object and is
    // dropped.
    injectSearchFragment(fragment);
  }

  @Override
  public void injectDoctorAppointmentConfirm(DoctorAppointmentConfirmFragment fragment) {
    injectAppointmentConfirmFragment(fragment);
  }

  /**
   * If any dependency getter returns null, the exception is thrown part way through, and the
   * fragment keeps only the members set before that point.
   */
  private DoctorAppointmentConfirmFragment injectAppointmentConfirmFragment(
      DoctorAppointmentConfirmFragment instance) {
    com.melveria.core.fragments.FragmentMembersInjector.injectActionBarModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    com.melveria.core.fragments.FragmentMembersInjector.injectBottomNavigationModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    com.melveria.core.fragments.FragmentMembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    com.melveria.core.fragments.FragmentMembersInjector.injectPresentationUtil(instance, createPresentationUtil());
    com.melveria.core.fragments.FragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    // The same instance that injectSearchFragment passes to setSearchModel, so both fragments
    // share one state object.
    DoctorAppointmentConfirmFragmentInjector.setMyChartState(instance, mychartModelProvider.get());
    DoctorAppointmentConfirmFragmentInjector.setMyChartLibrary(instance, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()));
    // The login repository is read twice here: once as its own argument and once inside the new
    // PatientDataRepository built by createLoginRepository.
    DoctorAppointmentConfirmFragmentInjector.inject(instance, Preconditions.checkNotNullFromComponent(scheduleModule.getDoctorAppointmentHelper()), createRepository(), Preconditions.checkNotNullFromComponent(loginComponent.getLoginRepository()), createLoginRepository());
    return instance;
  }

  private SearchFragment injectSearchFragment(SearchFragment instance) {
    com.melveria.core.fragments.FragmentMembersInjector.injectActionBarModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    com.melveria.core.fragments.FragmentMembersInjector.injectBottomNavigationModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    com.melveria.core.fragments.FragmentMembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    com.melveria.core.fragments.FragmentMembersInjector.injectPresentationUtil(instance, createPresentationUtil());
    com.melveria.core.fragments.FragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    SearchFragmentInjector.setSearchModel(instance, mychartModelProvider.get());
    // A new SessionValuesRepository, built with no arguments, for each search fragment injected.
    SearchFragmentInjector.inject(instance, Preconditions.checkNotNullFromComponent(scheduleModule.getScheduleService()), Preconditions.checkNotNullFromComponent(coreComponent.getAppPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()), new SessionValuesRepository());
    return instance;
  }

  private PatientDataRepository createLoginRepository() {
    return new PatientDataRepository(Preconditions.checkNotNullFromComponent(coreComponent.getMelveRiaApi()), Preconditions.checkNotNullFromComponent(loginComponent.getLoginRepository()));
  }

  private PresentationUtil createPresentationUtil() {
    // Not cached: each injection gets its own PresentationUtil on the current activity.
    return new PresentationUtil(Preconditions.checkNotNullFromComponent(coreComponent.getActivity()));
  }

  /**
   * Each setter rejects null at once with a NullPointerException and returns the builder for
   * chaining; build() decides which values are mandatory.
   */
  public static final class Builder {
    private com.melveria.core.dagger.CoreActivityComponent coreComponent;

    private ScheduleComponent2 scheduleModule;

    private com.melveria.login.dagger.LoginComponent loginComponent;

    private ModelModule moduleInstance;

    private Builder() {
    }

    /**
     * The three components are required, and a missing one makes checkBuilderRequirement throw an
     * IllegalStateException naming its class. ModelModule is optional; the default is stored on
     * the builder, so a second build() reuses that module.
     */
    public ScheduleFlowComponent build() {
      if (moduleInstance == null) {
        this.moduleInstance = new ModelModule();
      }
      Preconditions.checkBuilderRequirement(coreComponent, com.melveria.core.dagger.CoreActivityComponent.class);
      Preconditions.checkBuilderRequirement(scheduleModule, ScheduleComponent2.class);
      Preconditions.checkBuilderRequirement(loginComponent, com.melveria.login.dagger.LoginComponent.class);
      return new DaggerScheduleComponent(moduleInstance, coreComponent, scheduleModule, loginComponent);
    }

    public Builder setCoreComponent(
        com.melveria.core.dagger.CoreActivityComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder setLoginComponent(
        com.melveria.login.dagger.LoginComponent loginComponent) {
      this.loginComponent = Preconditions.checkNotNull(loginComponent);
      return this;
    }

    public Builder setScheduleModule(ScheduleComponent2 scheduleModule) {
      this.scheduleModule = Preconditions.checkNotNull(scheduleModule);
      return this;
    }
  }
}
