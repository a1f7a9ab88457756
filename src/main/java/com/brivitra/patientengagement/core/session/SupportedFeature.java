/*
 * Lists feature flags by fixed integer codes, where the int given to each constant, not its
 * ordinal, is its identity. fromInt turns a received code back into a constant and maps any code
 * without a match to UNKNOWN. getFeatureBitValue gives a single-bit long for the few constants
 * that have one and -1 for all others. Codes skip some numbers, so ordinal and value agree only up
 * to MYC3_TASK_TYPE_NOTIFICATIONS.
 */
package com.brivitra.patientengagement.core.session;

/**
 * This enum represents the list of Features that can be enabled/disabled in the Patient Experience for an OrganizationContext
 */
public enum SupportedFeature {
    /**
     * Code 0 and every unmatched code resolve here through fromInt, and its bit value is -1.
     */
    UNKNOWN(0),
    SHARE_EVERYWHERE(1),
    MYC3_NOTIFICATION_SETTINGS(2),
    PATIENT_FRIENDLY_NAME(3),
    PATIENT_ENTERED_FLOWSHEETS(4),
    TO_DO(5),
    MYC3_PERSONALIZATION(6),
    MARK_HMTOPIC_COMPLETE(7),
    HAPPY_TOGETHER(8),
    HOME_PAGE(9),
    PROBLEM_LIST(10),
    PROVIDER_PHOTOS(11),
    MYC3_TIMEZONE_CUSTOMIZATION(12),
    HAPPENING_SOON(13),
    TEST_RESULTS(14),
    MOBILE_OPTIMIZED_WEB(15),
    CLINICAL_INFO(16),
    TREATMENT_TEAM(17),
    CARETEAM_SCHEDULING(18),
    ENCOUNTERSPECIFIC_MEDICATIONS(19),
    MO_DIRECT_URL(20),
    NPP_MOBILE_OPTIMIZED_WEB(21),
    EDUCATION(22),
    TWO_FACTOR_OPT_IN(23),
    HM_SCHEDULING(24),
    PATIENT_CREATED_TASK(25),
    TO_DO_PROGRESS(26),
    H2G_ACTIONS(27),
    MYC3_TASK_TYPE_NOTIFICATIONS(28),
    /**
     * Code 29 is skipped, so fromInt(29) returns UNKNOWN; from here on ordinal() no longer equals
     * getValue() and must not stand in for it.
     */
    TREATMENT_TEAM_2019(30),
    /**
     * Code 31 is skipped and maps to UNKNOWN.
     */
    PANEL_APPOINTMENTS(32),
    MO_MESSAGES(33),
    EXPLORE_MORE_AUDITING(34),
    MO_SHORTCUT_PERSONALIZATION(35),
    COVID_STATUS(36),
    BRANDING_PATHS_LOOKUP(37),
    MO_TO_DO_CHANGE_DETAILS(38),
    TO_DO_PERSISTENT_QUESTIONNAIRES(39),
    TO_DO_PATIENT_CREATED_TASK_SECURITY_POINTS(40),
    UPCOMING_ORDERS(41),
    /**
     * Code 42 is skipped and maps to UNKNOWN.
     */
    HP_REMOVE_FUN_ICONS(43),
    HOW_TO_VIDEOS(44),
    NPP_BILLING(45),
    MO_PERSONAL_INFORMATION(46),
    LAUNCH_PREVENTIVE_CARE_FOR_HEALTH_MAINT(47),
    MO_TO_DO(48),
    MO_IMMUNIZATIONS(49),
    PRELOGIN_COVID_STATUS(50),
    COVID_PDF(51),
    EMMI_EDUCATION(52),
    COVID_REGISTRY_QUERY(53),
    /**
     * Code 54 is skipped and maps to UNKNOWN.
     */
    COVID_VACCINE_RECONCILIATION(55),
    COVID_STATUS_ALWAYS_ON(56),
    HOME_PAGE_MENU_AUDIT(57),
    MO_EDUCATION(58),
    COVID_TEST_RESULTS(59),
    COVID_CREDENTIALS_HOW_TO_VIDEO(60),
    MO_EDUCATION_IP(61),
    ENCOUNTER_SUMMARY_PDF_DOWNLOAD(62),
    H2G_COVID_VACCINE_SYNC(63),
    NEW_BDSD_QNR_SECURITY(64),
    MO_COMMUNICATION_PREFERENCES(65),
    ACCOUNT_DEACTIVATION(66),
    FEATURE_USAGE_LOGGING(67),
    /**
     * Indicates if feature library is supported on server side or not.
     */
    FEATURE_LIBRARY(68),
    MO_APPOINTMENT_ARRIVAL(69),
    /**
     * Indicates if patient estimates for visit costs is supported on server side or not.
     */
    PATIENT_ESTIMATES(70),
    /**
     * Indicates if arrival event audit is supported on server side or not.
     */
    ARRIVAL_EVENT_AUDIT(71),
    MO_TEST_RESULTS(72),
    /**
     * Indicates if server supports provider details card
     */
    MO_PROVIDER_DETAILS(74),
    TWO_FACTOR_INFO_FOR_LOGIN(75),
    MO_MY_DOCUMENTS(76);
    /**
     * Values must stay unique, because fromInt returns the first constant whose value matches.
     */
    private final int value;

