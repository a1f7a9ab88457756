package epic.mychart.android.library.general;

import android.content.Context;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * Chooses the patient name shown in the UI.
 */
public final class PatientDisplayNames {

    /**
     * Returns the patient display name if not blank, otherwise the patient name.
     */
    public static String getDisplayName(PatientAccess patient) {
        String displayName = patient.getDisplayName();
        if (!StringUtils.isNullOrWhiteSpace(displayName)) {
            return displayName;
        }
        return patient.getName();
    }

    /**
     * Returns a String outlining the reason a patient account was refused.
     *
     * @param context The context
     * @param patient The patient
     * @param useNickname Whether to use the patient's nickname or not
     * @return The patient refusal text, or an empty string if the patient was not refused.
     */
    public static String getRefusalText(Context context, PatientAccess patient, boolean useNickname) {
        if (!patient.isRefused()) {
            return "";
        }
        String nameText;
        if (useNickname) {
            // The nickname is used as it is; unlike the other branch there is no fallback when it
            // is blank.
            nameText = patient.getNickname();
        } else {
            // Same display-name-then-name rule as getDisplayName.
            nameText = !StringUtils.isNullOrWhiteSpace(patient.getDisplayName()) ? patient.getDisplayName() : patient.getName();
        }
        String reason = ViewTextUtil.getRefusalReason(context, patient);
        // The name and reason fill the two format arguments of wp_patient_refusal_name, in that
        // order.
        return context.getString(R.string.wp_patient_refusal_name, nameText, reason);
    }
}
