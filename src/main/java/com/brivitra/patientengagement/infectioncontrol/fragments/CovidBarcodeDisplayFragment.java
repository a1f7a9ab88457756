/*
 * Shows a patient's vaccination and test-result barcodes beside a header with the patient's photo,
 * name and date of birth. newInstance works out which health cards and organizations apply and
 * stores them in the arguments bundle along with the inputs. When the view is created, loadContent
 * reads the arguments back into fields, binds the header, status lines, theme and banners, then
 * starts a web request for the barcode images. The loading view stays up until that request
 * finishes: on success showBarcodes fills the two containers and reveals the scroll view, and on
 * failure an error dialog is shown that pops the back stack when dismissed.
 */
package com.brivitra.patientengagement.infectioncontrol.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.PersonImageView;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.InfectionTestResult;
import com.brivitra.patientengagement.infectioncontrol.models.ResourceLink;
import com.brivitra.patientengagement.infectioncontrol.models.TestResultStatus;
import com.brivitra.patientengagement.infectioncontrol.models.VaccineCardInfo;
import com.brivitra.patientengagement.infectioncontrol.models.WorkflowStatus;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidBannerUtil;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidStatusTextUtil;
import com.brivitra.patientengagement.infectioncontrol.views.BannerCardView;
import com.brivitra.patientengagement.infectioncontrol.views.BarcodeView2;

import java.util.HashSet;

/**
 * Fragment for showing vaccination/test result barcodes and basic patient information.
 */
public class CovidBarcodeDisplayFragment extends Fragment {
    /**
     * Each key holds one value written in newInstance and read back in readArguments, so the two
     * methods must use the same keys.
     */
    private static final String KEY_PATIENT_CONTEXT = ".infectioncontrol.CovidBarcodeDisplayFragment.KEY_PATIENT_CONTEXT";
    private static final String KEY_AVAILABLE_HEALTH_CARDS = ".infectioncontrol.CovidBarcodeDisplayFragment.KEY_AVAILABLE_HEALTH_CARDS";
    private static final String KEY_VACCINE_ORG = ".infectioncontrol.CovidBarcodeDisplayFragment.KEY_VACCINE_ORG";
    private static final String KEY_TEST_RESULT_ORG = ".infectioncontrol.CovidBarcodeDisplayFragment.KEY_TEST_RESULT_ORG";
    private static final String KEY_COVID_STATUS = ".infectioncontrol.CovidBarcodeDisplayFragment.KEY_COVID_STATUS";

    /**
     * These five fields are set only by readArguments and hold the state that every later step
     * reads, including the isVaccineShown and isTestResultShown checks.
     */
    private PatientContext patientContext;
    /**
     * A card counts as shown only when its type is in this set and its organization field is
     * non-null.
     */
    private HashSet<CovidBannerUtil.HealthCardType> availableHealthCards;
    private CovidStatus covidStatus;
    private PEOrganizationInfo vaccineOrg;
    private PEOrganizationInfo testResultOrg;

    /**
     * Set in onCreateView; showBarcodes returns early while this is still null.
     */
    private View rootView;
    private NestedScrollView scrollView;    
    private View patientPhotoContainer;
    private PersonImageView patientPhoto;
    private TextView patientName;
    private TextView patientDob; //date of birth
    private TextView introText;
    private CoreButton vciButton;
    private ImageView vaccinationStatusIcon;
    //card for vaccination banner
    private BannerCardView vaccinationBanner;
    //view for vaccination title and barcodes
    private CardView vaccinationCard;
    private TextView vaccinationStatus;
    private LinearLayout vaccinationBarcodeContainer;
    private ImageView externalVaccinationIcon;
    private ImageView testResultsStatusIcon;
    //card for test result banner
    private BannerCardView testResultBanner;
    //view for test result title and barcodes
    private CardView testResultCard;
    private TextView testResultStatus;
    private LinearLayout testResultBarcodeContainer;

