/*
 * Copies the login response into a serializable user object that the library keeps for the session
 * and exposes through both IWPPerson and IPEUser. The constructor takes names with fallbacks,
 * flags, timeouts, security points, the session ticket and branding, and stores each year's
 * feature mask in an array indexed by year minus 2011. The nested enums turn each feature into the
 * single bit it occupies in its year's mask. expired and loginComplete change after construction
 * and decide isValid, isTimeout and isLoggedIn, while the token accessors read and update the
 * session ticket.
 */
package epic.mychart.android.library.general;

import android.content.Context;
import android.graphics.Bitmap;

import com.brivitra.patientengagement.authentication.models.SessionTicket;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.annotation.TokenType;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import epic.mychart.android.library.api.interfaces.IWPPerson;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.utilities.CommunityUtil;
import epic.mychart.android.library.utilities.Session;

/**
 * The signed-in user as the library keeps it for the session: copied from the login's response.
 * Its feature masks say which library features the organization's server offers.
 */
public class AuthenticateResponse implements IWPPerson, IPEUser, Serializable {

    /** The 2014 features: bit n of the year's mask is the n-th constant. */
    public enum Available2014Features {
        AutoWaitList,
        Insurance,
        PatientEnteredFlowsheets;

        /**
         * Because the bit follows the constant's position, inserting or reordering constants
         * shifts every later bit; PatientEnteredFlowsheets, the third constant, is 1L << 2 = 4.
         */
        public long getValue() {
            return 1L << ordinal();
        }
    }

    /** The 2015 features: bit n of the year's mask is the n-th constant. */
    public enum Available2015Features {
        CheckMessageReply,
        MobileOptimizedWeb;

        public long getValue() {
            return 1L << ordinal();
        }
    }

    /** The 2016 features: bit n of the year's mask is the n-th constant. */
    public enum Available2016Features {
        ALERTS,
        CLINICAL_INFO,
        GET_PREFERENCES,
        PATIENT_FRIENDLY_NAME,
        PREFERENCES_EDIT,
        PROVIDER_PHOTOS,
        PUSH_NOTIFICATIONS,
        TEST_RESULTS_LIST;

        public long getValue() {
            return 1L << ordinal();
        }
    }

    /**
     * The 2017 features: bit n of the year's mask is the n-th constant (H2G_ENABLED is bit 5 and
     * PASSWORD_SERVICES bit 6, as components' SupportedFeature and LoginHelper read them).
     */
    public enum Available2017Features {
        APPOINTMENT_FDI_LINKS,
        CARETEAM_SCHEDULING,
        EVISIT,
        GEOLOCATION_SIGNIN,
        MARK_HMTOPIC_COMPLETE,
        /**
         * As the sixth constant this is 1L << 5 = 32, which holds only while the five constants
         * before it keep their order.
         */
        H2G_ENABLED,
        PASSWORD_SERVICES,
        MESSAGE_VIEWERS,
        MYC3_PERSONALIZATION,
        MED_LEVEL_COMMENTS,
        PATIENT_ESTIMATES,
        SHARE_EVERYWHERE,
        TICKET_SCHEDULING,
        TODO,
        VISIT_GUIDE;

        public long getValue() {
            return 1L << ordinal();
        }
    }

    /** The 2018 features: bit n of the year's mask is the n-th constant. */
    public enum Available2018Features {
        COMMUNITY_MANAGE_EXTERNAL_ACCOUNTS,
        EDUCATION,
        ENABLE_SECONDARY_LOGIN_WITHOUT_PASSWORD,
        ENCOUNTERSPECIFIC_MEDICATIONS,
        ENCOUNTER_PROBLEM_LIST,
        HAPPENING_SOON,
        LOGOUT,
        MO_DIRECT_URL,
        MO_HAPPYTOGETHER,
        MO_LETTERS,
        MO_PREMIUM_BILLING,
        MO_SYMPTOMCHECKER,
        MYC3_NOTIFICATION_SETTINGS,
        MYCVC_TIMEZONE_CUSTOMIZATION,
        NEW_EMAIL_VALIDATE_API,
        NPP_MOBILE_OPTIMIZED_JUMP,
        ON_MY_WAY,
        RECENT_ENCOUNTER_ALERT,
        /**
         * TREATMENT_TEAM is the twentieth constant here, so its value is 1L << 19 = 524288.
         */
        SENT_MESSAGES,
        TREATMENT_TEAM,
        WEB_ONLY_ALERT_JUMP,
        XORG_TELEHEALTH;

        public long getValue() {
            return 1L << ordinal();
        }
    }

