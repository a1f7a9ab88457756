/*
 * Shows one administered vaccine dose as a card with its date, name and optional details, plus a
 * banner chosen from the dose's reconciliation state. The constructor inflates the layout and
 * hides every optional section. updateDose then fills the text and picks a banner. If the
 * organization supports vaccine reconciliation and the patient can act, confirm and deny buttons
 * open an alert through the hosting IComponentHost. Confirming runs the reconcile web service with
 * an Add or Remove action. A success passes the new CovidStatus to the listener, while a failure
 * shows an error banner. updateDose must run before any banner or button path, since dose and
 * theme stay null until then.
 */
package com.brivitra.patientengagement.infectioncontrol.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority;
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.interfaces.CovidStatusListener;
import com.brivitra.patientengagement.infectioncontrol.models.AdministeredVaccine;
import com.brivitra.patientengagement.infectioncontrol.models.ChangeAction;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.InfectionStatusSummary;
import com.brivitra.patientengagement.infectioncontrol.models.LinkAction;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidBannerUtil;
import com.brivitra.patientengagement.infectioncontrol.webservice.InfectionControlServices;

public class CovidVaccineDoseSubtextView extends LinearLayout {

    /**
     * The dose last passed to updateDose; the confirm dialogs format its administration date and
     * the reconcile requests take its URI.
     */
    private AdministeredVaccine dose;

    /**
     * Passive card filled through CovidBannerUtil for the unreconciled or unsupported messages; it
     * starts hidden in bindViews.
     */
    private BannerCardView bannerCard;

    /**
     * Interactive banner with a loading indicator, used for the send-to-care-team prompt and the
     * error state; the methods that show it set statusBanner GONE.
     */
    private LinearLayout banner;
    private ImageView bannerIcon;
    private ProgressBar loadingIndicator;
    private TextView bannerTitle;
    private TextView bannerText;

    /**
     * Banner for settled states (pending, just added, just discarded); resetBannerState shows it
     * and hides the interactive banner.
     */
    private LinearLayout statusBanner;
    private ImageView statusBannerIcon;
    private TextView statusBannerTitle;
    private TextView statusBannerText;
    private CoreButton statusBannerButton;

    /**
     * Container whose background gets the banner colour; resetBannerState and hideBanners clear
     * that colour again.
     */
    private LinearLayout bannerHolder;
    private TextView notShareableWarning;
    /**
     * When true, a dose that can be reconciled gets the passive card instead of the confirm and
     * deny buttons.
     */
    private boolean isCareTeamView;

    private PatientContext patientContext;
    private PEOrganizationInfo organizationInfo;
    private IPETheme theme;
    /**
     * Whole vaccine record; supplies canReconcileDirectly, the questionnaire URL and the full
     * administered-vaccine list sent with each reconcile request.
     */
    private CovidStatus vaccineRecord;
    /**
     * May be null; then no send-to-care-team banner is shown and the enter-details button stays
     * hidden.
     */
    private CovidStatusListener actionListener;

    private LinearLayout doseDetailsContainer;
    private TextView doseDateView;
    private TextView manufacturerLabel;
    private TextView lotLabel;
    private TextView locationLabel;
    private TextView givenByLabel;
    private TextView nameView;
    private TextView manufacturerView;
    private TextView lotView;
    private TextView locationView;
    private TextView givenByView;

    private LinearLayout buttonHolder;

    private CoreButton confirmButton;
    private CoreButton deleteButton;

    /**
     * vacRecord is dereferenced at once, so it must be non-null. organizationInfo comes from the
     * record's vaccine status organization, not from pctx. Views are bound here, but no dose is
     * shown until updateDose.
     */
    public CovidVaccineDoseSubtextView(Context context, PatientContext pctx, CovidStatus vacRecord, CovidStatusListener listener) {
        super(context);
        patientContext = pctx;
        organizationInfo = vacRecord.getVaccineStatusOrganization();
        vaccineRecord = vacRecord;
        this.actionListener = listener;
        bindViews(context);
    }

