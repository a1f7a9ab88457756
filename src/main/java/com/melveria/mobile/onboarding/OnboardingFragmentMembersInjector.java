package com.melveria.mobile.onboarding;

import com.melveria.core.MelveRiaAnalytics;
import com.melveria.fragment.navigation.FragmentCoordinator;

/**
 * Field writers for OnboardingFragment. The analytics value goes into the field mAnalytics.
 */
public final class OnboardingFragmentMembersInjector {
    public static void setNavigator(final OnboardingFragment arg0,
                                    final FragmentCoordinator arg1) {
        arg0.fragmentCoordinator = arg1;
    }

    public static void setAnalytics(final OnboardingFragment arg0, final MelveRiaAnalytics arg1) {
        arg0.mAnalytics = arg1;
    }
}
