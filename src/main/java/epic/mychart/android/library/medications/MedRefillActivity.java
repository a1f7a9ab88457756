package epic.mychart.android.library.medications;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.CharacterSetInputFilter;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.billing.BillingUtils;
import epic.mychart.android.library.billing.CreditCard;
import epic.mychart.android.library.billing.PaymentConfirmationActivity;
import epic.mychart.android.library.billing.PaymentResponse;
import epic.mychart.android.library.billing.WebBillPaymentActivity;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.customviews.CustomButton;
import epic.mychart.android.library.fragments.DatePickerFragment;
import epic.mychart.android.library.fragments.TimePickerFragment;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.messages.ToastLengthFilter;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.UiUtil2;
import epic.mychart.android.library.utilities.ViewTextUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The Activity for requesting a medication refill.
 */
public class MedRefillActivity extends TitledMyChartActivity implements TimePickerFragment.OnTimeSetListener,
                                                                        DatePickerFragment.DateSetListener {
    // Activity request codes
    static final int BILLPAY_REQUEST_CODE = 2;

    // Options or list headers
    private TextView medsHeaderText;
    private TextView optionsHeaderText;

    // Non-dialog options
    private CustomButton requestButton;
    private TextView paymentMethodText;
    private TextView deliveryMethodText;
    private TextView paymentAmountText;
    private TextView pharmacyNameText;
    private TextView pickupTimeDisplayText;

    // A flag if we have loaded pharmacy data yet
    private boolean pharmacyDataLoaded;

    // The layout containing the delivery method text view
    private RelativeLayout deliveryMethodLayout;
    private RelativeLayout pickupTimeLayout;
    private RelativeLayout paymentAmountLayout;
    private RelativeLayout paymentMethodLayout;

    // Separators between delivery method TextView and paymentAmount and payment TextViews
    private View deliveryRowSeparator;
    private View paymentAmountSeparator;
    private View paymentMethodSeparator;
    private View pickupTimeSeparator;

    // The layout containing the viewable body
    private View loadingView;
    private View bodyView;
    private TableLayout medsTable;

    // Text-entry views
    private EditText commentsEditText;

    // The lists of data
    private ArrayList<Medication> medications;
    private ArrayList<Pharmacy> pharmacies;
    private ArrayList<Pharmacy> visiblePharmacies;
    private ArrayList<DeliveryMethod> deliveryMethods;
    private ArrayList<String> medicationIds;
    private ArrayList<String> refillComments;
    private CreditCard creditCard;
    private String cardCvv;
    private MedRefillPaymentInfoResponse paymentInfo;
    private Category selectedPaymentCategory;

    // The various adapters of those lists
    private PharmacyListAdapter pharmacyListAdapter;
    private DeliveryMethodAdapter deliveryMethodAdapter;

    // The selected index
    private int selectedPharmacyIndex;
    private int selectedDeliveryIndex;
    private DeliveryMethod selectedDeliveryMethod;
    private boolean pickupSelected;
    private boolean paymentRequired;

    // Requesting dialogs
    private AlertDialog pharmacyListDialog;

    // Request parameters
    private String pickupDateText;
    private Date pickupDate;
    private Calendar pickupCalendar;
    private String pickupTimeText;
    private boolean pickupDateIsTextOnly;
    private boolean allowFreeTextPharmacy;
    private String pharmacyNote;

    // The pending selected pharmacy, if any
    private int pendingPharmacyIndex = -1;

    // Refill response
    private MedicationRefillResponse refillResponse;

    // The branded color for text
    private int brandedTextColor;
    private AlertDialog deliveryMethodDialog;
    private dialogDismissReason dismissReason = dialogDismissReason.CANCEL;
    private Locale originalLocale;
    private boolean pickupAvailable;
    private final boolean directRefillEnabled = Session.hasCurrentPatientAttribute("MEDSDIRECTREFILL");
    private final boolean medLevelCommentsEnabled = Session.hasFeature2017(AuthenticateResponse.Available2017Features.MED_LEVEL_COMMENTS);

    @Override
    protected void onResultReceived(int requestCode, int resultCode, Intent data) {

        // The bill pay screen returns RESULT_OK even when no card was chosen; only the "success"
        // extra decides whether a card is stored.
        if (requestCode == BILLPAY_REQUEST_CODE && resultCode == RESULT_OK) {
            Bundle resultBundle = data.getExtras();
            boolean cardPayStatus = resultBundle.getBoolean("success");
            if (cardPayStatus) {
                creditCard = resultBundle.getParcelable("SelectedCard");
                NumberFormat nf2 = LocaleUtil.getNumberFormat();
                // The expiration comes back as a numeric string and is formatted with the locale's
                // digits.
                String dateExp = getString(R.string.wp_billing_creditcardexpirationdate,
                        nf2.format(Integer.parseInt(creditCard.getExpiration())), creditCard.getExpirationYear());
                setTextWithTypeface(paymentMethodText, getString(BillingUtils.getCardTypeStringId(creditCard.getCardType().getIdText())) + " " + dateExp);
            }
        }

        // The button is rechecked after any result, including a cancel, so it matches the current
        // card state.
        setRefillEnabled(validateRefillRequest(false));

    }

    /**
     * Sets whether the refill button pseudo-enabled state of refill button to the
     * state of the enabled parameter.
     *
     * @param enabled True if the pseudo-enabled state is true, or false otherwise.
     */
    private void setRefillEnabled(boolean enabled) {
        requestButton.setPseudoEnabled(enabled);
    }

    /**
     * Method that uses CustomAsyncTask to build the XML for obtaining the RefillPaymentInfoResponse
     * from the given medication id and Pharmacy Id
     */
    private void fetchRefillPaymentInfo() {

        // Only fetch payment info with selected meds and a selected pharmacy
        if (medicationIds.size() == 0 || selectedPharmacyIndex == -1) {
            return;
        }

        CustomAsyncTask<String> task = new CustomAsyncTask<>(this, new ThrowingProcessor<String>() {
            @Override
            public void processValue(String results) {
                paymentInfo = XmlParserUtil.parse(results, "RefillPaymentInformationResponse", MedRefillPaymentInfoResponse.class);
                // The display refresh runs only after the response arrives, since the payment rows
                // depend on paymentInfo.
                refreshPharmacyAndDelivery();
            }

            @Override
            public void processSession(ServiceResponse response) {
                handleServiceError(response, true);
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2012_Service);
        task.setShowDialog(false);

        task.requestPost("medication/refillpaymentinformation", buildRefillPaymentXml(), Session.getLocalUserIndex());
    }

    /**
     * Fetches the preferred pharmacies for the selected medications.
     */
    private void fetchPreferredPharmacies() {
        setLoadingVisible(true);
        CustomAsyncTask<String> task = new CustomAsyncTask<>(this, new ThrowingProcessor<String>() {
            @Override
            public void processValue(String results) {
                PreferredPharmaciesResponse preferred = XmlParserUtil.parse(results, "PreferredPharmaciesResponse", PreferredPharmaciesResponse.class);
                applyPreferredPharmacies(preferred);
            }

            @Override
            public void processSession(ServiceResponse response) {
                handleServiceError(response, true);
            }
        });
        task.setShowDialog(false);
        PreferredPharmaciesRequest request = new PreferredPharmaciesRequest(medicationIds);
        task.setNamespace(request.getNamespace());
        // The 2018 service takes the medication IDs in a request body; older namespaces use a
        // plain request with the IDs in the path.
        if (request.getNamespace().equals(CustomAsyncTask.Namespace.MyChart_2018_Service)) {
            task.requestPost(request.getPath(), request.getBody(), Session.getLocalUserIndex());
        } else {
            task.requestObjectDefault(request.getPath(), Session.getLocalUserIndex());
        }
    }

    /**
     * Returns whether the payment is required so either the authAmount or amount.
     *
     * @return true if payment is required, and false otherwise.
     */
    private boolean isPaymentRequired(boolean authorization) {
        if (paymentInfo == null) {
            return false;
        }

        BigDecimal amountDue = authorization ? paymentInfo.getAuthorizationAmount() : paymentInfo.getAmount();
        // A missing amount means nothing is due.
        return (!pickupSelected && selectedPaymentCategory != null && amountDue != null && amountDue.compareTo(BigDecimal.ZERO) > 0);
    }

    /**
     * Shows either the loading screen or the refill form body.
     *
     * @param loadingState If the activity is in a loading state
     */
    private void setLoadingVisible(boolean loadingState) {
        if (loadingState) {
            loadingView.setVisibility(View.VISIBLE);
            bodyView.setVisibility(View.GONE);
            return;
        }

        loadingView.setVisibility(View.GONE);
        bodyView.setVisibility(View.VISIBLE);
    }

    /**
     * This populates the list of selected medications for the refill.
     */
    private void populateMedicationRows(boolean showPricing) {
        String comment;
        LayoutInflater inflater = getLayoutInflater();

        // The table is rebuilt from scratch on every call, so repeated calls do not duplicate
        // rows.
        medsTable.removeAllViews();

        if (paymentInfo != null && showPricing) {
            // Without an order list nothing is shown, so the table stays empty.
            ArrayList<MedRefillOrder> orders = paymentInfo.getOrders();
            if (orders == null) {
                return;
            }

            // Prices are shown only if at least one order has one; then orders without a price
            // show the no-amount text so the column lines up.
            boolean pricesAvailable = false;
            for (MedRefillOrder order : orders) {
                if (order.getPrice() != null) {
                    pricesAvailable = true;
                    break;
                }
            }

            // Comments are matched to rows by position, so refillComments must have one entry per
            // row in the same order as the orders.
            int commentAt = 0;
            for (MedRefillOrder order : orders) {
                Medication med = MedicationLookup.findMedicationById(order.getMedicationId(), medications);
                TableRow row = (TableRow)inflater.inflate(R.layout.wp_med_name_with_price, medsTable, false);
                TextView medName = ((TextView)row.findViewById(R.id.medname));
                TextView medcommonName = ((TextView)row.findViewById(R.id.medcommonname));
                TextView price = ((TextView)row.findViewById(R.id.medprice));

                setTextWithTypeface(medName, MedicationDisplayHelper.getDisplayName(med, this));
                TextView commentTextView = (TextView)row.findViewById(R.id.medcomment);
                comment = refillComments.get(commentAt++);
                if (TextHelper.isNullOrEmpty(comment)) {
                    commentTextView.setVisibility(View.GONE);
                } else {
                    setTextWithTypeface(commentTextView, getString(R.string.wp_medicationrefill_commentText, comment));
                    commentTextView.setTypeface(null, Typeface.ITALIC);
                    commentTextView.setVisibility(View.VISIBLE);
                }
                String commonName = MedicationDisplayHelper.getCommonName(med, this);

                if (!StringUtils.isNullOrWhiteSpace(commonName)) {
                    medcommonName.setVisibility(View.VISIBLE);
                    setTextWithTypeface(medcommonName, commonName);
                } else {
                    medcommonName.setVisibility(View.GONE);
                }

                if (pricesAvailable) {
                    // Show price with NO_AMOUNT if price is null
                    if (order.getPrice() != null) {
                        setTextWithTypeface(price, ViewTextUtil.formatCurrency(order.getPrice()));
                    } else {
                        setTextWithTypeface(price, getString(R.string.wp_billing_accountsummarynoamount));
                    }
                }

                medsTable.addView(row);
            }
        } else {
            // Without pricing, rows follow medicationIds and refillComments by the same index.
            int commentAt = 0;
            for (String id : medicationIds) {
                Medication med = MedicationLookup.findMedicationById(id, medications);
                TableRow row = (TableRow)inflater.inflate(R.layout.wp_med_name_with_price, medsTable, false);
                TextView medName = ((TextView)row.findViewById(R.id.medname));
                TextView medcommonName = ((TextView)row.findViewById(R.id.medcommonname));

                setTextWithTypeface(medName, MedicationDisplayHelper.getDisplayName(med, this));
                TextView commentTextView = (TextView)row.findViewById(R.id.medcomment);
                comment = refillComments.get(commentAt++);
                if (TextHelper.isNullOrEmpty(comment)) {
                    commentTextView.setVisibility(View.GONE);
                } else {
                    setTextWithTypeface(commentTextView, getString(R.string.wp_medicationrefill_commentText, comment));
                    commentTextView.setTypeface(null, Typeface.ITALIC);
                    commentTextView.setVisibility(View.VISIBLE);
                }
                String commonName = MedicationDisplayHelper.getCommonName(med, this);

                if (!StringUtils.isNullOrWhiteSpace(commonName)) {
                    medcommonName.setVisibility(View.VISIBLE);
                    setTextWithTypeface(medcommonName, commonName);
                } else {
                    medcommonName.setVisibility(View.GONE);
                }

                medsTable.addView(row);
            }
        }
    }

    /**
     * Set the selected pharmacy from the list of visible pharmacies, or, if null is sent for
     * that, the "new" pharmacy. Also handles the determination of whether a payment info
     * request will be needed.
     *
     * @param pharmIndex   The index of the pharmacy in the list of visible pharmacies, or
     *                     -1 if the "new" pharmacy is selected.
     * @param newPharmacy The pharmacy, if that pharmacy is not already found in the visible pharmacy list.
     */
    private void applyPharmacySelection(int pharmIndex, Pharmacy newPharmacy) {
        selectedPharmacyIndex = pharmIndex;
        // -1 with no new pharmacy is the cleared selection: the name resets to the select prompt
        // and the request is blocked.
        if (pharmIndex == -1 && newPharmacy == null) {

            // Reset text and disable the refill button
            setStringResourceText(pharmacyNameText, R.string.wp_medicationrefill_select);
            setRefillEnabled(false);
        }
        // For a listed (not free-text) pharmacy, make a payment info request when
        // direct refill is enabled.
        else if (newPharmacy == null && !visiblePharmacies.get(pharmIndex).isFreeText()) {
            if (directRefillEnabled) {
                fetchRefillPaymentInfo();
            } else {
                // Set pharmacy Name
                refreshPharmacyAndDelivery();
                setRefillEnabled(true);
            }
        } else {

            // If they entered a "new" pharmacy, add it to the lists, then set the name.
            if (newPharmacy != null) {
                // A typed-in pharmacy is added to both lists so its index stays valid in
                // visiblePharmacies and survives the saved state.
                pharmacies.add(newPharmacy);
                visiblePharmacies.add(newPharmacy);
                // The new pharmacy is last in the visible list, so its index is the last position.
                selectedPharmacyIndex = visiblePharmacies.size() - 1;
                pharmacyListAdapter.setSelectedIndex(selectedPharmacyIndex);
                setTextWithTypeface(pharmacyNameText, newPharmacy.getName());
            } else {
                setTextWithTypeface(pharmacyNameText, visiblePharmacies.get(pharmIndex).getName());
            }
            setRefillEnabled(true);
        }
    }

    /**
     * Selects the given delivery method and updates the pharmacy and payment displays for it.
     *
     * @param deliveryMethod The delivery method to select.
     */
    private void applyDeliveryMethod(DeliveryMethod deliveryMethod) {
        selectedDeliveryMethod = deliveryMethod;
        setTextWithTypeface(deliveryMethodText, MedicationDisplayHelper.getDeliveryMethodName(this, deliveryMethod.getType()));
        // The visible pharmacies are rebuilt before the display update because the selected index
        // can change or become -1 for the new method.
        populateVisiblePharmacies(deliveryMethod);
        updatePharmacyDisplay();

        // The flag is only recomputed for non-pickup methods that take payment; it is based on the
        // authorization amount, not the displayed amount.
        if (deliveryMethod.getType() != DeliveryMethod.DeliveryMethodType.Pickup && deliveryMethod.getPaymentCategories() != null) {
            paymentRequired = paymentInfo != null && paymentInfo.getAuthorizationAmount() != null && paymentInfo.getAuthorizationAmount().compareTo(BigDecimal.ZERO) > 0;
        }
        // Called after updatePharmacyDisplay, which may already have applied the type or started
        // the payment info request that applies it later.
        applyDeliveryType(deliveryMethod.getType());
        setRefillEnabled(validateRefillRequest(false));
    }

    /**
     * Confirm the availability of various variables to enable or disable the refill enabled state of the Activity.
     */
    private boolean validateRefillRequest(boolean showMessage){
        // Checks run in order and the first failing one decides the message: medications, then
        // pharmacy, then (for direct refill) delivery method, then payment.
        int errMsg = -1;
        if (medicationIds.size() == 0) {
            errMsg = R.string.wp_medicationrefill_noMedsSelected;
        } else if (selectedPharmacyIndex == -1) {
            errMsg = R.string.wp_medicationrefill_pharmacyRequired;
        } else if (directRefillEnabled) {
            // Pickup needs no delivery method object, so pickupSelected alone passes this check.
            if (selectedDeliveryMethod == null && !pickupSelected) {
            errMsg = R.string.wp_medicationrefill_deliveryMethodRequired;
            } else if (creditCard == null && !pickupSelected && selectedDeliveryMethod.getPaymentCategories() != null && paymentRequired) { // Check payment if pharmacy has payment options and user hasn't had a successful webpay
                errMsg = R.string.wp_medicationrefill_paymentMethodRequired;
            }
        }
        if(errMsg != -1){
            if(showMessage){
                showMessage(errMsg);
            }
            // The button is always updated here, so callers that wrap this in setRefillEnabled
            // repeat the same value.
            setRefillEnabled(false);
            return false;
        }
        setRefillEnabled(true);
        return true;

    }

    /**
     * Clear the pickup time and pickup date, if they have been set.
     */
    public void clearPickupTime() {
        pickupDate = null;
        pickupDateText = "";
        pickupTimeText = "";
        pickupCalendar = null;
        setStringResourceText(pickupTimeDisplayText, R.string.wp_medicationrefill_notimeselect);
    }

    /**
     * Send the contents of this Activity to the server to make a Med Refill request.
     */
    public void refillRequest(View v) {
        InputMethodManager imm = (InputMethodManager)MedRefillActivity.this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first so the result message or next screen is not covered by it.
        imm.hideSoftInputFromWindow(commentsEditText.getWindowToken(), 0);

        // Validation is rerun with messages so a pseudo-disabled button explains what is missing
        // instead of sending.
        if(validateRefillRequest(true)) {
            sendRefillRequest();
        }
    }

    /**
     * Opens the web bill payment screen to choose a payment method.
     */
    private void launchWebBillPayment() {
        Pharmacy selectedPharmacy = visiblePharmacies.get(selectedPharmacyIndex);
        String cardId = creditCard != null ? String.valueOf(creditCard.getCardId()) : "";
        Intent intent = WebBillPaymentActivity.createRxRefillIntent(MedRefillActivity.this,
                selectedPharmacy.getWebId(), cardId);
        startActivityForResult(intent, BILLPAY_REQUEST_CODE);
    }

    /**
     * Sends the Med Refill request to the server.
     */
    private void sendRefillRequest() {
        CustomAsyncTask<String> medicationRefillAsyncTask = new CustomAsyncTask<>(this,
                getString(R.string.wp_medicationrefill_sendingRequest),
                new ThrowingProcessor<String>() {

                    @Override
                    public void processValue(String results) {
                        refillResponse = XmlParserUtil.parse(results, "MedicationRefillResponse", MedicationRefillResponse.class);

                        int errorMessage = -1;
                        if (refillResponse == null) {
                            errorMessage = R.string.wp_medications_refill_network_error;
                        }
                        // Payment results are judged first when direct refill charged a card;
                        // otherwise the refill result code decides the outcome.
                        if (errorMessage < 0) {
                            PaymentResponse paymentResponse = refillResponse.getPaymentResponse();
                            if (directRefillEnabled && paymentResponse != null && isPaymentRequired(true)) {
                                // A payment result other than Declined or Undefined counts as
                                // success.
                                if (paymentResponse.getResultStatus() == PaymentResponse.ResultStatus.Declined) {
                                    errorMessage = R.string.wp_billing_paymentdeclined;
                                } else if (paymentResponse.getResultStatus() == PaymentResponse.ResultStatus.Undefined) {
                                    errorMessage = R.string.wp_medications_refill_error;
                                }
                            } else {
                                String rc = refillResponse.getStatus();
                                // A missing result code is treated as a failure, the same as any
                                // code other than Success.
                                if (rc != null) {
                                    if (rc.equalsIgnoreCase("PickupTimeTooSoon")) {
                                        errorMessage = R.string.wp_medications_pickup_time_too_soon_error;
                                    } else if (rc.equalsIgnoreCase("PickupTimeOutsideWorkingHours")) {
                                        errorMessage = R.string.wp_medications_pickup_time_outside_hours_error;
                                    } else if (!rc.equalsIgnoreCase("Success")) {
                                        errorMessage = R.string.wp_medications_refill_error;
                                    }
                                } else {
                                    errorMessage = R.string.wp_medications_refill_error;
                                }
                            }
                        }
                        // Always apply medication refill data
                        if (refillResponse != null) {
                            applyMedicationRefillData(refillResponse.getRefilledMedications(), refillResponse.getRarMedications());
                        }

                        if (errorMessage > 0) {
                            showMessage(errorMessage);
                        } else if (directRefillEnabled && isPaymentRequired(false)) {
                            startConfirmationActivity(refillResponse.getPaymentResponse());
                        } else {
                            // Display the request success message
                            setRefillEnabled(false);
                            String message = CustomStrings.getString(MedRefillActivity.this, CustomStrings.StringType.RX_REFILL_REQUEST_SUCCESS);
                            Toast toast = Toast.makeText(MedRefillActivity.this, message, Toast.LENGTH_LONG);
                            toast.show();
                            openMedicationsList();
                        }
                        // Re-enabled in every branch so that an error leaves the form usable for
                        // another try.
                        setRefillEnabled(true);
                    }


                    @Override
                    public void processSession(ServiceResponse response) {
                        handleServiceError(response, true);
                    }
                });

        String xml = buildRefillRequestXml();
        if (xml.isEmpty()) {
            return;
        }
        // Unlike the payment info and pharmacy calls, the send shows a progress dialog that blocks
        // the form until the reply.
        medicationRefillAsyncTask.setShowDialog(true);
        medicationRefillAsyncTask.setNamespace(CustomAsyncTask.Namespace.MyChart_2012_Service);
        medicationRefillAsyncTask.requestPost("medication/refillRequest", xml, Session.getLocalUserIndex());
    }

    private void applyMedicationRefillData(ArrayList<Medication> meds1, ArrayList<Medication> meds2){
        for (String id : medicationIds) {
            Medication med = MedicationLookup.findMedicationById(id, medications);

            int idIndex;
            Medication medResponse = null;
            if (meds1 != null) {
                // indexOf relies on Medication equality to match the local medication with the
                // server's copy.
                idIndex = meds1.indexOf(med);
                if (idIndex != -1) {
                    medResponse = meds1.get(idIndex);
                }
            }
            // Medications missing from the main list are looked up in the additional list.
            if (medResponse == null && meds2 != null) {
                idIndex = meds2.indexOf(med);
                if (idIndex != -1) {
                    medResponse = meds2.get(idIndex);
                }
            }

            // Copy the refill state from the response onto the local medication.
            if (medResponse != null && med != null) {
                med.setLastUpdateInstant(medResponse.getLastUpdateInstant());
                med.setRefillDetails(medResponse.getRefillDetails());
                med.setRefillPending(medResponse.isRefillPending());
                med.setRefillStatus(medResponse.getRefillStatus());
                // A medication now pending refill is unselected so it cannot be requested again
                // from the list.
                if (med.isRefillPending())
                {
                    med.setSelected(false);
                }
            }
        }

        // Update the global list
        Session.setMedicationList(medications);
    }


    /**
     * Starts the Payment Confirmation activity.
     *
     * @param confirmationDetails The confirmation details.
     */
    private void startConfirmationActivity(PaymentResponse confirmationDetails) {
        Intent intent = new Intent(this, PaymentConfirmationActivity.class);
        // The card and full refill response go to the confirmation screen, which shows the result
        // of the charge.
        intent.putExtra("CreditCard", creditCard);
        intent.putExtra("ConfirmationDetails", confirmationDetails);
        intent.putExtra("PaymentContext", BillingUtils.PaymentContext.RX_REFILL.ordinal());

        // Pass in Med Refill response, medication IDs, and refill auth amount
        intent.putExtra("RefillPaymentResponse", refillResponse);
        intent.putStringArrayListExtra("SelectedMeds", medicationIds);
        // The charged amount is passed as text to keep BigDecimal precision across the intent.
        intent.putExtra("RefillAuthAmount", paymentInfo.getAmount().toString());

        startActivity(intent);

        Intent returnIntent = new Intent();
        returnIntent.putExtra("Success", 1);
        // CLEAR_TOP on the result makes the caller close the screens stacked above it after this
        // activity finishes.
        returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        setResult(Activity.RESULT_OK, returnIntent);

        finish();
    }

    /**
     * Loads the major content of the screen. We set any titles, and as well, we
     * verify that we can display the UI with whatever data we have.
     */
    @Override
    protected void loadContent() {

        // Nothing is shown until pharmacy data is loaded, either from the server or from saved
        // state.
        if (pharmacyDataLoaded) {
            // With no pharmacies and no free text there is nothing to request, so the form and
            // button are replaced by the no-pharmacies message.
            if (pharmacies.size() == 0 && !allowFreeTextPharmacy) {
                TextView noPharmaciesText = (TextView)findViewById(R.id.medicationrefill_pharmaciesEmpty);
                noPharmaciesText.setText(CustomStrings.getString(this, CustomStrings.StringType.RX_REFILL_NO_AVAILABLE_PHARMACIES));
                noPharmaciesText.setVisibility(View.VISIBLE);
                findViewById(R.id.medicationrefill_requestView).setVisibility(View.GONE);
                requestButton.setVisibility(View.GONE);
            }
                // pharmacies exist, so we can display the UI!
            else {
                if (selectedPharmacyIndex != -1) {
                    // Show the selected pharmacy name
                    Pharmacy selectedPharmacy;
                    // visiblePharmacies is null only before a delivery method has filtered the
                    // list; then the index refers to pharmacies.
                    if (visiblePharmacies != null) {
                        selectedPharmacy = visiblePharmacies.get(selectedPharmacyIndex);
                    } else {
                        selectedPharmacy = pharmacies.get(selectedPharmacyIndex);
                    }

                    setTextWithTypeface(pharmacyNameText, selectedPharmacy.getName());
                    if (pharmacies.size() == 0 && !allowFreeTextPharmacy) {
                        pharmacyNameText.setTextColor(UiUtil2.getContextColor(this, R.color.wp_SubtleTextColor));
                    }
                } else {
                    setRefillEnabled(false); // Ensure Request button is disabled
                }

                // After a restore the saved delivery method is applied again to rebuild the
                // visible rows and list.
                if (selectedDeliveryMethod != null) {
                    applyDeliveryMethod(selectedDeliveryMethod);
                    // A pickup date restored from saved state is shown again with its time.
                    if (selectedDeliveryMethod.getType() == DeliveryMethod.DeliveryMethodType.Pickup && pickupDate != null) {
                        setPickupDate(pickupDate);
                    }
                }
            }
        }

        setRefillEnabled(validateRefillRequest(false));

    }

    /**
     * Overriding to show the proper content layout.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_med_refill;
    }

    /**
     * @return A boolean value representing whether the activity needs to be loaded.
     */
    @Override
    protected boolean needsRefresh() {
        // We don't refresh from the server on medication refill
        return false;
    }

    /**
     * @return A boolean value representing whether the activity has the content to load.
     */
    @Override
    protected boolean hasContent() {
        return pharmacyDataLoaded;
    }

    /**
     * @return Any data that the activity needs to persist through configuration changes.
     */
    @Override
    protected Object getRetainedState() {
        // Nothing is retained as an object; state survives configuration changes through saveState
        // and applyState only.
        return null;
    }

    @Override
    protected void prepareViews() {
        setTitle(CustomStrings.getString(this, CustomStrings.StringType.RX_REFILL_DETAILS_HEADER));

        IPETheme mTheme = ContextProvider.getThemeForCurrentOrganization();
        if (mTheme != null) {
            brandedTextColor = mTheme.getBrandedColor(this, IPETheme.BrandedColor.TINT_COLOR);
        }

        applyThemeAndBindViews();
        // Comments are capped at 500 characters with a toast when the limit is hit, and limited to
        // the allowed character set.
        InputFilter[] textFilters = new InputFilter[2];
        textFilters[0] = new ToastLengthFilter(this, 500,
                getString(R.string.wp_medicationrefill_refillCommentsMaxlength, String.valueOf(500)));
        textFilters[1] = new CharacterSetInputFilter(this);
        commentsEditText.setFilters(textFilters);

        // If direct refill is enabled, show the next step of the form.
        if(directRefillEnabled){
            deliveryMethodLayout.setVisibility(View.VISIBLE);
            deliveryRowSeparator.setVisibility(View.VISIBLE);
        }

        // With medication-level comments, each medication carries its own comment, so the general
        // comment box is hidden.
        if(medLevelCommentsEnabled){
            commentsEditText.setVisibility(View.GONE);
        }else{
            commentsEditText.setVisibility(View.VISIBLE);
        }

        // Rows are shown without prices at first because payment info has not been fetched yet.
        populateMedicationRows(false);
        updatePickupDateTimeDisplay();
    }

    @Override
    protected boolean matchesRetainedState(Object retainedState) {
        return false;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        super.onInitialize(savedInstanceState);
        // -1 means no pharmacy is selected; many methods check for this value before indexing.
        selectedPharmacyIndex = -1;
        pickupDateText = "";
        pickupTimeText = "";

        medications = Session.getMedicationList();

        // Get the selected meds and their associated refill comments
        medicationIds = getIntent().getExtras().getStringArrayList("MedicationIDsList");
        refillComments = getIntent().getExtras().getStringArrayList("RefillCommentsList");
        // Saved so the default locale changed for the pickers can be restored when they close.
        originalLocale = Locale.getDefault();
    }

    /**
     * Loads up the main views for the activity.
     */
    private void applyThemeAndBindViews() {
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        // Without a theme no views are bound here, so every view field stays null.
        if (theme == null) {
            return;
        }
        int backColor = theme.getBrandedColor(this, IPETheme.BrandedColor.BACKGROUND_COLOR);


        // Set background color for main window
        View rlMain = findViewById(R.id.medicationRefillRoot);
        rlMain.setBackgroundColor(backColor);

        medsHeaderText = (TextView)findViewById(R.id.medicationrefill_medsheader);
        if (medsHeaderText != null) {
            medsHeaderText.setBackgroundColor(backColor);
            medsHeaderText.setTextColor(brandedTextColor);
        }

        optionsHeaderText = (TextView)findViewById(R.id.medicationrefill_optionsheader);
        if (optionsHeaderText != null) {
            optionsHeaderText.setBackgroundColor(backColor);
            optionsHeaderText.setTextColor(brandedTextColor);
        }

        //Contains the loading view.
        loadingView = findViewById(R.id.medicationrefill_loading);

        //Table with the medications list.
        medsTable = (TableLayout)findViewById(R.id.medicationrefill_medsTable);

        //Text showing currently selected pharmacy
        pharmacyNameText = (TextView)findViewById(R.id.medicationrefill_pharmacyName);
        if (pharmacyNameText != null) {
            pharmacyNameText.setTextColor(brandedTextColor);
        }

        pickupTimeDisplayText = (TextView) findViewById(R.id.medicationrefill_refillPickupTime);
        if (pickupTimeDisplayText != null) {
            pickupTimeDisplayText.setTextColor(brandedTextColor);
        }

        commentsEditText = (EditText)findViewById(R.id.medicationrefill_comments);

        requestButton = (CustomButton) findViewById(R.id.medicationrefill_requestButton);
        requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refillRequest(v);
            }
        });

        bodyView = findViewById(R.id.medicationrefill_body);

        //Other Options
        paymentMethodText = (TextView)findViewById(R.id.medicationrefill_paymentMethodName);
        if (paymentMethodText != null) {
            paymentMethodText.setTextColor(brandedTextColor);
        }

        paymentAmountText = (TextView)findViewById(R.id.medicationrefill_paymentAmount);

        deliveryMethodText = (TextView)findViewById(R.id.medicationrefill_refillDeliveryMethod);

        paymentMethodLayout = (RelativeLayout)findViewById(R.id.medicationrefill_selectPaymentMethod);
        pickupTimeLayout = (RelativeLayout) findViewById(R.id.medicationrefill_selectPickupTime);
        deliveryMethodLayout = (RelativeLayout) findViewById(R.id.medicationrefill_selectDeliveryMethod);
        paymentAmountLayout = (RelativeLayout)findViewById(R.id.medicationrefill_paymentAmountLayout);
        if (paymentAmountText != null) {
            paymentAmountText.setTextColor(brandedTextColor);
        }

        deliveryRowSeparator = findViewById(R.id.medicationrefill_rowSeparatorDeliveryMethod);
        paymentAmountSeparator = findViewById(R.id.medicationrefill_rowSeparatorPaymentAmount);
        paymentMethodSeparator = findViewById(R.id.medicationrefill_rowSeparatorPaymentMethod);
        pickupTimeSeparator = findViewById(R.id.medicationrefill_rowSeparatorPickupTime);
    }

    @Override
    protected void applyState(Bundle savedInstanceState) {
        // Get the previously loaded content
        ArrayList<Pharmacy> savedPharmacyList = savedInstanceState.getParcelableArrayList("ParcelPharmacyList");
        // The pharmacy lists and selection are only saved once loaded, so their absence means a
        // fresh fetch is needed.
        if (savedPharmacyList != null) {
            pharmacies = savedPharmacyList;
            selectedPharmacyIndex = savedInstanceState.getInt("SelectedPharmacyIndex");
            allowFreeTextPharmacy = savedInstanceState.getBoolean("AllowFreeTextPharmacy");
            pharmacyDataLoaded = true;

            // Get any updated info from the user
            visiblePharmacies = savedInstanceState.getParcelableArrayList("ParcelVisiblePharmacyList");
            deliveryMethods = savedInstanceState.getParcelableArrayList("ParcelSupportedDeliveryMethods");
        }

        long pickupTimestamp = savedInstanceState.getLong("PickupDateTime");
        // Zero is what getLong returns for a missing key, so it means no pickup date was saved.
        if (pickupTimestamp != 0) {
            pickupDate = new Date(pickupTimestamp);
        }
        // The key must match the one used in saveState.
        Parcelable delMethod = savedInstanceState.getParcelable(".medications.MedRefillActivity#selectedDeliveryMethod");
        if (delMethod != null && delMethod instanceof DeliveryMethod) {
            selectedDeliveryMethod = (DeliveryMethod)delMethod;
        }

    }
    /**
     * @param outState A set of data mappings to be saved on activity destroy.
     */
    @Override
    protected void saveState(Bundle outState) {
        // Lists are saved only once loaded, which is also what applyState checks for.
        if (pharmacyDataLoaded) {
            // Set the pharmacy list
            outState.putParcelableArrayList("ParcelPharmacyList", pharmacies);
            outState.putInt("SelectedPharmacyIndex", selectedPharmacyIndex);
            outState.putBoolean("AllowFreeTextPharmacy", allowFreeTextPharmacy);

            outState.putParcelableArrayList("ParcelVisiblePharmacyList", visiblePharmacies);
            outState.putParcelableArrayList("ParcelSupportedDeliveryMethods", deliveryMethods);
        }
        // Pickup Date Time
        if (pickupDate != null) {
            outState.putLong("PickupDateTime", pickupDate.getTime());
        }

        // Delivery Method
        if (selectedDeliveryMethod != null) {
            outState.putParcelable(".medications.MedRefillActivity#selectedDeliveryMethod", selectedDeliveryMethod);
        }


    }

    /**
     * Builds the xml that we need for calling the RefillPaymentInformation function
     */
    private String buildRefillPaymentXml() {
        StringBuilder xml = new StringBuilder();
        xml.append(XmlParserUtil.openRootTag("RefillPaymentInformationRequest", CustomAsyncTask.Namespace.MyChart_2012_Service));
        xml.append(XmlParserUtil.openTag("MedicationOrders"));
        // Add a block of XML for each med to be refilled.
        for (String id : medicationIds) {
            Medication med = MedicationLookup.findMedicationById(id, medications);
            xml.append(XmlParserUtil.openRootTag("MedicationForRefill", CustomAsyncTask.Namespace.MyChart_2011_Service));

            // Every ID must match a medication in the session list; the lookup result is used
            // without a null check.
            xml.append(XmlParserUtil.element("OrderID", med.getOrderId()));

            xml.append(XmlParserUtil.closeTag("MedicationForRefill"));
        }
        xml.append(XmlParserUtil.closeTag("MedicationOrders"));
        // An empty PharmacyID is sent when no pharmacy is selected.
        xml.append(XmlParserUtil.element("PharmacyID", selectedPharmacyIndex != -1 ? visiblePharmacies.get(selectedPharmacyIndex).getId() : ""));
        xml.append(XmlParserUtil.closeTag("RefillPaymentInformationRequest"));

        return xml.toString();
    }

    /**
     * Builds the xml for the MedicationRefill request
     */
    private String buildRefillRequestXml() {
        String xml = "";
        try {
            XmlRequestBuilder xmlRequestBuilder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2012_Service);
            xmlRequestBuilder.startDocument();
            xmlRequestBuilder.startElement("MedicationRefill");

            // Add a block of XML for each med to be refilled.
            xmlRequestBuilder.startElement("MedicationsForRefill", CustomAsyncTask.Namespace.MyChart_2011_Service);
            int commentIndex = 0;
            for (String id : medicationIds) {
                Medication med = MedicationLookup.findMedicationById(id, medications);
                xmlRequestBuilder.startElement("MedicationForRefill", CustomAsyncTask.Namespace.MyChart_2011_Service);
                xmlRequestBuilder.writeElement("OrderID", med.getOrderId(), CustomAsyncTask.Namespace.MyChart_2011_Service);
                xmlRequestBuilder.writeElement("LastUpdateInstant", med.getLastUpdateInstant(), CustomAsyncTask.Namespace.MyChart_2011_Service);
                String comment = refillComments.get(commentIndex++);
                // Blank comments are sent as an empty element so every medication block has the
                // same shape.
                if (StringUtils.isNullOrWhiteSpace(comment)) {
                    comment = "";
                }
                xmlRequestBuilder.writeElement("Comment", comment, CustomAsyncTask.Namespace.MyChart_2011_Service);
                xmlRequestBuilder.endElement("MedicationForRefill", CustomAsyncTask.Namespace.MyChart_2011_Service);
            }
            xmlRequestBuilder.endElement("MedicationsForRefill", CustomAsyncTask.Namespace.MyChart_2011_Service);

            String pharmacyId = "";
            String pharmacyName = "";

            if (selectedPharmacyIndex != -1) {
                // The index refers to visiblePharmacies once that list exists, otherwise to
                // pharmacies.
                Pharmacy pharmacy = visiblePharmacies != null ? visiblePharmacies.get(selectedPharmacyIndex) : pharmacies.get(selectedPharmacyIndex);
                pharmacyName = pharmacy.getName();
                // A typed-in pharmacy has no server ID, so only its name is sent.
                pharmacyId = pharmacy.isFreeText() ? "" : pharmacy.getId();
            }

            xmlRequestBuilder.writeElement("PharmacyID", pharmacyId, CustomAsyncTask.Namespace.MyChart_2011_Service);
            xmlRequestBuilder.writeElement("PharmacyName", pharmacyName, CustomAsyncTask.Namespace.MyChart_2011_Service);
            xmlRequestBuilder.writeElement("Date", pickupDateText, CustomAsyncTask.Namespace.MyChart_2011_Service);
            xmlRequestBuilder.writeElement("Time", pickupTimeText, CustomAsyncTask.Namespace.MyChart_2011_Service);
            xmlRequestBuilder.writeElement("Comments", commentsEditText.getText().toString(), CustomAsyncTask.Namespace.MyChart_2011_Service);

            // Only send out payment information if directRefill is enabled
            if (directRefillEnabled) {

                // Without a delivery method the code "1" is sent as the default type.
                xmlRequestBuilder.writeElement("DeliveryMethod", selectedDeliveryMethod != null ? Integer.toString(selectedDeliveryMethod.getType().getID()) : "1", CustomAsyncTask.Namespace.MyChart_2011_Service);
                // Uses the same rule as the confirmation step after the reply, so a card is sent
                // only when there is something to charge.
                if(isPaymentRequired(true)) {
                    xmlRequestBuilder.writeElement("PaymentMethod", selectedPaymentCategory.getIdText(), CustomAsyncTask.Namespace.MyChart_2011_Service);
                    xmlRequestBuilder.writeElement("Amount", paymentInfo.getAuthorizationAmount().toString());

                    // Either we are sending a new card (-1) or an existing card
                    if (creditCard.getCardId() == -1) {
                        // Add the card xml
                        creditCard.writeXml(xmlRequestBuilder);
                        xmlRequestBuilder.writeElement("StoreCard", Boolean.toString(creditCard.isStoreCard()));

                    }
                    else {
                        xmlRequestBuilder.writeElement("CardID", Integer.toString(creditCard.getCardId()));
                        xmlRequestBuilder.writeElement("StoreCard", Boolean.toString(false));
                    }
                    xmlRequestBuilder.writeElement("Cvv", cardCvv);
                    xmlRequestBuilder.writeElement("Workflow", Integer.toString(PaymentWorkflow.MedRefill.ordinal()));
                    // Fixed transaction type sent with every refill payment.
                    xmlRequestBuilder.writeElement("TransactionType", "1");
                }
                else {
                    // An amount of zero tells the server no charge applies.
                    xmlRequestBuilder.writeElement("Amount", "0");
                }
            }


            xmlRequestBuilder.endElement("MedicationRefill");

            xmlRequestBuilder.endDocument();

            xml = xmlRequestBuilder.toString();
        } catch (Exception e) {
            ServiceResponse serviceResponse = new ServiceResponse();
            serviceResponse.setException(e);
            handleServiceError(serviceResponse, false);
        }
        return xml;
    }

    @Override
    protected void showEmptyState() {
        // Request the pharmacies we need
        fetchPreferredPharmacies();
    }

    /**
     * Selects the pharmacy from the pharmacy list dialog
     */
    @SuppressLint("InflateParams")
    public void selectPharmacyList(View view) {
        if (pharmacies.size() > 0 || allowFreeTextPharmacy) {
            // Rotation is locked while the dialog is open; the dismiss listener unlocks it.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View layout = getLayoutInflater().inflate(R.layout.wp_med_pharmacy_list, null);
            builder.setInverseBackgroundForced(true);
            builder.setTitle(R.string.wp_medicationrefill_pharmacyselect);

            // Repopulate if the visiblePharmacies are null
            if (visiblePharmacies == null || visiblePharmacies.isEmpty()) {
                populateVisiblePharmacies(selectedDeliveryMethod);
            }


            boolean useFreeText;
            // With direct refill, a typed-in pharmacy is only offered for pickup.
            if (directRefillEnabled) {
                useFreeText = allowFreeTextPharmacy && pickupSelected;
            } else {
                useFreeText = allowFreeTextPharmacy;
            }

            pharmacyListAdapter = new PharmacyListAdapter(this, R.layout.wp_med_pharmacy_row,
                    visiblePharmacies, selectedPharmacyIndex, useFreeText);

            ListView listView = (ListView)layout.findViewById(R.id.medicationpharmacylist_list);
            listView.setAdapter(pharmacyListAdapter);
            listView.setItemsCanFocus(true);
            listView.setSelectionFromTop(selectedPharmacyIndex,0);
            listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    pharmacyListAdapter.setSelectedIndex(position);
                    pharmacyListAdapter.notifyDataSetChanged();
                    // A position past the list is the free-text row, which is handled by the Done
                    // button instead of a tap.
                    if (position < visiblePharmacies.size()) {
                        // Tapping the current pharmacy only closes the dialog; a different one is
                        // applied first.
                        if (selectedPharmacyIndex != pharmacyListAdapter.getSelectedIndex()) {
                            applyPharmacySelection(pharmacyListAdapter.getSelectedIndex(), pharmacyListAdapter.getSelectedPharmacy());
                            pharmacyListAdapter.revertSelection();
                        }
                        pharmacyListDialog.dismiss();
                        refreshPharmacyAndDelivery();
                    }
                }});

            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Ensure that scrolling clears the currently focused view
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                        View currentFocus = getCurrentFocus();
                        if (currentFocus != null && currentFocus instanceof EditText) {
                            currentFocus.clearFocus();
                        }
                    }
                }
            });

            builder.setPositiveButton(R.string.wp_generic_done, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    pharmacyListAdapter.confirmSelection();

                    // If the selection has been made on OK, then process it.
                    if(pharmacyListAdapter.hasChanged() || selectedPharmacyIndex != pharmacyListAdapter.getSelectedIndex()){
                        applyPharmacySelection(pharmacyListAdapter.getSelectedIndex(), pharmacyListAdapter.getSelectedPharmacy());
                        pharmacyListAdapter.revertSelection();
                    }
                    pharmacyListDialog.dismiss();
                }
            });

            builder.setNegativeButton(R.string.wp_generic_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    pharmacyListAdapter.revertSelection();
                    pharmacyListDialog.dismiss();
                }
            });

            builder.setView(layout);
            pharmacyListDialog = builder.create();

            pharmacyListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Any selection not confirmed is dropped whenever the dialog closes, including
                    // by back press.
                    pharmacyListAdapter.resetSelection();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            });


            pharmacyListAdapter.notifyDataSetChanged();
            pharmacyListDialog.show();
            // Let text fields inside the dialog take focus and show the keyboard
            pharmacyListDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    /**
     * Opens up the time picker to select the refill pickup time.
     */
    public void selectPickupDateTime(View view) {

        // The picker shows the selected pharmacy's hours, so a pharmacy must be chosen first.
        if (selectedPharmacyIndex == -1) {
            showMessage(R.string.wp_medicationrefill_pharmacyRequired);
            return;
        }

        // Add a date picker dialog to launch the time picker dialog
        launchDatePicker(false);
    }

    /**
     * Opens the selected credit card view for the payment method selection.
     */
    public void selectPaymentMethod(View view) {
        if (selectedDeliveryMethod == null) {
            showMessage(R.string.wp_medicationrefill_deliveryMethodRequired);
            return;
        }

        if (selectedPharmacyIndex == -1) {
            showMessage(R.string.wp_medicationrefill_pharmacyRequired);
            return;
        }

        // Pickup or other unpaid methods have no payment categories, so there is no card to
        // choose.
        if (selectedDeliveryMethod.getPaymentCategories() == null) {
            return;
        }

        launchWebBillPayment();
    }



    /**
     * Opens the dialog showing the delivery methods available for this user.
     */
    @SuppressLint("InflateParams")
    public void selectDeliveryMethod(View view) {
        // With one or no methods there is nothing to choose, so the dialog is not shown.
        if (deliveryMethods == null || deliveryMethods.size() <= 1) {
            return;
        }

        // We need to show our dialog and various onclick listeners and then handle selection appropriately
        if (deliveryMethodDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View layout = getLayoutInflater().inflate(R.layout.wp_simple_list, null);

            builder.setInverseBackgroundForced(true);
            builder.setTitle(R.string.wp_medicationrefill_deliveryMethod);

            deliveryMethodAdapter = new DeliveryMethodAdapter(this, deliveryMethods, pharmacyNote == null ? "" : pharmacyNote,
                    deliveryMethods.indexOf(selectedDeliveryMethod));

            ListView listView = (ListView)layout.findViewById(R.id.Simple_List);
            listView.setAdapter(deliveryMethodAdapter);
            listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    final DeliveryMethod method = deliveryMethodAdapter.getItem(position);
                    deliveryMethodAdapter.setSelectedIndex(position);
                    // Starting with the selected method, do something
                    applyDeliveryMethod(method);
                    deliveryMethodDialog.dismiss();
                }
            });

            builder.setView(layout);
            deliveryMethodDialog = builder.create();
        }

        deliveryMethodAdapter.notifyDataSetChanged();
        deliveryMethodDialog.show();
    }

    /**
     * Forces the Activity to update the Pharmacy name and Delivery Method displays.
     */
    private void refreshPharmacyAndDelivery() {
        // Requires a valid selection in visiblePharmacies; the server callback that calls this is
        // only started with an index other than -1.
        Pharmacy pharmacy = visiblePharmacies.get(selectedPharmacyIndex);
        setTextWithTypeface(pharmacyNameText, pharmacy.getName());
        if (selectedDeliveryMethod != null) {
            applyDeliveryType(selectedDeliveryMethod.getType());
        }
    }
    /**
     * Updates the Pharmacy display as needed when the delivery methods are changing.
     */
    private void updatePharmacyDisplay() {
        // If the selected pharmacy supports the delivery method, apply the payment info,
        // fetching it first if we don't have it yet.
        if (selectedPharmacyIndex != -1) {

            Pharmacy selectedPharmacy = visiblePharmacies.get(selectedPharmacyIndex);

            // Payment info is only relevant when the pharmacy offers the chosen delivery type; it
            // is fetched once and reused.
            if (pharmacySupportsDelivery(selectedPharmacy)) {
                // If we already have a payment info request ready, do a payment info apply
                if (paymentInfo != null) {
                    // Runs only when this pharmacy supports the method, so selectedDeliveryMethod
                    // is non-null here.
                    applyDeliveryType(selectedDeliveryMethod.getType());
                } else {
                    fetchRefillPaymentInfo();
                }
            }

            setTextWithTypeface(pharmacyNameText, visiblePharmacies.get(selectedPharmacyIndex).getName());
        } else {
            setStringResourceText(pharmacyNameText, R.string.wp_medicationrefill_select);
        }
    }

    /**
     * Applies the display changes to the activity based on whether pickup is selected or
     * some other delivery method.
     *
     * @param deliveryMethodType  The delivery method selected.
     */
    private void applyDeliveryType(DeliveryMethod.DeliveryMethodType deliveryMethodType) {
        // Visibility of the pickup and payment rows and the pickupSelected flag are all decided
        // here, and the button state is recomputed from them.
        switch (deliveryMethodType) {
            case Pickup:
                // Pickup means that we display the pickup time if that is enabled on the pharmacy, and we hide the payment if showing in place
                paymentMethodLayout.setVisibility(View.GONE);
                paymentMethodSeparator.setVisibility(View.GONE);
                paymentAmountLayout.setVisibility(View.GONE);
                paymentAmountSeparator.setVisibility(View.GONE);

                Pharmacy pharmacy = null;
                if (selectedPharmacyIndex != -1) {
                    // The index refers to visiblePharmacies once that list exists; before that it
                    // refers to pharmacies.
                    if (visiblePharmacies != null) {
                        pharmacy = visiblePharmacies.get(selectedPharmacyIndex);
                    }
                    else if (pharmacies.size() > 0){
                        pharmacy = pharmacies.get(selectedPharmacyIndex);
                    }

                }

                // We show pickup time only if the server allows it and the pharmacy supports it.
                if (selectedPharmacyIndex != -1 && pickupAvailable && pharmacy != null && pharmacy.allowsPickupTime()) {
                    pickupTimeLayout.setVisibility(View.VISIBLE);
                    pickupTimeSeparator.setVisibility(View.VISIBLE);
                } else {
                    pickupTimeLayout.setVisibility(View.GONE);
                    pickupTimeSeparator.setVisibility(View.GONE);
                }

                populateMedicationRows(false);
                updatePickupDateTimeDisplay();
                // Set before validation so the pickup case skips the delivery and payment checks.
                pickupSelected = true;
                setRefillEnabled(validateRefillRequest(false));
                break;
            case Mail:
            case Courier:
                // All other means that we display the payment amount and payment method, and we hide the pickup time
                pickupTimeLayout.setVisibility(View.GONE);
                pickupTimeSeparator.setVisibility(View.GONE);
                pickupSelected = false;

                // Without a delivery method, payment info or pharmacy there is no price to show
                // yet; the meds are listed without prices until the payment info arrives.
                if(selectedDeliveryMethod == null || paymentInfo == null || selectedPharmacyIndex == -1){
                    populateMedicationRows(false);
                    break;
                }
                // Categories come from the pharmacy's own entry for this delivery type, not from
                // the shared delivery list.
                List<Category> selectedDeliveryCategories = findDeliveryMethod(selectedDeliveryMethod.getType(), visiblePharmacies.get(selectedPharmacyIndex)).getPaymentCategories();
                // A zero, missing or negative amount or no allowed payment categories means
                // nothing to pay, so the payment rows are hidden and the request can be sent.
                if ((selectedDeliveryCategories == null || selectedDeliveryCategories.size() <= 0) || paymentInfo.getAmount() == null || paymentInfo.getAmount().compareTo(BigDecimal.ZERO) <= 0) {
                    paymentAmountLayout.setVisibility(View.GONE);
                    paymentAmountSeparator.setVisibility(View.GONE);
                    paymentMethodLayout.setVisibility(View.GONE);
                    paymentMethodSeparator.setVisibility(View.GONE);

                    populateMedicationRows(false);
                    setRefillEnabled(true);
                } else {
                    paymentAmountLayout.setVisibility(View.VISIBLE);
                    paymentAmountSeparator.setVisibility(View.VISIBLE);
                    setTextWithTypeface(paymentAmountText, ViewTextUtil.formatCurrency(paymentInfo.getAmount()));

                    paymentMethodLayout.setVisibility(View.VISIBLE);
                    paymentMethodSeparator.setVisibility(View.VISIBLE);

                    // When exactly one payment category is allowed, select it
                    if (selectedDeliveryCategories.size() == 1){
                         // Set payment category in a convenient field
                        selectedPaymentCategory = selectedDeliveryCategories.get(0);
                        populateMedicationRows(true);
                        // Marks that a card must be chosen before the request button becomes
                        // active.
                        paymentRequired = true;
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Sets the pickup date and time and displays both.
     *
     * @param pickupTimeBytime The Date to set.
     */
    private void setPickupDate(Date pickupTimeBytime)
    {
        // A full date and time was picked, so the display and the request both carry a time.
        pickupDateIsTextOnly = false;
        pickupDate = pickupTimeBytime;

        String dateText = DateUtil.formatDate(this, pickupDate);
        pickupDateText = dateText;
        String timeText = DateUtil.formatDateWithType(this, pickupDate, DateUtil.DateFormatType.TIME);
        pickupTimeText = timeText;

        setTextWithTypeface(pickupTimeDisplayText, getString(R.string.wp_medicationrefill_pickupDateTime, dateText, timeText));

    }

    /**
     * Builds the picker message from the pharmacy name and hours, optionally with an error
     * that a past date or time was selected.
     */
    public CharSequence buildPharmacyPickerText(Pharmacy pharmacy, boolean showErrorMessage) {

        // The name is always the first line, followed by the hours or the no-hours text.
        String pharmacyHours = pharmacy.getName() + "\n";
        final int katFormat = R.string.wp_medicationrefill_datepicker_pastdateselected;
        CharSequence finalText;
        if (!StringUtils.isNullOrWhiteSpace(pharmacy.getHours())) {
            finalText = pharmacyHours + pharmacy.getHours();

        } else {
            finalText = pharmacyHours + getString(R.string.wp_medicationrefill_noPharmacyHour);
        }

        if (StringUtils.isNullOrWhiteSpace(finalText)) {
            finalText = getString(R.string.wp_medicationrefill_noPharmacyHour);
        }

        // The error is appended in bold after the pharmacy text using the past-date format string.
        if (showErrorMessage) {
            String[] arrayOfStrings = {finalText.toString(), getString(R.string.wp_datetimepicker_errorPickFuture)};
            CharacterStyle[] boldSpan = new CharacterStyle[]{new StyleSpan(Typeface.BOLD)};
            CharacterStyle[][] spanArray = new CharacterStyle[][] {null, boldSpan};
            finalText = UiUtil.formatStrings(this, arrayOfStrings, katFormat, spanArray);
        }

        return finalText;
    }

    /**
     * Opens up a Date Picker that will validate there is a future date picked
     *
     * @param showErrorMessage  An optional flag, which when true will add some text to
     *                          the message indicating a wrong past date was selected.
     */
    public void launchDatePicker(boolean showErrorMessage) {
        // The default locale is switched to the app's current locale so the picker widgets format
        // in it; onDialogDismissed puts back originalLocale once no further picker follows.
        Locale.setDefault(LocaleUtil.getActiveLocale());
        // Rotation is locked to portrait while the chained date and time pickers are open;
        // onDialogDismissed unlocks it with SCREEN_ORIENTATION_SENSOR.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Starts as CANCEL so a plain back-out of this picker restores locale and orientation
        // unless a selection callback changes the reason.
        dismissReason = dialogDismissReason.CANCEL;
        pickupDateIsTextOnly = false;
        final Pharmacy pharmacy = visiblePharmacies.get(selectedPharmacyIndex);

        DatePickerFragment datePicker;
        Calendar c = Calendar.getInstance(LocaleUtil.getActiveLocale());

        // A previously chosen pickup date is the picker's start value; otherwise it opens on
        // today.
        if (pickupDate != null) {
            c.setTime(pickupDate);
        }

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        CharSequence message = buildPharmacyPickerText(pharmacy, showErrorMessage);
        // AllowedDateType.Future limits the picker to upcoming dates; onDateSet still
        // rechecks against yesterday's last instant.
        datePicker = new DatePickerFragment(year, month, day, DatePickerFragment.AllowedDateType.Future, null);
        datePicker.setMessage(message);
        datePicker.setPositiveButtonText(getString(R.string.wp_medicationrefill_alert_date_positive));
        datePicker.show(getSupportFragmentManager(), "MedRefillActivity#launchDatePicker");
    }

    /**
     * Opens up a Time Picker that will validate there is a future time picked
     *
     * @param showErrorMessage  An optional flag, which when true will add some text to
     *                          the message indicating a wrong past time was selected.
     */
    public void launchTimePicker(boolean showErrorMessage) {
        Locale.setDefault(LocaleUtil.getActiveLocale());
        final Pharmacy pharmacy = visiblePharmacies.get(selectedPharmacyIndex);
        TimePickerFragment timePicker;

        TimePickerFragment.AllowedTimeType allowed =  TimePickerFragment.AllowedTimeType.All;
        // For today only future times may be picked; any other day allows every time of day.
        if (DateUtil.isToday(pickupCalendar.getTime())) {
            allowed = TimePickerFragment.AllowedTimeType.Future;
        }

        Calendar c = Calendar.getInstance(LocaleUtil.getActiveLocale());

        if (pickupDate != null) {
            c.setTime(pickupDate);
        }

        int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        int minOfDay = c.get(Calendar.MINUTE);

        CharSequence message = buildPharmacyPickerText(pharmacy, showErrorMessage);


        timePicker = TimePickerFragment.newInstance(hourOfDay, minOfDay, allowed, null);
        timePicker.setMessage(message);
        // The relative text (for example "today" or "tomorrow") tells the user which day the time
        // applies to.
        timePicker.setTitle(DateUtil.formatDateWithType(this, pickupCalendar.getTime(), DateUtil.DateFormatType.RELATIVE));
        timePicker.show(getSupportFragmentManager(), "MedRefillActivity#launchTimePicker");
    }

    /**
     * Builds the list of supported delivery methods from the given pharmacies.
     */
    private void populateDeliveryMethods(List<Pharmacy> pharmacyList) {
        // The list is appended to, not rebuilt, so calling this again without clearing would
        // repeat entries.
        if (deliveryMethods == null) {
            deliveryMethods = new ArrayList<>();
        }

        // Go through each pharmacy and make sure that there is one selected value for this
        // pharmacy in the list of delivery methods.
        List<DeliveryMethod.DeliveryMethodType> deliveryMethodTypes =
              new ArrayList<>(Arrays.asList(DeliveryMethod.DeliveryMethodType.values()));

        // With free-text pharmacies allowed, Pickup is always offered, since a typed-in pharmacy
        // has no delivery methods of its own to contribute it.
        if (allowFreeTextPharmacy) {
            deliveryMethods.add(new DeliveryMethod(DeliveryMethod.DeliveryMethodType.Pickup));
            // Remove only one method type for Pickup
            deliveryMethodTypes.remove(DeliveryMethod.DeliveryMethodType.Pickup);
        }

        // Loop through the delivery methods on the pharmacy and process each one appropriately
        outerloop:
        for (Pharmacy pharmacy : pharmacyList) {

            for (DeliveryMethod pharmacyDeliveryMethod : pharmacy.getDeliveryMethods()) {

                // Each delivery type is added at most once: the first pharmacy offering it
                // supplies the DeliveryMethod object, and later pharmacies' methods of that type
                // are ignored.
                if (deliveryMethodTypes.contains(pharmacyDeliveryMethod.getType())) {
                    // Only add the method if it is pickup or online payments are not blocked
                    if( pharmacyDeliveryMethod.getType() == DeliveryMethod.DeliveryMethodType.Pickup ||
                            !BillingUtils.isPaymentBlocked()){
                        deliveryMethods.add(pharmacyDeliveryMethod);
                    }
                    deliveryMethodTypes.remove(pharmacyDeliveryMethod.getType()); // since it's found, we need this method no more
                }

                // Stop looking for delivery methods when there are none left to look for
                if (deliveryMethodTypes.size() == 0) {
                    break outerloop;
                }
            }
        }
        // Sorting by enum order keeps the delivery list in the same order whichever pharmacy
        // supplied each method.
        sortDeliveryMethods();
    }

    /**
     * Rebuilds the visible pharmacy list with the pharmacies supporting the given delivery method
     * (pickup when none is given), keeping the current selection where possible.
     */
    private void populateVisiblePharmacies(DeliveryMethod deliveryMethod) {
        // The selected pharmacy object is remembered before the list is rebuilt so its index can
        // be looked up again in the new list.
        Pharmacy selectedPharmacy = null;
        if (visiblePharmacies == null) {
            visiblePharmacies = new ArrayList<>();
            // On the first build the index still refers to the full pharmacies list, since
            // visiblePharmacies did not exist yet.
            if (selectedPharmacyIndex != -1) {
                selectedPharmacy = pharmacies.get(selectedPharmacyIndex);
            }
        } else if (!visiblePharmacies.isEmpty()) {
            if (selectedPharmacyIndex != -1) {
                selectedPharmacy = visiblePharmacies.get(selectedPharmacyIndex);
            }
            visiblePharmacies.clear();
        }

        for (Pharmacy pharmacy : pharmacies) {
            for (DeliveryMethod pharmacyDeliveryMethod : pharmacy.getDeliveryMethods()) {
                // With a delivery method given, a pharmacy is kept when any of its methods has the
                // same type; each pharmacy is added at most once.
                if (deliveryMethod != null) {
                    if (deliveryMethod.getType() == pharmacyDeliveryMethod.getType()) {
                        visiblePharmacies.add(pharmacy);
                        break;
                    }
                    continue;
                }
                // With no delivery method given, only pharmacies offering Pickup are listed.
                if (DeliveryMethod.DeliveryMethodType.Pickup == pharmacyDeliveryMethod.getType()) {
                    visiblePharmacies.add(pharmacy);
                    break;
                }
            }
        }

        if (selectedPharmacy != null) {
            // Becomes -1 when the previously selected pharmacy does not offer the new delivery
            // method.
            selectedPharmacyIndex = visiblePharmacies.indexOf(selectedPharmacy);
        }
        // A single remaining pharmacy is selected automatically.
        if (selectedPharmacyIndex == -1 && visiblePharmacies.size() == 1) {
            selectedPharmacyIndex = 0;
        }
    }

    /**
     * Sort the delivery methods in a consistent order.
     */
    private void sortDeliveryMethods() {
        if (deliveryMethods == null) {
            return;
        }

        Collections.sort(deliveryMethods, new Comparator<DeliveryMethod>() {
            @Override
            public int compare(DeliveryMethod lhs, DeliveryMethod rhs) {
                // Compares enum ordinals, so the display order is the declaration order of
                // DeliveryMethodType.
                return lhs.getType().compareTo(rhs.getType());
            }
        });
    }

    /**
     * Applies the preferred pharmacies response: builds the pharmacy and delivery method lists,
     * selects the common pharmacy (or the only one) if there is one, and shows the content.
     *
     * @param preferred The preferredPharmaciesResponse from FetchPreferredPharmacies.
     */
    private void applyPreferredPharmacies(PreferredPharmaciesResponse preferred) {

        // The server may omit the list; an empty list is used so the merge below and the size
        // checks work.
        ArrayList<Pharmacy> preferredPharmacies = preferred.getPharmacies();

        if(preferredPharmacies == null) {
            preferredPharmacies = new ArrayList<>(0);
        }

        // Both flags must be set before populateDeliveryMethods and applyDeliveryType, which read
        // them.
        allowFreeTextPharmacy = preferred.isFreeTextPharmacyAllowed();
        pickupAvailable = preferred.isPickupTimeAvailable();
        // When fill pharmacies are included, they come from the launching intent and are placed in
        // front of the server's preferred list.
        if (preferred.includeFillPharmacies()) {
            // Bring in the intent version of the pharmacy list.
            pharmacies = getIntent().getExtras().getParcelableArrayList("FillPharmacies");

            // Prepend any of these pharmacies that are not already in the list.
            for (Pharmacy pharmacy : pharmacies) {

                // Where a pickup time is required, pharmacies that cannot take a pickup time are
                // left out.
                if (preferred.isPickupTimeRequired() && !pharmacy.allowsPickupTime()) {
                    continue;
                }

                // contains() relies on Pharmacy equality, so a pharmacy already in the server list
                // is not added twice.
                if(preferredPharmacies.contains(pharmacy)) {
                    continue;
                }
                int addIndex = 0;
                // Inserting at index 0 each time puts the fill pharmacies first, in reverse of
                // their intent order.
                preferredPharmacies.add(addIndex, pharmacy);
            }
        }

        // From here on pharmacies is the merged list; the intent list assigned above is only used
        // for the merge.
        pharmacies = preferredPharmacies;

        // Only set up a selection when there is a pharmacy to choose or free text is allowed
        if (pharmacies.size() > 0 || allowFreeTextPharmacy) {
            // Populate the delivery methods list and then find the index of the common
            // pharmacy ID, if one exists.

            populateDeliveryMethods(pharmacies);

            String commonPharmacyId = getIntent().getExtras().getString("CommonPharmacyID");
            boolean applyCommonPharmacy = false;

            Pharmacy selectedPharmacy = null;
            if (!StringUtils.isNullOrWhiteSpace(commonPharmacyId)){
                // set the common pharmacy index
                int index = 0;
                for (Pharmacy pharm : pharmacies) {
                    // The common pharmacy is the one the launching screen passes as shared by the
                    // selected medications; its index is into pharmacies, not visiblePharmacies.
                    if (pharm.getId().equals(commonPharmacyId)) {
                        selectedPharmacyIndex = index;
                        selectedPharmacy = pharm;
                        applyCommonPharmacy = true;
                        break;
                    }
                    index++;
                }
            }

            // In the case where we only have one pharmacy, that pharmacy must be selected as
            // the common pharmacy
            if (pharmacies.size() == 1 && selectedPharmacyIndex == -1) {
               selectedPharmacyIndex = 0;
               selectedPharmacy = pharmacies.get(0);
               applyCommonPharmacy = true;
            }


            if (applyCommonPharmacy) {
                onPharmacySelected(selectedPharmacy);
                setRefillEnabled(validateRefillRequest(false));
            } else {
                // Null still runs the delivery setup so that the first delivery method is
                // preselected or the delivery rows are hidden.
                onPharmacySelected(null);
            }
        }

        // The note is later shown in the delivery method dialog; null is replaced by an empty
        // string there.
        pharmacyNote = preferred.getNote();
        // Setting this before loadContent lets it show the form or the no-pharmacies message, and
        // saveState will now keep the lists.
        pharmacyDataLoaded = true;

        setLoadingVisible(false);
        loadContent();
    }

    /**
     * Updates the delivery options for the selected pharmacy, or hides them when direct
     * refill is disabled.
     *
     * @param pharmacy The pharmacy to select.
     */
    private void onPharmacySelected(Pharmacy pharmacy) {
        if (directRefillEnabled) {
            updateDeliveryForPharmacy(pharmacy);
        }else {
            // Without direct refill there is no delivery or payment step, so those rows are hidden
            // and their state reset.
            deliveryMethodLayout.setVisibility(View.GONE);
            deliveryRowSeparator.setVisibility(View.GONE);
            selectedDeliveryMethod = null;
            resetDeliverySelection();
        }
    }

    private void updateDeliveryForPharmacy(Pharmacy pharmacy) {
        // If there are no delivery methods, default to pickup
        if (deliveryMethods == null || deliveryMethods.isEmpty()) {
            // Without any delivery methods the delivery row is hidden and the form behaves as
            // pickup.
            deliveryMethodLayout.setVisibility(View.GONE);
            deliveryRowSeparator.setVisibility(View.GONE);
            selectedDeliveryMethod = null;
            applyDeliveryType(DeliveryMethod.DeliveryMethodType.Pickup);
        } else {
            deliveryMethodLayout.setVisibility(View.VISIBLE);
            deliveryRowSeparator.setVisibility(View.VISIBLE);
            deliveryMethodText.setVisibility(View.VISIBLE);


            // Handle the case where we have only one delivery method
            if (deliveryMethods.size() == 1) {
                setTextWithTypeface(deliveryMethodText, MedicationDisplayHelper.getDeliveryMethodName(this, deliveryMethods.get(0).getType()));
                deliveryMethodText.setTextColor(UiUtil2.getContextColor(this, R.color.wp_SubtleTextColor));
                selectedDeliveryMethod = deliveryMethods.get(0);
                applyDeliveryType(deliveryMethods.get(0).getType());
            } else if (pharmacy != null) {
                // Picks the first supported method the pharmacy offers, in the pharmacy's own
                // order; the lines below need it to be non-null.
                selectedDeliveryMethod = findFirstAvailableDelivery(pharmacy);
                setTextWithTypeface(deliveryMethodText, MedicationDisplayHelper.getDeliveryMethodName(this, selectedDeliveryMethod.getType()));
                deliveryMethodText.setTextColor(UiUtil2.getContextColor(this, R.color.wp_SubtleTextColor));
                // This second call overrides the subtle color, so the branded color is what shows.
                deliveryMethodText.setTextColor(brandedTextColor);
                applyDeliveryType(selectedDeliveryMethod.getType());
            } else {
                // With no pharmacy chosen yet, the first method in sorted order is the default.
                selectedDeliveryMethod = deliveryMethods.get(0);
                setTextWithTypeface(deliveryMethodText, MedicationDisplayHelper.getDeliveryMethodName(this, selectedDeliveryMethod.getType()));
                deliveryMethodText.setTextColor(brandedTextColor);
                applyDeliveryType(selectedDeliveryMethod.getType());
            }
        }
    }

    private void resetDeliverySelection(){

        pickupTimeLayout.setVisibility(View.GONE);
        paymentMethodLayout.setVisibility(View.GONE);
        paymentAmountLayout.setVisibility(View.GONE);

        paymentMethodSeparator.setVisibility(View.GONE);
        paymentAmountSeparator.setVisibility(View.GONE);
        pickupTimeSeparator.setVisibility(View.GONE);

        // Clears every delivery, pickup and payment choice, including the entered credit card, so
        // nothing from an earlier choice reaches the request.
        selectedDeliveryIndex = 0;
        pendingPharmacyIndex = -1;
        pickupSelected = false;
        setStringResourceText(paymentMethodText, R.string.wp_medicationrefill_select);
        selectedDeliveryMethod = null;
        selectedPaymentCategory = null;
        creditCard = null;
        paymentRequired = false;
        // The returned value is not used; the call is kept for its side effect of setting the
        // request button state.
        validateRefillRequest(false);
    }

    /**
     * Returns the first supported delivery method that the given pharmacy offers, or null if none.
     */
    private DeliveryMethod findFirstAvailableDelivery(Pharmacy toCheck) {
        // Loop through the list of delivery methods on the pharmacy and return first one that matches
        for(DeliveryMethod pharmacyDeliveryMethod : toCheck.getDeliveryMethods()){
            // Returns the entry from deliveryMethods, not the pharmacy's own object, so the shared
            // method's payment categories are used.
            for(DeliveryMethod possibleDeliveryMethod : deliveryMethods) {
                if(pharmacyDeliveryMethod.getType() == possibleDeliveryMethod.getType()){
                    return possibleDeliveryMethod;
                }
            }
        }
        return null;
    }

    /**
     * Requires selectedDeliveryMethod to be non-null.
     */
    private boolean pharmacySupportsDelivery(Pharmacy toCheck) {
        for (DeliveryMethod dm : toCheck.getDeliveryMethods()) {
            if (dm.getType() == selectedDeliveryMethod.getType()) {
                return true;
            }
        }
        return false;
    }

    private void updatePickupDateTimeDisplay() {
        if (directRefillEnabled) {
            if (pickupDate != null) {
                // The texts are reformatted from pickupDate so they follow the current locale
                // after a restore or configuration change.
                pickupDateText = DateUtil.formatDate(this, pickupDate);

                // Date-only pickups keep pickupTimeText as is and show just the date.
                if (pickupDateIsTextOnly) {
                    setTextWithTypeface(pickupTimeDisplayText, pickupDateText);
                }
                else {
                    pickupTimeText = DateUtil.formatDateWithType(this, pickupDate, DateUtil.DateFormatType.TIME);
                    setTextWithTypeface(pickupTimeDisplayText, getString(R.string.wp_medicationrefill_pickupDateTime, pickupDateText, pickupTimeText));
                }
            }
        } else {
            pickupTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Find the specified delivery method in the pharmacy.
     *
     * @param method The method to find
     * @param pharmacy The pharmacy to look in
     * @return The delivery method if found, or null if none is found.
     */
    private DeliveryMethod findDeliveryMethod(DeliveryMethod.DeliveryMethodType method, Pharmacy pharmacy) {
        for (DeliveryMethod deliveryMethod : pharmacy.getDeliveryMethods()) {
            if (deliveryMethod.getType() == method) {
                return deliveryMethod;
            }
        }
        return null;
    }

    /**
     * Restores the locale and orientation unless another picker dialog is being launched.
     */
    @Override
    public void onDialogDismissed() {

        // LAUNCHANOTHERDIALOG means a follow-up picker is already on its way, so only the flag is
        // reset; every other reason restores the locale saved in onInitialize and unlocks
        // rotation.
        switch(dismissReason){
            case LAUNCHANOTHERDIALOG:
                dismissReason = dialogDismissReason.CANCEL;
                break;
            default:
                Locale.setDefault(originalLocale);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                dismissReason = dialogDismissReason.CANCEL;
                break;
        }
    }

    @Override
    public void onPickerClosed(boolean dialogOpened){

        // Same rule as onDialogDismissed: a chained picker skips the restore, and the reason is
        // always reset to CANCEL afterwards.
        switch(dismissReason){
            case LAUNCHANOTHERDIALOG:
                dismissReason = dialogDismissReason.CANCEL;
                break;
            default:
                Locale.setDefault(originalLocale);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                dismissReason = dialogDismissReason.CANCEL;
                break;
        }
    }

    /**
     * Returns to the medications list.
     */
    private void openMedicationsList() {
        Intent intent = new Intent(this, MedicationsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Setting Time
     */
    @Override
    public boolean onTimeSet(TimePickerFragment dialog, int hour, int minute) {
        boolean pickupFutureTime = false;
        // Negative hour or minute is how the picker reports "no time"; the pickup is then stored
        // as date only from the calendar set in onDateSet.
        if(hour < 0 || minute < 0){
            pickupFutureTime = true;
        }else{
            pickupCalendar.set(Calendar.HOUR_OF_DAY, hour);
            pickupCalendar.set(Calendar.MINUTE, minute);
            // A chosen time earlier than now (possible when the date is today) reopens the time
            // picker with the past-time error instead of saving it.
            if (pickupCalendar.before(Calendar.getInstance(LocaleUtil.getActiveLocale()))) {
                dismissReason = dialogDismissReason.LAUNCHANOTHERDIALOG;
                launchTimePicker(true);
            } else {
                dismissReason = dialogDismissReason.FINISHED;
                setPickupDate(pickupCalendar.getTime());
            }

        }

        if(pickupFutureTime){
            dismissReason = dialogDismissReason.FINISHED;
            setPickupDateFromPicker(pickupCalendar.getTime());
        }
        return true;
    }

    /**
     * Setting Date AND Text
     */
    @Override
    public boolean onDateSet(DatePickerFragment dialog, int year, int month, int day) {
        boolean clearDate = false;
        // A negative year, month or day means the user cleared the date, which wipes both date and
        // time of the pickup.
        if(year < 0 || month < 0 || day < 0){
            clearDate = true;
        }else {
            // pickupCalendar is created here and only here; launchTimePicker and onTimeSet
            // read it, so they rely on a date having been chosen first.
            pickupCalendar = Calendar.getInstance(LocaleUtil.getActiveLocale());
            pickupCalendar.set(Calendar.YEAR, year);
            pickupCalendar.set(Calendar.MONTH, month);
            pickupCalendar.set(Calendar.DAY_OF_MONTH, day);

            // Compare with the last moment of yesterday
            Calendar now = Calendar.getInstance(LocaleUtil.getActiveLocale());
            DateUtil.clearTimeOfDay(now);
            // Backing up one millisecond from midnight today gives the last instant of yesterday,
            // so any moment today passes the before() test and only earlier days reopen the
            // picker.
            now.add(Calendar.MILLISECOND, -1);

            if (pickupCalendar.before(now)) {
                // The date picker is reopened with the error text, and the flag keeps the pending
                // dismissal from resetting locale and orientation between the two dialogs.
                launchDatePicker(true);
                dismissReason = dialogDismissReason.LAUNCHANOTHERDIALOG;
            } else {
                // The time picker is opened from inside the date callback, so the dismissal of the
                // date dialog must not restore the locale and orientation while the time picker
                // still needs them.
                dismissReason = dialogDismissReason.LAUNCHANOTHERDIALOG;
                launchTimePicker(false);
            }
        }

        if(clearDate){
            dismissReason = dialogDismissReason.FINISHED;
            clearPickupTime();
        }

        return true;
    }
    /**
     * Sets a pickup date and displays only the date.
     * @param pickupTime  The Date to set.
     */
    private void setPickupDateFromPicker(Date pickupTime) {
        // Marks that only a date was chosen so updatePickupDateTimeDisplay shows the date alone
        // and does not rebuild the time text.
        pickupDateIsTextOnly = true;
        pickupDate = pickupTime;

        String dateText = DateUtil.formatDate(this, pickupDate);
        pickupDateText = dateText;

        setTextWithTypeface(pickupTimeDisplayText, dateText);
    }
    private  void setTextWithTypeface(TextView textView, String text) {
        // Clears any bold or italic from an earlier prompt or comment before the new text is
        // shown.
        textView.setTypeface(null, Typeface.NORMAL);
        textView.setText(text);
    }

    private void setStringResourceText(TextView textView, int stringId) {
        // The select prompt is bold so an empty choice stands out; any other resource text is
        // normal weight.
        if (stringId == R.string.wp_medicationrefill_select) {
            textView.setTypeface(null, Typeface.BOLD);
        } else {
            textView.setTypeface(null, Typeface.NORMAL);
        }

        textView.setText(stringId);
    }


    /**
     * A enumeration of various billing workflows
     */
    public enum PaymentWorkflow{
        other(0),
        ProfessionalBill(1),
        HospitalBill(2),
        EVisit(3),
        Copay(4),
        Auth(5),
        SBO(6),
        MedRefill(7);
        /**
         * Sent to the server as the ordinal, not this value; the two match only while the order is
         * unchanged.
         */
        int value;

        PaymentWorkflow(int i) {
            value = i;
        }
    }

    /**
     * Tells the dismiss callbacks whether a follow-up picker is about to open, so locale and
     * orientation are restored only when the chain ends.
     */
    private enum dialogDismissReason {
        CANCEL (0),
        FINISHED(1),
        LAUNCHANOTHERDIALOG (2),
        OTHER(3);

        private int value;

        dialogDismissReason(int i)
        {
            value = i;
        }

        private int getValue() {
            return value;
        }
    }


}
