/*
 * The intro page of the wallet export pager. It gives the base onboarding page a fixed title,
 * description and health-wallet image, and the base class builds the view.
 */
package com.brivitra.patientengagement.infectioncontrol.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.core.onboarding.OnboardingPageFragment;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.infectioncontrol.R;

public class WalletExportOnboardingFragment extends OnboardingPageFragment {

    /**
     * CovidWalletSelectionFragment creates this page with canGoBack true and isLast false, making
     * it the first of three pages.
     */
    public static WalletExportOnboardingFragment newInstance(PatientContext patientContext, boolean canGoBack, boolean isLast) {
        WalletExportOnboardingFragment onboardingFragment = new WalletExportOnboardingFragment();
        Bundle args = OnboardingPageFragment.putArgs(patientContext, canGoBack, isLast);
        onboardingFragment.setArguments(args);
        return onboardingFragment;
    }

    @Override
    protected String getDescription() {
        return getString(R.string.wp_infection_control_wallet_export_description);
    }

    @Override
    protected Drawable getImage() {
        // The drawable is resolved through Resources without a theme.
        return getResources().getDrawable(R.drawable.health_wallet);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.wp_infection_control_wallet_export_title);
    }

    /**
     * This override only delegates to the base page.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
