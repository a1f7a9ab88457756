/*
 * Dagger members injector for ScheduleFragment: it holds one provider per dependency and, in
 * injectMembers, pulls a value from each and hands it to the fragment. Two dependencies are
 * written straight into fields, while the library and the UCDataRepository are passed together to
 * the fragment's initialize method. The static inject methods can also be called on their own with
 * ready-made values.
 */
package com.melveria.schedule;

import com.melveria.core.remoteconfig.RemoteConfigRepository;
import com.melveria.login.repository.LoginRepository;
import com.melveria.mychartlibraries.MyChartLibrary;
import com.melveria.telehealth.ucvideovisit.UCDataRepository;

import dagger.MembersInjector;

public final class ScheduleFragmentMembersInjector implements MembersInjector<ScheduleFragment> {

  public static void injectLoginRepository(
      ScheduleFragment instance, LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  public static void injectRemoteConfig(
      ScheduleFragment instance, RemoteConfigRepository remoteConfigRepository) {
    instance.remoteConfigRepository = remoteConfigRepository;
  }

  /**
   * Unlike the two methods above, this sets no field directly; the pair reaches the fragment in a
   * single initialize call.
   */
  public static void injectLibraryAndViewModel(
      ScheduleFragment instance,
      MyChartLibrary library,
      UCDataRepository ucDataRepository) {
    instance.initialize(library, ucDataRepository);
  }

    private final javax.inject.Provider<LoginRepository> loginRepositoryProvider;
    private final javax.inject.Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;
    private final javax.inject.Provider<MyChartLibrary> libraryProvider;
    private final javax.inject.Provider<UCDataRepository> ucDataRepositoryProvider;

    public ScheduleFragmentMembersInjector(javax.inject.Provider<LoginRepository> loginRepositoryProvider, javax.inject.Provider<RemoteConfigRepository> remoteConfigRepositoryProvider, javax.inject.Provider<MyChartLibrary> libraryProvider, javax.inject.Provider<UCDataRepository> ucDataRepositoryProvider) {
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
        this.libraryProvider = libraryProvider;
        this.ucDataRepositoryProvider = ucDataRepositoryProvider;
    }

    /**
     * Runs the three steps in a fixed order, both field writes first and initialize last, and
     * calls get on every provider again for each fragment injected; nothing is kept between
     * injections.
     */
    @Override
    public void injectMembers(ScheduleFragment instance) {
        injectLoginRepository(instance, loginRepositoryProvider.get());
        injectRemoteConfig(instance, remoteConfigRepositoryProvider.get());
        injectLibraryAndViewModel(instance, libraryProvider.get(), ucDataRepositoryProvider.get());
    }
}
