/*
 * Maps numeric SAML login result codes to enum constants and their user-facing messages.
 * toSamlError finds the constant whose code matches and falls back to UNKNOWN_ERROR for codes not
 * listed. Constants with a body override getErrorMessage with their own string resource, and some
 * choose a named or generic wording depending on whether an organization name is given; the rest
 * use the default message. getErrorMessageWithCode builds on getErrorMessage and returns an empty
 * string when that message is blank, as it is for SUCCESS.
 */
package com.brivitra.patientengagement.authentication.login.utilities;

import android.content.Context;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.core.utilities.StringUtils;

/**
 * Enum describing SAML errors
 */

public enum SamlError{
    /**
     * The empty message makes getErrorMessageWithCode return an empty string, so success shows
     * nothing.
     */
    SUCCESS(0){
        @Override
        public String getErrorMessage(Context context, String organizationName) {
            return "";
        }
    },
    /**
     * No body, so the default message from the base getErrorMessage applies, as for every constant
     * declared without one.
     */
    PENDING(1),
    INVALID_CONFIGURATION(2){
        // SAML validate failed error
        @Override
        public String getErrorMessage(Context context, String organizationName) {
            // A null or whitespace-only organization name selects the generic wording; otherwise
            // the name is inserted into the message.
            if (StringUtils.isNullOrWhiteSpace(organizationName)) {
                return context.getString(R.string.wp_login_saml_error_default_generic_identity_system);
            }
            return context.getString(R.string.wp_login_saml_error_default_identity_system, organizationName);
        }
    },
    CONFIGURATION_ABSENT(3),
    INVALID_CREDENTIAL(4){
        // SAML login partially failed error
        @Override
        public String getErrorMessage(Context context, String organizationName) {
            if (StringUtils.isNullOrWhiteSpace(organizationName)) {
                return context.getString(R.string.wp_login_saml_error_default_generic_identity_system);
            }
            return context.getString(R.string.wp_login_saml_error_default_identity_system, organizationName);
        }
    },
    SESSION_EXPIRED(5){
        @Override
        public String getErrorMessage(Context context, String organizationName) {
            return context.getString(R.string.wp_login_saml_error_session_expire);
        }
    },
    REPLAY_ATTACK(6){
        @Override
        public String getErrorMessage(Context context, String organizationName) {
            // Same organization-name check as the configuration error, but with the
            // replay-specific strings.
            if (StringUtils.isNullOrWhiteSpace(organizationName)) {
                return context.getString(R.string.wp_login_saml_error_replay_attack_generic_identity_system);
            }
            return context.getString(R.string.wp_login_saml_error_replay_attack_identity_system, organizationName);
        }
    },
    /**
     * toSamlError also returns this constant for unmatched codes, so those codes show this message
     * too.
     */
    UNKNOWN_ERROR(7){
        @Override
        public String getErrorMessage(Context context, String organizationName) {
            if (StringUtils.isNullOrWhiteSpace(organizationName)) {
                return context.getString(R.string.wp_login_saml_error_default_generic_identity_system);
            }
            return context.getString(R.string.wp_login_saml_error_default_identity_system, organizationName);
        }
    },
    //UserID not found/No external account error
    NO_PATIENT_ACCOUNT(8){
        @Override
        public String getErrorMessage(Context context, String organizationName) {
            return context.getString(R.string.wp_login_saml_error_no_account);
        }
    },
    //UserID not found/No mychart account error
    NO_MYCHART_ACCOUNT(9){
        @Override
        public String getErrorMessage(Context context, String organizationName) {
            // Shares its message with NO_PATIENT_ACCOUNT; only the code added by
            // getErrorMessageWithCode tells the two apart.
            return context.getString(R.string.wp_login_saml_error_no_account);
        }
    },
    NO_LOGIN_TOKEN(10),
    INVALID_IDP(11),
    PATIENT_ON_OTHER_DEPLOYMENT(12),
    DB_IN_SRO(13){
        @Override
        public String getErrorMessage(Context context, String organizationName) {
            return context.getString(R.string.wp_login_saml_error_readonly);
        }
    },
    //Invalid MyChart login
    LOGIN_FAILURE(14){
        @Override
        public String getErrorMessage(Context context, String organizationName) {
            return context.getString(R.string.wp_login_saml_error_login_failure);
        }
    },
    PASSWORD_EXPIRED(15),
    // login protection: login locked
    LOGIN_INACTIVE(16) {
        @Override
        public String getErrorMessage(Context context, String organizationName) {
            return context.getString(R.string.wp_login_saml_error_login_inactive);
        }
    },
    // login protection: Login Deleted
    LOGIN_DELETED(17) {
        @Override
        public String getErrorMessage(Context context, String organizationName) {
            return context.getString(R.string.wp_login_saml_alert_login_deleted_error);
        }
    },
    // login protection: Login Expired
    LOGIN_EXPIRED(18) {
        @Override
        public String getErrorMessage(Context context, String organizationName) {
            return context.getString(R.string.wp_login_saml_alert_login_expired_error);
        }
    },
    //unauthorized web site
    UNAUTHORIZED_WEB_SITE(19){
        @Override
        public String getErrorMessage(Context context, String organizationName) {
            return context.getString(R.string.wp_login_saml_error_unauthorized_website);
        }
    },
    NON_HOME_ACCESS(20) {
        @Override
        public String getErrorMessage(Context context, String organizationName) {
            return context.getString(R.string.wp_login_saml_error_non_home_access);
        }
    },
    REHOME_OR_MERGE_IN_PROGRESS(21){
        @Override
        public String getErrorMessage(Context context, String organizationName) {
            return context.getString(R.string.wp_login_saml_error_rehome_or_merge_in_progress);
        }
    },
    REMOTELY_AUTHORIZED(22),
    REMOTE_AUTHORIZATION_FAILED(23){
        @Override
        public String getErrorMessage(Context context, String organizationName) {
            return context.getString(R.string.wp_login_saml_error_remote_authorization_failed);
        }
    },
    PROXY_ACCOUNT_ONLY(24){
        @Override
        public String getErrorMessage(Context context, String organizationName) {
            return context.getString(R.string.wp_login_saml_alert_proxy_account_only_error);
        }
    },
    MAXIMUM_ATTEMPTS_EXCEEDED(25){
        @Override
        public String getErrorMessage(Context context, String organizationName) {
            return context.getString(R.string.wp_login_saml_alert_maximum_attampts_exceeded_error);
        }

    },
    SAME_DEPLOYMENT_PROXY_LOGIN(26);