    /**
     * bindViews inflates whatever layout this returns.
     */
    int getLayoutId() {
        return R.layout.covid_status_vaccine_dose_subtext;
    }

    /**
     * A null dose hides the whole view and keeps the previous dose field. Otherwise the dose,
     * theme and care-team flag are stored first, because the banner methods called at the end read
     * them.
     */
    public void updateDose(AdministeredVaccine dose, boolean isCoreViewContext, IPETheme pcrTheme, boolean isCareTeam) {
        if (dose == null) {
            setVisibility(GONE);
            return;
        }
        this.dose = dose;
        setVisibility(VISIBLE);
        theme = pcrTheme;
        isCareTeamView = isCareTeam;

        String doseNumberString;
        // -1 marks a dose without a number: dose number 2 fills both the number and the date into
        // the string, while -1 uses the date-only string.
        if (dose.getDoseNumber() == -1) {
            doseNumberString = getResources().getString(R.string.wp_infection_control_covid_vaccine_status_dose_subtext_dose_date_without_dose_number, DateUtil.getDateString(dose.getAdministrationDate(), DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR));
            doseDateView.setText(doseNumberString);
        } else {
            doseNumberString = getResources().getString(R.string.wp_infection_control_covid_vaccine_status_dose_subtext_dose_date, String.valueOf(dose.getDoseNumber()), DateUtil.getDateString(dose.getAdministrationDate(), DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR));
            doseDateView.setText(doseNumberString);
        }
        // Passing the current typeface keeps its family and only adds bold.
        doseDateView.setTypeface(doseDateView.getTypeface(), Typeface.BOLD);
        nameView.setText(dose.getName());
        // Each optional field hides both its label and its value when it is null or whitespace, so
        // no empty label is left on screen.
        if (!StringUtils.isNullOrWhiteSpace(dose.getManufacturer())) {
            manufacturerView.setText(dose.getManufacturer());
        } else {
            manufacturerLabel.setVisibility(GONE);
            manufacturerView.setVisibility(GONE);
        }
        if (!StringUtils.isNullOrWhiteSpace(dose.getLotNumber())) {
            lotView.setText(dose.getLotNumber());
        } else {
            lotLabel.setVisibility(GONE);
            lotView.setVisibility(GONE);
        }
        if (!StringUtils.isNullOrWhiteSpace(dose.getLocation())) {
            locationView.setText(dose.getLocation());
        } else {
            locationLabel.setVisibility(GONE);
            locationView.setVisibility(GONE);
        }
        if (!StringUtils.isNullOrWhiteSpace(dose.getGivenBy())) {
            givenByView.setText(dose.getGivenBy());
        } else {
            givenByLabel.setVisibility(GONE);
            givenByView.setVisibility(GONE);
        }

        // A null organization counts as no reconciliation feature and falls through to the
        // core-view branch.
        if (patientContext.getOrganization() != null && patientContext.getOrganization().isFeatureAvailable(SupportedFeature.COVID_VACCINE_RECONCILIATION)) {
            setupVaccineSubtextBannerUI(isCoreViewContext);
        } else if (isCoreViewContext) {
            String description = getContext().getString(R.string.wp_infection_control_vaccination_banner_description_main);
            String displayString;
            if (!dose.isHealthWalletSupported()) {
                displayString = getContext().getString(R.string.wp_infection_control_vaccination_unsupported_banner_title);
            }
            else if (dose.isReconciled()) {
                return;
            } else {
                displayString = getContext().getString(R.string.wp_infection_control_vaccination_unreconciled_banner_title);
            }
            // The size is set before setupBanner fills the card.
            bannerCard.setBannerSize(BannerCardView.BannerSize.Small);
            CovidBannerUtil.setupBanner(getContext(), bannerCard, displayString, description, theme);
        }
    }

