/*
 * Builds the object graph for the scheduling screens: mammogram booking, doctor search and patient
 * info, rescheduling, and the schedule landing screen. Lookup adapters read the API, network
 * monitor, login repository and context from the core and login parents, and initialize wraps
 * factories over them in memoized providers. Each public inject method forwards to a private
 * helper that fills the fragment's base members and then its screen-specific objects. Three
 * getters expose memoized objects to other components, such as the doctor details component, which
 * reads the questions repository through this type.
 */
package com.melveria.schedule.dagger;

import android.content.Context;
import com.melveria.core.api.moh.MohServiceApi;
import com.melveria.core.dagger.CoreActivityComponent;
import com.melveria.core.fragments.FragmentMembersInjector;
import com.melveria.core.fragments.PageFragmentMembersInjector;
import com.melveria.core.repositories.CalendarRepository;
import com.melveria.core.repositories.SessionValuesRepository;
import com.melveria.core.util.NetworkMonitor;
import com.melveria.core.util.PresentationUtil;
import com.melveria.login.dagger.LoginComponent;
import com.melveria.login.fragment.LoginLauncherFragmentMembersInjector;
import com.melveria.login.repository.LoginRepository;
import com.melveria.login.repository.PatientDataRepository;
import com.melveria.schedule.ScheduleFragment;
import com.melveria.schedule.ScheduleFragmentMembersInjector;
import com.melveria.schedule.ScheduleHelperFactory;
import com.melveria.schedule.ScheduleRepository;
import com.melveria.schedule.doctors.details.appointment.DoctorAppointmentPresenterFactory;
import com.melveria.schedule.doctors.details.appointment.DoctorPatientInfoFragment;
import com.melveria.schedule.doctors.details.appointment.DoctorPatientInfoFragmentInjector;
import com.melveria.schedule.doctors.details.appointment.DoctorScheduleRepository;
import com.melveria.schedule.doctors.find.FindAllDoctorsFragment;
import com.melveria.schedule.doctors.find.FindAllDoctorsFragmentInjector;
import com.melveria.schedule.mammogram.MammogramDetailsFragment;
import com.melveria.schedule.mammogram.MammogramDetailsFragmentInjector;
import com.melveria.schedule.mammogram.MammogramFilterFragment;
import com.melveria.schedule.mammogram.MammogramFilterFragmentInjector;
import com.melveria.schedule.mammogram.MammogramGetStartedFragment;
import com.melveria.schedule.mammogram.MammogramGetStartedFragmentInjector;
import com.melveria.schedule.mammogram.appointment.MammogramAppointmentConfirmFragment;
import com.melveria.schedule.mammogram.appointment.MammogramAppointmentConfirmFragmentInjector;
import com.melveria.schedule.mammogram.appointment.MammogramAppointmentPresenterFactory;
import com.melveria.schedule.mammogram.appointment.MammogramPatientInfoFragment;
import com.melveria.schedule.mammogram.appointment.MammogramPatientInfoFragmentInjector;
import com.melveria.schedule.mammogram.appointment.MammogramScheduleRepository;
import com.melveria.schedule.mammogram.locations.MammogramLocationsFragment;
import com.melveria.schedule.mammogram.locations.MammogramLocationsFragmentInjector;
import com.melveria.schedule.questions.QuestionFactory;
import com.melveria.schedule.questions.QuestionsFactory;
import com.melveria.schedule.reschedule.RescheduleAppointmentConfirmFragment;
import com.melveria.schedule.reschedule.RescheduleAppointmentConfirmFragmentInjector;
import com.melveria.schedule.reschedule.RescheduleAppointmentsFragment;
import com.melveria.schedule.reschedule.RescheduleAppointmentsFragmentInjector;
import com.melveria.schedule.reschedule.ReschedulePatientInfoFragment;
import com.melveria.schedule.reschedule.RescheduleScheduleRepository;
import com.melveria.schedule.reschedule.RescheduleScheduleRepositoryFactory;
import com.melveria.schedule.reschedule.VerifyRescheduleFragment;
import com.melveria.schedule.reschedule.VerifyRescheduleFragmentInjector;
import com.melveria.telehealth.ucvideovisit.UCDataRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements ScheduleComponent2, the type that build returns and that the doctor details builder
 * accepts as its schedule parent.
 */
