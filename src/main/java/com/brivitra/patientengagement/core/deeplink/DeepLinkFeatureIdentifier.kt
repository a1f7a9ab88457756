/*
 * Maps each deep-link feature to a fixed path string held in featureString, and several features
 * have more than one constant, each with a different string. The strings take two shapes: short
 * single tokens such as "labs" and slash-separated paths such as "clinical/testresults", some of
 * which begin with "app/". Constants are grouped by initial letter, and their declaration order
 * fixes each ordinal and the order returned by values().
 */
package com.brivitra.patientengagement.core.deeplink

/**
 * featureString is the only data each constant carries, and it is read-only, so a constant's path
 * cannot change at runtime.
 */
enum class DeepLinkFeatureIdentifier(val featureString: String) {
    ACCOUNT_DEACTIVATION("app/account-management/deactivate-account"),

    /**
     * Numbered twins such as ACCOUNT_SETTINGS2 and ACCOUNT_SETTINGS3 are separate constants, so an
     * equality check against ACCOUNT_SETTINGS does not match them; "accountsettings",
     * "mobileaccountsettings" and "security" each get their own constant.
     */
    ACCOUNT_SETTINGS("accountsettings"),
    ACCOUNT_SETTINGS2("mobileaccountsettings"),
    ACCOUNT_SETTINGS3("security"),

    ADD_FLOWSHEET_READINGS("pefltdtl"),
    ADD_FLOWSHEET_READINGS2("addflowsheetreadings"),

    ALLERGIES("allergies"),
    ALLERGIES2("clinical/allergies"),

    APPOINTMENT_ARRIVAL_CHECKIN("appointmentarrival/checkin"),
    APPOINTMENT_ARRIVAL_CHECKIN2("app/self-arrival"),
    APPOINTMENT_ARRIVAL_SETUP("appointmentarrival/setup"),
    APPOINTMENTS("appointments"),

    APP_PREFERENCES("apppreferences"),

    ASK_QUESTION("askquestion"),
    ASK_QUESTIONNAIRE("questionnaire/mychartquestionnaire/askfromseries"),
    ASK_QUESTIONNAIRE2("questionnaire/mychartquestionnaire/askquestionnaire"),

    BILLING_AUTO_PAY("billing/autopay/signup"),
    BILLING_CUSTOMER_SERVICE("billingcustsvc"),
    BILLING_DETAILS("billing/details"),
    BILLING_PAYMENTS("billing/payment/makepayment"),
    /**
     * BILLING's string is "accountsummary", not a billing path; BILLING2 holds "billing/summary",
     * and the other billing constants use further "billing/" paths.
     */
    BILLING("accountsummary"),
    BILLING2("billing/summary"),

    BLOB_SCAN_PDF("blobscanpdf"),

    BUTTON_SANDBOX("button_sandbox"),

    CARE_JOURNEYS("app/care-journeys"),

    CARE_TEAM("careteam"),
    CARE_TEAM2("clinical/careteam"),

    /**
     * CHANGE_PASSWORD's path extends ACCOUNT_SETTINGS3's "security" with one segment, so the two
     * differ only after the slash.
     */
    CHANGE_PASSWORD("security/changepassword"),

    CLAIMS("claims"),

    COMMUNICATION_PREFERENCES("communicationpreferences"),
    COMMUNICATION_PREFERENCES2("notificationpreferences"),

    COMMUNITY_MANAGE_LINKED("communitylinked"),
    COMMUNITY_MANAGE("communitymanage"),
    COMMUNITY_MANAGE2("community/manage"),

    CONTACT_VERIFICATION("personalinformation/contactverification"),

    CONTINUING_CARE("continuingcare"),

    CONVERSATION_DETAILS("app/communication-center/conversation"),

    COPYRIGHT("home/copyright"),

    COVID_STATUS("covidstatus"),

    CUSTOM_MODE("custommode"),
    CUSTOMER_SERVICE("custsvc"),
    CUSTOMER_SERVICE2("app/communication-center/customer-service"),

