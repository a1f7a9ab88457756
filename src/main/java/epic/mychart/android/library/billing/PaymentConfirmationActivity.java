package epic.mychart.android.library.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.medications.Medication;
import epic.mychart.android.library.medications.MedicationDisplayHelper;
import epic.mychart.android.library.medications.MedicationLookup;
import epic.mychart.android.library.medications.MedicationRefillResponse;
import epic.mychart.android.library.medications.MedicationsActivity;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.UiUtil2;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;

////This activity is launched after a successful payment occurs
public class PaymentConfirmationActivity extends TitledMyChartActivity {
    //Data 
    private PaymentResponse paymentResponse;
    /**
     * Set from the "PaymentContext" extra by ordinal, so the sender and this activity must share
     * the same enum order; reordering the enum changes which context an index maps to.
     */
    private BillingUtils.PaymentContext paymentContext;

    //Flags for tracking if primary and secondary content have been loaded 
    //    loadContent()           --the "primary" content
    //    showEmptyState()        --the "secondary" content
    private boolean primaryLoaded;
    private boolean secondaryLoaded;

    private CreditCard creditCard;

    //Variables which are only used for particular payment contexts
    private ArrayList<Medication> medications;
    /**
     * Set only for RX_REFILL; prepareViews formats it as the displayed amount in place of the
     * response amount.
     */
    private BigDecimal refillAmount;
    /**
     * Set only for RX_REFILL; populateMedicationTables reads its refill and renew lists and would
     * fail if it were null.
     */
    private MedicationRefillResponse refillResponse;

    /**
     * The base class asks for a refresh once loadContent has run, so primary content is reloaded
     * each time it is requested.
     */
    @Override
    protected boolean needsRefresh() {
        //This type of activity needs a refresh every time the primary content should be loaded
        return primaryLoaded;
    }

    @Override
    protected boolean hasContent() {
        //This type of activity has content once the secondary content has been loaded
        return secondaryLoaded;
    }

