package com.brivitra.patientengagement.core.onboarding;

/**
 * Told when the onboarding pager closes.
 */
public interface IOnboardingListener {
    void onboardingDismissed(boolean didFinish);
}