public final class ScheduleComponent implements ScheduleComponent2 {
  private final ScheduleComponent scheduleComponent = this;

  /**
   * Source of the base fragment members, app preferences, context, activity, API and libraries.
   * Every read is null-checked, so a null return fails the injection with NullPointerException.
   */
  private final CoreActivityComponent coreComponent;

  /**
   * Supplies the login repository, both through the appointment factories and directly to the
   * patient info fragments and the schedule fragment.
   */
  private final LoginComponent loginComponent;

  private Provider<MohServiceApi> apiProvider;

  private Provider<NetworkMonitor> networkMonitorProvider;

  /**
   * Memoized. The same schedule object goes to seven of the fragments here and out through
   * getScheduleService.
   */
  private Provider<ScheduleRepository> scheduleProvider;

  private Provider<LoginRepository> loginRepositoryProvider;

  private Provider<MammogramScheduleRepository> mammogramAppointmentProvider;

  /**
   * Reaches callers only through getDoctorAppointmentHelper; no inject helper in this class reads
   * it.
   */
  private Provider<DoctorScheduleRepository> doctorAppointmentProvider;

  private Provider<Context> contextProvider;

  /**
   * Memoized and shared by getQuestionsRepository and the get-started fragment, so both see one
   * instance per component.
   */
  private Provider<QuestionFactory> questionsProvider;

  /**
   * Built from the API alone and read only by the reschedule confirm fragment.
   */
  private Provider<RescheduleScheduleRepository> rescheduleRepositoryProvider;

  private ScheduleComponent(
      CoreActivityComponent coreComponent,
      LoginComponent loginComponent) {
    this.coreComponent = coreComponent;
    this.loginComponent = loginComponent;
    // Must run in the constructor, before any getter or inject call, because every provider field
    // is null until it runs.
    initialize(coreComponent, loginComponent);
  }

  /**
   * Returns a new builder on each call, so each build yields a separate component with its own
   * memoized objects.
   */
  public static ScheduleComponentBuilder builder() {
    return new ScheduleComponentBuilder();
  }

  private void initialize(final CoreActivityComponent coreComponent,
      final LoginComponent loginComponent) {
    // Each adapter field is assigned before the DoubleCheck call that takes it. create receives
    // the field's current value, and moving a line down would hand it null.
    this.apiProvider = new MohApiProvider(coreComponent);
    this.networkMonitorProvider = new NetworkMonitorProvider(coreComponent);
    // DoubleCheck memoizes per component. For example, injecting a mammogram details fragment and
    // then a find-all-doctors fragment calls get twice: the first runs the factory and the second
    // returns that same object.
    this.scheduleProvider = dagger.internal.DoubleCheck.provider(ScheduleHelperFactory.create(apiProvider, networkMonitorProvider));
    this.loginRepositoryProvider = new LoginRepositoryProvider(loginComponent);
    // Both appointment objects are built over the same two adapters but are separate memoized
    // instances.
    this.mammogramAppointmentProvider = dagger.internal.DoubleCheck.provider(MammogramAppointmentPresenterFactory.create(apiProvider, loginRepositoryProvider));
    this.doctorAppointmentProvider = dagger.internal.DoubleCheck.provider(DoctorAppointmentPresenterFactory.create(apiProvider, loginRepositoryProvider));
    this.contextProvider = new ContextProvider2(coreComponent);
    this.questionsProvider = dagger.internal.DoubleCheck.provider(QuestionsFactory.create(contextProvider));
    this.rescheduleRepositoryProvider = dagger.internal.DoubleCheck.provider(RescheduleScheduleRepositoryFactory.create(apiProvider));
  }

  /**
   * Each public inject method only forwards to a private helper. The helper returns the fragment,
   * and that return value is dropped here.
   */
  @Override
  public void inject(MammogramGetStartedFragment mammogramGetStartedFragment) {
    injectMammogramGetStarted2(mammogramGetStartedFragment);
  }

  @Override
  public void inject(MammogramDetailsFragment mammogramDetailsFragment) {
    injectMammogramDetails2(mammogramDetailsFragment);
  }

