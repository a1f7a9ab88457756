/*
 * Gson fills the @SerializedName fields from the authenticate answer, and the getters replace
 * missing enums, arrays and nested objects with defaults. The transient fields are never read from
 * or written to JSON. The login workflow sets them as it finishes steps, so one response object
 * carries both the server's answer and the progress of the login. getTicket builds its
 * SessionTicket once and caches it, so every caller shares the same instance.
 */
package com.brivitra.patientengagement.authentication.login.models;

import com.brivitra.patientengagement.authentication.models.SessionTicket;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of an authenticate request: the login status, the session ticket, the signed-in
 * account and the organization's features. The login workflow also keeps here which of its steps
 * are done, so that it can resume after each step that waits on a screen.
 */
public class AuthenticateResponse {

    /**
     * An absent or unrecognized Status name makes Gson leave the field null, and getStatus then
     * returns Unknown.
     */
    public enum LoginStatus {
        Unknown,
        Success,
        Failed,
        PasswordExpired,
        MaxAttemptsExceeded,
        LoginInactive,
        LoginDeleted,
        LoginExpired,
        LoginServerError,
        RedirectToHome,
        PointerMisMatch,
        RemoteProxySelfLogin,
        RemoteProxyLogin,
        RemoteAuthorizationFailed,
        RemotelyAuthorized,
        ReHomeOrMergeInProgress,
        NonHomeAccess,
        UnauthorizedWebsite,
        ProxyOnly,
        AppVersionTooLow,
        SecondaryLoginDeviceInActive,
        SecondaryLoginDeviceNotFound,
        SecondaryLoginUnknownError,
        SecondaryLoginInvalidAuthToken,
        SecondaryLoginPasswordChanged
    }

    public enum TermsStatus {
        DoNotShow,
        Show
    }

    /**
     * Not the same type as the enums package's status of the same name. This one tells whether
     * login needs a two-factor step, while that one is the result of a validate-code request.
     */
    public enum TwoFactorAuthenticationStatus {
        Unknown,
        Disabled,
        NotRequired,
        Required,
        EnrollmentRequired
    }

    /**
     * How the session ticket is stored; the value is what a token string carries after the ticket.
     */
    public enum TicketEncryptionMethod {
        NO_ENCRYPTION(0),
        AES128_ENCRYPTION(1);

        private final int _value;

        TicketEncryptionMethod(int value) {
            _value = value;
        }

        public int getValue() {
            return _value;
        }

        /**
         * Any number without a constant, for example 2, falls back to NO_ENCRYPTION, just as 0
         * does. Only 1 gives AES128_ENCRYPTION.
         */
        public static TicketEncryptionMethod getEnum(int value) {
            for (TicketEncryptionMethod method : values()) {
                if (method._value == value) {
                    return method;
                }
            }
            return NO_ENCRYPTION;
        }
    }

    public static class FeatureInformation {
        @SerializedName("EnabledFeatures")
        private List<String> _enabledFeatures;

        public List<String> getEnabledFeatures() {
            // When the list is absent, a new empty list is returned each time, so adding to it
            // changes nothing. When present, the internal list itself is returned.
            return _enabledFeatures == null ? new ArrayList<>() : _enabledFeatures;
        }
    }

