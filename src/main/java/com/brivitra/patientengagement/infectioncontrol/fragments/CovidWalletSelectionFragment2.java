/*
 * Shows an onboarding page where the patient picks which COVID health cards, vaccination and test
 * result, to export. It fetches the chosen cards from a web service and hands the result to the
 * system share sheet. Factory arguments are read back in onCreateView through initViews, which
 * builds the banners, cards, texts and branding in that order before the navigation control is set
 * up. The export action checks the card selections, shows a loading overlay and runs the request;
 * success writes a cache file and opens a share chooser whose non-cancelled result closes the
 * pager. A card type counts as available only when it is in the available set and its organization
 * is non-null, and every selection check goes through that test.
 */
package com.brivitra.patientengagement.infectioncontrol.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.onboarding.IOnboardingNavigationListener;
import com.brivitra.patientengagement.core.onboarding.IOnboardingPageFragmentListener;
import com.brivitra.patientengagement.core.onboarding.OnboardingHostFragment;
import com.brivitra.patientengagement.core.onboarding.OnboardingNavigationControlView;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority;
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.file.FileUtil;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.HealthCardsResponse;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidBannerUtil;
import com.brivitra.patientengagement.infectioncontrol.views.BannerCardView;
import com.brivitra.patientengagement.infectioncontrol.views.SelectableOptionCard;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;

public class CovidWalletSelectionFragment2 extends Fragment implements IOnboardingNavigationListener {
    private View rootView;
    private TextView titleText;
    private TextView descriptionText;
    private TextView disclaimerText;
    private BannerCardView vaccinationsUnavailableBanner;
    private BannerCardView testResultsUnavailableBanner;
    private SelectableOptionCard vaccinationsCard;
    private SelectableOptionCard testResultsCard;
    private OnboardingNavigationControlView navigationControl;
    private FrameLayout loadingFrame;
    private IOnboardingPageFragmentListener pageListener;
    private PatientContext patientContext;
    /**
     * Card types the caller allows for export; a type is usable only if its matching organization
     * field below is also non-null.
     */
    private HashSet<CovidBannerUtil.HealthCardType> availableHealthCards;
    private CovidStatus covidStatus;
    private PEOrganizationInfo vaccineOrg;
    private PEOrganizationInfo testResultOrg;
    /**
     * These defaults hold only until readArguments runs; with no arguments bundle they stay false
     * and true.
     */
    private boolean isLast = false;
    private boolean canGoBack = true;

    private static final String KEY_VACCINE_ORG = ".infectioncontrol.CovidWalletSelectionFragment.KEY_VACCINE_ORG";
    private static final String KEY_TEST_RESULT_ORG = ".infectioncontrol.CovidWalletSelectionFragment.KEY_TEST_RESULT_ORG";
    private static final String KEY_COVID_STATUS = ".infectioncontrol.CovidWalletSelectionFragment.KEY_COVID_STATUS";
    private static final String KEY_AVAILABLE_HEALTH_CARDS = ".infectioncontrol.CovidWalletSelectionFragment.KEY_AVAILABLE_HEALTH_CARDS";
    /**
     * Matched in onActivityResult to recognize the result of the share chooser started by
     * shareExport.
     */
    private static final int SHARE_INTENT_REQUEST_CODE = 3205;


