/*
 * newInstance puts the patient context in the fragment's arguments; onCreateView reads it back and
 * builds a hidden CovidStatusView. onViewCreated then observes the status from
 * InfectionControlViewModel, and each status that arrives goes through showStatus. showStatus
 * caches the status, binds it to the view and makes the view visible. The listener callbacks read
 * that cached status to open deep links, show bottom sheets in the child fragment manager, or push
 * a fragment through an IComponentHost. Status updates go to the view model when there is one, and
 * straight to showStatus otherwise.
 */
package com.brivitra.patientengagement.infectioncontrol.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.infectioncontrol.interfaces.CovidStatusListener;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.InfectionControlViewModel;
import com.brivitra.patientengagement.infectioncontrol.models.PreviousScreeningSubmission;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidBannerUtil;
import com.brivitra.patientengagement.infectioncontrol.views.CovidStatusView;

/**
 * The patient's COVID status screen: loads the status and shows it, and carries out what its cards
 * ask for (screenings, health cards, sharing, entering vaccine details).
 */
public class CovidStatusFragment extends Fragment implements CovidStatusListener {
    /**
     * Both keys carry the class name as a prefix, which keeps them apart from other keys in the
     * same Bundle.
     */
    private static final String KEY_PATIENT_CONTEXT = "CovidStatusFragment.PATIENT_CONTEXT";
    private static final String KEY_ENTRY_POINT = "CovidStatusFragment.ENTRY_POINT";

    /**
     * Read from the arguments in onCreateView. When it is null, onViewCreated stops before loading
     * anything.
     */
    private PatientContext patientContext;
    private CovidStatusView statusView;
    /**
     * The last status bound. It is null until the first status arrives, and every handler that
     * reads it first checks for null and does nothing while it is null.
     */
    private CovidStatus covidStatus;
    /**
     * Stays null when patientContext was null, because onViewCreated returns before creating it;
     * the two status-update handlers then take their fallback paths.
     */
    private InfectionControlViewModel viewModel;

    /**
     * @param entryPointId where the screen was opened from (feature, home page, organization
     *                     screen)
     */
    public static CovidStatusFragment newInstance(PatientContext patientContext, String entryPointId) {
        // Values go into the arguments rather than fields: the framework keeps a fragment's
        // arguments when it recreates the fragment through its no-argument constructor.
        CovidStatusFragment fragment = new CovidStatusFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PATIENT_CONTEXT, patientContext);
        args.putString(KEY_ENTRY_POINT, entryPointId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A missing Bundle or key yields null here, which later skips loading.
        patientContext = getArguments() == null ? null : getArguments().getParcelable(KEY_PATIENT_CONTEXT);
        statusView = new CovidStatusView(requireContext());
        // Hidden until a status is bound: its lists count items of the status, which a layout pass would read first.
        statusView.setVisibility(View.GONE);
        return statusView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no patient there is nothing to load, so the view stays hidden.
        if (patientContext == null) {
            return;
        }
        // ViewModelProviders.of(this) scopes the view model to this fragment, so a configuration
        // change reuses the same instance.
        viewModel = ViewModelProviders.of(this).get(InfectionControlViewModel.class);
        // Observing with the view's lifecycle owner ends the observation when the view is
        // destroyed, so showStatus never reaches a view that is gone. A LiveData that already
        // holds a value delivers it once the owner starts.
        viewModel.getInfectionStatus(patientContext).observe(getViewLifecycleOwner(), this::showStatus);
    }

    private void showStatus(@Nullable CovidStatus status) {
        // A null status is ignored, so the last bound status stays on screen.
        if (status == null || statusView == null) {
            return;
        }
        covidStatus = status;
        // With no organization the theme is null, and null is what bind receives.
        IPETheme theme = patientContext.getOrganization() == null ? null : patientContext.getOrganization().getTheme();
        // Each call rebinds the whole view, so a new status replaces the old one. Only after this
        // is the view made visible.
        statusView.bind(status, patientContext, theme, false, this, false, this);
        statusView.setVisibility(View.VISIBLE);
    }