    SupportedFeature(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SupportedFeature fromInt(int value) {
        // Linear scan in declaration order; values() builds a fresh array on every call.
        for(SupportedFeature f : SupportedFeature.values()) {
            if(f.getValue() == value) {
                return f;
            }
        }
        return SupportedFeature.UNKNOWN;
    }

    public long getFeatureBitValue(){
        // Only six constants return a bit: HAPPY_TOGETHER 32 (1<<5), COVID_STATUS 8 (1<<3),
        // PRELOGIN_COVID_STATUS 4096 (1<<12), COVID_VACCINE_RECONCILIATION 262144 (1<<18),
        // COVID_TEST_RESULTS 1048576 (1<<20) and COVID_STATUS_ALWAYS_ON 8388608 (1<<23). Every
        // other listed case breaks out.
        switch (this){
            case UNKNOWN:
                // Returns directly the same -1 that the cases which break out of the switch end
                // with.
                return -1;
            case SHARE_EVERYWHERE:
                break;
            case MYC3_NOTIFICATION_SETTINGS:
                break;
            case PATIENT_FRIENDLY_NAME:
                break;
            case PATIENT_ENTERED_FLOWSHEETS:
                break;
            case TO_DO:
                break;
            case MYC3_PERSONALIZATION:
                break;
            case MARK_HMTOPIC_COMPLETE:
                break;
            case HAPPY_TOGETHER:
                return 32;
            case HOME_PAGE:
                break;
            case PROBLEM_LIST:
                break;
            case PROVIDER_PHOTOS:
                break;
            case MYC3_TIMEZONE_CUSTOMIZATION:
                break;
            case HAPPENING_SOON:
                break;
            case TEST_RESULTS:
                break;
            case MOBILE_OPTIMIZED_WEB:
                break;
            case CLINICAL_INFO:
                break;
            case TREATMENT_TEAM:
                break;
            case CARETEAM_SCHEDULING:
                break;
            case ENCOUNTERSPECIFIC_MEDICATIONS:
                break;
            case MO_DIRECT_URL:
                break;
            case NPP_MOBILE_OPTIMIZED_WEB:
                break;
            case EDUCATION:
                break;
            case TWO_FACTOR_OPT_IN:
                break;
            case HM_SCHEDULING:
                break;
            case PATIENT_CREATED_TASK:
                break;
            case TO_DO_PROGRESS:
                break;
            case H2G_ACTIONS:
                break;
            case MYC3_TASK_TYPE_NOTIFICATIONS:
                break;
            case TREATMENT_TEAM_2019:
                break;
            case PANEL_APPOINTMENTS:
                break;
            case MO_MESSAGES:
                break;
            case EXPLORE_MORE_AUDITING:
                break;
            case MO_SHORTCUT_PERSONALIZATION:
                break;
            case COVID_STATUS:
                return 8;
            case BRANDING_PATHS_LOOKUP:
                break;
            case MO_TO_DO_CHANGE_DETAILS:
                break;
            case TO_DO_PERSISTENT_QUESTIONNAIRES:
                break;
            case TO_DO_PATIENT_CREATED_TASK_SECURITY_POINTS:
                break;
            case UPCOMING_ORDERS:
                break;
            case LAUNCH_PREVENTIVE_CARE_FOR_HEALTH_MAINT:
                break;
            case MO_TO_DO:
                break;
            case PRELOGIN_COVID_STATUS:
                return 4096;
            case COVID_PDF:
                break;
            case EMMI_EDUCATION:
                break;
            case COVID_REGISTRY_QUERY:
                break;
            case COVID_VACCINE_RECONCILIATION:
                return 262144;
            case COVID_STATUS_ALWAYS_ON:
                return 8388608;
            case HOME_PAGE_MENU_AUDIT:
                break;
            case MO_EDUCATION:
                break;
            case COVID_TEST_RESULTS:
                return 1048576;
            case COVID_CREDENTIALS_HOW_TO_VIDEO:
                break;
            case MO_EDUCATION_IP:
                break;
        }
        // Reached by every break and by constants with no case at all. For example, TEST_RESULTS
        // breaks here, and HP_REMOVE_FUN_ICONS or MO_MY_DOCUMENTS has no case; each gets -1, as
        // would any new constant added without a case.
        return -1;
    }
}