    ////Reads the payment details passed through the Intent
    @Override
    public void onInitialize(Bundle savedInstanceState) {
        super.onInitialize(savedInstanceState);
        Bundle extras = getIntent().getExtras();

        // Without extras every field stays null and prepareViews fails on paymentContext, so this
        // activity must always be started with its extras.
        if (extras != null) {
            //Extract common data that can be used across all types for payment confirmation
            paymentResponse = extras.getParcelable("ConfirmationDetails");
            creditCard = extras.getParcelable("CreditCard");
            int paymentContextIndex = extras.getInt("PaymentContext");
            // An index outside the enum's range throws here. A missing extra reads as 0, which
            // selects the first enum constant.
            paymentContext = BillingUtils.PaymentContext.values()[paymentContextIndex];

            // extract data that is specific to each context
            switch (paymentContext) {
                case RX_REFILL:
                    // The session's medication list is used later to look up full details for each
                    // medication id in the refill response.
                    medications = Session.getMedicationList();
                    refillResponse = extras.getParcelable("RefillPaymentResponse");
                    // The refill amount travels as a string so BigDecimal keeps its exact scale; a
                    // missing or non-numeric value throws, so RX_REFILL callers must always supply
                    // it.
                    refillAmount = new BigDecimal(extras.getString("RefillAuthAmount"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * No state is retained across configuration changes; everything is rebuilt from the Intent
     * extras.
     */
    @Override
    protected Object getRetainedState() { return null; }

    @Override
    protected boolean matchesRetainedState(Object o) {return false;}

    @Override
    protected void loadContent() {
        primaryLoaded = true;
    }

    @Override
    protected void showEmptyState() {
        secondaryLoaded = true;
    }

    @Override
    protected void saveState(Bundle outState) {}

    @Override
    protected void applyState(Bundle savedState) {}

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_bil_payment_confirmation;
    }

    ////Renew and Refill medications are appended to the table below two different titles; a title and its
    ////    medications are only added if there are medications of that kind
    private void populateMedicationTables()
    {
        //Get a reference to the table that all the medications will be inserted into
        TableLayout medicationTable = (TableLayout) findViewById(R.id.PaymentConfirmation_MedicationsTable);
        medicationTable.setVisibility(View.VISIBLE);

        //Create list of medications for the table
        LayoutInflater inflater = this.getLayoutInflater();
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();

        //First get the list of refill medications that have been requested
        ArrayList<Medication> requestedMedications = refillResponse.getRefilledMedications();

        //If there were any refill medications add a table header first
        if (requestedMedications.size() > 0)
        {
            //Insert meds for refill medication
            TableRow medRefillRow = (TableRow) inflater.inflate(R.layout.wp_med_refill_meds_row, medicationTable, false);
            View labelView = inflater.inflate(R.layout.wp_med_refill_meds_label, medRefillRow, false);
            TextView medsRefillLabel = (TextView) labelView.findViewById(R.id.PaymentConfirmation_RefillMedsLabel);
            if (theme != null) {
                medsRefillLabel.setTextColor(theme.getBrandedColor(this, IPETheme.BrandedColor.TINT_COLOR));
            }
            medsRefillLabel.setText(CustomStrings.getString(this, CustomStrings.StringType.RX_REFILL_BILLING_MEDICATION_LABEL));
            medRefillRow.addView(labelView);
            medicationTable.addView(medRefillRow);

            //For each of the eligible refill medications populate their display name and common name
            for (Medication medication : requestedMedications)
            {
                // The lookup result is used without a null check, so every requested id must be
                // present in the session list.
                Medication medicationFromList = MedicationLookup.findMedication(medication.getMedicationId(), this.medications);
                TableRow medicationNameContainer = (TableRow) inflater.inflate(R.layout.wp_med_name_row, medicationTable, false);
                TextView medNameTextView = (TextView) medicationNameContainer.findViewById(R.id.confirmation_medname);
                TextView medCommonNameTextView = (TextView) medicationNameContainer.findViewById(R.id.confirmation_medcommonname);

                // Display the base name.
                String name = MedicationDisplayHelper.getDisplayName(medicationFromList, this);
                medNameTextView.setText(name);

                // Display common name if it exists.
                String commonName = MedicationDisplayHelper.getCommonName(medicationFromList, this);
                // Blank common names hide the row so that an empty second line does not take up
                // space.
                if (!StringUtils.isNullOrWhiteSpace(commonName))
                {
                    medCommonNameTextView.setVisibility(View.VISIBLE);
                    medCommonNameTextView.setText(commonName);
                }
                else
                {
                    medCommonNameTextView.setVisibility(View.GONE);
                }
                medicationTable.addView(medicationNameContainer);
            }

        }

        //Similarly get the list of renewable medications that have been requested
        requestedMedications = refillResponse.getRarMedications();


        //If there were any medications that required renewal requests add a table header and medications
        if (requestedMedications.size() > 0)
        {
            //Insert meds for renewals medication
            TableRow medRenewRow = (TableRow) inflater.inflate(R.layout.wp_med_renew_meds_row, medicationTable, false);
            View labelView = inflater.inflate(R.layout.wp_med_renew_meds_label, medRenewRow, false);
            TextView medsRenewLabel = (TextView) labelView.findViewById(R.id.PaymentConfirmation_RenewMedsLabel);
            if (theme != null) {
                medsRenewLabel.setTextColor(theme.getBrandedColor(this, IPETheme.BrandedColor.TINT_COLOR));
            }
            medsRenewLabel.setText(CustomStrings.getString(this, CustomStrings.StringType.RX_REFILL_BILLING_RENEW_LABEL));
            medRenewRow.addView(labelView);
            medicationTable.addView(medRenewRow);

            //For each of the eligible renewal medications populate their display name and common name
            for (Medication medication : requestedMedications)
            {
                Medication medicationFromList = MedicationLookup.findMedication(medication.getMedicationId(), this.medications);
                TableRow medicationNameContainer = (TableRow) inflater.inflate(R.layout.wp_med_name_row, medicationTable, false);
                TextView medNameTextView = (TextView) medicationNameContainer.findViewById(R.id.confirmation_medname);
                TextView medCommonNameTextView = (TextView) medicationNameContainer.findViewById(R.id.confirmation_medcommonname);

                // Display the base name.
                String name = MedicationDisplayHelper.getDisplayName(medicationFromList, this);
                medNameTextView.setText(name);

                // Display common name if it exists.
                String commonName = medicationFromList.getGenericName();
                if(!StringUtils.isNullOrWhiteSpace(commonName))
                {
                    medCommonNameTextView.setVisibility(View.VISIBLE);
                    medCommonNameTextView.setText(getString(R.string.wp_medicationrefill_medcommonname, commonName));
                }
                else
                {
                    medCommonNameTextView.setVisibility(View.GONE);
                }
                medicationTable.addView(medicationNameContainer);
            }
        }
    }

    ////Returns the user back to the medications page
    private void navigateToMedications()
    {
        Intent intent = new Intent(this, MedicationsActivity.class);
        // CLEAR_TOP returns to an existing medications screen and removes the activities above it,
        // including this one and the payment screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void prepareViews()
    {

        setTitle(getString(R.string.wp_billing_paymentconfirmationtitle));

        // set up a message used to describe the payment status
        int messageId = R.string.wp_billing_paymentconfirmationmessage;

        // If the payment was tied to a specific context, this will
        // use a different message.
        switch (paymentContext) {
            case RX_REFILL:
                // The medication tables are filled before the message is picked, and the
                // cache-posting status can still override the refill message further down.
                populateMedicationTables();
                messageId = R.string.wp_billing_paymentconfirmationrefillauthmessage;
                break;
            default:
                break;
        }
        //set success message text
        TextView successText = (TextView) findViewById(R.id.PaymentConfirmation_SuccessMessage);
        // A cache-posting failure replaces any earlier message, including the refill one, and
        // turns the text to the error colour.
        if (paymentResponse.getResultStatus() == PaymentResponse.ResultStatus.SuccessButFailedToPostToCache) {
            messageId = R.string.wp_billing_paymentpostingfailed;
            successText.setTextColor(UiUtil2.getResourceColor(this.getResources(), R.color.wp_ErrorTextColor));
        } else if (paymentResponse.getResultStatus() == PaymentResponse.ResultStatus.SuccessButFailedToSaveCreditCard) {
            // update the save card error view visibility if it was not saved properly
                findViewById(R.id.PaymentConfirmation_SaveCardFailed).setVisibility(View.VISIBLE);
        }

        successText.setText(getString(messageId));
        successText.setVisibility(View.VISIBLE);

        //Display the amount of the payment
        //Special case for when we already have the amount, ie rx refill
        if(paymentContext == BillingUtils.PaymentContext.RX_REFILL) {
            ((TextView) findViewById(R.id.PaymentConfirmation_Amount)).setText(ViewTextUtil.formatCurrency(refillAmount));
        } else { //not a rx refill, so we get amount from payment response
            ((TextView) findViewById(R.id.PaymentConfirmation_Amount)).setText(ViewTextUtil.formatCurrency(paymentResponse.getAmount() == null ? null : new BigDecimal(paymentResponse.getAmount())));
        }

        //Now display the authorization code 
        ((TextView) findViewById(R.id.PaymentConfirmation_Code)).setText(paymentResponse.getAuthorizationCode());

        //Fill in the date
        Date currentDate = new Date();
        String dateString = DateUtil.formatDate(getBaseContext(), currentDate, 
                DateUtil.DateFormatType.DATE);

        ((TextView) findViewById(R.id.PaymentConfirmation_Date)).setText(dateString);

        //The done button returns to the medications page for refills, otherwise it closes this page
        ((Button) findViewById(R.id.PaymentConfirmation_doneButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For refills the done button goes to medications without calling finish;
                // CLEAR_TOP removes this screen when the medications page comes to the front.
                if (paymentContext == BillingUtils.PaymentContext.RX_REFILL)
                {
                    navigateToMedications();
                }
                else
                {
                    finish();
                }
            }
        });

        //Display the branded card image and the card number's last 4 digits.
        ImageView cardLogo = (ImageView) findViewById(R.id.PaymentConfirmation_CardBrand);
        TextView cardTitle = (TextView) findViewById(R.id.PaymentConfirmation_CardTitle);
        TextView lastFourDigits = (TextView) findViewById(R.id.PaymentConfirmation_CardLast4Digits);
        TextView dateExpired = (TextView) findViewById(R.id.PaymentConfirmation_CardExpirationDate);
        ImageView checkmark = (ImageView) findViewById(R.id.PaymentConfirmation_CardCheckmark);

        cardTitle.setText(creditCard.getTitle());
        //Format expiration data as part of a localized string
        NumberFormat nmFormat = LocaleUtil.getNumberFormat();
        nmFormat.setMinimumIntegerDigits(2);       //Ensures there are always at least two integer digits 
        // The month must be numeric or parseInt throws; with two minimum digits a month of 3 shows
        // as "03".
        String expirationString = getString(R.string.wp_billing_creditcardexpirationdate, nmFormat.format(Integer.parseInt(creditCard.getExpirationMonth())), creditCard.getExpirationYear());
        //Display the formatted string
        dateExpired.setText(expirationString);
        dateExpired.setVisibility(View.VISIBLE);

        lastFourDigits.setVisibility(View.VISIBLE);
        checkmark.setVisibility(View.VISIBLE);

        if (StringUtils.isNullOrWhiteSpace(creditCard.getLastFourDigits())) {
            lastFourDigits.setVisibility(View.GONE);
        } else {
            lastFourDigits.setText(getString(R.string.wp_billing_creditcardlastfour, creditCard.getLastFourDigits()));
        }
        // The card type code must be numeric; a brand image of 0 means none, and the logo keeps
        // its layout visibility.
        int brand = BillingUtils.getCardBrandImage(Integer.parseInt(creditCard.getCardType().getIdText()));
        if (brand != 0) {
            cardLogo.setVisibility(View.VISIBLE);
            cardLogo.setImageResource(brand);
        }

        // set colors for views
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();

        if(theme != null){
            findViewById(R.id.PaymentConfirmation_Root).setBackgroundColor(theme.getBrandedColor(this, IPETheme.BrandedColor.BACKGROUND_COLOR));
            int buttonColor = theme.getBrandedColor(this, IPETheme.BrandedColor.TINT_COLOR);
            ((TextView) findViewById(R.id.PaymentConfirmation_TableTitle)).setTextColor(buttonColor);
            ((TextView) findViewById(R.id.PaymentConfirmation_CardDetailsTitle)).setTextColor(buttonColor);
            checkmark.setColorFilter(buttonColor);
        }
    }

    ////For an rx refill, go back to the medications page before closing
    @Override
    public void finish()
    {
        // Back navigation and finish both send refill users to medications before this screen
        // closes.
        if (paymentContext == BillingUtils.PaymentContext.RX_REFILL)
        {
            navigateToMedications();
        }
        super.finish();
    }

}
