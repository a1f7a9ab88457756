/*
 * Alert that prescriptions are due for refill, holding the days left, prescription name and a key
 * read from the dummy's options. Tapping it opens the medications screen at its refill section.
 * The text comes from customizable strings in four variants, chosen by whether the patient's name
 * is shown and whether one or several prescriptions are due, with named placeholders filled from
 * the alert's values.
 */
package epic.mychart.android.library.alerts.models;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertInfo;
import epic.mychart.android.library.api.alerts.IWPRxRefillsDueAlert;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.medications.MedicationsActivity;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A concrete class implementation of an alert for Rx Refills
 */
public class RxRefillDueAlert extends BaseAlert implements IWPRxRefillsDueAlert {

    private Integer numberOfDays;
    private String rxName;
    /**
     * Taken from the options' KEY entry, separate from the key tag DummyAlert parses itself.
     */
    private String key;

    public RxRefillDueAlert(DummyAlert dummy) {
        super(dummy);

        AlertInfo alertInfo = dummy.getAlertInfo();
        // An absent day count leaves numberOfDays null, which makes getDisplayString return empty
        // text; a non-numeric value throws NumberFormatException from the constructor.
        if (alertInfo.getValue(AlertInfo.AlertInfoKey.NUMBER_OF_DAY) != null) {
            numberOfDays = Integer.valueOf(dummy.getAlertInfo().getValue(AlertInfo.AlertInfoKey.NUMBER_OF_DAY));
        } else {
            numberOfDays = null;
        }
        rxName = dummy.getAlertInfo().getValue(AlertInfo.AlertInfoKey.NAME);
        this.key = dummy.getAlertInfo().getValue(AlertInfo.AlertInfoKey.KEY);
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        // Passes the section name medrefill so the medications screen is opened for that section.
        return MedicationsActivity.createIntentForSection(context, this, "medrefill");
    }

    @Override
    public Bitmap getIcon() {
        return BaseFeatureType.MEDICATIONS_LIST.getBitmap();
    }

    @Override
    public int getIconResId() {
        return R.drawable.branding_springboard_medications;
    }

    @Override
    public boolean isNavigable() {
        return true;
    }

    @Override
    public boolean isAccountRelated() {
        return false;
    }

    @Override
    public String getDisplayString(Context context) {
        String out = "";
        int count = getCount();

        // No text without a day count, or for a single prescription without a name; with count 3
        // and no name the text is still built, since the name is not used there.
        if (getNumberOfDays() == null || (count == 1 && TextHelper.isNullOrEmpty(getRxName()))) {
            return out;
        }

        // The proxy variants add PatientNickname to the replacement map; the patient variants omit
        // it.
        if (ViewTextUtil.shouldShowPatientName(getPatient())) {

            // A single prescription uses PrescriptionName, while several use NumberOfPrescriptions
            // instead; for example, count 3 and 5 days fill NumberOfPrescriptions=3 and
            // NumberOfDays=5.
            if (count == 1) {
                Map<String, String> replaceMap = new HashMap<>();
                replaceMap.put("PatientNickname", getPatient().getNickname());
                replaceMap.put("PrescriptionName", getRxName());
                replaceMap.put("NumberOfDays", String.valueOf(getNumberOfDays()));

                return CustomStrings.getString(context, CustomStrings.StringType.RX_REFILL_DUE_ALERT_PROXY_SINGLE, replaceMap);
            } else {
                Map<String, String> replaceMap = new HashMap<>();
                replaceMap.put("PatientNickname", getPatient().getNickname());
                replaceMap.put("NumberOfPrescriptions", String.valueOf(count));
                replaceMap.put("NumberOfDays", String.valueOf(getNumberOfDays()));

                return CustomStrings.getString(context, CustomStrings.StringType.RX_REFILL_DUE_ALERT_PROXY_MULTIPLE, replaceMap);
            }
        } else { // if is patient

            if (count == 1) {
                Map<String, String> replaceMap = new HashMap<>();
                replaceMap.put("PrescriptionName", getRxName());
                replaceMap.put("NumberOfDays", String.valueOf(getNumberOfDays()));

                return CustomStrings.getString(context, CustomStrings.StringType.RX_REFILL_DUE_ALERT_PATIENT_SINGLE, replaceMap);
            } else {
                Map<String, String> replaceMap = new HashMap<>();
                replaceMap.put("NumberOfPrescriptions", String.valueOf(count));
                replaceMap.put("NumberOfDays", String.valueOf(getNumberOfDays()));

                return CustomStrings.getString(context, CustomStrings.StringType.RX_REFILL_DUE_ALERT_PATIENT_MULTIPLE, replaceMap);
            }
        }
    }

    @Override
    public Integer getNumberOfDays() {
        return this.numberOfDays;
    }

    @Override
    public String getRxName() {
        return this.rxName;
    }

    @Override
    protected boolean isFeatureEnabled() {
        // True hides the alert through BaseAlert.isSuppressed.
        return Session.isMoMedicationsNativeOnly();
    }

    public String getKey() {
        return this.key;
    }
}
