/*
 * Maps deep-link feature strings to library screens and, for some screens, to a public activity
 * identifier filled with values from the link's query. fromFeatureString normalizes the incoming
 * string and scans the entries in declaration order, comparing it against each entry's ids
 * normalized the same way, and the first match wins. getApiActivity is then called on the found
 * entry with the link itself, parsing its URL only to read query parameters. featureString reports
 * the string of an entry's first id, so reordering an entry's ids changes what is written. An
 * unknown string gives null rather than UNSUPPORTED.
 */
package epic.mychart.android.library.general

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier as Id
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier
import epic.mychart.android.library.springboard.BaseFeatureType
import java.util.Locale

/**
 * The deep-link table of the library: each entry names the feature strings of a library screen
 * (the first is the one the library writes) and the feature that opens it.
 */
enum class MyChartActivityIdentifiers(val baseFeature: BaseFeatureType, private vararg val ids: DeepLinkFeatureIdentifier) {
    /**
     * Each entry takes the base feature first and then any number of ids; an entry listing several
     * ids opens the same screen for each of them.
     */
    ACCOUNT_DEACTIVATION(BaseFeatureType.ACCOUNT_DEACTIVATION, Id.ACCOUNT_DEACTIVATION),
    ACCOUNT_SETTINGS(BaseFeatureType.ACCOUNT_SETTINGS, Id.ACCOUNT_SETTINGS, Id.ACCOUNT_SETTINGS3),
    MOBILE_ACCOUNT_SETTINGS(BaseFeatureType.MOBILE_ACCOUNT_SETTINGS, Id.ACCOUNT_SETTINGS2),
    ADD_FLOWSHEET_READINGS(BaseFeatureType.ADD_FLOWSHEET_READINGS, Id.ADD_FLOWSHEET_READINGS, Id.ADD_FLOWSHEET_READINGS2),
    /**
     * ALLERGIES, HEALTH_ISSUES, HEALTH_SUMMARY and IMMUNIZATIONS share one base feature, so
     * baseFeature alone cannot tell these entries apart.
     */
    ALLERGIES(BaseFeatureType.HEALTH_SUMMARY, Id.ALLERGIES, Id.ALLERGIES2),
    APPOINTMENT_ARRIVAL_CHECKIN(BaseFeatureType.APPOINTMENT_ARRIVAL_CHECKIN, Id.APPOINTMENT_ARRIVAL_CHECKIN, Id.APPOINTMENT_ARRIVAL_CHECKIN2),
    APPOINTMENT_ARRIVAL_SETUP(BaseFeatureType.APPOINTMENT_ARRIVAL_SETUP, Id.APPOINTMENT_ARRIVAL_SETUP),
    /**
     * The VISITS id also opens the appointment list, but featureString reports the APPOINTMENTS
     * id's string.
     */
    APPOINTMENTS(BaseFeatureType.APPOINTMENTS_LIST, Id.APPOINTMENTS, Id.VISITS),
    APP_PREFERENCES(BaseFeatureType.APP_PREFERENCES, Id.APP_PREFERENCES),
    ASK_QUESTION(BaseFeatureType.ASK_QUESTION, Id.ASK_QUESTION),
    ASK_QUESTIONNAIRE(BaseFeatureType.ASK_QUESTIONNAIRE, Id.ASK_QUESTIONNAIRE, Id.ASK_QUESTIONNAIRE2),
    BILLING_AUTO_PAY(BaseFeatureType.BILLING_AUTO_PAY_SIGNUP, Id.BILLING_AUTO_PAY),
    BILLING_CUSTOMER_SERVICE(BaseFeatureType.GET_BILLING_CUSTOMER_SERVICE, Id.BILLING_CUSTOMER_SERVICE),
    BILLING_DETAILS(BaseFeatureType.BILLING_DETAILS, Id.BILLING_DETAILS),
    BILLING_PAYMENTS(BaseFeatureType.BILLING_PAYMENTS, Id.BILLING_PAYMENTS),
    BILLING(BaseFeatureType.BILLING_ACCOUNTS_LIST, Id.BILLING, Id.BILLING2),
    BLOB_SCAN_PDF(BaseFeatureType.BLOB_SCAN_PDF, Id.BLOB_SCAN_PDF),
    BUTTON_SANDBOX(BaseFeatureType.BUTTON_SANDBOX, Id.BUTTON_SANDBOX),
    CARE_TEAM(BaseFeatureType.CARE_TEAM_ACTIVITY, Id.CARE_TEAM, Id.CARE_TEAM2),
    CHANGE_PASSWORD(BaseFeatureType.CHANGE_PASSWORD, Id.CHANGE_PASSWORD),
    /**
     * Nine entries share this base feature; of them, only ON_DEMAND_TELEHEALTH,
     * PERSONAL_INFORMATION, REPORT_VIEWER and VIDEO_VISIT_PARTICIPANTS get an identifier from
     * getApiActivity.
     */
    CLAIMS(BaseFeatureType.GENERIC_MO_JUMP, Id.CLAIMS),
    COMMUNICATION_PREFERENCES(BaseFeatureType.GENERIC_MO_JUMP, Id.COMMUNICATION_PREFERENCES, Id.COMMUNICATION_PREFERENCES2),
    COMMUNITY_MANAGE(BaseFeatureType.COMMUNITY_MANAGE, Id.COMMUNITY_MANAGE, Id.COMMUNITY_MANAGE2, Id.COMMUNITY_MANAGE_LINKED),
    CONTACT_VERIFICATION(BaseFeatureType.CONTACT_VERIFICATION, Id.CONTACT_VERIFICATION),
    CONTINUING_CARE(BaseFeatureType.CONTINUING_CARE, Id.CONTINUING_CARE),
    COPYRIGHT(BaseFeatureType.COPYRIGHT, Id.COPYRIGHT),
    COVID_STATUS(BaseFeatureType.COVID_STATUS, Id.COVID_STATUS),
    CUSTOM_MODE(BaseFeatureType.CUSTOM_MODE, Id.CUSTOM_MODE),
    CUSTOMER_SERVICE(BaseFeatureType.GET_CUSTOMER_SERVICE, Id.CUSTOMER_SERVICE, Id.CUSTOMER_SERVICE2),
    LEGACY_CUSTOMER_SERVICE(BaseFeatureType.LEGACY_GET_CUSTOMER_SERVICE, Id.LEGACY_CUSTOMER_SERVICE),
    DEBUG_APPOINTMENT_MONITORING(BaseFeatureType.TEST_APPOINTMENT_MONITORING, Id.DEBUG_APPOINTMENT_MONITORING),
    /**
     * Links with the DIRECT_SCHEDULE id resolve to this entry too, so they get the same Scheduling
     * identifier.
     */
    SCHEDULING(BaseFeatureType.SCHEDULE_APPOINTMENT, Id.SCHEDULING, Id.DIRECT_SCHEDULE),
    REQUEST_SCHEDULE(BaseFeatureType.WEB_SCHEDULE_APPOINTMENT, Id.REQUEST_SCHEDULE),
    DOCUMENT_DOWNLOAD(BaseFeatureType.DOCUMENT_DOWNLOAD, Id.DOCUMENT_DOWNLOAD),
    DOCUMENT_HUB(BaseFeatureType.DOCUMENT_HUB, Id.DOCUMENT_HUB),
    DRIVING_DIRECTIONS(BaseFeatureType.DRIVING_DIRECTIONS, Id.DRIVING_DIRECTIONS),
    ECHECKIN(BaseFeatureType.ECHECKIN, Id.ECHECKIN),
    EDUCATION(BaseFeatureType.EDUCATION, Id.EDUCATION),
    EDUCATION_POINT(BaseFeatureType.EDUCATION_POINT, Id.EDUCATION_POINT),
    EMAIL_VERIFICATION(BaseFeatureType.EMAIL_VERIFICATION, Id.EMAIL_VERIFICATION),
    EVISIT(BaseFeatureType.EVISIT, Id.EVISIT, Id.EVISIT2, Id.EVISIT3, Id.EVISIT4),
    FAMILY_ACCESS(BaseFeatureType.FAMILY_ACCESS, Id.FAMILY_ACCESS, Id.FAMILY_ACCESS2),
    FDI(BaseFeatureType.FDI_LINK_ACTIVITY, Id.FDI, Id.FDI2, Id.FDI3),
    FINANCIAL_ASSISTANCE(BaseFeatureType.FINANCIAL_ASSISTANCE, Id.FINANCIAL_ASSISTANCE, Id.FINANCIAL_ASSISTANCE2),
    FUTURE_APPOINTMENT(BaseFeatureType.FUTURE_APPOINTMENT, Id.FUTURE_APPOINTMENT),
    HEALTH_ISSUES(BaseFeatureType.HEALTH_SUMMARY, Id.HEALTH_ISSUES, Id.HEALTH_ISSUES2),
    HEALTH_REMINDERS(BaseFeatureType.HEALTH_REMINDERS_LIST, Id.HEALTH_REMINDERS),
    HEALTH_SUMMARY(BaseFeatureType.HEALTH_SUMMARY, Id.HEALTH_SUMMARY, Id.HEALTH_SUMMARY2),
    HISTORY_QUESTIONNAIRE(BaseFeatureType.HISTORY_QUESTIONNAIRE, Id.HISTORY_QNR),
    IMMUNIZATIONS(BaseFeatureType.HEALTH_SUMMARY, Id.IMMUNIZATIONS, Id.IMMUNIZATIONS2),
    IMPLANTS(BaseFeatureType.GENERIC_MO_JUMP, Id.IMPLANTS),
    INSURANCE_COVERAGE_DETAILS(BaseFeatureType.GENERIC_MO_JUMP, Id.INSURANCE_COVERAGE_DETAILS),
    /**
     * Three ids share this one entry; featureString reports INSURANCE_SUMMARY's, the first.
     */
    INSURANCE(BaseFeatureType.INSURANCE_LEGACY, Id.INSURANCE_SUMMARY, Id.INSURANCE_CARD, Id.LEGACY_INSURANCE_CARDS),
    LEGACY_GENERAL_QUESTIONNAIRE(BaseFeatureType.LEGACY_GENERAL_QUESTIONNAIRE, Id.LEGACY_GENERAL_QNR),
    LEGACY_MEDICAL_ADVICE(BaseFeatureType.LEGACY_GET_MEDICAL_ADVICE, Id.LEGACY_MEDICAL_ADVICE),
    MEDICAL_ADVICE(BaseFeatureType.GET_MEDICAL_ADVICE, Id.MEDICAL_ADVICE),
    LEGACY_MESSAGE_DETAILS(BaseFeatureType.LEGACY_MESSAGE_DETAIL, Id.LEGACY_MESSAGE_DETAILS),
    MESSAGE_DETAILS(BaseFeatureType.MESSAGE_DETAIL, Id.MESSAGE_DETAILS, Id.MESSAGE_DETAILS2),
    LETTERS(BaseFeatureType.LETTERS, Id.LETTERS),
    LOGOUT(BaseFeatureType.LOGOUT, Id.LOGOUT),
    MEDICATIONS(BaseFeatureType.MEDICATIONS_LIST, Id.MEDICATIONS, Id.MEDICATIONS2),
    MESSAGES(BaseFeatureType.MESSAGES_LIST, Id.MESSAGES, Id.MESSAGES2),
    MOBILE_APP_REVIEW(BaseFeatureType.MOBILE_APP_REVIEW, Id.MOBILE_APP_REVIEW),
    MOBILE_VERIFICATION(BaseFeatureType.MOBILE_VERIFICATION, Id.MOBILE_VERIFICATION),
    MYCHART_NOW_HOME(BaseFeatureType.MYCHART_NOW_HOME, Id.MYCHART_NOW_HOME, Id.MYCHART_NOW_HOME2),
    MY_DOCUMENTS(BaseFeatureType.MY_DOCUMENTS, Id.MY_DOCUMENTS, Id.MY_DOCUMENTS2),
    NATIVE_EXTERNAL_PAYMENT(BaseFeatureType.EXTERNAL_PAYMENT_WINDOW, Id.NATIVE_EXTERNAL_PAYMENT),
    NOTIFICATION_PREFERENCES(BaseFeatureType.NOTIFICATION_PREFERENCES, Id.NOTIFICATION_PREFERENCES),
    ON_DEMAND_TELEHEALTH(BaseFeatureType.GENERIC_MO_JUMP, Id.ON_DEMAND_TELEHEALTH, Id.ON_DEMAND_TELEHEALTH2),
    ON_MY_WAY(BaseFeatureType.ONMYWAY, Id.ON_MY_WAY, Id.ON_MY_WAY2),
    OPEN_ATTACHMENT(BaseFeatureType.OPEN_ATTACHMENT, Id.OPEN_ATTACHMENT),
    OPEN_URL(BaseFeatureType.OPEN_URL, Id.OPEN_URL),
    PAPERLESS_BILLING(BaseFeatureType.PAPERLESS_STATEMENTS, Id.PAPERLESS_BILLING, Id.PAPERLESS_BILLING2),
    /**
     * Six ids, including the admission ones, all resolve to this one entry, and only the first is
     * ever written.
     */
    PAST_APPOINTMENT(BaseFeatureType.PAST_APPOINTMENT, Id.PAST_APPOINTMENT, Id.PAST_APPOINTMENT2, Id.PAST_APPOINTMENT3,
        Id.PAST_APPOINTMENT_NOTES, Id.PAST_ADMISSION, Id.PAST_ADMISSION_NOTES),
    PATIENT_ESTIMATE_DETAILS(BaseFeatureType.PATIENT_ESTIMATE_DETAILS, Id.PATIENT_ESTIMATE_DETAILS),
    PATIENT_ESTIMATES(BaseFeatureType.PATIENT_ESTIMATES, Id.PATIENT_ESTIMATES, Id.PATIENT_ESTIMATES2),
    PERSONAL_INFORMATION(BaseFeatureType.GENERIC_MO_JUMP, Id.PERSONAL_INFORMATION),
    PERSONALIZE(BaseFeatureType.PERSONALIZE, Id.PERSONALIZE),
    PREGNANCY_HUB_ENROLL(BaseFeatureType.PREGNANCY_HUB_ENROLL, Id.PREGNANCY_HUB_ENROLL),
    PREMIUM_BILLING(BaseFeatureType.PREMIUM_BILLING, Id.PREMIUM_BILLING, Id.PREMIUM_BILLING2, Id.PREMIUM_BILLING_AUTO_PAY,
        Id.PREMIUM_BILLING_PAYMENT),
    PREVENTIVE_CARE(BaseFeatureType.PREVENTIVE_CARE, Id.PREVENTIVE_CARE),
    PROVIDER_DETAILS(BaseFeatureType.PROVIDER_DETAILS, Id.PROVIDER_DETAILS),
    QUESTIONNAIRES(BaseFeatureType.QUESTIONNAIRES, Id.QUESTIONNAIRES, Id.QUESTIONNAIRES2),
    REPORT_VIEWER(BaseFeatureType.GENERIC_MO_JUMP, Id.REPORT_VIEWER),
    SCREENING(BaseFeatureType.SCREENING, Id.SCREENING),
    SHARE_EVERYWHERE(BaseFeatureType.SHARE_EVERYWHERE, Id.SHARE_EVERYWHERE),
    SHARING_HUB(BaseFeatureType.GENERIC_MO_JUMP, Id.SHARING_HUB, Id.SHARING_HUB2),
    SHORTCUT_PERSONALIZATION(BaseFeatureType.SHORTCUT_PERSONALIZATION, Id.SHORTCUT_PERSONALIZATION),
    SYMPTOM_CHECKER(BaseFeatureType.SYMPTOMCHECKER, Id.SYMPTOM_CHECKER),
    TEST_RESULT_DETAIL(BaseFeatureType.TEST_RESULTS_DETAIL, Id.TEST_RESULT_DETAIL, Id.TEST_RESULT_DETAIL2),
    TEST_RESULTS(BaseFeatureType.TEST_RESULTS_LIST, Id.TEST_RESULTS, Id.TEST_RESULTS2),
    TIFF_ATTACHMENT(BaseFeatureType.TIFF_ATTACHMENT, Id.TIFF_ATTACHMENT),
    TODO_CHANGE_DETAILS(BaseFeatureType.TODO_CHANGE_DETAIL, Id.TODO_CHANGE_DETAILS),
    TODO_CHANGES(BaseFeatureType.TODO_CHANGE, Id.TODO_CHANGES, Id.TODO_CHANGES2),
    TODO_LINK_TASK(BaseFeatureType.TODO_LINK_TASK, Id.TODO_LINK_TASK),
    TODO(BaseFeatureType.TODO, Id.TODO, Id.TODO_OVERDUE),
    TRACK_MY_HEALTH(BaseFeatureType.TRACK_MY_HEALTH, Id.TRACK_MY_HEALTH, Id.TRACK_MY_HEALTH2),
    UPCOMING_ORDERS(BaseFeatureType.UPCOMING_ORDERS, Id.UPCOMING_ORDERS),
    VIDEO_VISIT_PARTICIPANTS(BaseFeatureType.GENERIC_MO_JUMP, Id.VIDEO_VISIT_PARTICIPANTS),