  /**
   * Hands out the memoized schedule object, the same instance the fragments of this component
   * receive.
   */
  @Override
  public ScheduleRepository getScheduleService() {
    return scheduleProvider.get();
  }

  @Override
  public void inject(ReschedulePatientInfoFragment reschedulePatientInfoFragment) {
    injectReschedulePatientInfo2(reschedulePatientInfoFragment);
  }

  /**
   * A doctor details component built on this component reads this getter. Its fragment therefore
   * shares the questions object with this component's get-started fragment.
   */
  @Override
  public QuestionFactory getQuestionsRepository() {
    return questionsProvider.get();
  }

  @Override
  public void inject(VerifyRescheduleFragment verifyRescheduleFragment) {
    injectVerifyReschedule2(verifyRescheduleFragment);
  }

  @Override
  public void inject(RescheduleAppointmentsFragment rescheduleAppointmentsFragment) {
    injectRescheduleAppointments2(rescheduleAppointmentsFragment);
  }

  @Override
  public void inject(MammogramPatientInfoFragment mammogramPatientInfoFragment) {
    injectMammogramPatientInfo2(mammogramPatientInfoFragment);
  }

  @Override
  public void inject(MammogramAppointmentConfirmFragment mammogramAppointmentConfirmFragment) {
    injectMammogramConfirm(mammogramAppointmentConfirmFragment);
  }

  @Override
  public void inject(MammogramLocationsFragment mammogramLocationsFragment) {
    injectMammogramLocations2(mammogramLocationsFragment);
  }

  @Override
  public void inject(FindAllDoctorsFragment findAllDoctorsFragment) {
    injectFindAllDoctors2(findAllDoctorsFragment);
  }

  @Override
  public void inject(RescheduleAppointmentConfirmFragment rescheduleAppointmentConfirmFragment) {
    injectRescheduleConfirm(rescheduleAppointmentConfirmFragment);
  }

  @Override
  public DoctorScheduleRepository getDoctorAppointmentHelper() {
    return doctorAppointmentProvider.get();
  }

  @Override
  public void inject(ScheduleFragment scheduleFragment) {
    injectSchedule2(scheduleFragment);
  }

  @Override
  public void inject(MammogramFilterFragment mammogramFilterFragment) {
    injectMammogramFilter2(mammogramFilterFragment);
  }

  @Override
  public void inject(DoctorPatientInfoFragment doctorPatientInfoFragment) {
    injectDoctorPatientInfo2(doctorPatientInfoFragment);
  }

  /**
   * Creates a new repository on each call. The API and login repository are read straight from the
   * parents rather than through the adapters, with the same null checks.
   */
  private PatientDataRepository newAppointmentRepository() {
    return new PatientDataRepository(Preconditions.checkNotNullFromComponent(coreComponent.getMelveRiaApi()), Preconditions.checkNotNullFromComponent(loginComponent.getLoginRepository()));
  }

  /**
   * Creates a new repository on each call, bound to the current activity, so each confirm fragment
   * gets its own.
   */
  private CalendarRepository newCalendarRepository() {
    return new CalendarRepository(Preconditions.checkNotNullFromComponent(coreComponent.getActivity()));
  }

