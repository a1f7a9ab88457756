/*
 * Shows the details of one medication handed in through the launching intent and lets the patient
 * move on to the refill list. onInitialize reads the Medication parcel and the refill flags from
 * the intent extras and the session. It also fills in a non-external OrganizationInfo when the
 * medication has none and writes an audit entry. prepareViews caches the views and calls
 * bindMedicationDetails, which in turn binds the received-from, refill, pharmacy and warning
 * sections. Those binders share the cached view fields, the medication, refillEnabled,
 * admittedForMedRefill, isH2gEnabled and iconSize, so prepareViews relies on onInitialize having
 * already set them.
 */
package epic.mychart.android.library.medications;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customviews.ProviderImageView;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.general.AuditLogItem;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.StatusBarUtil;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.UiUtil2;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.util.Date;

/**
 * An activity that allows a user to view the details of a specific medication.  The user can start
 * a refill of the medication from this activity.
 */
public class MedicationBodyActivity extends TitledMyChartActivity {
    /**
     * Read from the "Medication" extra. onInitialize guarantees its organization is non-null, so
     * the binders call getOrganization().isExternal() without a null check.
     */
    private Medication medication;
    private LinearLayout warningsHolder;
    private TextView prescribedDateView;
    private TextView refillsView;
    private ProviderImageView prescriberImage;
    /**
     * Hidden by bindPharmacy when there is nothing to show, and also by bindWarnings for
     * pending-update or future-start medications.
     */
    private View pharmacyLayout;
    /**
     * True only when the session allows Rx refills and the current patient has the MEDSREFILL
     * attribute. It is cleared again when H2G is enabled and the medication comes from an external
     * organization.
     */
    private boolean refillEnabled;

    private TextView receivedFromView;

    private ImageView externalDataIcon;

    /**
     * Whether the intent marked the patient as admitted for medication refill.
     */
    private boolean admittedForMedRefill;

    /**
     * True if H2G Feature is available
     */
    private boolean isH2gEnabled;

    /**
     * Pixel size for the tinted icons on the refill, call and directions rows, set once in
     * onInitialize.
     */
    private int iconSize;

    public static Intent createIntent(Context context, String key, int position) {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_med_medication_body;
    }

