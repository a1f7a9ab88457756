/*
 * Static helpers that wire dependencies into an UpdateCheckFragment. The five setters each assign
 * one value directly to a fragment field: analytics, app updater, navigator, terms repository and
 * main activity launcher. injectFields takes three more objects and passes them to the fragment's
 * initViewModel instead of storing them. The class holds no state, and in the component shown, the
 * five setters run before injectFields.
 */
package com.melveria.mobile.onboarding;

import com.melveria.core.MelveRiaAnalytics;
import com.melveria.core.firebase.RemoteConfigLoader;
import com.melveria.core.remoteconfig.RemoteConfigRepository;
import com.melveria.core.repositories.AppUpdateRepository;
import com.melveria.core.terms.TermsAndConditionsRepo;
import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.mobile.AppUpdater;

public final class AppUpdateFragmentMembersInjector {
    public static void setAnalytics(final UpdateCheckFragment instance, final MelveRiaAnalytics analytics) {
        instance.mAnalytics = analytics;
    }

    public static void setAppUpdater(final UpdateCheckFragment instance, final AppUpdater appUpdater) {
        instance.mAppUpdater = appUpdater;
    }

    public static void setNavigator(final UpdateCheckFragment instance, final FragmentCoordinator fragmentCoordinator) {
        instance.mFragmentCoordinator = fragmentCoordinator;
    }

    public static void setTermsHelper(final UpdateCheckFragment instance,
                                      final TermsAndConditionsRepo termsAndConditionsRepo) {
        instance.mTermsAndConditionsRepo = termsAndConditionsRepo;
    }

    /**
     * The main activity launcher is stored in a field that is not prefixed with m, unlike the
     * other four fields set by this class.
     */
    public static void setMainActivityLauncher(final UpdateCheckFragment instance,
                                               final MainActivityLauncher mainActivityLauncher) {
        instance.mainActivityLauncher = mainActivityLauncher;
    }

    /**
     * The remote config loader and the remote config repository are passed on together with the
     * update repository, in the same order initViewModel takes them.
     */
    public static void injectFields(final UpdateCheckFragment instance,
                                    final AppUpdateRepository appUpdateRepository,
                                    final RemoteConfigLoader firebaseRepository,
                                    final RemoteConfigRepository remoteConfigRepository) {
        instance.initViewModel(appUpdateRepository, firebaseRepository, remoteConfigRepository);
    }
}
