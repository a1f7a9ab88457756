/*
 * Static helpers that assign a navigator and an analytics object to an OnboardingFragment's
 * fields; both are plain assignments with no checks.
 */
package com.melveria.mobile.onboarding;

import com.melveria.core.MelveRiaAnalytics;
import com.melveria.fragment.navigation.FragmentCoordinator;

public final class OnboardingFragmentMembersInjector {
    public static void setNavigator(final OnboardingFragment instance,
                                    final FragmentCoordinator fragmentCoordinator) {
        instance.fragmentCoordinator = fragmentCoordinator;
    }

    public static void setAnalytics(final OnboardingFragment instance, final MelveRiaAnalytics analytics) {
        instance.mAnalytics = analytics;
    }
}