    /** The 2019 features: bit n of the year's mask is the n-th constant. */
    public enum Available2019Features {
        CUSTOMER_SERVICE_MESSAGES,
        GENERIC_MO_JUMP,
        H2GActions,
        H2GAffiliateBranding,
        H2GPPR2D2,
        H2GPP_ASYN_LOADING,
        HMScheduling,
        HomePage,
        MO_MEDICATIONS,
        MO_MY_DOCUMENTS,
        MYC3_TASK_TYPE_NOTIFICATIONS,
        NewCommunityConnectionAlert,
        PANEL_APPOINTMENTS,
        PAST_ADMISSIONS,
        Patient_Created_Task,
        PushNotificationDeepLink,
        SCREENINGS,
        TODO_PROGRESS,
        /**
         * TREATMENT_TEAM also appears in the 2018 enum; here it is the nineteenth constant, 1L <<
         * 18 = 262144, and it is tested against the 2019 mask.
         */
        TREATMENT_TEAM,
        TwoFactorOptIn,
        UPCOMING_ED_VISITS,
        UseHomePage;

        public long getValue() {
            return 1L << ordinal();
        }
    }

    /**
     * The 2020 features: bit n of the year's mask is the n-th constant (COVID_STATUS is bit 3, as
     * components' SupportedFeature reads it).
     */
    public enum Available2020Features {
        BRANDING_PATHS_LOOKUP,
        MO_CONTACT_VERIFICATION,
        EXPLORE_MORE_AUDITING,
        /**
         * The fourth constant, so its value is 1L << 3 = 8.
         */
        COVID_STATUS,
        MO_MESSAGES,
        MO_SHORTCUT_PERSONALIZATION,
        MO_TO_DO_CHANGE_DETAILS,
        TO_DO_PERSISTENT_QUESTIONNAIRES;

        public long getValue() {
            return 1L << ordinal();
        }
    }

    /**
     * The 2021 features: each constant names its bit of the year's mask. The four COVID bits are
     * those that components' SupportedFeature.getFeatureBitValue reads in the same mask.
     */
    public enum Available2021Features {
        /**
         * Bits are given explicitly rather than by position, so declaration order does not matter
         * here; bits 5, 6, 15, 19, 21 and 22 are assigned to no constant.
         */
        APPLE_WATCH_SNOWFLAKE(0),
        COVID_CREDENTIALS_HOW_TO_VIDEO(1),
        COVID_PDF(2),
        COVID_REGISTRY_QUERY(3),
        COVID_STATUS_ALWAYS_ON(23),
        COVID_TEST_RESULTS(20),
        COVID_VACCINE_RECONCILIATION(18),
        EMMI_EDUCATION(7),
        HOME_PAGE_MENU_AUDIT(8),
        HOW_TO_VIDEOS(9),
        HP_REMOVE_FUN_ICONS(10),
        MO_EDUCATION(11),
        MO_IMMUNIZATIONS(4),
        MO_PERSONAL_INFORMATION(13),
        MO_TO_DO(14),
        PRELOGIN_COVID(12),
        TO_DO_PATIENT_CREATED_TASK_SECURITY_POINTS(16),
        UPCOMING_ORDERS(17);

        private final int bit;

        Available2021Features(int bit) {
            this.bit = bit;
        }

        public long getValue() {
            // For example, COVID_STATUS_ALWAYS_ON gives 1L << 23 = 8388608.
            return 1L << bit;
        }
    }

    /** The 2022 features: bit n of the year's mask is the n-th constant. */
    public enum Available2022Features {
        ACCOUNT_DEACTIVATION,
        APPOINTMENT_REQUESTS,
        ARRIVAL_EVENT_AUDIT,
        ENCOUNTER_SUMMARY_PDF_DOWNLOAD,
        FEATURE_LIBRARY,
        FEATURE_USAGE_LOGGING,
        H2GPP_WORKFLOW_UPDATE,
        H2G_COVID_VACCINE_SYNC,
        MO_APPOINTMENT_ARRIVAL,
        MO_COMMUNICATION_PREFERENCES,
        MO_EDUCATION_IP,
        MO_PROVIDER_DETAILS,
        MO_TEST_RESULTS,
        MSG_TYPE_SPECIFIC_SUBTOPICS,
        NEW_BDSD_QNR_SECURITY,
        TWO_FACTOR_INFO_FOR_LOGIN;