    @Override
    protected void prepareViews() {
        setTitle(BaseFeatureType.MEDICATIONS_LIST.getName(this));

        // The views are cached in fields because the bind methods below reuse them. Some of those
        // methods also read their visibility back later.
        warningsHolder = (LinearLayout)findViewById(R.id.wp_medicationbody_warningsholder);
        prescribedDateView = (TextView)findViewById(R.id.wp_medicationbody_prescribeddate);
        prescriberImage = (ProviderImageView)findViewById(R.id.wp_medicationbody_prescriberimage);
        refillsView = (TextView)findViewById(R.id.wp_medicationbody_refills);
        pharmacyLayout = findViewById(R.id.wp_medicationbody_pharmacylayout);
        receivedFromView = (TextView)findViewById(R.id.wp_medication_received_from);
        externalDataIcon = (ImageView)findViewById(R.id.wp_external_data_icon);

        // With no theme for the current organization the container keeps its layout background,
        // and the same null check guards every other themed colour in this class.
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if(theme != null) {
            findViewById(R.id.wp_medicationbody_container).setBackgroundColor(
                    theme.getBrandedColor(this, IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        // Binds the medication field set during onInitialize. This needs the view fields above
        // assigned first, because the binders write into them.
        bindMedicationDetails(medication);
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        super.onInitialize(savedInstanceState);

        // The launching intent must carry extras holding a "Medication" parcelable. Without them,
        // the getParcelable call or the organization check below throws a NullPointerException.
        final Bundle extras = getIntent().getExtras();

        this.medication = extras.getParcelable("Medication");
        this.refillEnabled = Session.isRxRefillAllowed() && Session.hasCurrentPatientAttribute("MEDSREFILL");
        // getBoolean yields false when the extra is absent, so the patient counts as not admitted
        // unless the caller sets the flag.
        this.admittedForMedRefill = extras.getBoolean(".medications.MedicationBodyActivity#isAdmittedForMedRefill");
        this.isH2gEnabled = Session.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED);

        // Substitutes a non-external organization so later isExternal calls cannot hit null. The
        // medication is then treated as local: received-from is hidden and refill is not blocked
        // for being external.
        if(medication.getOrganization() == null) {
            OrganizationInfo emptyInfo = new OrganizationInfo();
            emptyInfo.setIsExternal(false);
            medication.setOrganization(emptyInfo);
        }

        // For example, with H2G enabled and an external organization, refillEnabled becomes false,
        // so bindRefillSection removes the refill button frame.
        if(isH2gEnabled && medication.getOrganization().isExternal()) {
            refillEnabled = false;
        }

        epic.mychart.android.library.utilities.AuditLogUtil.log(new AuditLogItem(AuditLogItem.LogType.Medication, AuditLogItem.CommandActionType.Get, "medication details"));

        // getDimension returns a float pixel value and the cast truncates it. For example, 23.6
        // becomes 23.
        this.iconSize = (int) getResources().getDimension(R.dimen.wp_textview_icon_size);
    }

    @Override
    protected void loadContent() {
    }

    @Override
    protected boolean hasContent() {
        return false;
    }

    @Override
    protected void saveState(Bundle outState) {
    }

    @Override
    protected void applyState(Bundle savedState) {
    }

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected boolean matchesRetainedState(Object state) {
        return false;
    }

    @Override
    public void showEmptyState() {

    }


    /**
     * Open the refill list page.
     */
    private void openRefillList() {
        // Passes the current medication to MedRefillListActivity under the "SelectMedication" key.
        Intent intent = new Intent(this, MedRefillListActivity.class);
        intent.putExtra("SelectMedication", medication);
        startActivity(intent);
    }

    public void onRefillButtonClick(View view) {
        // Records the click before navigating.
        StatusBarUtil.trackClick(view);
        openRefillList();
    }

    /**
     * Holds and binds data for the refill section.
     * @param medication The medication to show refill info for
     */
    private void bindRefillSection(Medication medication) {
        View refillTextContainer = findViewById(R.id.wp_medicationbody_refilltextcontainer);
        TextView refillTextView = (TextView) findViewById(R.id.wp_medicationbody_refills_subtext);

        // Any text in the note (a non-blank string) takes over part of the refill display below.
        // The helper is told refills are not enabled whenever a note exists, because the note
        // rather than a live refill state drives the display.
        String refillNote = MedicationDisplayHelper.getRefillNote(medication, this);
        boolean hasRefillNote = !StringUtils.isNullOrWhiteSpace(refillNote);

        // Apply the state first
        boolean showButton = MedicationDisplayHelper.applyRefillState(refillsView, medication,
                !hasRefillNote && refillEnabled, this, admittedForMedRefill);

        // With a note and a button, the note goes in the subtext under the button. Without a
        // button, the note replaces the refills text and is coloured as a notification when a
        // refill is pending or actionable with an action, and in the plain refill colour
        // otherwise.
        if(hasRefillNote) {
            // If there's a button, the refill text should go at the bottom
            if(showButton) {
                refillTextView.setVisibility(View.VISIBLE);
                refillTextView.setText(refillNote);
            } else {
                // Otherwise, overwrite the refill view
                refillsView.setText(refillNote);
                // But make it "actionable", if applicable
                if (MedicationDisplayHelper.isRefillPending(medication) || (medication.isRefillActionable() && medication.getRefillAction() != null)) {
                    int color = UiUtil2.getContextColor(this, R.color.wp_notification);
                    refillsView.setTextColor(color);
                } else {
                    int color = UiUtil2.getContextColor(this, R.color.wp_refilltextcolor);
                    refillsView.setTextColor(color);
                }
            }
            // Forcing this to true whenever a note exists keeps refillTextContainer visible, so
            // the note is never hidden by the else branch at the end.
            showButton = true;
        }

        // When no button is shown and there is no note, the whole refill text container is hidden.
        if(showButton) {
            View refillsFrame = findViewById(R.id.wp_medicationbody_refillsframe);

            TextView buttonText = (TextView) findViewById(R.id.wp_medicationbody_refillbutton_text);

            IPETheme theme = ContextProvider.getThemeForCurrentOrganization();

            if(theme != null) {
                buttonText.setTextColor(theme.getBrandedColor(this, IPETheme.BrandedColor.TINT_COLOR));
            }

            // Bind the button if necessary
            if (refillEnabled && !this.medication.getOrganization().isExternal()) {
                // Reached only when refills are enabled and the medication is not external;
                // otherwise the button frame is removed entirely.
                PatientAccess currentPatient = Session.getCurrentPatient();

                // The button is live only when there is no current patient or the patient is not
                // admitted, the intent did not flag admission, and the medication is refillable.
                // For example, an admitted patient sees the disabled text, a grey icon and a
                // disabled frame.
                if ((currentPatient == null || !currentPatient.isAdmitted())
                        && !admittedForMedRefill && medication.isRefillable()) {
                    buttonText.setText(CustomStrings.getString(this,
                            CustomStrings.StringType.RX_REFILL_BUTTON_TEXT_ENABLED));
                    // Without a theme, the enabled icon is not tinted here. The disabled branch
                    // always tints with the disabled colour.
                    if(theme != null) {
                        int actionColor = theme.getBrandedColor(this, IPETheme.BrandedColor.TINT_COLOR);
                        StatusBarUtil.setIconTint(this, buttonText, R.drawable.wp_icon_refresh_alt, iconSize, actionColor);
                    }
                    refillsFrame.setEnabled(true);
                    buttonText.setEnabled(true);
                } else {
                    buttonText.setText(CustomStrings.getString(this,
                            CustomStrings.StringType.RX_REFILL_BUTTON_TEXT_DISABLED));
                    int disabledColor = UiUtil2.getContextColor(this, R.color.wp_DisabledButtonColor);
                    StatusBarUtil.setIconTint(this, buttonText, R.drawable.wp_icon_refresh_alt, iconSize, disabledColor);
                    refillsFrame.setEnabled(false);
                    buttonText.setEnabled(false);
                }
            } else {
                // Only the button frame goes away, so refillTextContainer and any note inside it
                // stay visible.
                refillsFrame.setVisibility(View.GONE);
            }
        } else {
            refillTextContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Show external icon and received from name if medication is from
     * outside organization.
     * @param receivedFrom Organization info where medication is from
     */
    private void bindReceivedFrom(OrganizationInfo receivedFrom) {

        // A null organization leaves both views in their layout state. Called from
        // bindMedicationDetails, the organization is never null because onInitialize fills it in.
        if(receivedFrom == null) {
            return;
        }

        // Only external organizations show their name and the external-data icon; local ones hide
        // both.
        if(receivedFrom.isExternal()) {
            receivedFromView.setText(receivedFrom.getOrganizationName());
            receivedFromView.setVisibility(View.VISIBLE);
            externalDataIcon.setVisibility(View.VISIBLE);
        } else {
            receivedFromView.setVisibility(View.GONE);
            externalDataIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Bind the display for the approved by block.
     * @param approvedDate The approved by date, if it exists
     */
    private void bindApprovedDate(Date approvedDate) {
        // If the approved date present, show that with the prescriber;
        // otherwise, show just the prescriber
        if(approvedDate != null) {
            // The approved date is formatted in the LONG style and combined with the prescriber
            // name in a single string resource.
            this.prescribedDateView.setText(getString(R.string.wp_medicationbody_approved_on_date,
                    DateUtil.formatDate(this, approvedDate, DateUtil.DateFormatType.LONG), medication.getPrescriberName()));
        } else {
            this.prescribedDateView.setText(getString(R.string.wp_medicationbody_approved_by, medication.getPrescriberName()));
        }

        // The prescriber image is bound in both branches, whether or not a date was shown.
        bindPrescriber(prescriberImage);
    }

    /**
     * Bind the provider image view if prescriber has an image
     *
     * @param prescriberImageView The view that shows the prescriber's image
     */
    private void bindPrescriber(ProviderImageView prescriberImageView) {
        // ProviderImageView.isLoadable decides whether there is an image. Otherwise the view is
        // removed rather than left as an empty slot.
        if (ProviderImageView.isLoadable(medication)) {
            prescriberImageView.setVisibility(View.VISIBLE);
            prescriberImageView.loadImage(medication, medication.getPrescriberName());
        } else {
            prescriberImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the medication's names, prescription number, source organization, refill, pharmacy
     * and warning sections.
     * @param medication The medication to extract information about
     */
    private void bindMedicationDetails(Medication medication) {
        TextView productNameView = (TextView)findViewById(R.id.wp_medicationbody_productname);
        // The display name goes in the header. The product name below is shown only when it is not
        // blank.
        String name = MedicationDisplayHelper.getDisplayName(medication, this);
        productNameView.setText(name);

        String commonName = MedicationDisplayHelper.getProductName(medication, this);
        TextView commonNameView = (TextView)findViewById(R.id.wp_medicationbody_commonname);
        if (!StringUtils.isNullOrWhiteSpace(commonName)) {
            commonNameView.setText(commonName );
        }
        else {
            commonNameView.setVisibility(View.GONE);
        }

        TextView prescriptionNumberView = (TextView)findViewById(R.id.wp_medicationbody_prescriptionnumber);
        // Receives both the raw prescription number and the labelled "Rx" string, leaving
        // ViewTextUtil to decide how the row is shown.
        ViewTextUtil.setLabeledText(prescriptionNumberView, medication.getPrescriptionNumber(), getString(R.string.wp_medicationbody_rxlabel, medication.getPrescriptionNumber()));

        // Reads the organization from the field rather than the parameter. From prepareViews both
        // refer to the same medication.
        bindReceivedFrom(this.medication.getOrganization());

        // Refills
        bindRefillSection(medication);

        // Pharmacy
        bindPharmacy(medication);

        // Apply themed colors to the header if applicable
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if(theme != null) {
            productNameView.setTextColor(theme.getBrandedColor(this, IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }

        // Bound last because bindWarnings may hide the pharmacy layout, the instructions card and
        // the prescriber card after the earlier sections are set up.
        bindWarnings(medication);
    }

    private void bindPharmacy(Medication medication) {

        // A null pharmacy hides the whole pharmacy layout.
        final Pharmacy pharmacy = medication.getPharmacy();

        if(pharmacy != null)
        {
            // Shows the pharmacy name, or hides its view when the name is missing.
            ViewTextUtil.setTextOrHide(((TextView) findViewById(R.id.wp_medicationbody_pharmacyname)), pharmacy.getName());

            //call assets
            final TextView callText = (TextView)findViewById(R.id.wp_medicationbody_pharmacyphone);
            View callContainer = findViewById(R.id.wp_medicationbody_pharmacycallbutton);
            TextView callTextLeft = (TextView)callContainer.findViewById(R.id.wp_medicationbody_pharmacycalltext);
            String phoneNumber = pharmacy.getPhoneNumber();

            // With a phone number, both the number text and the call button dial it. Without one,
            // both are hidden, which feeds the empty-layout check at the end.
            if (!StringUtils.isNullOrWhiteSpace(phoneNumber)) {
                IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
                if(theme != null) {
                    int actionColor = theme.getBrandedColor(this, IPETheme.BrandedColor.TINT_COLOR);
                    StatusBarUtil.setIconTint(this, callTextLeft, R.drawable.wp_icon_call, iconSize, actionColor);
                }
                callText.setText(phoneNumber);
                // This final copy is what the two click listeners capture.
                final String tempPhoneNumber = phoneNumber;
                callText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatusBarUtil.trackClick(v);
                        ViewTextUtil.dialPhoneNumber(MedicationBodyActivity.this, tempPhoneNumber);
                    }
                });
                callContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatusBarUtil.trackClick(v);
                        ViewTextUtil.dialPhoneNumber(MedicationBodyActivity.this, tempPhoneNumber);
                    }
                });
            } else {
                callText.setVisibility(View.GONE);
                callContainer.setVisibility(View.GONE);
            }

            //direction assets
            TextView directionText = (TextView)findViewById(R.id.wp_medicationBody_pharmacydirection);
            View directionContainer = findViewById(R.id.wp_medicationbody_pharmacydirectionbutton);
            TextView directionTextLeft = (TextView)directionContainer.findViewById(R.id.wp_medicationbody_pharmacydirectiontext);
            // The displayed address has its carriage returns removed, but both direction listeners
            // pass the unmodified pharmacy.getAddress().
            String address1 = pharmacy.getAddress();
            if (!StringUtils.isNullOrWhiteSpace(address1)) {
                IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
                if(theme != null) {
                    int actionColor = theme.getBrandedColor(this, IPETheme.BrandedColor.TINT_COLOR);
                    StatusBarUtil.setIconTint(this, directionTextLeft, R.drawable.wp_icon_directions, iconSize, actionColor);
                }
                directionText.setText(TextHelper.removeCarriageReturns(address1));

                directionText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatusBarUtil.trackClick(v);
                        ViewTextUtil.openDirections(MedicationBodyActivity.this, pharmacy.getAddress(), v);
                    }
                });
                directionContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatusBarUtil.trackClick(v);
                        ViewTextUtil.openDirections(MedicationBodyActivity.this, pharmacy.getAddress(), v);
                    }
                });
            } else {
                directionText.setVisibility(View.GONE);
                directionContainer.setVisibility(View.GONE);
            }

