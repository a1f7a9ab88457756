package epic.mychart.android.library.medications;

import android.content.Context;
import android.widget.TextView;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;

/**
 * The text a medication shows: its names, instructions, refill note and refill state, and the
 * names of the delivery methods.
 */
public final class MedicationDisplayHelper {

    private MedicationDisplayHelper() {
    }

    /**
     * The name the medication is listed under: its name, else its generic name.
     */
    public static String getDisplayName(Medication medication, Context context) {
        if (medication == null) {
            return "";
        }
        return !StringUtils.isNullOrWhiteSpace(medication.getName()) ? medication.getName() : emptyIfNull(medication.getGenericName());
    }

    /**
     * The product name shown under the display name, when it differs from it.
     */
    public static String getProductName(Medication medication, Context context) {
        if (medication == null || StringUtils.isNullOrWhiteSpace(medication.getProductName())
                || medication.getProductName().equals(getDisplayName(medication, context))) {
            return "";
        }
        return medication.getProductName();
    }

    /**
     * The generic name, when it differs from the display name.
     */
    public static String getCommonName(Medication medication, Context context) {
        if (medication == null || StringUtils.isNullOrWhiteSpace(medication.getGenericName())
                || medication.getGenericName().equals(getDisplayName(medication, context))) {
            return "";
        }
        return context.getString(R.string.wp_medications_common_name, medication.getGenericName());
    }

    public static String getInstructions(Medication medication, Context context) {
        return medication == null ? "" : emptyIfNull(medication.getInstructions());
    }

    /**
     * The note about this medication's refill that the server sent, if any.
     */
    public static String getRefillNote(Medication medication, Context context) {
        return medication == null ? "" : emptyIfNull(medication.getRefillDetails());
    }

    public static boolean isRefillPending(Medication medication) {
        return medication != null && medication.isRefillPending();
    }

    /**
     * Shows the medication's refill state in the given view.
     *
     * @param refillEnabled whether the patient can request refills of this medication here
     * @param admitted whether the patient is admitted, so refills are not requested from here
     * @return whether the refill button is shown
     */
    public static boolean applyRefillState(TextView refillsView, Medication medication, boolean refillEnabled,
                                           Context context, boolean admitted) {
        if (isRefillPending(medication)) {
            refillsView.setText(!StringUtils.isNullOrWhiteSpace(medication.getRefillStatus())
                    ? medication.getRefillStatus() : context.getString(R.string.wp_medications_refill_pending));
            return false;
        }
        if (admitted && refillEnabled) {
            refillsView.setText(R.string.wp_medications_refillMessageAdmitted);
            return true;
        }
        if (medication.getRefillsRemaining() >= 0) {
            refillsView.setText(context.getResources().getQuantityString(R.plurals.wp_medications_refills_remaining,
                    medication.getRefillsRemaining(), medication.getRefillsRemaining()));
        } else {
            refillsView.setText(emptyIfNull(medication.getRefillStatus()));
        }
        return refillEnabled;
    }

    public static String getDeliveryMethodName(Context context, DeliveryMethod.DeliveryMethodType type) {
        switch (type) {
            case Mail:
                return context.getString(R.string.wp_medicationrefill_delivery_mail);
            case Courier:
                return context.getString(R.string.wp_medicationrefill_delivery_courier);
            case Pickup:
            default:
                return context.getString(R.string.wp_medicationrefill_delivery_pickup);
        }
    }

    private static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }
}
