/*
 * Supplies a LoginFragment's dependencies in two ways: two setters write biometric fields
 * directly, and initialize hands the rest to the fragment's own method. No argument is
 * null-checked here.
 */
package com.melveria.login.fragment;

import com.melveria.core.repositories.SettingsRepository;
import com.melveria.core.util.NetworkMonitor;
import com.melveria.login.repository.BiometricRepository;
import com.melveria.login.repository.LoginRepository;
import com.melveria.login.util.BiometricPromoPrefs;
import com.melveria.mychartlibraries.MyChartLibrary;

public final class LoginFragmentMembersInjector {
  public static void injectBiometricPromoPrefs(LoginFragment instance, BiometricPromoPrefs biometricPromoPrefs) {
    instance.biometricPromoPrefs = biometricPromoPrefs;
  }

  public static void injectBiometricRepository(LoginFragment instance,
      BiometricRepository biometricRepository) {
    instance.biometricRepository = biometricRepository;
  }

  /**
   * Unlike the setters above, this passes all four dependencies together to initDependencies, so
   * the fragment gets them in one call rather than as separate field writes.
   */
  public static void initialize(LoginFragment instance, LoginRepository loginRepository,
      SettingsRepository settingsRepository, NetworkMonitor networkUtil,
      MyChartLibrary myChartLibrary) {
    instance.initDependencies(loginRepository, settingsRepository, networkUtil, myChartLibrary);
  }
}
