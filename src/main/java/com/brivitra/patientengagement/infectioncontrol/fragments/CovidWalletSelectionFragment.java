/*
 * Hosts a three-page onboarding pager that walks the patient through exporting COVID records to a
 * health wallet. newInstance stores the patient context and the wallet-specific values, and
 * onCreate restores the organizations, status and card set. addFragmentsToViewPager builds the
 * intro page, the wallet-required page and the selection page, giving the navigation view to each
 * as its listener. A back press that the host does not consume closes the pager. Dismissal clears
 * temporary file directories before the base dismissal runs.
 */
package com.brivitra.patientengagement.infectioncontrol.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.onboarding.OnboardingHostFragment;
import com.brivitra.patientengagement.core.onboarding.OnboardingView;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.file.FileUtil;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidBannerUtil;

import java.util.ArrayList;
import java.util.HashSet;

public class CovidWalletSelectionFragment extends OnboardingHostFragment {

    private PEOrganizationInfo vaccineOrg;
    private PEOrganizationInfo testResultOrg;
    private CovidStatus covidStatus;
    private HashSet<CovidBannerUtil.HealthCardType> availableHealthCards;

    public static CovidWalletSelectionFragment newInstance(PatientContext patientContext,
                                                            HashSet<CovidBannerUtil.HealthCardType> availableHealthCards,
                                                            PEOrganizationInfo vaccineOrg, PEOrganizationInfo testResultOrg,
                                                            CovidStatus covidStatus) {
        CovidWalletSelectionFragment fragment = new CovidWalletSelectionFragment();
        Bundle args = new Bundle();
        // Unlike the other four keys, this one carries no class-specific prefix. The pages below
        // cast _userContext to PatientContext, so the value passed here should be a
        // PatientContext.
        args.putParcelable("ONBOARDING.KEY_USER_CONTEXT", patientContext);
        args.putSerializable(".infectioncontrol.CovidWalletSelectionFragment.KEY_AVAILABLE_HEALTH_CARDS", availableHealthCards);
        args.putParcelable(".infectioncontrol.CovidWalletSelectionFragment.KEY_VACCINE_ORG", vaccineOrg);
        args.putParcelable(".infectioncontrol.CovidWalletSelectionFragment.KEY_TEST_RESULT_ORG", testResultOrg);
        args.putSerializable(".infectioncontrol.CovidWalletSelectionFragment.KEY_COVID_STATUS", covidStatus);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void addFragmentsToViewPager(OnboardingView nextButton) {
        // Pages run in this order: intro, wallet-required, then selection, which is the only one
        // created with isLast true. covidStatus is dereferenced here, so it must have been
        // restored in onCreate before the pages are built.
        ArrayList<Fragment> fragments = new ArrayList<>();
        WalletExportOnboardingFragment beginFragment = WalletExportOnboardingFragment.newInstance((PatientContext) _userContext, true, false);
        beginFragment.setListener(nextButton);
        beginFragment.setComponentHost(_componentHost);
        fragments.add(beginFragment);
        CovidWalletRequiredFragment requiredFragment = CovidWalletRequiredFragment.newInstance((PatientContext) _userContext, true, false, covidStatus.getHealthWalletLink());
        requiredFragment.setPageFragmentListener(nextButton);
        fragments.add(requiredFragment);

        CovidWalletSelectionFragment2 walletSelectionFragment = CovidWalletSelectionFragment2.newInstance((PatientContext) _userContext, true, true, availableHealthCards, vaccineOrg, testResultOrg, covidStatus);
        walletSelectionFragment.setPageListener(nextButton);
        fragments.add(walletSelectionFragment);
        // The list is handed to the navigation view only after all three pages have their
        // listeners set.
        nextButton.setAdapterFragmentList(fragments);
    }

    @Override
    public boolean handleBackNavigation() {
        // The method returns true in every case, so each back press is consumed. Either the base
        // class steps back inside the pager or the pager is dismissed without animation.
        if (!super.handleBackNavigation()) {
            _onboardingView.dismissPager(false);
        }
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // newInstance always writes the vaccine-org key, even when vaccineOrg is null, because
        // putParcelable with null still adds the key. All four values are therefore restored
        // whenever the arguments came from newInstance.
        if (getArguments() != null && getArguments().containsKey(".infectioncontrol.CovidWalletSelectionFragment.KEY_VACCINE_ORG")) {
            vaccineOrg = getArguments().getParcelable(".infectioncontrol.CovidWalletSelectionFragment.KEY_VACCINE_ORG");
            testResultOrg = getArguments().getParcelable(".infectioncontrol.CovidWalletSelectionFragment.KEY_TEST_RESULT_ORG");
            covidStatus = (CovidStatus) getArguments().getSerializable(".infectioncontrol.CovidWalletSelectionFragment.KEY_COVID_STATUS");
            // This is an unchecked cast of the value that newInstance stored as a HashSet.
            availableHealthCards = (HashSet<CovidBannerUtil.HealthCardType>) getArguments().getSerializable(".infectioncontrol.CovidWalletSelectionFragment.KEY_AVAILABLE_HEALTH_CARDS");
        }

    }

    @Override
    public void onboardingDismissed(boolean animate) {
        // Temporary directories are cleared first, then the base class finishes the dismissal.
        FileUtil.clearTempDirectories(getContext());
        super.onboardingDismissed(animate);
    }
}