    /** A link that no entry names. */
    UNSUPPORTED(BaseFeatureType.UNSUPPORTED);

    /** The feature string that the library writes for this screen, null for UNSUPPORTED. */
    val featureString: String?
        get() = ids.firstOrNull()?.featureString

    /**
     * Expects an argument already normalized (lower case, '/' as ' '), as fromFeatureString
     * supplies, and normalizes each id the same way, so a stored "Test/Results" and an input
     * "TEST/RESULTS" both become "test results". An entry with no ids never matches, because any
     * on an empty array is false.
     */
    private fun matches(featureString: String): Boolean =
        ids.any { it.featureString.lowercase(Locale.US).replace('/', ' ') == featureString }

    /**
     * The public identifier of the screen that the link opens, with the link's values, or null
     * where the screen has none.
     */
    fun getApiActivity(deepLink: IDeepLink): WPAPIActivityIdentifier? {
        // The URL is parsed only to read query parameters; its path and host play no part in
        // choosing the identifier.
        val uri = android.net.Uri.parse(deepLink.getUrl())
        // Parameter names are matched ignoring case, so ?MessageID=42 is found by
        // query("messageid") and gives "42". An absent parameter gives null, which is passed on
        // unchanged to the identifier's constructor.
        fun query(name: String): String? = uri.queryParameterNames
            .firstOrNull { it.equals(name, ignoreCase = true) }
            ?.let { uri.getQueryParameter(it) }
        // Twenty entries produce an identifier; all others, UNSUPPORTED included, give null even
        // though the entry itself was resolved from the link.
        return when (this) {
            MESSAGES -> WPAPIActivityIdentifier.Messages()
            MESSAGE_DETAILS -> WPAPIActivityIdentifier.MessageDetails(query("messageid"))
            APPOINTMENTS -> WPAPIActivityIdentifier.AppointmentList()
            FUTURE_APPOINTMENT -> WPAPIActivityIdentifier.FutureAppointmentDetails(query("csn"))
            // Only a value of true, in any letter case, marks the visit as inpatient; a missing or
            // other value gives false.
            ECHECKIN -> WPAPIActivityIdentifier.EcheckIn(query("csn"), "true".equals(query("inpatient"), ignoreCase = true))
            ON_DEMAND_TELEHEALTH -> WPAPIActivityIdentifier.OnDemandVideoVisit(query("slotid"))
            VIDEO_VISIT_PARTICIPANTS -> WPAPIActivityIdentifier.VideoVisitParticipants()
            REPORT_VIEWER -> WPAPIActivityIdentifier.ReportViewer(query("reportid"))
            TODO -> WPAPIActivityIdentifier.ToDo()
            TEST_RESULTS -> WPAPIActivityIdentifier.TestResults()
            SCHEDULING -> WPAPIActivityIdentifier.Scheduling()
            QUESTIONNAIRES -> WPAPIActivityIdentifier.Questionnaires()
            PREMIUM_BILLING -> WPAPIActivityIdentifier.PremiumBilling()
            PERSONAL_INFORMATION -> WPAPIActivityIdentifier.PersonalInformation()
            PAPERLESS_BILLING -> WPAPIActivityIdentifier.PaperlessBilling()
            BILLING -> WPAPIActivityIdentifier.BillingSummary()
            MEDICATIONS -> WPAPIActivityIdentifier.Medications()
            LETTERS -> WPAPIActivityIdentifier.Letters()
            EVISIT -> WPAPIActivityIdentifier.Evisit()
            SHORTCUT_PERSONALIZATION -> WPAPIActivityIdentifier.ChangeShortcuts()
            else -> null
        }
    }

    companion object {
        /**
         * The entry for a deep link's feature string (lower case, '/' written as ' '), or null.
         */
        @JvmStatic
        fun fromFeatureString(featureString: String?): MyChartActivityIdentifiers? {
            // Null or empty input returns at once without scanning the entries.
            if (featureString.isNullOrEmpty()) {
                return null
            }
            // Applies the same normalization that matches applies to ids, so letter case and '/'
            // versus ' ' don't affect matching; Locale.US keeps the lowercasing stable under any
            // device locale.
            val normalized = featureString.lowercase(Locale.US).replace('/', ' ')
            // Scans in declaration order and returns the first entry with a matching id, so if two
            // entries ever shared a normalized id, the one declared earlier would win.
            return values().firstOrNull { it.matches(normalized) }
        }
    }
}
