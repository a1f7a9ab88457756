package com.melveria.mobile.onboarding;

import com.melveria.core.MelveRiaAnalytics;
import com.melveria.core.terms.TermsAndConditionsRepo;
import com.melveria.fragment.navigation.FragmentCoordinator;

/**
 * Despite the class name, every setter here targets TermsFragment.
 */
public final class OnboardingPageFragmentMembersInjector {
    public static void setTermsHelper(final TermsFragment arg0, final TermsAndConditionsRepo arg1) {
        arg0.mTermsAndConditionsRepo = arg1;
    }

    public static void setNavigator(final TermsFragment arg0, final FragmentCoordinator arg1) {
        arg0.mFragmentCoordinator = arg1;
    }

    public static void setAnalytics(final TermsFragment arg0, final MelveRiaAnalytics arg1) {
        arg0.mAnalytics = arg1;
    }
}
