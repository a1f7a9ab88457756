/*
 * Gives a SettingsDialog its seven collaborators in one call, forwarding them in the same order to
 * the dialog's initialize method.
 */
package com.melveria.account.settings;

import com.melveria.core.repositories.SettingsRepository;
import com.melveria.core.terms.TermsAndConditionsRepo;
import com.melveria.core.util.PresentationUtil;
import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.login.repository.LoginRepository;
import com.melveria.login.repository.BiometricRepository;
import com.melveria.mychartlibraries.MyChartLibrary;

public final class SettingsDialogMembersInjector {
  public static void injectMembers(
      SettingsDialog instance,
      MyChartLibrary myChartLibraries,
      TermsAndConditionsRepo termsManager,
      SettingsRepository dataRepository,
      BiometricRepository biometricRepository,
      FragmentCoordinator navigator,
      LoginRepository loginRepository,
      PresentationUtil presentationUtil) {
    // No null checks happen here; DaggerAccountComponent checks each value for null before calling
    // in.
    instance.initialize(
        myChartLibraries, termsManager, dataRepository, biometricRepository, navigator,
        loginRepository, presentationUtil);
  }
}