            //if there is nothing in the pharmacy layout (no phone or address, and the name is empty/null) then hide it
            if (StringUtils.isNullOrWhiteSpace(pharmacy.getName()) &&
                directionText.getVisibility() == View.GONE &&
                callText.getVisibility() == View.GONE)
            {
                // Hidden only when the name is blank and both the call and directions rows are
                // hidden. For example, a pharmacy with a name but no phone or address still shows
                // its name.
                pharmacyLayout.setVisibility(View.GONE);
            }
        }
        else {
            //hide the layout
            pharmacyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Create a warning view to display in the warning section
     * @param inflater The layout inflater
     * @param message The message to display
     * @param helpText The text to show when the warning is opened; if null, won't show a popup
     * @return The created warning view
     */
    private View createWarningView(LayoutInflater inflater, String message, final String helpText) {
        // Inflated against warningsHolder for layout parameters but not attached, because the
        // caller adds the card with addView.
        CardView cardView = (CardView)inflater.inflate(R.layout.wp_med_body_warnings, warningsHolder, false);
        TextView warningText = (TextView)cardView.findViewById(R.id.wp_medicationbody_warningtext);

        // Binds the text, a help icon (optionally), and the handler for on-click
        if(!StringUtils.isNullOrWhiteSpace(helpText)) {
            // Create a spannable with the icon in it
            SpannableStringBuilder spannableText = new SpannableStringBuilder();
            // When there is help text, a help icon is drawn inline at the end of the message and
            // tapping the card opens the help.
            Drawable iconDrawable = UiUtil2.getDrawable(this, R.drawable.wp_icon_help);
            // This local value shadows the iconSize field and uses a different dimension.
            // getDimensionPixelSize rounds rather than truncates.
            int iconSize = getResources().getDimensionPixelSize(R.dimen.wp_general_row_icon_small_size);
            iconDrawable.setBounds(0, 0, iconSize, iconSize);
            int color = UiUtil2.getContextColor(this, R.color.wp_text_tertiary);
            UiUtil.colorifyDrawable(iconDrawable, color);
            ImageSpan iconImageSpan = new ImageSpan(iconDrawable, ImageSpan.ALIGN_BASELINE);
            // Two spaces are appended and the ImageSpan covers only the last one, so the icon
            // replaces it and one space separates it from the text. For example, the 7-character
            // message "Pending" becomes length 9, with the span over 8 to 9.
            spannableText.append(message).append("  ");
            spannableText.setSpan(iconImageSpan, spannableText.length() - 1, spannableText.length(), 0);

            warningText.setText(spannableText);

            // The card opens the help text in a message dialog. Cards without help text get no
            // click listener.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showMessageDialog(MedicationBodyActivity.this, helpText);
                }
            });
        } else {
            warningText.setText(message);
        }

        return cardView;
    }

    /**
     * Bind warnings to the bottom of the page. Warnings indicate if the medication has pended as
     * an order (and what that means), if it has a start date in the future, or if it may be a
     * duplicate.
     * @param medication The medication to show warnings for
     */
    private void bindWarnings(Medication medication) {
        LayoutInflater inflater = getLayoutInflater();

        final View pendingInstructionsBanner = findViewById(R.id.wp_medicationbody_instructionscard);
        final View priorAuthHelp = findViewById(R.id.wp_medicationbody_priorauthhelp);

        // A pending update hides the pharmacy, instructions and prescriber cards and adds one
        // warning with help. The instructions, prior-authorization, future-start and date binding
        // in the else branch are all skipped.
        if(medication.isPendingUpdate() ) {
            // Hide the pending elements that exist outside of the warnings
            pharmacyLayout.setVisibility(View.GONE);
            pendingInstructionsBanner.setVisibility(View.GONE);
            findViewById(R.id.wp_medicationbody_prescribercard).setVisibility(View.GONE);

            View pendingView = createWarningView(inflater, getString(R.string.wp_medicationbody_pendUpdateWarning), getString(R.string.wp_medicationbody_pendUpdateHelp));

            warningsHolder.addView(pendingView);
        } else {
            // Set the instructions text
            ViewTextUtil.setInstructions(
                    findViewById(R.id.wp_medicationbody_instructionscard),
                    (TextView) findViewById(R.id.wp_medicationbody_instructions),
                    MedicationDisplayHelper.getInstructions(medication, this));

            // Prior-authorization help is only ever made visible here; otherwise it keeps its
            // layout visibility.
            if (medication.needsPriorAuthorization()) {
                priorAuthHelp.setVisibility(View.VISIBLE);
            }

            // When the medication says to hide the start-date warning, no future-start card is
            // added, even for a start date in the future.
            boolean hideAdditionalWarnings = medication.shouldHideStartDateWarning();
            // dateToShow is simply the approved date, which may be null; a null date sends
            // bindApprovedDate down its prescriber-only branch.
            Date dateToShow = medication.getApprovedDate() != null ? medication.getApprovedDate() : null;

            if (!hideAdditionalWarnings
                    && medication.getStartDate() != null && medication.getStartDate().after(new Date()) ) {
                // Hide specific elements from the display
                pharmacyLayout.setVisibility(View.GONE);

                // Reached when the start date is strictly after the current time at binding. The
                // pharmacy is then hidden and a warning with no help popup is added.
                View futureStartDate = createWarningView(inflater,
                        getString(
                        R.string.wp_medicationbody_futureStartDateWarning,
                        DateUtil.formatDate(this, medication.getStartDate(), DateUtil.DateFormatType.LONG)
                ), null);

                warningsHolder.addView(futureStartDate);
            }

            // Bind the prescribed or approved date
            if(medication.getReportedType() != null) {
                // Patient-reported medications show "documented by" with no date. Every other
                // reported type, and a null type, go through bindApprovedDate.
                switch (medication.getReportedType()) {
                    case kWPMedReportedPatient:
                        prescribedDateView.setText(getString(R.string.wp_medicationbody_documented_by, medication.getPrescriberName()));
                        bindPrescriber(prescriberImage);
                        break;
                    default:
                        bindApprovedDate(dateToShow);
                        break;
                }
            } else {
                bindApprovedDate(dateToShow);
            }
        }

        // Regardless of the above cases, show the possible duplicate warning:
        if(medication.isPossibleDuplicate()) {
            // Added after any pending or future-start card, in either branch. The H2G setting
            // chooses between the community and standard wording, and the explanation text is the
            // same for both.
            View possibleDupe = createWarningView(inflater,
                    isH2gEnabled ?
                    getString(R.string.wp_medicationbody_community_possibleduplicate_warning) :
                    getString(R.string.wp_medicationbody_possibleduplicate_warning),

                    getString(R.string.wp_medicationbody_possibleduplicate_explanation));

            warningsHolder.addView(possibleDupe);
        }
    }
}