        public long getValue() {
            return 1L << ordinal();
        }
    }
    private final String accountId;
    private final String name;
    private final String nickname;
    private final String patientUsername;
    private final String status;
    private final String maskedEmail;
    private final String maskedPhone;
    private final String termsConditions;
    private final String redirectToHomeUrl;
    private final boolean patient;
    private final boolean proxyOnly;
    private final boolean rxRefillAllowed;
    private final long idleTimeout;
    private final long inactivityTimeout;
    private final List<String> personAttributes;
    /**
     * Twelve slots run from index 0 for 2011 to index 11 for 2022. The constructor fills 2014
     * through 2022, so the masks for 2011 to 2013 stay 0.
     */
    private final long[] features = new long[2023 - 2011];
    /**
     * Being transient, this is null after Java serialization and back, so getToken then returns
     * null and setToken does nothing.
     */
    private transient SessionTicket sessionTicket;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean expired;
    private boolean loginComplete;
    private String brandingKey;
    private String brandLogoPath;

    public AuthenticateResponse(com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse response) {
        accountId = response.getAccountID();
        // A blank name falls back to the legal name, and a blank display name falls back to the
        // resulting name.
        name = StringUtils.isNullOrWhiteSpace(response.getName()) ? response.getLegalName() : response.getName();
        nickname = StringUtils.isNullOrWhiteSpace(response.getDisplayName()) ? name : response.getDisplayName();
        patientUsername = response.getAuthUsername();
        status = response.getStatus() == null ? null : String.valueOf(response.getStatus());
        maskedEmail = response.getMaskedEmail();
        maskedPhone = response.getMaskedPhone();
        // A missing show-terms value is stored as UNKNOWN's name, which getTermsConditions
        // upper-cases like any other.
        termsConditions = response.getShowTerms() == null ? TermsConditionsEnum.UNKNOWN.name() : String.valueOf(response.getShowTerms());
        redirectToHomeUrl = response.getHomeUrl();
        patient = response.isPatient();
        // Always the inverse of patient: any user who is not a patient counts as proxy only.
        proxyOnly = !response.isPatient();
        rxRefillAllowed = response.isAllowRxRefill();
        idleTimeout = response.getIdleTimeout();
        inactivityTimeout = response.getInactivityTimeout();
        // Either branch builds a new list, so the security points are never null; the list is
        // empty when the response has no feature information or no enabled list.
        personAttributes = response.getFeatureInformation() == null || response.getFeatureInformation().getEnabledFeatures() == null
                ? new ArrayList<String>() : new ArrayList<>(response.getFeatureInformation().getEnabledFeatures());
        sessionTicket = response.getTicket();
        brandingKey = response.getBrandingKey();
        brandLogoPath = response.getBrandLogoPath();
        features[2014 - 2011] = response.getAvailable2014Features();
        features[2015 - 2011] = response.getAvailable2015Features();
        features[2016 - 2011] = response.getAvailable2016Features();
        features[2017 - 2011] = response.getAvailable2017Features();
        features[2018 - 2011] = response.getAvailable2018Features();
        features[2019 - 2011] = response.getAvailable2019Features();
        features[2020 - 2011] = response.getAvailable2020Features();
        features[2021 - 2011] = response.getAvailable2021Features();
        features[2022 - 2011] = response.getAvailable2022Features();
    }

    // region session values

