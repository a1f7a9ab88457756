/*
 * Builds the dependency graph for the landing and select-patient fragments from an activity
 * component and a login component. The Builder must receive both before build. The constructor
 * stores them, and initialize wraps a provider chain in DoubleCheck, so every select-patient
 * injection from one component shares a single PatientDemographicsRepository. Each inject call
 * fills a fragment through static injector helpers in a fixed sequence. Most values are read from
 * the activity component at that moment, and the call fails with a NullPointerException if any
 * getter returns null.
 */
package com.melveria.mychartcomponents.dagger;

import com.melveria.core.dagger.CoreActivityComponent;
import com.melveria.core.api.moh.MohServiceApi;
import com.melveria.core.fragments.FragmentMembersInjector;
import com.melveria.core.util.PresentationUtil;
import com.melveria.login.dagger.LoginComponent;
import com.melveria.login.fragment.LoginLauncherFragmentMembersInjector;
import com.melveria.mychartcomponents.LandingFragmentMembersInjector;
import com.melveria.mychartcomponents.MyChartLandingFragment;
import com.melveria.mychartcomponents.patient.PatientDemographicsRepository;
import com.melveria.mychartcomponents.patient.SelectPatientFragment;
import com.melveria.mychartcomponents.patient.SelectPatientFragmentMembersInjector;
import com.melveria.mychartcomponents.patient.SelectPatientPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyChartComponent implements MyChartComponent {
  private final DaggerMyChartComponent myChartComponent = this;

  private Provider<MohServiceApi> mohApiProvider;

  /**
   * Yields a PatientDemographicsRepository created by SelectPatientPresenterFactory on the first
   * get and returned again by DoubleCheck afterwards.
   */
  private Provider<PatientDemographicsRepository> patientPresenterProvider;
  private final CoreActivityComponent coreComponent;
  private final LoginComponent loginModule;

  private DaggerMyChartComponent(CoreActivityComponent coreComponentParam,
    LoginComponent loginModuleParam) {
    this.coreComponent = coreComponentParam;
    this.loginModule = loginModuleParam;
    // initialize reads the coreComponent field rather than its parameter, so the assignments above
    // must run first or MohApiProvider would hold null.
    initialize(coreComponentParam, loginModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CoreActivityComponent coreComponentParam,
    final LoginComponent loginModuleParam) {

    this.mohApiProvider = new MohApiProvider(coreComponent);
    this.patientPresenterProvider = DoubleCheck.provider(SelectPatientPresenterFactory.create(mohApiProvider));
  }

  @Override
  public void injectSelectPatientFragment(SelectPatientFragment selectPatientFragment) {
    injectSelectPatientFragment2(selectPatientFragment);
  }

  @Override
  public void injectMyChartLandingFragment(MyChartLandingFragment myChartLandingFragment) {
    injectLandingFragment(myChartLandingFragment);
  }

  /**
   * A new PresentationUtil is built per call, so each injected fragment gets its own instance
   * wrapping the component's activity.
   */
  private PresentationUtil providePresentationUtil() {
    return new PresentationUtil(Preconditions.checkNotNullFromComponent(coreComponent.getActivity()));
  }

  /**
   * Base fragment fields are set first, then the login launcher's library, then the landing
   * fragment's own fields. injectDependencies comes last so that configureViewModel runs after
   * networkUtil and remoteConfigRepository are assigned.
   */
  private MyChartLandingFragment injectLandingFragment(MyChartLandingFragment instance) {
    FragmentMembersInjector.injectActionBarModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(instance,
      Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(instance, providePresentationUtil());
    FragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    LoginLauncherFragmentMembersInjector.injectMyChartLibrary(instance, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()));
    // getNetworkUtil is called here and again two lines below, once for the field and once for the
    // view model setup.
    LandingFragmentMembersInjector.injectPresentationUtil(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNetworkUtil()));
    LandingFragmentMembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.getRemoteConfigRepository()));
    LandingFragmentMembersInjector.injectDependencies(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNetworkUtil()), Preconditions.checkNotNullFromComponent(coreComponent.getDataRepository()));
    return instance;
  }

  /**
   * Follows the same base sequence as the landing fragment. The library from getMyChartLibraries
   * is passed twice, and this is the only place the login component is read.
   */
  private SelectPatientFragment injectSelectPatientFragment2(SelectPatientFragment instance) {
    FragmentMembersInjector.injectActionBarModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(instance,
      Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(instance, providePresentationUtil());
    FragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    SelectPatientFragmentMembersInjector.injectLibrary(instance, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()));
		SelectPatientFragmentMembersInjector.injectDependencies(instance, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()),
			Preconditions.checkNotNullFromComponent(loginModule.getLoginRepository()), patientPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CoreActivityComponent coreComponent;

    private LoginComponent loginModule;

    private Builder() {}

    public MyChartComponent build() {
      // checkBuilderRequirement throws IllegalStateException when a component was never supplied,
      // so build fails before constructing anything.
      Preconditions.checkBuilderRequirement(coreComponent, CoreActivityComponent.class);
      Preconditions.checkBuilderRequirement(loginModule, LoginComponent.class);
      return new DaggerMyChartComponent(coreComponent, loginModule);
    }

    public Builder activityComponent(CoreActivityComponent coreComponentParam) {
      // A null argument throws at once here, so the setter reports the bad value rather than
      // build.
      this.coreComponent = Preconditions.checkNotNull(coreComponentParam);
      return this;
    }

    public Builder loginComponent(LoginComponent loginModuleParam) {
      this.loginModule = Preconditions.checkNotNull(loginModuleParam);
      return this;
    }
  }

  /**
   * Looks up MohServiceApi from the activity component on every get, with no caching at this
   * level, and throws a NullPointerException if it returns null.
   */
  private static final class MohApiProvider implements Provider<MohServiceApi> {
    private final CoreActivityComponent appComponent;

    MohApiProvider(CoreActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MohServiceApi get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMelveRiaApi());
    }
  }
}
