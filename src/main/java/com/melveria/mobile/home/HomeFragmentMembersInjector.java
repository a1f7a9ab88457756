package com.melveria.mobile.home;

import com.melveria.core.remoteconfig.RemoteConfigRepository;
import com.melveria.core.repositories.SessionValuesRepository;
import com.melveria.core.repositories.SettingsRepository;
import com.melveria.core.terms.TermsAndConditionsRepo;
import com.melveria.core.util.NetworkMonitor;
import com.melveria.core.util.LocationProvider;
import com.melveria.findcare.FindCareRepository;
import com.melveria.fragment.navigation.deeplink.DeepLinkHandler;
import com.melveria.login.repository.LoginRepository;
import com.melveria.login.repository.PatientDataRepository;
import com.melveria.mobile.home.blog.BlogRepository;
import com.melveria.mychartlibraries.MyChartAlertManager;

/**
 * Static helpers that write dependencies straight into HomeFragment fields; the fields must be
 * visible from this package.
 */
public final class HomeFragmentMembersInjector {
    public static void setDeepLinkNavigator(final HomeFragment arg0,
                                            final DeepLinkHandler arg1) {
        arg0.deepLinkHandler = arg1;
    }

    public static void setUtilHelper(final HomeFragment arg0, final NetworkMonitor arg1) {
        arg0.networkUtil = arg1;
    }

    /**
     * The location provider set here lands in the field named permissionsUtil, not in a field
     * named for location.
     */
    public static void setUtilHelperTwo(final HomeFragment arg0,
                                        final LocationProvider arg1) {
        arg0.permissionsUtil = arg1;
    }

    public static void setRemoteConfig(final HomeFragment arg0,
                                       final RemoteConfigRepository arg1) {
        arg0.remoteConfigRepository = arg1;
    }

    public static void setRepository(final HomeFragment arg0, final SettingsRepository arg1) {
        arg0.settingsRepository = arg1;
    }

    public static void setTermsHelper(final HomeFragment arg0,
                                      final TermsAndConditionsRepo arg1) {
        arg0.termsRepository = arg1;
    }

    /**
     * Parameter names do not match their types: viewModel is a LoginRepository and userRepo is a
     * FindCareRepository. Argument order must match injectDependencies.
     */
    public static void injectFields(final HomeFragment instance, final BlogRepository blogRepo,
                                    final FindCareRepository userRepo, final LoginRepository viewModel,
                                    final LocationProvider mLocationProvider,
                                    final SettingsRepository settingsRepository,
                                    final SessionValuesRepository sessionValuesRepo,
                                    final PatientDataRepository patientDataRepo,
                                    final MyChartAlertManager alertManager) {
        // The location provider and settings repository reach the fragment here as well as through
        // their own setters.
        instance.injectDependencies(blogRepo, userRepo, viewModel, mLocationProvider,
                settingsRepository, sessionValuesRepo, patientDataRepo, alertManager);
    }
}