    /**
     * This string is underscore-separated, like BUTTON_SANDBOX's, unlike the other single-token
     * strings.
     */
    DEBUG_APPOINTMENT_MONITORING("internal_appointment_monitoring"),
    DIRECT_SCHEDULE("apptmake"),
    DOCUMENT_DOWNLOAD("docdownload"),
    DOCUMENT_HUB("documents"),
    DRIVING_DIRECTIONS("directions"),

    ECHECKIN("echeckin"),
    EDUCATION("education"),
    EDUCATION_POINT("educationpoint"),
    EDUCATION_QUESTION("eduquestion"),
    EMAIL_VERIFICATION("personalinformation/emailverification"),
    EVISIT("evisit"),
    EVISIT2("evisit/index"),
    EVISIT3("evisit/landingpage"),
    EVISIT4("evisitredirect"),

    FAMILY_ACCESS("familyaccess"),
    FAMILY_ACCESS2("proxies/familyaccess"),
    FDI("fdiredirect"),
    /**
     * FDI2's string is the bare token "url" and FDI3's is "nativeandroidapp"; the three FDI
     * strings share no common part.
     */
    FDI2("url"),
    FDI3("nativeandroidapp"),
    FEATURE_LIBRARY("app/feature-library"),
    FINANCIAL_ASSISTANCE("financialassistance"),
    FINANCIAL_ASSISTANCE2("billing/financialassistance"),
    FUTURE_APPOINTMENT("visitdetails"),

    GOTO_SIGNUP("gotosignup"),

    HEALTH_ISSUES("healthissues"),
    HEALTH_ISSUES2("clinical/healthissues"),
    HEALTH_REMINDERS("healthmaint"),
    HEALTH_SUMMARY("snapshot"),
    HEALTH_SUMMARY2("healthsummary"),
    HISTORY_QNR("histques"),

    IMMUNIZATIONS("immunizations"),
    IMMUNIZATIONS2("clinical/immunizations"),
    IMPLANTS("app/implants"),
    INSURANCE_CARD("insurance/coveragecard"),
    INSURANCE_COVERAGE_DETAILS("coveragedetails"),
    INSURANCE_SUMMARY("insurance"),

    LEGACY_CUSTOMER_SERVICE("legacycustsvc"),
    /**
     * This "questionnaire" is also the first segment of both ASK_QUESTIONNAIRE paths, and it
     * differs from QUESTIONNAIRES2's "questionnaires" by one letter.
     */
    LEGACY_GENERAL_QNR("questionnaire"),
    LEGACY_INSURANCE_CARDS("htmlinsuranceidcard"),
    LEGACY_MEDICAL_ADVICE("legacymedadvice"),
    LEGACY_MESSAGE_DETAILS("legacymessagedetail"),
    LETTERS("letters"),
    LOGOUT("logout"),

    MANAGE_LINKED_DEVICES("authentication/oauth/review"),
    MEDICAL_ADVICE("medadvice"),
    MEDICATIONS("medslist"),
    MEDICATIONS2("clinical/medications"),
    MESSAGE_DETAILS("messagedetail"),
    MESSAGE_DETAILS2("messaging/review"),
    MESSAGES("messages"),
    MESSAGES2("messaging"),
    MOBILE_APP_REVIEW("mobileappreview"),
    MOBILE_VERIFICATION("personalinformation/mobileverification"),
    MYCHART_HOME("home"),
    MYCHART_NOW_HOME("mychartnowhome"),
    MYCHART_NOW_HOME2("mychartnow/home"),
    MY_DOCUMENTS("mydocs"),
    MY_DOCUMENTS2("app/document-center/my-documents"),

    NATIVE_EXTERNAL_PAYMENT("nativeexternalpayment"),
    /**
     * NOTIFICATION_PREFERENCES holds the plain "preferences", while the "notificationpreferences"
     * string belongs to COMMUNICATION_PREFERENCES2.
     */
    NOTIFICATION_PREFERENCES("preferences"),

