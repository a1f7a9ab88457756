package com.brivitra.patientengagement.core.onboarding;

/**
 * Told when the onboarding header's skip button is tapped.
 */
public interface IOnboardingHeaderListener {
    void skipTapped();
}
