/*
 * Static setters that copy a dependency into one field of a BiometricPromoFragment per call. Each
 * setter writes the field directly with no null check. A field keeps its earlier value until its
 * setter runs.
 */
package com.melveria.login.fragment;

import com.melveria.login.repository.BiometricRepository;
import com.melveria.login.repository.LoginRepository;
import com.melveria.login.util.BiometricPromoPrefs;

public final class BiometricPromoFragmentMembersInjector {
  /**
   * Stores the BiometricPromoPrefs as biometricPromoUtil.
   */
  public static void injectBiometricPromoPrefs(BiometricPromoFragment instance,
      BiometricPromoPrefs biometricPromoPrefs) {
    instance.biometricPromoUtil = biometricPromoPrefs;
  }

  /**
   * Stores the argument as is, so passing null leaves biometricRepository null.
   */
  public static void injectBiometricRepository(BiometricPromoFragment instance,
      BiometricRepository biometricRepository) {
    instance.biometricRepository = biometricRepository;
  }

  public static void injectLoginRepository(BiometricPromoFragment instance,
      LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }
}