    @SerializedName("Status")
    private LoginStatus _status;
    @SerializedName("Ticket")
    private String _ticketValue;
    @SerializedName("TicketEncryptionMethod")
    private int _ticketEncryptionMethod;
    @SerializedName("TicketTimeout")
    private long _ticketTimeout;
    @SerializedName("AuthUsername")
    private String _authUsername;
    @SerializedName("AccountID")
    private String _accountID;
    @SerializedName("Name")
    private String _name;
    @SerializedName("LegalName")
    private String _legalName;
    @SerializedName("DisplayName")
    private String _displayName;
    @SerializedName("ColorIndex")
    private int _colorIndex;
    @SerializedName("PhotoBase64")
    private String _photoBase64;
    @SerializedName("IsAdmitted")
    private boolean _isAdmitted;
    @SerializedName("IsInED")
    private boolean _isInED;
    @SerializedName("NowContextID")
    private String _nowContextID;
    @SerializedName("IsPatient")
    private boolean _isPatient;
    @SerializedName("IsProxyOnly")
    private boolean _isProxyOnly;
    @SerializedName("IdleTimeout")
    private long _idleTimeout;
    @SerializedName("InactivityTimeout")
    private long _inactivityTimeout;
    @SerializedName("IsReadOnlyServer")
    private boolean _isReadOnlyServer;
    @SerializedName("HomeUrl")
    private String _homeUrl;
    /**
     * Absent in the answer means null here. getAllowedHosts turns that into an empty array.
     */
    @SerializedName("AllowedHosts")
    private String[] _allowedHosts;
    @SerializedName("ShowTerms")
    private TermsStatus _showTerms;
    @SerializedName("TwoFactorStatus")
    private TwoFactorAuthenticationStatus _twoFactorStatus;
    /**
     * Kept as the raw string from the answer. It is not parsed into delivery methods here.
     */
    @SerializedName("TwoFactorAllowedDestinations")
    private String _twoFactorAllowedDestinations;
    @SerializedName("AllowTrustedDevices")
    private boolean _allowTrustedDevices;
    @SerializedName("AllowRxRefill")
    private boolean _allowRxRefill;
    @SerializedName("MaskedEmail")
    private String _maskedEmail;
    @SerializedName("MaskedPhone")
    private String _maskedPhone;
    @SerializedName("SamlToken")
    private String _samlToken;
    @SerializedName("CanRedirectToPasswordReset")
    private boolean _canRedirectToPasswordReset;
    @SerializedName("MaxPasswordResetTriesReached")
    private boolean _maxPasswordResetTriesReached;
    /**
     * Each yearly field is a bit mask of available features, tested with
     * hasAvailableFeaturesHelper. A missing field is 0, which has no features.
     */
    @SerializedName("Available2014Features")
    private long _available2014Features;
    @SerializedName("Available2015Features")
    private long _available2015Features;
    @SerializedName("Available2016Features")
    private long _available2016Features;
    @SerializedName("Available2017Features")
    private long _available2017Features;
    @SerializedName("Available2018Features")
    private long _available2018Features;
    @SerializedName("Available2019Features")
    private long _available2019Features;
    @SerializedName("Available2020Features")
    private long _available2020Features;
    @SerializedName("Available2021Features")
    private long _available2021Features;
    @SerializedName("Available2022Features")
    private long _available2022Features;
    @SerializedName("FeatureInformation")
    private FeatureInformation _featureInformation;
    @SerializedName("BrandingKey")
    private String _brandingKey;
    @SerializedName("BrandLogoPath")
    private String _brandLogoPath;

    /**
     * Gson skips transient fields, so these start as null or false and are set only in code.
     */
    private transient SessionTicket _ticket;
    /**
     * Null until setPatientAccesses is called. getPatientAccesses returns it as it is, with no
     * empty-list default.
     */
    private transient List<PatientAccess> _patientAccesses;
    private transient boolean _brandingSettingsLoadedDone;
    /**
     * The step flags all start false, and each stays false until the login workflow sets it.
     */
    private transient boolean _twoFactorSuccessful;
    private transient boolean _passwordExpiredSuccessful;
    private transient boolean _termsAndConditionsSuccessful;
    private transient boolean _myChartRefAsyncLoginDone;
    private transient boolean _notificationPermissionDone;

    public LoginStatus getStatus() {
        return _status == null ? LoginStatus.Unknown : _status;
    }

    /**
     * The ticket is built once from the answer's value and method, so that a later refresh of it
     * is seen by everyone holding it.
     */
    public SessionTicket getTicket() {
        // Built on first call from the raw value and encryption number, then cached, so later
        // calls return the same instance.
        if (_ticket == null) {
            _ticket = new SessionTicket(_ticketValue, TicketEncryptionMethod.getEnum(_ticketEncryptionMethod));
        }
        return _ticket;
    }

    /**
     * @return the ticket's lifetime in milliseconds
     */
    public long getTicketTimeout() {
        return _ticketTimeout;
    }

    public String getAuthUsername() {
        return _authUsername;
    }

    /**
     * The only setter for a field that Gson fills, so the login workflow can replace the username
     * the answer gave.
     */
    public void setAuthUsername(String authUsername) {
        _authUsername = authUsername;
    }

    public String getAccountID() {
        return _accountID;
    }

    public String getName() {
        return _name;
    }

    public String getLegalName() {
        return _legalName;
    }

    public String getDisplayName() {
        return _displayName;
    }

    public int getColorIndex() {
        return _colorIndex;
    }

    public String getPhotoBase64() {
        return _photoBase64;
    }

    public boolean isAdmitted() {
        return _isAdmitted;
    }

    public boolean isInED() {
        return _isInED;
    }

    public String getNowContextID() {
        return _nowContextID;
    }

    public boolean isPatient() {
        return _isPatient;
    }

    public boolean isProxyOnly() {
        return _isProxyOnly;
    }

    /**
     * @return the idle time, in milliseconds, after which the session ends
     */
    public long getIdleTimeout() {
        return _idleTimeout;
    }

    /**
     * @return the inactive time, in milliseconds, after which the session ends
     */
    public long getInactivityTimeout() {
        return _inactivityTimeout;
    }

