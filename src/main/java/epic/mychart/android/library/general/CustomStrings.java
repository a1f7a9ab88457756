/*
 * Resolves the display text for each StringType from one of three sources, in this order: text
 * served for the current organization, then an app string resource, then an empty string.
 * setServedStrings parses an organization's XML into a map stored under that organization's id.
 * setOrgId chooses which stored map getString reads, so the two calls can happen in either order:
 * only the selection at lookup time matters. Both pieces of state are static and shared by every
 * caller in the process. The template overload first does the plain lookup and then substitutes
 * {Key} placeholders.
 */
package epic.mychart.android.library.general;

import android.content.Context;

import com.brivitra.patientengagement.core.session.IPEOrganization.OrganizationCustomString;

import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The organization's wording of feature names and messages. Each string type reads the text that the
 * organization in use served for it (getCustomStrings), else the string resource
 * wp_custom_string_&lt;type&gt;; a template names its values as {Key}.
 */
public final class CustomStrings {

    /**
     * Key into sServedStrings for every lookup; changing it switches all later getString calls to
     * another organization's served text without reparsing anything.
     */
    private static String sOrgId;
    /**
     * Served text per organization id, each inner map keyed by StringType name; the outer map is
     * synchronized so a store from one thread and a read from another don't interleave inside it.
     */
    private static final Map<String, Map<String, String>> sServedStrings = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());

    private CustomStrings() {
    }

    /**
     * Each constant's name is both the Key looked up in the served map and, lower-cased, the
     * suffix of the fallback resource name, so renaming a constant changes both lookups.
     */
    public enum StringType {
        ABNORMAL_FLOWSHEET_READING_ALERT,
        ACCOUNT_SETTINGS_TITLE,
        ADD_FLOWSHEET_READINGS_TITLE,
        APPOINTMENTS_TITLE,
        APPOINTMENT_CONFIRM_DETAILS,
        AVS_PDF_WARNING_HEADER,
        BILLING_TITLE,
        CANNOT_JOIN_VIDEO_VISIT_MESSAGE,
        CHANGE_DEFAULT_PATIENT,
        CHOOSE_DEFAULT_PATIENT,
        COVID_ACTIVITY_TITLE,
        COVID_PAST_SCREENING_STATUS_HIGH_RISK,
        COVID_PAST_SCREENING_STATUS_LOW_RISK,
        COVID_PAST_SCREENING_STATUS_MEDIUM_RISK,
        COVID_SCREENING_STATUS_HIGH_RISK,
        COVID_SCREENING_STATUS_LOW_RISK,
        COVID_SCREENING_STATUS_MEDIUM_RISK,
        COVID_STATE_REGISTRY_NAME,
        CUST_SVC_TITLE,
        CUST_SVC_TYPE,
        DIRECT_CANCEL_WORKFLOW_PRE_TEXT,
        DOCUMENT_CENTER_TITLE,
        ECHECKIN,
        ECHECKIN_COMPLETE,
        ECHECKIN_COMPLETE_DETAILS,
        ECHECKIN_FOR_INPATIENT,
        EDUCATION_TITLE,
        ED_SELF_REGISTRATION,
        EMERGENCY_PHONE_NUMBER,
        EVISIT_TITLE,
        HEALTH_ADVISORIES_TITLE,
        HEALTH_SUMMARY_TITLE,
        INSURANCE_TITLE,
        LETTERS_TITLE,
        LIST_SEPARATOR_PRIMARY,
        MEDICATIONS_HOSPITAL_ADMISSION_BANNER_PROXY_TEXT,
        MEDICATIONS_HOSPITAL_ADMISSION_BANNER_TEXT,
        MEDICATIONS_TITLE,
        MED_ADVICE_TITLE,
        MED_ADVICE_TYPE,
        MESSAGES_TITLE,
        NOT_ALLOWED_TO_JOIN_VIDEO_VISIT_MESSAGE,
        ON_MY_WAY_TITLE,
        PASSWORD_RESET_TITLE,
        PATIENT_ESTIMATES,
        PCP_INDICATOR,
        PERSONALIZE_PHOTO_DISCLAIMER,
        PREGNANCY_HUB_TITLE,
        PREMIUM_BILLING,
        PREVENTIVE_CARE_TITLE,
        QUESTIONNAIRES,
        QUICK_SCHEDULE_TITLE,
        RESCHEDULE_INSTRUCTIONS,
        RX_REFILL_BILLING_MEDICATION_LABEL,
        RX_REFILL_BILLING_PAYMENT_TITLE,
        RX_REFILL_BILLING_RENEW_LABEL,
        RX_REFILL_BUTTON_TEXT_DISABLED,
        RX_REFILL_BUTTON_TEXT_ENABLED,
        RX_REFILL_DETAILS_HEADER,
        RX_REFILL_DUE_ALERT_PATIENT_MULTIPLE,
        RX_REFILL_DUE_ALERT_PATIENT_SINGLE,
        RX_REFILL_DUE_ALERT_PROXY_MULTIPLE,
        RX_REFILL_DUE_ALERT_PROXY_SINGLE,
        RX_REFILL_NO_AVAILABLE_PHARMACIES,
        RX_REFILL_REQUEST_SUCCESS,
        SCHEDULE_HEADER,
        SCHEDULE_REASON_FOR_VISIT_NOTE,
        SCHEDULING_TITLE,
        SELECT_PATIENT_TO_VIEW,
        SELECT_PATIENT_TO_VIEW_ACCESSIBILITY,
        SHARE_EVERYWHERE_ADDITIONAL_TEXT,
        SHARE_EVERYWHERE_TITLE,
        SHARE_MY_RECORD,
        SWITCH_PATIENTS,
        SYMPTOM_CHECKER_TITLE,
        TEST_RESULTS_POST_TEXT,
        TEST_RESULTS_PRE_TEXT,
        TEST_RESULTS_TITLE,
        TODO_TITLE,
        TRACK_MY_HEALTH_HEADER,
        TRACK_MY_HEALTH_TITLE;

        /**
         * The string type that a component's custom string stands for.
         */
        public static StringType getStringType(OrganizationCustomString type) {
            // Nine component constants carry names that differ from their StringType, for example
            // MyDocuments maps to DOCUMENT_CENTER_TITLE.
            switch (type) {
                case EVISIT_NAME:
                    return EVISIT_TITLE;
                case MEDICATIONS:
                    return MEDICATIONS_TITLE;
                case MESSAGES:
                    return MESSAGES_TITLE;
                case PREGNANCY_HUB:
                    return PREGNANCY_HUB_TITLE;
                case PREVENTIVE_CARE:
                    return PREVENTIVE_CARE_TITLE;
                case SHARE_EVERYWHERE:
                    return SHARE_EVERYWHERE_TITLE;
                case TEST_RESULTS:
                    return TEST_RESULTS_TITLE;
                case TODO:
                    return TODO_TITLE;
                case MyDocuments:
                    return DOCUMENT_CENTER_TITLE;
                default:
                    // Any other component constant must share its exact name with a StringType;
                    // Enum.valueOf throws IllegalArgumentException when none does.
                    return valueOf(type.name());
            }
        }
    }

    /**
     * The organization whose strings are in use, or null before one is chosen.
     */
    public static String getOrgId() {
        return sOrgId;
    }

    /**
     * Only swaps the key; maps already stored for other organizations remain and become active
     * again if their id is set back.
     */
    public static void setOrgId(String orgId) {
        sOrgId = orgId;
    }

    /**
     * Keeps the strings that the organization served (each CustomString a Key, the type's name, and a Value); where
     * they can't be read, its resources stay in use.
     */
    public static void setServedStrings(String orgId, String xml) {
        // Parsed into a fresh map, so a failure part-way never leaves a half-filled map visible to
        // getString.
        Map<String, String> strings = new HashMap<>();
        try {
            XmlParserUtil.parseKeyValueList("ArrayOfCustomString", "Key", "Value", XmlParserUtil.createParser(xml), strings);
        } catch (XmlPullParserException | IOException e) {
            // On a parse failure nothing is stored: a map kept earlier for this organization stays
            // in use, and without one the resources answer.
            return;
        }
        // Replaces rather than merges, so keys missing from the new XML fall back to resources
        // afterwards.
        sServedStrings.put(orgId, strings);
    }

    public static String getString(Context context, StringType type) {
        // Looked up at call time, so setOrgId and setServedStrings take effect on the next call.
        Map<String, String> served = sServedStrings.get(sOrgId);
        // A served entry overrides the resource whenever its key is present, even when its text is
        // empty.
        if (served != null && served.containsKey(type.name())) {
            return served.get(type.name());
        }
        int resId = context.getResources().getIdentifier("wp_custom_string_" + type.name().toLowerCase(Locale.US), "string", context.getPackageName());
        // getIdentifier answers 0 when the package has no such string, so an unknown type yields
        // an empty string rather than an exception.
        return resId == 0 ? "" : context.getString(resId);
    }

    /**
     * The string with each {Key} of the template replaced by its value.
     */
    public static String getString(Context context, StringType type, Map<String, String> replacements) {
        // The template is resolved exactly like the plain overload, so served text can carry
        // placeholders too.
        String text = getString(context, type);
        // A null map returns the template unchanged, and a placeholder with no entry stays as
        // literal {Key} text.
        if (replacements != null) {
            for (Map.Entry<String, String> entry : replacements.entrySet()) {
                // Each entry replaces every occurrence of its placeholder, for example "Hi {Name}"
                // with Name="Ann" gives "Hi Ann"; a null value removes the placeholder.
                text = text.replace("{" + entry.getKey() + "}", entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return text;
    }
}