    ON_DEMAND_TELEHEALTH("ondemandtelehealth"),
    ON_DEMAND_TELEHEALTH2("telehealth"),
    ON_MY_WAY("onmyway"),
    ON_MY_WAY2("scheduling/onmyway/postlogin"),
    OPEN_ATTACHMENT("attachment"),
    OPEN_URL("openurl"),
    ORG_SELECT("orgselect"),

    PAPERLESS_BILLING("billing/paperless"),
    PAPERLESS_BILLING2("paperless"),
    PAST_ADMISSION_NOTES("admissionsummary/notes"),
    PAST_ADMISSION("admissionsummary/detail"),
    PAST_APPOINTMENT_NOTES("visitsummary/notes"),
    /**
     * PAST_APPOINTMENT's "visitsummary" is the first segment of PAST_APPOINTMENT2 and
     * PAST_APPOINTMENT_NOTES, while PAST_APPOINTMENT3 sits under "visits/", as does
     * VIDEO_VISIT_PARTICIPANTS.
     */
    PAST_APPOINTMENT("visitsummary"),
    PAST_APPOINTMENT2("visitsummary/detail"),
    PAST_APPOINTMENT3("visits/visitdetails"),
    PATIENT_ESTIMATE_DETAILS("estimates/getestimatedetails"),
    PATIENT_ESTIMATES("patientestimates"),
    PATIENT_ESTIMATES2("estimates"),
    PERSONAL_INFORMATION("personalinformation"),
    PERSONALIZE("mobilepersonalize"),
    PREGNANCY_HUB_ENROLL("pregnancyhub/enroll"),
    PREMIUM_BILLING_AUTO_PAY("insurance/premiumautopay/start"),
    PREMIUM_BILLING_PAYMENT("insurance/premiumpayment/paymentlanding"),
    PREMIUM_BILLING("premiumbilling"),
    PREMIUM_BILLING2("insurance/premiumbilling"),
    PREVENTIVE_CARE("healthadvisories"),
    PROVIDER_DETAILS("app/providers/details"),

    QUESTIONNAIRES("questionnairelist"),
    QUESTIONNAIRES2("questionnaires"),

    REPORT_VIEWER("app/report-viewer"),
    REQUEST_SCHEDULE("apptsched"),
    RESEARCH_STUDIES("research"),

    SCHEDULING("scheduling"),
    SCREENING("screeningdetails"),
    SHARE_EVERYWHERE("shareeverywhere"),
    SHARING_HUB("accountmanagement/sharemyrecord"),
    SHARING_HUB2("app/sharing-hub"),
    SHORTCUT_PERSONALIZATION("menu/changeshortcuts"),
    START_VIDEO_VISIT("startvideovisit"),
    SWITCH_ORG("switchorg"),
    SYMPTOM_CHECKER("symptomchecker"),

    TEST_RESULT_DETAIL("labdetail"),
    TEST_RESULT_DETAIL2("testresults/detail"),
    TEST_RESULTS("labs"),
    TEST_RESULTS2("clinical/testresults"),
    TIFF_ATTACHMENT("previewtiff"),
    TODO_CHANGE_DETAILS("app/todo/change"),
    TODO_CHANGES("todochanges"),
    TODO_CHANGES2("todo/changes"),
    TODO_LINK_TASK("linktask"),
    TODO_OVERDUE("todo?overdue=true"),
    TODO("todo"),
    TOKEN_LOGIN("tokenlogin"),
    TRACK_MY_HEALTH("pefltlst"),
    TRACK_MY_HEALTH2("trackmyhealth"),
    TRENDS_DASHBOARD("app/trends-dashboard"),

    UPCOMING_ORDERS("app/upcoming-orders"),

    VIDEO_VISIT_PARTICIPANTS("visits/directlinks"),
    /**
     * VISITS ends the list with no semicolon, which Kotlin allows because no members follow the
     * constants.
     */
    VISITS("visits")
}
