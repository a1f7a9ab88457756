package com.melveria.mobile.onboarding;

import com.melveria.core.MelveRiaAnalytics;
import com.melveria.core.firebase.RemoteConfigLoader;
import com.melveria.core.remoteconfig.RemoteConfigRepository;
import com.melveria.core.repositories.AppUpdateRepository;
import com.melveria.core.terms.TermsAndConditionsRepo;
import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.mobile.AppUpdater;

/**
 * Field writers for UpdateCheckFragment; the fields are reached directly, so they must not be
 * private.
 */
public final class AppUpdateFragmentMembersInjector {
    public static void setAnalytics(final UpdateCheckFragment arg0, final MelveRiaAnalytics arg1) {
        arg0.mAnalytics = arg1;
    }

    public static void setAppUpdater(final UpdateCheckFragment arg0, final AppUpdater arg1) {
        arg0.mAppUpdater = arg1;
    }

    public static void setNavigator(final UpdateCheckFragment arg0, final FragmentCoordinator arg1) {
        arg0.mFragmentCoordinator = arg1;
    }

    public static void setTermsHelper(final UpdateCheckFragment arg0,
                                      final TermsAndConditionsRepo arg1) {
        arg0.mTermsAndConditionsRepo = arg1;
    }

    /**
     * Despite the method name, this takes a MainActivityLauncher and stores it in
     * mainActivityLauncher.
     */
    public static void setRemoteConfigHelper(final UpdateCheckFragment arg0,
                                             final MainActivityLauncher arg1) {
        arg0.mainActivityLauncher = arg1;
    }

    /**
     * The RemoteConfigLoader is called firebaseRepository here; argument order must match
     * initViewModel.
     */
    public static void injectFields(final UpdateCheckFragment instance,
                                    final AppUpdateRepository viewModel,
                                    final RemoteConfigLoader firebaseRepository,
                                    final RemoteConfigRepository remoteConfigRepository) {
        instance.initViewModel(viewModel, firebaseRepository, remoteConfigRepository);
    }
}