    @Override
    public String getAccountId() {
        return accountId;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getPatientUsername() {
        return patientUsername;
    }

    public String getStatus() {
        return status;
    }

    public String getMaskedEmail() {
        return maskedEmail;
    }

    public String getMaskedPhone() {
        return maskedPhone;
    }

    /** "SHOW" or "DONOTSHOW" (any case), the value of TermsConditionsEnum. */
    public String getTermsConditions() {
        // Locale.US keeps the upper-casing the same in every device language, for example with
        // Turkish dotted and dotless i.
        return termsConditions.toUpperCase(Locale.US);
    }

    public String getRedirectToHomeUrl() {
        return redirectToHomeUrl;
    }

    public SessionTicket getSessionTicket() {
        return sessionTicket;
    }

    public long getIdleTimeout() {
        return idleTimeout;
    }

    public long getInactivityTimeout() {
        return inactivityTimeout;
    }

    public boolean isPatient() {
        return patient;
    }

    public boolean isProxyOnly() {
        return proxyOnly;
    }

    public List<String> getPersonAttributes() {
        return personAttributes;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    /**
     * Set once every step after authentication is done; until then the user counts as not
     * logged in.
     */
    public void setLoginComplete(boolean loginComplete) {
        this.loginComplete = loginComplete;
    }

    public boolean isLoggedIn() {
        return loginComplete;
    }

    /**
     * A user stands for a session while it has an account and its session has not expired.
     */
    public boolean isValid() {
        // An account id of only spaces makes the user invalid even before expiry.
        return !expired && !StringUtils.isNullOrWhiteSpace(accountId);
    }

    /** The key of the affiliate branding to load after login; null when there is none. */
    public String getBrandingKey() {
        return brandingKey;
    }

    /** The path of the affiliate brand's logo under the branding images; null when there is none. */
    public String getBrandLogoPath() {
        return brandLogoPath;
    }

    public boolean isFamilyAccessEnabled() {
        // An exact, case-sensitive match among the security points.
        return hasSecurityPoint("FAMILYACCESS");
    }

    /**
     * Boxed getters over the primitive array; a slot the constructor never filled returns 0.
     */
    public Long getFeatures2011() {
        return features[0];
    }

    public Long getFeatures2012() {
        return features[2012 - 2011];
    }

    public Long getFeatures2013() {
        return features[2013 - 2011];
    }

    public Long getFeatures2014() {
        return features[2014 - 2011];
    }

    public Long getFeatures2015() {
        return features[2015 - 2011];
    }

    public Long getFeatures2016() {
        return features[2016 - 2011];
    }

    public Long getFeatures2017() {
        return features[2017 - 2011];
    }

    public Long getFeatures2018() {
        return features[2018 - 2011];
    }

    public Long getFeatures2019() {
        return features[2019 - 2011];
    }

    public Long getFeatures2020() {
        return features[2020 - 2011];
    }

    public Long getFeatures2021() {
        return features[2021 - 2011];
    }

    public Long getFeatures2022() {
        return features[2022 - 2011];
    }

    public boolean isRxRefillAllowed() {
        return rxRefillAllowed;
    }

    // The login response carries none of the values below; the session starts with them off.

    /** The session starts without a community consent status. */
    public CommunityUtil.CommunityConsentStatus getCommunityConsentStatus() {
        return CommunityUtil.CommunityConsentStatus.NoStatus;
    }

    public boolean shouldShowNonProductionWarning() {
        return false;
    }

    public boolean isFinlandEnv() {
        return false;
    }

    public boolean isUsingBluetoothBeacons() {
        return false;
    }

    public boolean requiresCopyrightLink() {
        return false;
    }

    public boolean isTrusted() {
        return false;
    }

    public List<String> getAllowedMfaOptions() {
        return new ArrayList<>();
    }

    public String getServerVersion() {
        return "";
    }

    // endregion

    // region IPEUser

    @Override
    public String getIdentifier() {
        return accountId;
    }

    @Override
    public String getAppID() {
        return MyChartManager.getAppId();
    }

    @Override
    public String getDeviceID() {
        return null;
    }

    @Override
    public String getUsername() {
        return patientUsername;
    }

    @Override
    public String getToken(TokenType type) {
        // Only the MyChart token type is answered, from the ticket's value; other types, or no
        // ticket after deserialization, give null.
        return type == TokenType.MyChart && sessionTicket != null ? sessionTicket.getValue() : null;
    }

    @Override
    public void setToken(String token, TokenType type) {
        // Tokens of any other type, or tokens arriving when there is no ticket, are dropped.
        if (type == TokenType.MyChart && sessionTicket != null) {
            sessionTicket.updateTicket(token);
        }
    }

    @Override
    public IPEPatient getPatient() {
        // The user's own record (first in the list), whichever patient is selected.
        return isProxyOnly() ? null : Session.getPatientAccess(0);
    }

    @Override
    public String getLocaleString() {
        // Gives a value such as en_US from the device's current default, not a value stored at
        // login.
        return Locale.getDefault().toString();
    }

    @Override
    public boolean isTimeout() {
        // Mirrors the expired flag set through setExpired.
        return expired;
    }

    @Override
    public boolean hasSecurityPoint(String point) {
        return personAttributes.contains(point);
    }

    @Override
    public Bitmap getPhoto(Context context) {
        return null;
    }

    @Override
    public Bitmap getPhoto(Context context, boolean includeDefault) {
        // Without includeDefault there is no photo; with it, the picture comes from a
        // PatientAccess built on this user.
        return includeDefault ? new PatientAccess(this).getPhoto(context, true) : null;
    }

    @Override
    public String getFullname() {
        return name;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public String getNickname(Context context, boolean useShortCopy) {
        return nickname;
    }

    @Override
    public int getColor(Context context) {
        return new PatientAccess(this).getColor(context);
    }

    /**
     * Nickname, photo and color are fixed for this object, so the three update methods change
     * nothing.
     */
    @Override
    public void updatePhoto(Bitmap bitmap) {
    }

    @Override
    public void updateNickname(String nickname) {
    }

    @Override
    public void updateColorIndex(int index) {
    }

    @Override
    public String getWebServiceUrl(UrlType type) {
        // Only the Interconnect URL type is answered, from the manager's web service address;
        // every other type gives null.
        return type == UrlType.Interconnect ? MyChartManager.getUrlForWebServices() : null;
    }

    // endregion
}
