/*
 * Alert for delivered medication refills that reads no extra options. A single refill opens the
 * medication detail screen and several open the medication list. The text names the patient when
 * the view calls for it.
 */
package epic.mychart.android.library.alerts.models;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.alerts.IWPRxRefillsDeliveredAlert;
import epic.mychart.android.library.medications.MedicationBodyActivity;
import epic.mychart.android.library.medications.MedicationsActivity;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * A concrete class implementation of an alert for delivered medications
 *
 */
public class MedicationRefillDeliveredAlert extends BaseAlert implements IWPRxRefillsDeliveredAlert {

    public MedicationRefillDeliveredAlert(DummyAlert dummy) {
        super(dummy);
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        int count = getCount();
        /* If there's only one medication refill, then we're just going to launch the details page.  Otherwise,
         * we're just going to launch the Medications List. */
        Intent out = null;
        // If the detail intent comes back null, the list intent below is used instead, just as for
        // any count other than 1.
        if (count == 1) {
            out = MedicationBodyActivity.createIntent(context, null, getPatientIndex());
        }
        if (out == null) {
            out = MedicationsActivity.createIntent(context, this);
        }
        return out;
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
        int count = getCount();
        // The proxy form adds the nickname before the count; count both picks the plural form and
        // fills in the number.
        if (ViewTextUtil.shouldShowPatientName(getPatient())) {
            return context.getResources().getQuantityString(R.plurals.wp_alert_rxrefilldelivered_pt,
                    count, getPatient().getNickname(), count);
        }
        return context.getResources().getQuantityString(R.plurals.wp_alert_rxrefilldelivered, count, count);
    }

    @Override
    protected boolean isFeatureEnabled() {
        // True hides the alert through BaseAlert.isSuppressed.
        return Session.isMoMedicationsNativeOnly();
    }
}
