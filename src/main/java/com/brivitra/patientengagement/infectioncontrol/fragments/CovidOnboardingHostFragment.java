/*
 * Hosts a two-page covid onboarding pager, with an onboarding page followed by a confirmation
 * page, both built from the patient context in the arguments. Back navigation is always consumed,
 * and the pager is dismissed when the base host does not handle it.
 */
package com.brivitra.patientengagement.infectioncontrol.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.onboarding.IOnboardingPageFragmentListener;
import com.brivitra.patientengagement.core.onboarding.OnboardingHostFragment;
import com.brivitra.patientengagement.core.onboarding.OnboardingPageFragment;
import com.brivitra.patientengagement.core.onboarding.OnboardingView;
import com.brivitra.patientengagement.core.session.PatientContext;

import java.util.ArrayList;

/**
 * Host fragment for covid onboarding. Displays the onboarding pages.
 */
public class CovidOnboardingHostFragment extends OnboardingHostFragment {

    public static CovidOnboardingHostFragment newInstance(PatientContext patientContext) {
        CovidOnboardingHostFragment ret = new CovidOnboardingHostFragment();

        Bundle bundle = new Bundle();
        // The context is passed under a literal key rather than a constant, and the pages below
        // cast _userContext back to PatientContext.
        bundle.putParcelable("ONBOARDING.KEY_USER_CONTEXT", patientContext);

        ret.setArguments(bundle);
        return ret;
    }

    @Override
    protected void addFragmentsToViewPager(OnboardingView onboardingView) {
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        // Order in the list is page order. The first page is wired through setListener, while the
        // confirmation page gets a pager listener cast from the same view.
        OnboardingPageFragment onboardingFragment = PreloginOnboardingFragment.newInstance((PatientContext)_userContext, true, false);
        onboardingFragment.setListener(onboardingView);
        onboardingFragment.setComponentHost(_componentHost);
        fragmentList.add(onboardingFragment);

        PreloginConfirmationFragment confirmationFragment = PreloginConfirmationFragment.newInstance((PatientContext)_userContext, false, true);
        confirmationFragment.setPagerListener((IOnboardingPageFragmentListener) onboardingView);
        confirmationFragment.setComponentHost(_componentHost);
        fragmentList.add(confirmationFragment);

        onboardingView.setAdapterFragmentList(fragmentList);
    }

    @Override
    public boolean handleBackNavigation() {
        // When the base class does not handle back, the pager is dismissed. Returning true either
        // way means back is never passed on from here.
        if (!super.handleBackNavigation()) {
            _onboardingView.dismissPager(false);
        }
        return true;
    }
}
