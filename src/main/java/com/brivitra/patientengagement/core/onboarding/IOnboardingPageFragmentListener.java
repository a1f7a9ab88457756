package com.brivitra.patientengagement.core.onboarding;

/**
 * What an onboarding page asks of the pager that holds it.
 */
public interface IOnboardingPageFragmentListener {
    void next();

    void back();

    void dismissPager(boolean isConfigChange);
}
