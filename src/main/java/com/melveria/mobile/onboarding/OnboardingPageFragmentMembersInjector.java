/*
 * Static helpers that wire a TermsFragment: each one assigns its argument, a terms repository,
 * navigator or analytics object, straight to a fragment field. No null checks happen here; the
 * component shown rejects nulls before calling them.
 */
package com.melveria.mobile.onboarding;

import com.melveria.core.MelveRiaAnalytics;
import com.melveria.core.terms.TermsAndConditionsRepo;
import com.melveria.fragment.navigation.FragmentCoordinator;

public final class OnboardingPageFragmentMembersInjector {
    public static void setTermsHelper(final TermsFragment instance, final TermsAndConditionsRepo termsAndConditionsRepo) {
        instance.mTermsAndConditionsRepo = termsAndConditionsRepo;
    }

    public static void setNavigator(final TermsFragment instance, final FragmentCoordinator fragmentCoordinator) {
        instance.mFragmentCoordinator = fragmentCoordinator;
    }

    public static void setAnalytics(final TermsFragment instance, final MelveRiaAnalytics analytics) {
        instance.mAnalytics = analytics;
    }
}