    public boolean isReadOnlyServer() {
        return _isReadOnlyServer;
    }

    public String getHomeUrl() {
        return _homeUrl;
    }

    public String getBrandingKey() {
        return _brandingKey;
    }

    public String getBrandLogoPath() {
        return _brandLogoPath;
    }

    public String[] getAllowedHosts() {
        // Never null: a missing host list gives a new empty array. A present list is returned as
        // the internal array itself.
        return _allowedHosts == null ? new String[0] : _allowedHosts;
    }

    public TermsStatus getShowTerms() {
        // A missing or unrecognized value means the terms are not shown.
        return _showTerms == null ? TermsStatus.DoNotShow : _showTerms;
    }

    public TwoFactorAuthenticationStatus getTwoFactorStatus() {
        // A missing or unrecognized status reads as Unknown rather than null.
        return _twoFactorStatus == null ? TwoFactorAuthenticationStatus.Unknown : _twoFactorStatus;
    }

    public String getTwoFactorAllowedDestinations() {
        return _twoFactorAllowedDestinations;
    }

    public boolean isAllowTrustedDevices() {
        return _allowTrustedDevices;
    }

    public boolean isAllowRxRefill() {
        return _allowRxRefill;
    }

    public String getMaskedEmail() {
        return _maskedEmail;
    }

    public String getMaskedPhone() {
        return _maskedPhone;
    }

    public String getSamlToken() {
        return _samlToken;
    }

    public boolean canRedirectToPasswordReset() {
        return _canRedirectToPasswordReset;
    }

    public boolean isMaxPasswordResetTriesReached() {
        return _maxPasswordResetTriesReached;
    }

    public long getAvailable2014Features() {
        return _available2014Features;
    }

    public long getAvailable2015Features() {
        return _available2015Features;
    }

    public long getAvailable2016Features() {
        return _available2016Features;
    }

    public long getAvailable2017Features() {
        return _available2017Features;
    }

    public long getAvailable2018Features() {
        return _available2018Features;
    }

    public long getAvailable2019Features() {
        return _available2019Features;
    }

    public long getAvailable2020Features() {
        return _available2020Features;
    }

    public long getAvailable2021Features() {
        return _available2021Features;
    }

    public long getAvailable2022Features() {
        return _available2022Features;
    }

    /**
     * @return true when every bit of the feature is set in the year's feature mask
     */
    public boolean hasAvailableFeaturesHelper(long availableFeatures, long featureBitValue) {
        // All bits of featureBitValue must be set. With mask 11 (binary 1011) and bit 3 (0011): 11
        // & 3 = 3, so true. With bit 6 (0110): 11 & 6 = 2, which is not 6, so false. A
        // featureBitValue of 0 always gives true.
        return (availableFeatures & featureBitValue) == featureBitValue;
    }

    public FeatureInformation getFeatureInformation() {
        // A missing block gives a new empty FeatureInformation, whose getEnabledFeatures returns
        // an empty list, so callers never see null.
        return _featureInformation == null ? new FeatureInformation() : _featureInformation;
    }

    public List<PatientAccess> getPatientAccesses() {
        return _patientAccesses;
    }

    public void setPatientAccesses(List<PatientAccess> patientAccesses) {
        _patientAccesses = patientAccesses;
    }

    public boolean isBrandingSettingsLoadedDone() {
        return _brandingSettingsLoadedDone;
    }

    public void setBrandingSettingsLoadedDone(boolean done) {
        _brandingSettingsLoadedDone = done;
    }

    public boolean isTwoFactorSuccessful() {
        return _twoFactorSuccessful;
    }

    public void setTwoFactorSuccessful(boolean successful) {
        _twoFactorSuccessful = successful;
    }

    public boolean isPasswordExpiredSuccessful() {
        return _passwordExpiredSuccessful;
    }

    public void setPasswordExpiredSuccessful(boolean successful) {
        _passwordExpiredSuccessful = successful;
    }

    public boolean isTermsAndConditionsSuccessful() {
        return _termsAndConditionsSuccessful;
    }

    public void setTermsAndConditionsSuccessful(boolean successful) {
        _termsAndConditionsSuccessful = successful;
    }

    public boolean isMyChartRefAsyncLoginDone() {
        return _myChartRefAsyncLoginDone;
    }

    public void setMyChartRefAsyncLoginDone(boolean done) {
        _myChartRefAsyncLoginDone = done;
    }

    public boolean isNotificationPermissionDone() {
        return _notificationPermissionDone;
    }

    public void setNotificationPermissionDone(boolean done) {
        _notificationPermissionDone = done;
    }
}