    /**
     * Packs every value into the arguments bundle so the framework can recreate the fragment;
     * readArguments reads the same keys back. The set and the status are stored as Serializable,
     * the patient context and both organizations as Parcelable.
     */
    public static CovidWalletSelectionFragment2 newInstance(PatientContext patientContext,
                                                            boolean canGoBack,
                                                            boolean isLast,
                                                            HashSet<CovidBannerUtil.HealthCardType> availableHealthCards,
                                                            PEOrganizationInfo vaccineOrg,
                                                            PEOrganizationInfo testResultOrg,
                                                            CovidStatus covidStatus) {
        CovidWalletSelectionFragment2 fragment = new CovidWalletSelectionFragment2();
        Bundle args = new Bundle();
        args.putParcelable("Onboarding_PatientContext", patientContext);
        args.putBoolean("Onboarding_CanGoBack", canGoBack);
        args.putBoolean("Onboarding_IsLast", isLast);
        args.putSerializable(KEY_AVAILABLE_HEALTH_CARDS, availableHealthCards);
        args.putParcelable(KEY_VACCINE_ORG, vaccineOrg);
        args.putParcelable(KEY_TEST_RESULT_ORG, testResultOrg);
        args.putSerializable(KEY_COVID_STATUS, covidStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.covid_onboarding_wallet_selection_fragment, container, false);
        titleText = rootView.findViewById(R.id.covid_onboarding_wallet_selection_title);
        descriptionText = rootView.findViewById(R.id.covid_onboarding_wallet_selection_text);
        disclaimerText = rootView.findViewById(R.id.covid_onboarding_wallet_selection_personal_data_disclaimer);
        vaccinationsUnavailableBanner = rootView.findViewById(R.id.covid_onboarding_wallet_selection_vaccinations_unavailable_banner);
        testResultsUnavailableBanner = rootView.findViewById(R.id.covid_onboarding_wallet_selection_test_results_unavailable_banner);
        vaccinationsCard = rootView.findViewById(R.id.covid_onboarding_wallet_selection_vaccinations_card);
        testResultsCard = rootView.findViewById(R.id.covid_onboarding_wallet_selection_test_results_card);
        navigationControl = rootView.findViewById(R.id.covid_onboarding_wallet_selection_control);
        loadingFrame = rootView.findViewById(R.id.covid_onboarding_wallet_selection_loading_frame);

        // A listener set through setPageListener before the view is built takes precedence;
        // otherwise the host's onboarding view is cast to the page listener interface. With
        // neither, next, back and share completion do nothing.
        if (pageListener == null && getParentFragment() instanceof OnboardingHostFragment) {
            setPageListener((IOnboardingPageFragmentListener) ((OnboardingHostFragment) getParentFragment()).getOnboardingView());
        }

        // Must run before the navigation setup below, because readArguments inside it sets
        // patientContext, isLast and canGoBack, which the following lines read.
        initViews();
        navigationControl.setUpContent(patientContext, this);
        navigationControl.setPrimaryButton(getNavButtonType());

        // On the last page the forward button gets the close label, matching nextTapped, which
        // then dismisses the pager instead of advancing.
        if (isLast) {
            navigationControl.setNextTitle(getCloseButtonText());
        } else {
            navigationControl.setNextTitle(getNextButtonText());
        }

        if (!canGoBack) {
            navigationControl.hideBack();
        }
        // The export action appears only when its label is not blank, so a subclass returning an
        // empty label removes the export path entirely.
        if (!StringUtils.isNullOrWhiteSpace(getExportButtonText())) {
            navigationControl.setActionTitle(getExportButtonText());
            navigationControl.showAction();
        }

        return rootView;
    }

    public void initViews() {
        readArguments();
        updateBanners();
        setUpCards();
        updateTexts();
        applyBranding();
    }

    /**
     * Each handled vaccination value gets its own banner title. The unsupported-organization value
     * shows an information banner naming the vaccine organization instead of a reconciliation
     * banner. Test results react only to the unsupported-organization value, and any unhandled
     * value for either type leaves that banner as laid out.
     */
    public void updateBanners() {
        // Shared body text for all four vaccination reconciliation banner variants.
        String proofFeatureText = getString(R.string.wp_infection_control_vaccination_banner_description_export);

        String title;
        switch (covidStatus.getVaccinationHealthCardBanner()) {
            case OrgUnsupportedBanner:
                String unavailableDescription =
                        getString(R.string.wp_infection_control_wallet_vaccination_export_unavailable_banner_text, vaccineOrg.getOrganizationName());
                showUnavailableBanner(vaccinationsUnavailableBanner, unavailableDescription);
                break;
            case SomeUnreconciledBanner:
                title = getString(R.string.wp_infection_control_vaccination_partial_unreconciled_banner_title);
                showReconciliationBanner(vaccinationsUnavailableBanner, title, proofFeatureText);
                break;
            case AllUnreconciledBanner:
                title = getString(R.string.wp_infection_control_vaccination_all_unreconciled_banner_title);
                showReconciliationBanner(vaccinationsUnavailableBanner, title, proofFeatureText);
                break;
            case SomeUnavailableBanner:
                title = getString(R.string.wp_infection_control_vaccination_partial_unsupported_banner_title);
                showReconciliationBanner(vaccinationsUnavailableBanner, title, proofFeatureText);
                break;
            case AllUnavailableBanner:
                title = getString(R.string.wp_infection_control_vaccination_all_unsupported_banner_title);
                showReconciliationBanner(vaccinationsUnavailableBanner, title, proofFeatureText);
                break;
        }

        switch (covidStatus.getTestResultHealthCardBanner()) {
            case OrgUnsupportedBanner:
                String unavailableDescription =
                        getString(R.string.wp_infection_control_wallet_test_result_export_unavailable_banner_text, testResultOrg.getOrganizationName());
                showUnavailableBanner(testResultsUnavailableBanner, unavailableDescription);
                break;
        }
    }