    /**
     * The colour is compared by exact int value with the clear resource; a match removes the
     * background entirely. Any other colour installs the bordered drawable and recolours its fill,
     * but only when that drawable is a GradientDrawable.
     */
    private void applyBannerColor(LinearLayout banner, int backgroundColor) {
        if (backgroundColor == getResources().getColor(R.color.wp_Clear)) {
            banner.setBackground(null);
        } else {
            banner.setBackground(getResources().getDrawable(R.drawable.bordered_banner));
            Drawable drawable = banner.getBackground();
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(backgroundColor);
            }
        }
    }

    /**
     * The checks run in order and the first match wins. For example, a dose that is both pending
     * and just added shows only the warning banner.
     */
    private void setupVaccineSubtextBannerUI(boolean isCoreViewContext) {
        if (dose.canBeReconciled()) {
            // Send to care team
            if (!isCareTeamView) {
                if (actionListener != null) {
                    showSendToCareTeamBanner();
                }
            } else {
                bannerCard.setBannerSize(BannerCardView.BannerSize.Small);
                CovidBannerUtil.setupBanner(getContext(), bannerCard, getContext().getString(R.string.wp_infection_control_vaccination_unreconciled_banner_title), getContext().getString(R.string.wp_infection_control_vaccination_banner_description_main), theme);
            }
        } else if (dose.hasPendingReconciliation()) {
            showWarningBanner();
        } else if (dose.hasJustBeenAdded()) {
            showSuccessBanner();
        } else if (dose.hasJustBeenDiscarded()) {
            showInfoBanner();
        } else {
            // The interactive and status banners are cleared first, so only the passive card can
            // remain.
            hideBanners();
            // In the core view an unsupported dose gets the unsupported card. Outside it, an
            // unsupported but unreconciled dose gets the unreconciled card.
            if (isCoreViewContext &&!dose.isHealthWalletSupported()) {
                String displayText = getContext().getString(R.string.wp_infection_control_vaccination_unsupported_banner_title);
                String description = getContext().getString(R.string.wp_infection_control_vaccination_banner_description_main);
                bannerCard.setBannerSize(BannerCardView.BannerSize.Small);
                CovidBannerUtil.setupBanner(getContext(), bannerCard, displayText, description, theme);
            } else if (!dose.isReconciled()) {
                String displayText = getContext().getString(R.string.wp_infection_control_vaccination_unreconciled_banner_title);
                String description = getContext().getString(R.string.wp_infection_control_vaccination_banner_description_main);
                bannerCard.setBannerSize(BannerCardView.BannerSize.Small);
                CovidBannerUtil.setupBanner(getContext(), bannerCard, displayText, description, theme);
            }
        }
    }

    /**
     * Uses the interactive banner in the warning colour with only its title shown, and makes the
     * confirm and deny buttons visible.
     */
    private void showSendToCareTeamBanner() {
        applyBannerColor(bannerHolder, theme.getBrandedColor(getContext(), IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR));

        banner.setVisibility(VISIBLE);
        statusBanner.setVisibility(GONE);
        buttonHolder.setVisibility(VISIBLE);

        bannerTitle.setText(getResources().getString(R.string.wp_infection_control_recon_send_careteam_message_title));
        bannerText.setVisibility(GONE);

        // Records that cannot be reconciled directly add a warning that the change will need
        // review.
        if (!vaccineRecord.canReconcileDirectly()) {
            notShareableWarning.setText(getResources().getString(R.string.wp_infection_control_recon_requires_review_warning));
            notShareableWarning.setVisibility(VISIBLE);
        } else {
            notShareableWarning.setVisibility(GONE);
        }

        setupButtons();
    }

    /**
     * With no organizationInfo this returns before any text or click listener is set, so the
     * visible buttons do nothing.
     */
    private void setupButtons() {
        if (organizationInfo == null) {
            return;
        }

        confirmButton.setText(getResources().getString(R.string.wp_infection_control_recon_confirm_vaccination));
        // The deny label depends on whether a questionnaire URL is present, matching the two
        // variants of the remove dialog.
        if (!StringUtils.isNullOrWhiteSpace(vaccineRecord.getVaccineQuestionnaireUrl())) {
            deleteButton.setText(getResources().getString(R.string.wp_infection_control_recon_deny_vaccination));
        } else {
            deleteButton.setText(getResources().getString(R.string.wp_infection_control_recon_deny_vaccination_no_questionnaire));
        }
        deleteButton.setPriority(ButtonPriority.SECONDARY);
        deleteButton.setTone(ButtonTone.NEGATIVE);

        // Each call sets the listeners again, replacing any set before.
        confirmButton.setOnClickListener(view -> showAddConfirmation(view));
        deleteButton.setOnClickListener(view -> showRemoveConfirmation(view));
    }

    /**
     * Reuses the interactive banner and hides the button holder, so the failed action offers no
     * retry from this view.
     */
    private void showErrorBanner() {
        applyBannerColor(bannerHolder, theme.getBrandedColor(getContext(), IPETheme.BrandedColor.NEGATIVE_BACKGROUND_COLOR));

        banner.setVisibility(VISIBLE);
        bannerText.setVisibility(VISIBLE);
        statusBanner.setVisibility(GONE);
        buttonHolder.setVisibility(GONE);

        bannerIcon.setImageResource(R.drawable.exclamationcircle);
        bannerIcon.setContentDescription(getResources().getString(R.string.wp_infection_control_alert_banner_icon_accessibility_text));
        bannerTitle.performAccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.getId(), null);
        bannerTitle.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.NEGATIVE_TEXT_COLOR));
        bannerTitle.setText(getResources().getString(R.string.wp_infection_control_recon_vaccination_error_title));
        bannerText.setText(getResources().getString(R.string.wp_infection_control_recon_vaccination_error_message));
    }

    /**
     * inflate attaches the layout to this view, so rootView lookups find the child views. Every
     * optional section starts GONE, which leaves only the dose details until updateDose picks a
     * banner.
     */
    private void bindViews(Context context) {
        View rootView = View.inflate(context, getLayoutId(), this);

        bannerHolder = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_banner_holder);

        banner = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_banner);
        bannerIcon = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_banner_icon);
        loadingIndicator = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_banner_loading);
        bannerTitle = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_banner_title);
        bannerText = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_banner_text);

        notShareableWarning = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_not_shareable_warning);

        doseDetailsContainer = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_dose_details_container);
        doseDateView = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_dose_date);
        manufacturerLabel = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_manufacturer_label);
        lotLabel = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_lot_label);
        locationLabel = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_location_label);
        givenByLabel = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_givenby_label);

        nameView = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_name);
        manufacturerView = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_manufacturer);
        lotView = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_lot);
        locationView = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_location);
        givenByView = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_givenby);

        bannerCard = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_bannercard);

        buttonHolder = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_button_holder);
        confirmButton = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_confirm_vaccination);
        deleteButton = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_delete_vaccination);

        statusBanner = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_status_banner);
        statusBannerIcon = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_status_banner_icon);
        statusBannerTitle = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_status_banner_title);
        statusBannerText = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_status_banner_text);
        statusBannerButton = rootView.findViewById(R.id.wp_covid_status_vaccine_dose_subtext_status_banner_button);

        banner.setVisibility(GONE);
        bannerCard.setVisibility(GONE);
        statusBanner.setVisibility(GONE);
        notShareableWarning.setVisibility(GONE);
        buttonHolder.setVisibility(GONE);
    }

    /**
     * Shown while a reconciliation is pending; it reuses the unreconciled title and description on
     * the status banner.
     */
    private void showWarningBanner() {
        resetBannerState();
        applyBannerColor(statusBanner, theme.getBrandedColor(getContext(), IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR));

        statusBannerIcon.setImageResource(R.drawable.warning_banner_icon);
        statusBannerIcon.setContentDescription(getResources().getString(R.string.wp_infection_control_warning_banner_icon_accessibility_text));
        statusBannerTitle.setText(getResources().getString(R.string.wp_infection_control_vaccination_unreconciled_banner_title));
        statusBannerText.setText(getResources().getString(R.string.wp_infection_control_vaccination_banner_description_main));
    }

    /**
     * The wording depends on the record: direct reconciliation shows the verified text, otherwise
     * the request-submitted text.
     */
    private void showSuccessBanner() {
        resetBannerState();
        applyBannerColor(statusBanner, theme.getBrandedColor(getContext(), IPETheme.BrandedColor.POSITIVE_BACKGROUND_COLOR));

        statusBannerIcon.setImageResource(R.drawable.wp_icon_circle_check_outline);
        statusBannerIcon.setContentDescription(getResources().getString(R.string.wp_infection_control_success_banner_icon_accessibility_text));
        statusBannerTitle.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.POSITIVE_TEXT_COLOR));
        if (vaccineRecord.canReconcileDirectly()) {
            statusBannerTitle.setText(getResources().getString(R.string.wp_infection_control_recon_vaccination_verified_title));
            statusBannerText.setText(getResources().getString(R.string.wp_infection_control_recon_vaccination_verified_message));
        } else {
            statusBannerTitle.setText(getResources().getString(R.string.wp_infection_control_vaccine_request_submitted_title));
            statusBannerText.setText(getResources().getString(R.string.wp_infection_control_vaccine_request_submitted_message));
        }
        // Accessibility focus moves to the title 500 ms later through postDelayed rather than
        // immediately.
        statusBannerTitle.postDelayed(() -> focusStatusTitle(), 500L);
    }

    private void focusStatusTitle() {
        statusBannerTitle.performAccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.getId(), null);
    }

    /**
     * For a discarded dose the details and date are hidden, so only this banner remains for that
     * dose.
     */
    private void showInfoBanner() {
        resetBannerState();
        doseDetailsContainer.setVisibility(GONE);
        doseDateView.setVisibility(GONE);
        applyBannerColor(statusBanner, theme.getBrandedColor(getContext(), IPETheme.BrandedColor.INFORMATIONAL_BACKGROUND_COLOR));

        statusBannerIcon.setImageResource(R.drawable.information_circle_with_outline);
        statusBannerIcon.setContentDescription(getResources().getString(R.string.wp_infection_control_information_banner_icon_accessibility_text));
        statusBannerTitle.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        statusBannerTitle.setText(getResources().getString(R.string.wp_infection_control_recon_vaccination_deleted_title));
        // The enter-details button appears only when a questionnaire URL exists and actionListener
        // is non-null, because its click relies on that listener.
        if (!StringUtils.isNullOrWhiteSpace(vaccineRecord.getVaccineQuestionnaireUrl())) {
            statusBannerText.setVisibility(VISIBLE);
            statusBannerText.setText(getResources().getString(R.string.wp_infection_control_recon_enter_details_add_dose));
            statusBannerButton.setText(getResources().getString(R.string.wp_infection_control_enter_vaccine_details_button_text));
            statusBannerButton.setTone(ButtonTone.NEUTRAL);
            statusBannerButton.setVisibility(actionListener != null ? VISIBLE : GONE);

            statusBannerButton.setOnClickListener(view -> onEnterDetailsClicked(view));
        } else {
            statusBannerText.setVisibility(GONE);
        }
        // Same 500 ms delayed focus as the success banner.
        statusBannerTitle.postDelayed(() -> focusStatusTitleDelayed(), 500L);
    }

    private void focusStatusTitleDelayed() {
        statusBannerTitle.performAccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.getId(), null);
    }

    /**
     * Switches to the status banner and hides the status button, so each caller re-shows only the
     * parts it needs.
     */
    private void resetBannerState() {
        applyBannerColor(bannerHolder, getResources().getColor(R.color.wp_Clear));

        banner.setVisibility(GONE);
        statusBanner.setVisibility(VISIBLE);
        buttonHolder.setVisibility(GONE);
        statusBannerButton.setVisibility(GONE);
    }

    /**
     * Clears the holder colour and hides both banners and the buttons; bannerCard is left
     * untouched.
     */
    private void hideBanners() {
        applyBannerColor(bannerHolder, getResources().getColor(R.color.wp_Clear));
        banner.setVisibility(GONE);
        statusBanner.setVisibility(GONE);
        buttonHolder.setVisibility(GONE);
    }

    /**
     * Only the positive button acts and calls removeVaccine; the negative button has a null
     * listener and just closes the dialog. The dialog appears only when the context is an
     * IComponentHost; otherwise the click does nothing.
     */
    private void showRemoveConfirmation(View view) {
        Context context = getContext();
        String optionalTitle;
        String message;
        String positiveButtonText;
        String negativeButtonText;
        if (!StringUtils.isNullOrWhiteSpace(vaccineRecord.getVaccineQuestionnaireUrl())) {
            optionalTitle = getResources().getString(R.string.wp_infection_control_recon_confirm_remove_popup_title);
            message = getResources().getString(R.string.wp_infection_control_recon_confirm_remove_popup_message, DateUtil.getDateString(dose.getAdministrationDate(), DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR));
            positiveButtonText = getResources().getString(R.string.wp_infection_control_recon_confirm_remove_popup_button);
        } else {
            optionalTitle = getResources().getString(R.string.wp_infection_control_recon_confirm_remove_popup_title_no_questionnaire);
            message = getResources().getString(R.string.wp_infection_control_recon_confirm_remove_popup_message_no_questionnaire, DateUtil.getDateString(dose.getAdministrationDate(), DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR));
            positiveButtonText = getResources().getString(R.string.wp_infection_control_recon_confirm_remove_popup_button_no_questionnaire);
        }
        // Both confirmation dialogs share the same back-button label.
        negativeButtonText = getResources().getString(R.string.wp_infection_control_recon_confirm_back_popup_button);
        AlertUtil.AlertDialogFragment alert = AlertUtil.makeAlertFragment(context, patientContext, optionalTitle, message, true);
        alert.addPositiveButton(positiveButtonText, (dialog, which) -> onRemoveConfirmed(dialog, which));
        alert.addNegativeButton(negativeButtonText, null);

        if (getContext() instanceof IComponentHost) {
            ((IComponentHost) getContext()).launchComponentFragment(alert, NavigationType.ALERT);
        }
    }

    private void onRemoveConfirmed(DialogInterface dialog, int which) {
        removeVaccine();
    }

    /**
     * Same flow as the remove dialog, with a single text set and onAddConfirmed as the positive
     * action.
     */
    private void showAddConfirmation(View view) {
        Context context = getContext();
        String optionalTitle = getResources().getString(R.string.wp_infection_control_recon_confirm_add_popup_title);
        String message = getResources().getString(R.string.wp_infection_control_recon_confirm_add_popup_message, DateUtil.getDateString(dose.getAdministrationDate(), DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR));
        String positiveButtonText = getResources().getString(R.string.wp_infection_control_recon_confirm_add_popup_button);
        String negativeButtonText = getResources().getString(R.string.wp_infection_control_recon_confirm_back_popup_button);
        AlertUtil.AlertDialogFragment alert = AlertUtil.makeAlertFragment(context, patientContext, optionalTitle, message, true);
        alert.addPositiveButton(positiveButtonText, (dialog, which) -> onAddConfirmed(dialog, which));
        alert.addNegativeButton(negativeButtonText, null);

        if (getContext() instanceof IComponentHost) {
            ((IComponentHost) getContext()).launchComponentFragment(alert, NavigationType.ALERT);
        }
    }

    private void onAddConfirmed(DialogInterface dialog, int which) {
        addVaccine();
    }

    /**
     * Dereferences actionListener directly; showInfoBanner shows this button only when the
     * listener is non-null.
     */
    private void onEnterDetailsClicked(View view) {
        actionListener.onEnterVaccineDetails();
    }

    /**
     * Buttons are disabled first so a second tap cannot send another request. The loading
     * indicator replaces the banner icon until a response or error arrives.
     */
    private void removeVaccine() {
        disableButtons();

        loadingIndicator.setVisibility(VISIBLE);
        bannerTitle.performAccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.getId(), null);
        bannerIcon.setVisibility(GONE);
        // Remove action keyed by the dose URI; the request also carries the organization's
        // external flag and ID and the record's full vaccine list.
        LinkAction action = new LinkAction(dose.getUri(), ChangeAction.Remove);
        // Cast to WebService so the listeners can be set, and they are set before run so no
        // callback is missed.
        WebService ws = (WebService) InfectionControlServices.getInstance().reconcileCovidVaccination(patientContext, organizationInfo.isExternal(), organizationInfo.getOrganizationID(), action, true, vaccineRecord.getAdministeredVaccines());
        ws.setCompleteListener((OnWebServiceCompleteListener<InfectionStatusSummary>) response -> onRemoveResponse(response));
        ws.setErrorListener(error -> onRemoveError(error));
        ws.run();
    }

    private void disableButtons() {
        confirmButton.setDisabled(true);
        deleteButton.setDisabled(true);
    }

    /**
     * Mirrors removeVaccine with ChangeAction.Add.
     */
    private void addVaccine() {
        disableButtons();

        loadingIndicator.setVisibility(VISIBLE);
        bannerTitle.performAccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.getId(), null);
        bannerIcon.setVisibility(GONE);
        LinkAction action = new LinkAction(dose.getUri(), ChangeAction.Add);
        WebService ws = (WebService) InfectionControlServices.getInstance().reconcileCovidVaccination(patientContext, organizationInfo.isExternal(), organizationInfo.getOrganizationID(), action, true, vaccineRecord.getAdministeredVaccines());
        ws.setCompleteListener((OnWebServiceCompleteListener<InfectionStatusSummary>) response -> onAddResponse(response));
        ws.setErrorListener(error -> onAddError(error));
        ws.run();
    }

    /**
     * Restores the icon in place of the loading indicator; the buttons stay disabled and
     * showErrorBanner hides them.
     */
    private void onAddError(WebServiceFailedException error) {
        loadingIndicator.setVisibility(GONE);
        bannerIcon.setVisibility(VISIBLE);
        showErrorBanner();
    }

    private void onRemoveError(WebServiceFailedException error) {
        loadingIndicator.setVisibility(GONE);
        bannerIcon.setVisibility(VISIBLE);
        showErrorBanner();
    }

    /**
     * Success needs a non-null summary, a non-null recon status and isSuccess; for example, a
     * summary whose status is null shows the error banner. On success the new status goes to the
     * listener and this view changes no banner.
     */
    private void onAddResponse(InfectionStatusSummary iss) {
        loadingIndicator.setVisibility(GONE);
        bannerIcon.setVisibility(VISIBLE);
        boolean updateSucceeded = iss != null
                && iss.getReconStatus() != null
                && iss.getReconStatus().isSuccess();
        if (updateSucceeded) {
            actionListener.onCovidStatusUpdated(iss.getNewCovidStatus());
        } else {
            showErrorBanner();
        }
    }

    /**
     * Same success rule and outcome as onAddResponse, for the remove request.
     */
    private void onRemoveResponse(InfectionStatusSummary iss) {
        loadingIndicator.setVisibility(GONE);
        bannerIcon.setVisibility(VISIBLE);
        boolean updateSucceeded = iss != null
                && iss.getReconStatus() != null
                && iss.getReconStatus().isSuccess();
        if (updateSucceeded) {
            actionListener.onCovidStatusUpdated(iss.getNewCovidStatus());
        } else {
            showErrorBanner();
        }
    }
}