    private void openLink(String link) {
        // The deep link manager is looked up on every call. When it is not registered, the
        // fragment is detached, or the link is null or blank, the click does nothing.
        IDeepLinkComponentAPI deepLinks = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
        if (deepLinks != null && getContext() != null && !StringUtils.isNullOrWhiteSpace(link)) {
            deepLinks.execute(getContext(), link);
        }
    }

    private void launch(Fragment fragment) {
        // The parent fragment is tried before the activity. If neither is an IComponentHost, the
        // fragment is never shown.
        if (getParentFragment() instanceof IComponentHost) {
            ((IComponentHost) getParentFragment()).launchComponentFragment(fragment, NavigationType.DRILLDOWN);
        } else if (getActivity() instanceof IComponentHost) {
            ((IComponentHost) getActivity()).launchComponentFragment(fragment, NavigationType.DRILLDOWN);
        }
    }

    @Override
    public void onScreeningSelected(PreviousScreeningSubmission screening) {
        // Opens the link of the chosen screening, not the status's own screening link.
        openLink(screening.getScreeningEpicHttp());
    }

    @Override
    public void onScreeningLinkClicked() {
        if (covidStatus != null) {
            openLink(covidStatus.getScreeningEpicHttp());
        }
    }

    @Override
    public void onQrCodesClicked() {
        // isAdded guards getChildFragmentManager, which throws while the fragment is not attached.
        if (covidStatus != null && isAdded()) {
            CovidBarcodeBottomSheetFragment.newInstance(covidStatus, patientContext).show(getChildFragmentManager(), "covid_barcodes");
        }
    }

    @Override
    public void onShareClicked() {
        if (covidStatus != null) {
            // CovidBannerUtil derives the health cards and both organizations from the cached
            // status at click time, so they match the status last shown.
            launch(CovidWalletSelectionFragment2.newInstance(patientContext, true, true,
                    CovidBannerUtil.getAvailableHealthCards(covidStatus, patientContext),
                    CovidBannerUtil.getVaccineOrganization(covidStatus), CovidBannerUtil.getTestResultOrganization(covidStatus), covidStatus));
        }
    }

    @Override
    public void onStatusPreviewClicked() {
        if (covidStatus != null && isAdded()) {
            CovidStatusBottomSheetFragment.newInstance(covidStatus, patientContext, true).show(getChildFragmentManager(), "covid_status_preview");
        }
    }

    @Override
    public void onPreloginLearnMoreClicked() {
        // Needs no status, so it works even before the first load.
        launch(CovidOnboardingHostFragment.newInstance(patientContext));
    }

    @Override
    public void onPreloginDismissed() {
        // Records that the prelogin onboarding was shown, then rebinds the cached status so the
        // view is redrawn after that change.
        CovidBannerUtil.onPreloginOnboardingShown(patientContext);
        if (covidStatus != null) {
            showStatus(covidStatus);
        }
    }

    @Override
    public void onEnterVaccineDetails() {
        if (covidStatus != null) {
            openLink(covidStatus.getVaccineQuestionnaireUrl());
        }
    }

    @Override
    public void onDismissed() {
        // Closes the screen the way a back press would. Once detached, getActivity is null and
        // nothing happens.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onStatusUpdated(@Nullable CovidStatus newStatus) {
        // A status sent by the server is applied at once, and null asks the view model to load it
        // again. Without a view model, a null is dropped.
        if (newStatus != null) {
            onCovidStatusUpdated(newStatus);
        } else if (viewModel != null) {
            viewModel.refreshStatus(patientContext);
        }
    }

    @Override
    public void onCovidStatusUpdated(CovidStatus newStatus) {
        // When a view model exists, the new status is handed to it instead of being bound here.
        // showStatus is called directly only when onViewCreated created no view model.
        if (viewModel != null) {
            viewModel.setInfectionStatus(newStatus);
        } else {
            showStatus(newStatus);
        }
    }
}
