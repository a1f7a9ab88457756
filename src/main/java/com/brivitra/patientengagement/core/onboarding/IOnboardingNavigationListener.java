package com.brivitra.patientengagement.core.onboarding;

/**
 * Told when a button of the onboarding navigation control is tapped.
 */
public interface IOnboardingNavigationListener {
    void nextTapped();

    void backTapped();

    void actionTapped();

    void playTapped();
}
