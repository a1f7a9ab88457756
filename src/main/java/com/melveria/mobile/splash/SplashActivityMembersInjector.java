/*
 * Static helpers that assign a navigator, an app updater and a network retry helper to a
 * SplashActivity's fields. Each one is a plain assignment with no checks, and the three can be
 * called in any order.
 */
package com.melveria.mobile.splash;

import com.melveria.core.util.NetworkRetryUtil;
import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.mobile.AppUpdater;

public final class SplashActivityMembersInjector {
    public static void setNavigator(final SplashActivity instance, final FragmentCoordinator fragmentCoordinator) {
        instance.fragmentCoordinator = fragmentCoordinator;
    }

    public static void setAppUpdater(final SplashActivity instance, final AppUpdater appUpdater) {
        instance.mAppUpdater = appUpdater;
    }

    public static void setNetworkRetryUtil(final SplashActivity instance,
                                           final NetworkRetryUtil networkRetryUtil) {
        instance.networkRetryUtil = networkRetryUtil;
    }
}