    /**
     * Codes run from 0 to 26 in declaration order, but lookup matches on this value, not on the
     * ordinal. Constants can therefore be reordered as long as each code stays unique; a duplicate
     * would make toSamlError return the one declared first.
     */
    private final int value;

    SamlError(int value) {
        this.value = value;
    }

    /**
     * Linear scan over values(). Example: 12 gives PATIENT_ON_OTHER_DEPLOYMENT, while 27 or -1
     * gives UNKNOWN_ERROR.
     */
    public static SamlError toSamlError(int number) {
        for (SamlError error : SamlError.values()) {
            if (error.getValue() == number) {
                return error;
            }
        }

        return SamlError.UNKNOWN_ERROR;
    }

    public int getValue(){
        return this.value;
    }

    /**
     * Default wording, used by the eight constants declared without a body; the organization name
     * is ignored.
     */
    public String getErrorMessage(Context context, String organizationName){return context.getString(R.string.wp_login_saml_error_default); }

    /**
     * Get the error message combined with this error's code,
     * or an empty string if there is no error message.
     */
    public String getErrorMessageWithCode(Context context, String organizationName){
        String errorMessage = getErrorMessage(context, organizationName);
        // The format resource receives the message first and the numeric code second; for example,
        // LOGIN_FAILURE supplies its login-failure message and 14.
        return StringUtils.isNullOrWhiteSpace(errorMessage) ? "" : String.format(context.getString(R.string.wp_login_saml_error_code), errorMessage, value);
    }
}