    /**
     * Hides each card whose type is unavailable, fills both cards with content and theme, and
     * wires taps only when both types are available. Example: with VACCINE in the set but
     * testResultOrg null, the test card is hidden and isNoOptionAvailable is true. Both cards then
     * get disableSelection and no click listeners.
     */
    public void setUpCards() {
        if (!isVaccineAvailable()) {
            vaccinationsCard.setVisibility(View.GONE);
        }
        if (!isTestResultAvailable()) {
            testResultsCard.setVisibility(View.GONE);
        }

        String cardTitle = getString(R.string.wp_infection_control_wallet_export_selection_vaccination_card_title);
        String cardSubtext = getString(R.string.wp_infection_control_wallet_export_selection_vaccination_card_subtext);
        Drawable cardIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.syringe, null);
        vaccinationsCard.setContent(cardTitle, cardSubtext, cardIcon);

        cardTitle = getString(R.string.wp_infection_control_wallet_export_selection_test_result_card_title);
        cardSubtext = getString(R.string.wp_infection_control_wallet_export_selection_test_result_card_subtext);
        cardIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.status_test_result, null);
        testResultsCard.setContent(cardTitle, cardSubtext, cardIcon);

        // Current organization theme; when it is null, the cards keep their own styling.
        final IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            vaccinationsCard.applyTheme(theme);
            testResultsCard.applyTheme(theme);
        }

        if (!isNoOptionAvailable()) {
            vaccinationsCard.setOnClickListener(this::onVaccineCardTapped);
            testResultsCard.setOnClickListener(this::onTestResultCardTapped);
        } else {
            vaccinationsCard.disableSelection();
            testResultsCard.disableSelection();
        }

        // Each card gets one toggleSelection call here, even if it is hidden or disabled. A hidden
        // card still never counts as selected, because the selection checks also require
        // availability.
        vaccinationsCard.toggleSelection();
        testResultsCard.toggleSelection();
    }

    /**
     * The description switches between choice and no-choice wording using the same
     * isNoOptionAvailable test that decides whether the cards respond to taps.
     */
    protected void updateTexts() {
        titleText.setText(getString(R.string.wp_infection_control_wallet_export_selection_title));
        if (isNoOptionAvailable()) {
            descriptionText.setText(getString(R.string.wp_infection_control_wallet_export_selection_description_no_choice));
        } else {
            descriptionText.setText(getString(R.string.wp_infection_control_wallet_export_selection_description_choice));
        }
        disclaimerText.setText(getString(R.string.wp_infection_control_wallet_export_selection_personal_data_disclaimer));
        rootView.requestLayout();
    }

    /**
     * Without a current organization theme nothing is branded, including the next button style,
     * which is set only here.
     */
    protected void applyBranding() {
        final IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme == null) {
            return;
        }
        rootView.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        titleText.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        navigationControl.setNextButtonStyle(ButtonPriority.SECONDARY, ButtonTone.POSITIVE);
    }

    public void setPageListener(IOnboardingPageFragmentListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * The last page dismisses the pager with false here, while a completed share dismisses it with
     * true from onActivityResult.
     */
    @Override
    public void nextTapped() {
        if (pageListener != null) {
            if (isLast) {
                pageListener.dismissPager(false);
            } else {
                pageListener.next();
            }
        }
    }

    @Override
    public void backTapped() {
        if(pageListener != null) {
            pageListener.back();
        }
    }

    /**
     * Runs when the export action is tapped. If neither type is selected, for example when both
     * cards are hidden or both are deselected, a short toast is shown and no request is sent.
     */
    @Override
    public void actionTapped() {
        if (!(isVaccineSelected() || isTestResultSelected())) {
            Toast.makeText(getContext(),
                    getString(R.string.wp_infection_control_wallet_export_selection_no_options_selected),
                    Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        requestWalletExport();
    }

    @Override
    public void playTapped() {

    }

    /**
     * Called from initViews during onCreateView, so the fields are refilled from the arguments
     * each time the view is created. Without an arguments bundle, the fields keep their previous
     * values.
     */
    public void readArguments(){
        Bundle args = getArguments();
        if(args != null){
            patientContext = args.getParcelable("Onboarding_PatientContext");
            canGoBack = args.getBoolean("Onboarding_CanGoBack");
            isLast = args.getBoolean("Onboarding_IsLast");
            availableHealthCards = (HashSet<CovidBannerUtil.HealthCardType>) args.getSerializable(KEY_AVAILABLE_HEALTH_CARDS);
            vaccineOrg = args.getParcelable(KEY_VACCINE_ORG);
            testResultOrg = args.getParcelable(KEY_TEST_RESULT_ORG);
            covidStatus = (CovidStatus) args.getSerializable(KEY_COVID_STATUS);
        }
    }

    /**
     * These protected hooks let a subclass change the primary button type and the labels that
     * onCreateView puts on the navigation control.
     */
    protected OnboardingNavigationControlView.OnboardingNavButtonType getNavButtonType() {
        return OnboardingNavigationControlView.OnboardingNavButtonType.ACTION;
    }

    protected String getCloseButtonText() {
        return getResources().getString(R.string.wp_infection_control_wallet_export_selection_close_button);
    }

    protected String getNextButtonText() {
        return getString(com.brivitra.patientengagement.core.R.string.wp_core_onboarding_next);
    }

    protected String getExportButtonText() {
        return getString(R.string.wp_infection_control_wallet_export_selection_export_button);
    }

    private void onVaccineCardTapped(View view) {
        vaccinationsCard.toggleSelection();
    }

    private void onTestResultCardTapped(View view) {
        testResultsCard.toggleSelection();
    }

    /**
     * Sends only the selected types: an unselected type goes out as a null organization ID with
     * isExternal false. Example: with only the vaccine card selected, the request carries
     * vaccineOrg's ID and external flag plus null and false for test results. The loading overlay
     * stays visible until one of the two listeners runs.
     */
    private void requestWalletExport() {
        showLoading();

        String vaccineOrgId = null;
        boolean vaccineIsExternal = false;
        if (isVaccineSelected()) {
            vaccineIsExternal = vaccineOrg.isExternal();
            vaccineOrgId = vaccineOrg.getOrganizationID();
        }

        String testResultOrgId = null;
        boolean testResultIsExternal = false;
        if (isTestResultSelected()) {
            testResultIsExternal = testResultOrg.isExternal();
            testResultOrgId = testResultOrg.getOrganizationID();
        }

        WebService webService = HealthCardsResponse.createWebService(patientContext,
                vaccineIsExternal, vaccineOrgId,
                testResultIsExternal, testResultOrgId);
        // The cast fixes the listener's generic type so the method reference receives a
        // HealthCardsResponse.
        webService.setCompleteListener((OnWebServiceCompleteListener<HealthCardsResponse>) this::onExportComplete);
        webService.setErrorListener(this::onExportFailed);
        webService.run();
    }

    /**
     * The overlay is hidden before sharing. If the fragment is detached, getContext() is null and
     * shareExport returns without writing anything.
     */
    private void onExportComplete(HealthCardsResponse response) {
        hideLoading();
        shareExport(getContext(), response.getJsonWrappedHealthCards());
    }

    /**
     * A detached fragment has no context, so this returns before both the toast and the call that
     * hides the overlay.
     */
    private void onExportFailed(WebServiceFailedException error) {
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(),
                getString(R.string.wp_infection_control_wallet_export_failed),
                Toast.LENGTH_SHORT).show();
        hideLoading();
    }

    /**
     * Selection counts only for an available type, so the selected state of a hidden card is
     * ignored; the same applies to the test result check below.
     */
    private boolean isVaccineSelected() {
        return isVaccineAvailable() && vaccinationsCard.isSelected();
    }

    private boolean isTestResultSelected() {
        return isTestResultAvailable() && testResultsCard.isSelected();
    }

    /**
     * Both the type in the set and its organization are required, since requestWalletExport reads
     * that organization's ID and external flag.
     */
    private boolean isVaccineAvailable() {
        return availableHealthCards.contains(CovidBannerUtil.HealthCardType.VACCINE) && vaccineOrg != null;
    }

    private boolean isTestResultAvailable() {
        return availableHealthCards.contains(CovidBannerUtil.HealthCardType.TEST_RESULT) && testResultOrg != null;
    }

    // The user only gets a choice when both card types can be exported
    private boolean isNoOptionAvailable() {
        return !isVaccineAvailable() || !isTestResultAvailable();
    }

    /**
     * Writes the JSON to a fixed file name in the internal cache, exposes it through the
     * FileProvider authority and starts a chooser for an ACTION_SEND of the smart-health-card
     * type. Because the name never changes and FileWriter truncates an existing file, each export
     * replaces the previous one.
     */
    private void shareExport(Context context, String jsonWrappedHealthCards) {
        // A null rootView means the view was never created; either guard stops the method before
        // any file is written.
        if (rootView == null || context == null) {
            return;
        }
        String fileName = "DigitalWalletExport.smart-health-card";
        File file =
                FileUtil.getFilePath(context, FileUtil.FileType.MYCHART_INTERNAL_CACHE, fileName);
        // On an IOException the writers are closed; the user sees the generic
        // export-failed toast.
        try (FileWriter fw = new FileWriter(file.getAbsoluteFile());
             BufferedWriter bw = new BufferedWriter(fw)) {
            bw.write(jsonWrappedHealthCards);
        } catch (IOException e) {
            Toast.makeText(context, context.getString(R.string.wp_infection_control_wallet_export_failed), Toast.LENGTH_SHORT).show();
            return;
        }

        // Another app reads the file, so it is shared as a content URI, and the read-permission
        // flag below grants access for this intent.
        Uri uri = FileProvider.getUriForFile(context, FileUtil.getMyChartAuthority(context), file);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("application/smart-health-card");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Started for a result so that onActivityResult can close the pager once the chooser
        // returns without cancellation.
        startActivityForResult(
                Intent.createChooser(intent, context.getString(R.string.wp_infection_control_wallet_export_chooser_title)),
                SHARE_INTENT_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The base call runs for every request code; only the share request code is handled below.
        super.onActivityResult(requestCode, resultCode, data);

        // Close the onboarding once the share chooser was not cancelled
        if (requestCode == SHARE_INTENT_REQUEST_CODE && resultCode != Activity.RESULT_CANCELED
                && pageListener != null) {
            pageListener.dismissPager(true);
        }
    }

    /**
     * Despite the parameter name, the text becomes the banner's content next to an information
     * icon. The default style is applied first so that theme colors, when a theme exists, override
     * it. The banner is made visible last.
     */
    private void showUnavailableBanner(BannerCardView unavailableBanner, String title) {
        unavailableBanner.setContent(
                title,
                ResourcesCompat.getDrawable(getResources(), R.drawable.information_circle_with_outline, null));
        unavailableBanner.setupIconAx(
                getString(R.string.wp_infection_control_information_banner_icon_accessibility_text));
        unavailableBanner.applyDefaultStyle();

        final IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            unavailableBanner.setColors(
                    theme.getBrandedColor(getContext(), IPETheme.BrandedColor.INFORMATIONAL_BACKGROUND_COLOR),
                    theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }

        unavailableBanner.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the other branding here, the theme comes from the patient's own organization rather
     * than the current one. It stays null when either is missing and is passed to CovidBannerUtil
     * that way.
     */
    private void showReconciliationBanner(BannerCardView reconBanner, String title, String proofFeatureText) {
        if (getContext() == null) {
            return;
        }

        IPETheme theme = null;

        if (patientContext != null && patientContext.getOrganization() != null) {
            theme = patientContext.getOrganization().getTheme();
        }

        CovidBannerUtil.setUpReconciliationBanner(getContext(), reconBanner, title, proofFeatureText, theme);
    }

    /**
     * Shown when a request starts and hidden by either the success path or the failure path.
     */
    private void showLoading(){
        loadingFrame.setVisibility(View.VISIBLE);
    }

    private void hideLoading(){
        loadingFrame.setVisibility(View.GONE);
    }


}
