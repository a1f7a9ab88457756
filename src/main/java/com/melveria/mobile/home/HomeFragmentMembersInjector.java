/*
 * Static helpers that wire dependencies into a HomeFragment. Most of them assign one value
 * directly to a fragment field, so they need access to those fields from within this package.
 * injectFields instead passes eight dependencies in one call to the fragment's own
 * injectDependencies method, which decides what to do with them. The class keeps no state, and
 * nothing in it enforces an order between the setters and injectFields; any such order is up to
 * the caller.
 */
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

public final class HomeFragmentMembersInjector {
    public static void setDeepLinkNavigator(final HomeFragment instance,
                                            final DeepLinkHandler deepLinkHandler) {
        instance.deepLinkHandler = deepLinkHandler;
    }

    public static void setNetworkUtil(final HomeFragment instance, final NetworkMonitor networkUtil) {
        instance.networkUtil = networkUtil;
    }

    /**
     * The location provider is stored in the fragment's permissionsUtil field, not in a field
     * named after location.
     */
    public static void setLocationProvider(final HomeFragment instance,
                                           final LocationProvider locationProvider) {
        instance.permissionsUtil = locationProvider;
    }

    public static void setRemoteConfig(final HomeFragment instance,
                                       final RemoteConfigRepository remoteConfigRepository) {
        instance.remoteConfigRepository = remoteConfigRepository;
    }

    /**
     * Sets only the fragment's settingsRepository field; a SettingsRepository also reaches the
     * fragment through injectFields.
     */
    public static void setRepository(final HomeFragment instance, final SettingsRepository settingsRepository) {
        instance.settingsRepository = settingsRepository;
    }

    public static void setTermsHelper(final HomeFragment instance,
                                      final TermsAndConditionsRepo termsRepository) {
        instance.termsRepository = termsRepository;
    }

    /**
     * Argument order must match injectDependencies.
     */
    public static void injectFields(final HomeFragment instance, final BlogRepository blogRepo,
                                    final FindCareRepository findCareRepository, final LoginRepository loginRepository,
                                    final LocationProvider mLocationProvider,
                                    final SettingsRepository settingsRepository,
                                    final SessionValuesRepository sessionValuesRepo,
                                    final PatientDataRepository patientDataRepo,
                                    final MyChartAlertManager alertManager) {
        // All eight arguments are forwarded by position, so a LocationProvider and a
        // SettingsRepository reach the fragment here as well as through the setters above.
        instance.injectDependencies(blogRepo, findCareRepository, loginRepository, mLocationProvider,
                settingsRepository, sessionValuesRepo, patientDataRepo, alertManager);
    }
}
