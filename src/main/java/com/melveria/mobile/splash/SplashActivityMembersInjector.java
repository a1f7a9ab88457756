package com.melveria.mobile.splash;

import com.melveria.core.util.NetworkRetryUtil;
import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.mobile.AppUpdater;

/**
 * Field writers for SplashActivity's navigator, app updater and network retry helper.
 */
public final class SplashActivityMembersInjector {
    public static void setNavigator(final SplashActivity arg0, final FragmentCoordinator arg1) {
        arg0.fragmentCoordinator = arg1;
    }

    public static void setAppUpdater(final SplashActivity arg0, final AppUpdater arg1) {
        arg0.mAppUpdater = arg1;
    }

    public static void setNetworkRetryUtil(final SplashActivity arg0,
                                           final NetworkRetryUtil arg1) {
        arg0.networkRetryUtil = arg1;
    }
}