    private ImageView externalTestIcon;

    /**
     * Visible from onViewCreated until the barcode request ends, then hidden by showBarcodes on
     * success or by showLoadError on failure.
     */
    private View loadingView;

    /**
     * Instantiate the barcode display for the given patient and covid status.
     * @param patientContext The patient context to display barcodes from.
     * @param covidStatus The covid status of the patient.
     */
    public static CovidBarcodeDisplayFragment newInstance(PatientContext patientContext, CovidStatus covidStatus) {
        CovidBarcodeDisplayFragment ret = new CovidBarcodeDisplayFragment();
        // The card set and the two organizations are derived here from covidStatus and the
        // context, and are stored with them so readArguments can restore everything from the
        // arguments alone.
        HashSet<CovidBannerUtil.HealthCardType> availableHealthCards = CovidBannerUtil.getAvailableHealthCards(covidStatus, patientContext);
        PEOrganizationInfo vaccineOrg = CovidBannerUtil.getVaccineOrganization(covidStatus);
        PEOrganizationInfo testResultOrg = CovidBannerUtil.getTestResultOrganization(covidStatus);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PATIENT_CONTEXT, patientContext);
        bundle.putSerializable(KEY_AVAILABLE_HEALTH_CARDS, availableHealthCards);
        bundle.putParcelable(KEY_VACCINE_ORG, vaccineOrg);
        bundle.putParcelable(KEY_TEST_RESULT_ORG, testResultOrg);
        bundle.putSerializable(KEY_COVID_STATUS, covidStatus);

        ret.setArguments(bundle);

