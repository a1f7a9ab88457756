/*
 * The first pre-login onboarding page. It supplies a title, an image, and a description that
 * depends on whether test results should be shown. newInstance packs its arguments through the
 * base class's putArgs. Each time the view is created, the page reports to CovidBannerUtil that it
 * was shown.
 */
package com.brivitra.patientengagement.infectioncontrol.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.brivitra.patientengagement.core.onboarding.OnboardingPageFragment;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidBannerUtil;

public class PreloginOnboardingFragment extends OnboardingPageFragment {


    public static PreloginOnboardingFragment newInstance(PatientContext patientContext, boolean canGoBack, boolean isLast) {
        PreloginOnboardingFragment onboardingFragment = new PreloginOnboardingFragment();
        Bundle args = OnboardingPageFragment.putArgs(patientContext, canGoBack, isLast);
        onboardingFragment.setArguments(args);
        return onboardingFragment;
    }

    /**
     * When shouldShowTestResults is false for this patient context, the description variant
     * without test-results wording is returned.
     */
    @Override
    protected String getDescription() {
        if (CovidBannerUtil.shouldShowTestResults((PatientContext) _userContext)) {
            return getResources().getString(R.string.wp_infection_control_prelogin_onboarding_description);
        }
        return getResources().getString(R.string.wp_infection_control_prelogin_onboarding_description_no_test_results);
    }

    @Override
    protected Drawable getImage() {
        // Passing a null theme resolves the drawable without theme attributes.
        return ResourcesCompat.getDrawable(getResources(), R.drawable.covid_prelogin_new_login, null);
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.wp_infection_control_prelogin_onboarding_title);
    }


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This report runs after the base view is built, on every view creation rather than once
        // per fragment instance.
        CovidBannerUtil.onPreloginOnboardingShown((PatientContext) _userContext);
        return view;
    }
}
