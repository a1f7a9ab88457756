package com.melveria.login.fragment;

import com.melveria.login.repository.BiometricRepository;
import com.melveria.login.repository.LoginRepository;
import com.melveria.login.util.BiometricPromoPrefs;

/**
 * Static setters that write dependencies straight into BiometricPromoFragment fields, so those
 * fields must stay visible to this package.
 */
public final class BiometricPromoFragmentMembersInjector {
  /**
   * The parameter name does not match its type: it takes the BiometricPromoPrefs and stores it as
   * biometricPromoUtil.
   */
  public static void injectLoginUtil(BiometricPromoFragment instance,
      BiometricPromoPrefs loginUtil) {
    instance.biometricPromoUtil = loginUtil;
  }

  /**
   * Takes the BiometricRepository, despite the parameter name.
   */
  public static void injectRepositoryHelper(BiometricPromoFragment instance,
      BiometricRepository repositoryHelper) {
    instance.biometricRepository = repositoryHelper;
  }

  public static void injectLoginRepository(BiometricPromoFragment instance,
      LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }
}