  /**
   * Sets the five base members, then the library through the login launcher injector, then the
   * login repository and a fresh patient data repository.
   */
  private DoctorPatientInfoFragment injectDoctorPatientInfo2(DoctorPatientInfoFragment doctorPatientInfoFragment) {
    FragmentMembersInjector.injectActionBarModel(doctorPatientInfoFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(doctorPatientInfoFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(doctorPatientInfoFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(doctorPatientInfoFragment, newPresentationUtil());
    FragmentMembersInjector.injectAnalytics(doctorPatientInfoFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    LoginLauncherFragmentMembersInjector.injectMyChartLibrary(doctorPatientInfoFragment, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()));
    DoctorPatientInfoFragmentInjector.inject(doctorPatientInfoFragment, Preconditions.checkNotNullFromComponent(loginComponent.getLoginRepository()), newAppointmentRepository());
    return doctorPatientInfoFragment;
  }

  /**
   * Creates a new helper on each call, so no two fragments share a presentation helper.
   */
  private PresentationUtil newPresentationUtil() {
    return new PresentationUtil(Preconditions.checkNotNullFromComponent(coreComponent.getActivity()));
  }

  /**
   * Creates a new video visit repository over the core API on each call, used only by the schedule
   * fragment.
   */
  private UCDataRepository newUcVideoVisit() {
    return new UCDataRepository(Preconditions.checkNotNullFromComponent(coreComponent.getMelveRiaApi()));
  }

  /**
   * Follows the same steps as the doctor patient info path. The two screens get the login parent's
   * repository but separate patient data repositories.
   */
  private MammogramPatientInfoFragment injectMammogramPatientInfo2(MammogramPatientInfoFragment mammogramPatientInfoFragment) {
    FragmentMembersInjector.injectActionBarModel(mammogramPatientInfoFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(mammogramPatientInfoFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(mammogramPatientInfoFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(mammogramPatientInfoFragment, newPresentationUtil());
    FragmentMembersInjector.injectAnalytics(mammogramPatientInfoFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    LoginLauncherFragmentMembersInjector.injectMyChartLibrary(mammogramPatientInfoFragment, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()));
    MammogramPatientInfoFragmentInjector.inject(mammogramPatientInfoFragment, Preconditions.checkNotNullFromComponent(loginComponent.getLoginRepository()), newAppointmentRepository());
    return mammogramPatientInfoFragment;
  }

  /**
   * Pairs the memoized mammogram appointment object with a fresh calendar repository. Every
   * confirm fragment injected by this component gets the same appointment object.
   */
  private MammogramAppointmentConfirmFragment injectMammogramConfirm(MammogramAppointmentConfirmFragment mammogramAppointmentConfirmFragment) {
    FragmentMembersInjector.injectActionBarModel(mammogramAppointmentConfirmFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(mammogramAppointmentConfirmFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(mammogramAppointmentConfirmFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(mammogramAppointmentConfirmFragment, newPresentationUtil());
    FragmentMembersInjector.injectAnalytics(mammogramAppointmentConfirmFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    MammogramAppointmentConfirmFragmentInjector.inject(mammogramAppointmentConfirmFragment, mammogramAppointmentProvider.get(), newCalendarRepository());
    return mammogramAppointmentConfirmFragment;
  }

  /**
   * Receives the core context and the shared schedule object.
   */
  private FindAllDoctorsFragment injectFindAllDoctors2(FindAllDoctorsFragment findAllDoctorsFragment) {
    FragmentMembersInjector.injectActionBarModel(findAllDoctorsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(findAllDoctorsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(findAllDoctorsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(findAllDoctorsFragment, newPresentationUtil());
    FragmentMembersInjector.injectAnalytics(findAllDoctorsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    FindAllDoctorsFragmentInjector.inject(findAllDoctorsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getContext()), scheduleProvider.get());
    return findAllDoctorsFragment;
  }

  /**
   * Receives the shared schedule object and the core library set.
   */
  private MammogramDetailsFragment injectMammogramDetails2(MammogramDetailsFragment mammogramDetailsFragment) {
    FragmentMembersInjector.injectActionBarModel(mammogramDetailsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(mammogramDetailsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(mammogramDetailsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(mammogramDetailsFragment, newPresentationUtil());
    FragmentMembersInjector.injectAnalytics(mammogramDetailsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    MammogramDetailsFragmentInjector.inject(mammogramDetailsFragment, scheduleProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()));
    return mammogramDetailsFragment;
  }

  /**
   * Uses the page fragment injector, which sets navigation first and also takes the app
   * preferences as its helper. The same preferences object is passed again to the screen injector,
   * along with app utils and the schedule object.
   */
  private MammogramFilterFragment injectMammogramFilter2(MammogramFilterFragment mammogramFilterFragment) {
    PageFragmentMembersInjector.injectNavigation(mammogramFilterFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    PageFragmentMembersInjector.injectBottomNavigationModel(mammogramFilterFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    PageFragmentMembersInjector.injectActionBarModel(mammogramFilterFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    PageFragmentMembersInjector.injectHelper(mammogramFilterFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAppPreferences()));
    PageFragmentMembersInjector.injectPresentationUtil(mammogramFilterFragment, newPresentationUtil());
    PageFragmentMembersInjector.injectAnalytics(mammogramFilterFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    MammogramFilterFragmentInjector.inject(mammogramFilterFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAppPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.getAppUtils()), scheduleProvider.get());
    return mammogramFilterFragment;
  }

  /**
   * The navigator is written twice, once as a base member and once to the screen injector. The
   * network monitor is read from the core parent directly rather than through
   * networkMonitorProvider.
   */
  private MammogramGetStartedFragment injectMammogramGetStarted2(MammogramGetStartedFragment mammogramGetStartedFragment) {
    FragmentMembersInjector.injectActionBarModel(mammogramGetStartedFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(mammogramGetStartedFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(mammogramGetStartedFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(mammogramGetStartedFragment, newPresentationUtil());
    FragmentMembersInjector.injectAnalytics(mammogramGetStartedFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    MammogramGetStartedFragmentInjector.inject(mammogramGetStartedFragment, scheduleProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()), questionsProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.getNetworkUtil()));
    return mammogramGetStartedFragment;
  }

  /**
   * Each injection creates a new SessionValuesRepository, so no two location fragments share one.
   */
  private MammogramLocationsFragment injectMammogramLocations2(MammogramLocationsFragment mammogramLocationsFragment) {
    FragmentMembersInjector.injectActionBarModel(mammogramLocationsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(mammogramLocationsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(mammogramLocationsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(mammogramLocationsFragment, newPresentationUtil());
    FragmentMembersInjector.injectAnalytics(mammogramLocationsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    MammogramLocationsFragmentInjector.inject(mammogramLocationsFragment, scheduleProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.getAppPreferences()), new SessionValuesRepository());
    return mammogramLocationsFragment;
  }

  /**
   * Has the same shape as the mammogram confirm path, with the memoized reschedule repository in
   * place of the appointment object.
   */
  private RescheduleAppointmentConfirmFragment injectRescheduleConfirm(RescheduleAppointmentConfirmFragment rescheduleAppointmentConfirmFragment) {
    FragmentMembersInjector.injectActionBarModel(rescheduleAppointmentConfirmFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(rescheduleAppointmentConfirmFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(rescheduleAppointmentConfirmFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(rescheduleAppointmentConfirmFragment, newPresentationUtil());
    FragmentMembersInjector.injectAnalytics(rescheduleAppointmentConfirmFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    RescheduleAppointmentConfirmFragmentInjector.inject(rescheduleAppointmentConfirmFragment, rescheduleRepositoryProvider.get(), newCalendarRepository());
    return rescheduleAppointmentConfirmFragment;
  }

  /**
   * Sets the six page fragment members, including the app preferences helper, then only the shared
   * schedule object.
   */
  private RescheduleAppointmentsFragment injectRescheduleAppointments2(RescheduleAppointmentsFragment rescheduleAppointmentsFragment) {
    PageFragmentMembersInjector.injectNavigation(rescheduleAppointmentsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    PageFragmentMembersInjector.injectBottomNavigationModel(rescheduleAppointmentsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    PageFragmentMembersInjector.injectActionBarModel(rescheduleAppointmentsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    PageFragmentMembersInjector.injectHelper(rescheduleAppointmentsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAppPreferences()));
    PageFragmentMembersInjector.injectPresentationUtil(rescheduleAppointmentsFragment, newPresentationUtil());
    PageFragmentMembersInjector.injectAnalytics(rescheduleAppointmentsFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    RescheduleAppointmentsFragmentInjector.inject(rescheduleAppointmentsFragment, scheduleProvider.get());
    return rescheduleAppointmentsFragment;
  }

  /**
   * Sets only the base members and the library; no screen injector runs, so this fragment receives
   * no repository from this component.
   */
  private ReschedulePatientInfoFragment injectReschedulePatientInfo2(ReschedulePatientInfoFragment reschedulePatientInfoFragment) {
    FragmentMembersInjector.injectActionBarModel(reschedulePatientInfoFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(reschedulePatientInfoFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(reschedulePatientInfoFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(reschedulePatientInfoFragment, newPresentationUtil());
    FragmentMembersInjector.injectAnalytics(reschedulePatientInfoFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    LoginLauncherFragmentMembersInjector.injectMyChartLibrary(reschedulePatientInfoFragment, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()));
    return reschedulePatientInfoFragment;
  }

  /**
   * The library set is written twice: once by the login launcher injector and again with a new
   * video visit repository. The remote config and login repository are read straight from their
   * parents.
   */
  private ScheduleFragment injectSchedule2(ScheduleFragment scheduleFragment) {
    FragmentMembersInjector.injectActionBarModel(scheduleFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    FragmentMembersInjector.injectBottomNavigationModel(scheduleFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    FragmentMembersInjector.injectNavigation(scheduleFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    FragmentMembersInjector.injectPresentationUtil(scheduleFragment, newPresentationUtil());
    FragmentMembersInjector.injectAnalytics(scheduleFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    LoginLauncherFragmentMembersInjector.injectMyChartLibrary(scheduleFragment, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()));
    ScheduleFragmentMembersInjector.injectRemoteConfig(scheduleFragment, Preconditions.checkNotNullFromComponent(coreComponent.getRemoteConfigRepository()));
    ScheduleFragmentMembersInjector.injectLoginRepository(scheduleFragment, Preconditions.checkNotNullFromComponent(loginComponent.getLoginRepository()));
    ScheduleFragmentMembersInjector.injectLibraryAndViewModel(scheduleFragment, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()), newUcVideoVisit());
    return scheduleFragment;
  }

  /**
   * Matches the reschedule appointments path: page fragment members, then the shared schedule
   * object.
   */
  private VerifyRescheduleFragment injectVerifyReschedule2(VerifyRescheduleFragment verifyRescheduleFragment) {
    PageFragmentMembersInjector.injectNavigation(verifyRescheduleFragment, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    PageFragmentMembersInjector.injectBottomNavigationModel(verifyRescheduleFragment, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    PageFragmentMembersInjector.injectActionBarModel(verifyRescheduleFragment, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    PageFragmentMembersInjector.injectHelper(verifyRescheduleFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAppPreferences()));
    PageFragmentMembersInjector.injectPresentationUtil(verifyRescheduleFragment, newPresentationUtil());
    PageFragmentMembersInjector.injectAnalytics(verifyRescheduleFragment, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    VerifyRescheduleFragmentInjector.inject(verifyRescheduleFragment, scheduleProvider.get());
    return verifyRescheduleFragment;
  }

  /**
   * Only builder() can create one, since the constructor is private. Setters reject null with
   * NullPointerException, and a repeated call replaces the earlier value.
   */
  public static final class ScheduleComponentBuilder {
    private CoreActivityComponent coreComponent;

    private LoginComponent loginComponent;

    private ScheduleComponentBuilder() {
    }

    public ScheduleComponentBuilder coreComponent(CoreActivityComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public ScheduleComponentBuilder loginComponent(LoginComponent loginComponent) {
      this.loginComponent = Preconditions.checkNotNull(loginComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing parent type if either setter was never
     * called.
     */
    public ScheduleComponent2 build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreActivityComponent.class);
      Preconditions.checkBuilderRequirement(loginComponent, LoginComponent.class);
      return new ScheduleComponent(coreComponent, loginComponent);
    }
  }

  /**
   * Looks the API up on the core parent on each get and keeps no copy.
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
   * Supplies NetworkMonitor via getNetworkUtil.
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
   * Fetches the login repository from the login parent on each get, null-checked. Both appointment
   * factories take this adapter.
   */
  private static final class LoginRepositoryProvider implements Provider<LoginRepository> {
    private final LoginComponent loginComponent;

    LoginRepositoryProvider(LoginComponent loginComponent) {
      this.loginComponent = loginComponent;
    }

    @Override
    public LoginRepository get() {
      return Preconditions.checkNotNullFromComponent(loginComponent.getLoginRepository());
    }
  }

  /**
   * Fetches the core context on each get, null-checked. Only the questions factory takes this
   * adapter.
   */
  private static final class ContextProvider2 implements Provider<Context> {
    private final CoreActivityComponent coreComponent;

    ContextProvider2(CoreActivityComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getContext());
    }
  }
}