        return ret;
    }

    /**
     * Returns null when there is no patient context or no organization. Callers must handle null:
     * applyTheme returns early, and showBarcodes and showInfoBanner skip coloring.
     */
    private IPETheme getOrganizationTheme() {
        if (patientContext != null && patientContext.getOrganization() != null) {
            return patientContext.getOrganization().getTheme();
        }
        return null;
    }
    private void updateBanners() {
        //hide the VCI button, will be shown again later if configured
        vciButton.setVisibility(View.GONE);

        // The card is hidden when its type is missing from the set or its organization is null.
        if (!isVaccineShown()) {
            vaccinationCard.setVisibility(View.GONE);
        }

        // covidStatus must already be set by readArguments, because the switch reads one of its
        // fields.
        switch (covidStatus.getVaccinationHealthCardBanner()) {
            case OrgUnsupportedBanner:
                // Without an organization name this code shows no banner at all, since the text
                // needs the name.
                if (vaccineOrg != null && vaccineOrg.getOrganizationName() != null) {
                    String bannerDescription = getString(R.string.wp_infection_control_vaccination_qr_unavailable_banner_text, vaccineOrg.getOrganizationName());
                    showInfoBanner(vaccinationBanner, bannerDescription);
                }
                break;
            case AllUnreconciledBanner:
                // bannerTitle and bannerDescription are declared in this case and reused by the
                // later cases, because all cases of a switch share one scope.
                String bannerTitle = getString(R.string.wp_infection_control_vaccination_all_unreconciled_banner_title);
                String bannerDescription = getString(R.string.wp_infection_control_vaccination_banner_description_barcodes_not_available);
                showBanner(vaccinationBanner, bannerTitle, bannerDescription);
                break;
            case AllUnavailableBanner:
                bannerTitle = getString(R.string.wp_infection_control_vaccination_all_unsupported_banner_title);
                bannerDescription = getString(R.string.wp_infection_control_vaccination_banner_description_barcodes_not_available);
                showBanner(vaccinationBanner, bannerTitle, bannerDescription);
                break;
            case SomeUnreconciledBanner:
                bannerTitle = getString(R.string.wp_infection_control_vaccination_partial_unreconciled_banner_title);
                bannerDescription = getString(R.string.wp_infection_control_vaccination_banner_description_barcodes_not_included);
                showBanner(vaccinationBanner, bannerTitle, bannerDescription);
                break;
            case SomeUnavailableBanner:
                bannerTitle = getString(R.string.wp_infection_control_vaccination_partial_unsupported_banner_title);
                bannerDescription = getString(R.string.wp_infection_control_vaccination_banner_description_barcodes_not_included);
                showBanner(vaccinationBanner, bannerTitle, bannerDescription);
                break;
            default:
                break;
        }

        if (!isTestResultShown()) {
            testResultCard.setVisibility(View.GONE);
        }
        // Any banner value other than OrgUnsupportedBanner leaves the test-result banner
        // untouched.
        switch (covidStatus.getTestResultHealthCardBanner()) {
            case OrgUnsupportedBanner:
                if (testResultOrg != null && testResultOrg.getOrganizationName() != null) {
                    String bannerDescription = getString(R.string.wp_infection_control_test_result_qr_unavailable_banner_text, testResultOrg.getOrganizationName());
                    showInfoBanner(testResultBanner, bannerDescription);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns without binding anything when there is no context or patient, so the header keeps
     * its layout defaults.
     */
    private void bindPatientHeader() {
        if (patientContext == null) {
            return;
        }
        if (patientContext.getPatient() == null) {
            return;
        }

        IPEPerson patient = patientContext.getPatient();

        patientPhoto.setPerson(patient, 76);


        // With no explicit positions, a GradientDrawable spaces its seven colors evenly from the
        // centre (0) to the edge (1). The first four stops end at 3/6, so the inner half of the
        // radius is solid. Alpha then falls to 128 at 4/6, to 40 at 5/6 and to 0 at the edge,
        // which makes the glow fade out around the photo.
        GradientDrawable b = new GradientDrawable();
        b.setGradientType(GradientDrawable.RADIAL_GRADIENT);

        int patientColor = patient.getColor(getContext());
        b.setColors(new int[]{
                patientColor,
                patientColor,
                patientColor,
                patientColor,
                ColorUtils.setAlphaComponent(patientColor, 128),
                ColorUtils.setAlphaComponent(patientColor, 40),
                ColorUtils.setAlphaComponent(patientColor, 0)
        });
        // The radius is given as 54 dp and converted to pixels so the glow keeps its size across
        // screen densities.
        b.setGradientRadius(UiUtil.convertDPtoPX(getContext(), 54));
        b.setDither(true);

        patientPhotoContainer.setBackground(b);


        //bind patient information (name, dob)
        if (covidStatus == null) {
            return;
        }

        patientName.setText(covidStatus.getPatientDisplayName());
        patientName.setTextColor(patient.getTextColor(getContext()));

        // With no date of birth the line is hidden. Otherwise the same formatted date fills both
        // the visible label and a separate accessibility description.
        if (covidStatus.getPatientDob() != null) {
            String dobText = DateUtil.getDateString(covidStatus.getPatientDob(), DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR);

            patientDob.setText(getResources().getString(R.string.wp_infection_control_dateofbirth_label, dobText));
            patientDob.setContentDescription(getResources().getString(R.string.wp_infection_control_dateofbirth_accessibility_label, dobText));
        } else {
            patientDob.setVisibility(View.GONE);
        }
    }

    private boolean isTestResultShown() {
        return availableHealthCards.contains(CovidBannerUtil.HealthCardType.TEST_RESULT) && testResultOrg != null;
    }

    private boolean isVaccineShown() {
        return availableHealthCards.contains(CovidBannerUtil.HealthCardType.VACCINE) && vaccineOrg != null;
    }


    /**
     * Leaves every field unchanged when there are no arguments or the patient key is missing.
     * Later steps read these fields, so the fragment has to be built through newInstance.
     */
    public void readArguments() {
        if (getArguments() == null || !getArguments().containsKey(KEY_PATIENT_CONTEXT)) {
            return;
        }

        patientContext = getArguments().getParcelable(KEY_PATIENT_CONTEXT);
        // The HashSet was stored as a Serializable and is cast back unchecked.
        availableHealthCards = (HashSet<CovidBannerUtil.HealthCardType>) getArguments().getSerializable(KEY_AVAILABLE_HEALTH_CARDS);
        vaccineOrg = getArguments().getParcelable(KEY_VACCINE_ORG);
        testResultOrg = getArguments().getParcelable(KEY_TEST_RESULT_ORG);
        covidStatus = (CovidStatus) getArguments().getSerializable(KEY_COVID_STATUS);
    }

    public void loadQrCodes() {
        //immediately start a request to load barcodes
        boolean externalVacc = isVaccineShown() && vaccineOrg.isExternal();
        String orgVacc = isVaccineShown()? vaccineOrg.getOrganizationID(): null;
        boolean externalTest = isTestResultShown() && testResultOrg.isExternal();
        String orgTest = isTestResultShown()? testResultOrg.getOrganizationID(): null;

        WebService<VaccineCardInfo> service = VaccineCardInfo.createWebService(patientContext, externalVacc, orgVacc, externalTest, orgTest);
        // Completion goes to onQrCodesLoaded and failure goes to showLoadError; one of these ends
        // the loading state.
        service.setCompleteListener((cardInfo) -> onQrCodesLoaded(cardInfo));
        service.setErrorListener((error) -> showLoadError(error));
        service.run();
    }

    public void setExternalIconClicks() {
        // The info icon is visible and clickable unless the card is shown and its organization is
        // not external. The || short-circuit keeps isExternal from being called when
        // isVaccineShown is false.
        if (!isVaccineShown() || vaccineOrg.isExternal()) {
            externalVaccinationIcon.setVisibility(View.VISIBLE);
            externalVaccinationIcon.setOnClickListener((v) -> onVaccineInfoClicked(v));
        } else {
            //hide the external org info icon
            externalVaccinationIcon.setVisibility(View.GONE);
        }

        // Same rule as the vaccination icon, applied to the test-result card and organization.
        if (!isTestResultShown() || testResultOrg.isExternal()) {
            externalTestIcon.setVisibility(View.VISIBLE);
            externalTestIcon.setOnClickListener((v) -> onTestResultInfoClicked(v));
        } else {
            //hide the not external org info icon
            externalTestIcon.setVisibility(View.GONE);
        }
    }
    public void loadContent() {
        // readArguments must come first because every later step reads the fields it sets.
        // loadQrCodes comes last since its results arrive later through callbacks.
        readArguments();
        setExternalIconClicks();
        bindPatientHeader();
        updateStatus();
        applyTheme();

        updateBanners();

        loadQrCodes();
    }

    protected void updateStatus() {
        // In the partial-generation case the label is a plural built from the count of reconciled
        // vaccines. That count is used both to pick the plural form and as the format argument,
        // e.g. 2 selects the plural form and shows 2.
        if (covidStatus.getVaccinationHealthCardBanner().isPartialGeneration()) {
            int vaccinationCount = covidStatus.countHealthWalletReconciledVaccines();
            String vaccinationLabel = getResources().getQuantityString(R.plurals.wp_infection_control_qr_display_vaccination_skew_status, vaccinationCount, vaccinationCount);
            vaccinationStatus.setText(vaccinationLabel);
        } else {
            //fully available, if complete then set the status icon
            String vaccineStatusText = CovidStatusTextUtil.getVaccineStatusText(getContext(), covidStatus.getVaccineStatus(), covidStatus.getVaccineDosesAdministered(), false);
            vaccinationStatus.setText(vaccineStatusText);
            // The completed color and check icon are applied only when the status is Completed and
            // no vaccine is unreconciled. Otherwise the text keeps its default color.
            if (covidStatus.getVaccineStatus() == WorkflowStatus.Completed && !covidStatus.hasUnreconciledVaccine()) {
                vaccinationStatus.setTextColor(CovidBannerUtil.completedTextColor);
                vaccinationStatusIcon.setImageResource(R.drawable.wp_icon_circle_check);
            }
        }
        //all cases are bold
        vaccinationStatus.setTypeface(vaccinationStatus.getTypeface(), Typeface.BOLD);

        //test results
        InfectionTestResult mostRecentTest = covidStatus.getSupportingTestResults().isEmpty()? null: covidStatus.getSupportingTestResults().get(0);
        String testResultLabel = CovidStatusTextUtil.getTestResultStatusText(getContext(), covidStatus.getTestingStatus(), mostRecentTest);
        testResultStatus.setText(testResultLabel);

        // Only a Detected result recolors the text and tints the status icon. Other results keep
        // the layout colors.
        if (covidStatus.getTestingStatus() == TestResultStatus.Detected)  {
            testResultStatus.setTextColor(CovidBannerUtil.detectedTextColor);
            testResultsStatusIcon.setColorFilter(CovidBannerUtil.detectedTextColor);
        }
        testResultStatus.setTypeface(testResultStatus.getTypeface(), Typeface.BOLD);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.covid_barcode_display_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        scrollView = (NestedScrollView)rootView.findViewById(R.id.covid_qr_display_scrollview);
        patientPhotoContainer = rootView.findViewById(R.id.covid_qr_display_patient_photo_container);
        patientPhoto = (PersonImageView)rootView.findViewById(R.id.wp_covid_qr_display_patient_photo);
        patientName = (TextView)rootView.findViewById(R.id.wp_covid_qr_display_patient_name);
        patientDob = (TextView)rootView.findViewById(R.id.wp_covid_qr_display_patient_dob);
        introText = (TextView)rootView.findViewById(R.id.covid_qr_display_intro_text);
        vciButton = (CoreButton)rootView.findViewById(R.id.covid_qr_display_vci_container);
        vaccinationStatusIcon = (ImageView)rootView.findViewById(R.id.covid_qr_display_vaccination_status_icon);
        vaccinationBanner = (BannerCardView)rootView.findViewById(R.id.covid_qr_display_vaccination_banner_card);
        vaccinationCard = (CardView)rootView.findViewById(R.id.covid_qr_display_vaccination_card);
        vaccinationBarcodeContainer = (LinearLayout)rootView.findViewById(R.id.covid_qr_display_vaccination_barcode_container);
        vaccinationStatus = (TextView)rootView.findViewById(R.id.covid_qr_display_vaccination_status);
        externalVaccinationIcon = (ImageView)rootView.findViewById(R.id.covid_qr_display_external_vacc_icon);
        testResultsStatusIcon = (ImageView)rootView.findViewById(R.id.covid_qr_display_test_results_status_icon);
        testResultBanner = (BannerCardView)rootView.findViewById(R.id.covid_qr_display_test_result_banner_card);
        testResultCard = (CardView)rootView.findViewById(R.id.covid_qr_display_test_result_card);
        testResultBarcodeContainer = (LinearLayout)rootView.findViewById(R.id.covid_qr_display_test_result_barcode_container);
        testResultStatus = (TextView)rootView.findViewById(R.id.covid_qr_display_test_result_status);
        externalTestIcon = (ImageView)rootView.findViewById(R.id.covid_qr_display_external_test_icon);
        loadingView = rootView.findViewById(R.id.covid_qr_loadingview);

        // The scroll view stays hidden until showBarcodes has filled it, so the user never sees an
        // empty layout.
        loadingView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);

        // This runs on every view creation, so a recreated view reads the arguments again and
        // starts a new barcode request.
        loadContent();
    }

    private void onTestResultInfoClicked(View view) {
        CovidBannerUtil.openOrganizationInfo(getContext(), testResultOrg);
    }
    /**
     * Only the root background is themed here. Banners and barcode views take the theme
     * separately.
     */
    protected void applyTheme() {
        IPETheme theme = getOrganizationTheme();
        if (theme == null) {
            return;
        }

        rootView.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
    }

    private void onVaccineInfoClicked(View view) {
        CovidBannerUtil.openOrganizationInfo(getContext(), vaccineOrg);
    }

    private void onQrCodesLoaded(VaccineCardInfo cardInfo) {
        // A null context means the fragment is no longer attached when the response arrives, so
        // the result is dropped before any resource or view work.
        if (getContext() == null) {
            return;
        }

        showBarcodes(cardInfo);
        showOnboardingLink(cardInfo.getLearnMoreLink());
    }

    /**
     * Dismisses the dialog, and pops this fragment off the back stack only when the dialog was
     * raised for a failed load.
     */
    private void onErrorDialogOk(
            final AlertUtil.AlertDialogFragment fragment,
            boolean popOnDismiss,
            DialogInterface dialogInterface,
            int i)
    {
        fragment.dismiss();
        if (popOnDismiss) {
            getParentFragmentManager().popBackStack();
        }
    }

    private void showLoadError(WebServiceFailedException error) {
        // The scroll view stays hidden, so only the dialog is shown; popOnDismiss is true, so
        // pressing OK leaves this screen.
        loadingView.setVisibility(View.GONE);
        showErrorDialog(true);
    }
    private void showOnboardingLink(ResourceLink link) {
        //if the link exists update, otherwise hide it
        if (link == null || StringUtils.isNullOrWhiteSpace(link.getName()) || StringUtils.isNullOrWhiteSpace(link.getUrl())) {
            vciButton.setVisibility(View.GONE);
        } else {
            vciButton.setVisibility(View.VISIBLE);

            String name = link.getName();
            vciButton.setText(name);
            vciButton.setContentDescription(getString(R.string.wp_infection_control_external_onboarding_link_accessibility_note, name));

            vciButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebUtil.launchBrowser(getActivity(), link.getUrl());
                }
            });
        }
    }
    /**
     * With no organization theme the barcodes are shown without theming.
     */
    protected void showBarcodes(VaccineCardInfo cardInfo) {
        IPETheme theme = getOrganizationTheme();

        // The theme is looked up before this check, but nothing is drawn when the view does not
        // exist.
        if (rootView == null) {
            return;
        }

        //clear existing barcodes and re-populate
        vaccinationBarcodeContainer.removeAllViews();
        testResultBarcodeContainer.removeAllViews();

        // Counts barcodes from both lists so the intro text can choose its plural form from the
        // total.
        int totalBarcodes = 0;

        int vaccineSetNumber = 1;
        for (byte[] rawBytes: cardInfo.getVaccineBarcodes()) {
            Bitmap bitmap = VaccineCardInfo.decodeBitmap(rawBytes);

            BarcodeView2 v = new BarcodeView2(getContext());
            String subtitle = null;
            // A subtitle appears only when there is more than one barcode, and it gets the 1-based
            // position and the total, e.g. "2" and "3" for the second of three.
            if (cardInfo.getVaccineBarcodes().size() > 1) {
                subtitle = getString(R.string.wp_infection_control_qr_display_vaccination_set_number, String.valueOf(vaccineSetNumber), String.valueOf(cardInfo.getVaccineBarcodes().size()));
            }
            v.setBarcode(bitmap, subtitle);
            if (theme != null) {
                v.applyTheme(theme);
            }
            v.setAccessibilityLabel(getString(R.string.wp_infection_control_qr_display_vaccination_barcode_accessibility_label));

            vaccinationBarcodeContainer.addView(v);
            vaccineSetNumber += 1;

            totalBarcodes += 1;
        }

        int testSetNumber = 1;
        for (byte[] rawBytes: cardInfo.getTestResultsBarcodes()) {
            Bitmap bitmap = VaccineCardInfo.decodeBitmap(rawBytes);

            BarcodeView2 v = new BarcodeView2(getContext());
            String subtitle = null;
            // Numbered the same way as vaccination barcodes, but counted separately from 1.
            if (cardInfo.getTestResultsBarcodes().size() > 1) {
                subtitle = getString(R.string.wp_infection_control_qr_display_test_result_set_number, String.valueOf(testSetNumber), String.valueOf(cardInfo.getTestResultsBarcodes().size()));
            }
            v.setBarcode(bitmap, subtitle);
            if (theme != null) {
                v.applyTheme(theme);
            }
            v.setAccessibilityLabel(getString(R.string.wp_infection_control_qr_display_test_result_barcode_accessibility_label));

            testResultBarcodeContainer.addView(v);
            testSetNumber += 1;

            totalBarcodes += 1;
        }

        //scan instructions
        introText.setText(getResources().getQuantityString(R.plurals.wp_infection_control_qr_display_intro_text_with_personal_data_disclaimer, totalBarcodes));

        //force a redraw of the barcode containers
        vaccinationBarcodeContainer.invalidate();
        testResultBarcodeContainer.invalidate();

        // Swaps the loading view for the filled scroll view.
        loadingView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);

        //show an error if a shown card got no barcodes
        boolean vaccineMissingBarcode = isVaccineShown() && (cardInfo.getVaccineBarcodes() == null || cardInfo.getVaccineBarcodes().isEmpty());
        boolean testResultsMissingBarcode = isTestResultShown() && (cardInfo.getTestResultsBarcodes() == null || cardInfo.getTestResultsBarcodes().isEmpty());

        if (vaccineMissingBarcode || testResultsMissingBarcode) {
            showErrorDialog(false);
        }
    }

    /**
     * Shows the title with an information icon and no body text. Branded colors are applied only
     * when a theme exists.
     */
    private void showInfoBanner(BannerCardView view, String title) {
        view.setTitleWithIcon(title, ResourcesCompat.getDrawable(getResources(), R.drawable.information_circle_with_outline, null));
        view.hideBodyText();
        view.setupIconAx(getString(R.string.wp_infection_control_information_banner_icon_accessibility_text));

        IPETheme theme = getOrganizationTheme();
        if (theme != null) {
            view.setColors(
                    theme.getBrandedColor(getContext(), IPETheme.BrandedColor.INFORMATIONAL_BACKGROUND_COLOR),
                    theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }

        view.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing while detached. The theme is looked up inline and may be passed as null to
     * populateBanner.
     */
    private void showBanner(BannerCardView view, final String title, final String bodyText) {
        if (getContext() != null) {
            IPETheme theme = null;
            if (patientContext != null && patientContext.getOrganization() != null) {
                theme = patientContext.getOrganization().getTheme();
            }
            CovidBannerUtil.populateBanner(getContext(), view, title, bodyText, theme);
        }
    }

    private void showErrorDialog(boolean popOnDismiss) {
        // Without a context no dialog is built, so a load failure after detaching shows nothing.
        Context context = getContext();
        if (context == null) {
            return;
        }
        AlertUtil.AlertDialogFragment fragment = AlertUtil.makeAlertFragment(context,
                ContextProvider.getThemeForCurrentOrganization(),
                getResources().getString(R.string.wp_infection_control_qr_error_title),
                getResources().getString(R.string.wp_infection_control_qr_error_body),
                false);

        // The OK handler captures the fragment and popOnDismiss, so it can both dismiss the dialog
        // and decide whether to leave the screen.
        fragment.addOKButton(
                context,
                (DialogInterface dialogInterface, int i) -> onErrorDialogOk(fragment, popOnDismiss, dialogInterface, i)
        );

        // Using the child fragment manager ties the dialog to this fragment rather than to the
        // activity.
        fragment.show(getChildFragmentManager(), null);
    }
}
