/*
 * Runs the client side of a login and reports its outcome as in-process broadcasts. The public
 * perform*Login methods record the attempt type and build a LoginRequest. performLogin checks
 * preconditions, broadcasts START_LOGIN and calls the login web service, and handleAuthResponse
 * turns the AuthenticateResponse status into either an error code or a call to completeFullLogin.
 * That method runs a fixed chain of steps; a step that must wait registers a one-shot local
 * receiver and returns false, and the receiver later calls resumeFullLogin, which reruns the chain
 * from the top while per-step done flags on the AuthenticateResponse skip finished steps. The
 * static _alreadyLoggingIn flag, the step receivers and the pending deep link are state shared by
 * all of these paths, and the result enums plus static getters let listeners decode the
 * LOGIN_EVENT_NOTIFY extras.
 */
package com.brivitra.patientengagement.authentication.login.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.activities.NotificationPermissionActivity;
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse;
import com.brivitra.patientengagement.authentication.login.models.GetPatientAccessesResponse;
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin;
import com.brivitra.patientengagement.authentication.login.models.PatientAccess;
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginFeature;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI.LoginRequest;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.images.LocalImageDataSource;
import com.brivitra.patientengagement.core.model.ReportableIssue;
import com.brivitra.patientengagement.core.permissions.PermissionGroup;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A helper class for any components that need to deal with logging in.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class LoginHelper {

    // Preferences file and key for the last organization id; saveLastLoginOrg writes them and
    // getLastLoginOrg reads them, so both must keep using these same two constants.
    private static final String LOGIN_LAST_ORG_PREFS = "LoginHelper_Prefs";
    private static final String LOGIN_LAST_ORG_KEY = "LastLoginOrgId";
    // Action of every event broadcast sent by sendLoginEvent. It is public so listeners outside
    // this class can match it; it is not final, so assigning it would change the action used by
    // all later events.
    public static String LOGIN_EVENT_NOTIFY = "LoginHelper.LoginEventNotify";
    // Extra keys on the LOGIN_EVENT_NOTIFY intent. The event code, org id, token flag, result code
    // and deep link each have a matching static reader below; the reportable issue is put on error
    // events but has no reader in this class.
    private static final String LOGIN_EVENT_CODE_KEY = "LoginHelper.LoginEventCode";
    private static final String LOGIN_ORG_ID_KEY = "LoginHelper.OrgId";
    private static final String LOGIN_IS_TOKEN_KEY = "LoginHelper.IsTokenLogin";
    private static final String LOGIN_REPORTABLE_ISSUE_KEY = "LoginHelper.ReportableIssue";
    private static final String LOGIN_RESULT_CODE_KEY = "LoginHelper.LoginResultCode";
    private static final String LOGIN_DEEP_LINK_KEY = "LoginHelper.DeepLink";
    // Extra key read from the "mychartRefTasksFinished" broadcast in perfromMyChartRefAsyncLogin;
    // this class reads it but never writes it.
    private static final String LAUNCH_DEEP_LINK_KEY = "DeepLinkMainActivity_launchDeepLink";
    // Pending deep link set from the async-tasks broadcast. completeFullLogin adds
    // SwitchPersonContext to its launch options and attaches it to the LOGIN_SUCCESS event;
    // nothing in this class resets it to null afterwards, so it stays set for later logins in the
    // same process.
    private static IDeepLink _launchDeepLink = null;

    //Whether a login is currently in progress.
    private static boolean _alreadyLoggingIn = false;

    // Builds and sends one login event. If no app context is available it returns without sending
    // anything, so listeners then get no event at all. The request must be non-null because its
    // phonebook entry and auth type are read unconditionally; otherKeysAndValues, issue and
    // deepLink are optional and are added only when non-null.
    private static void sendLoginEvent(LoginEventCode eventCode, Map<String, Integer> otherKeysAndValues, LoginRequest request, ReportableIssue issue, IDeepLink deepLink) {
        Context appContext = getAppContext();
        if (appContext == null) {
            return;
        }

        Intent notificationIntent = new Intent(LOGIN_EVENT_NOTIFY);
        notificationIntent.putExtra(LOGIN_EVENT_CODE_KEY, LoginEventCode.getEventCodeValue(eventCode));
        // The org id extra comes from the request's phonebook entry, so getOrgId reports the
        // organization being logged in to even on error events.
        notificationIntent.putExtra(LOGIN_ORG_ID_KEY, request.getPhonebookEntry().getOrgId());
        // True only for OAUTH_TOKEN and TOKEN requests; PASSWORD and DEVICE_TOKEN logins are
        // reported with false.
        notificationIntent.putExtra(LOGIN_IS_TOKEN_KEY, request.getAuthType() == LoginRequest.AuthType.OAUTH_TOKEN || request.getAuthType() == LoginRequest.AuthType.TOKEN);
        // Caller-supplied extras are added after the fixed ones, so a caller key equal to one of
        // the fixed keys would replace that value; handleError only passes LOGIN_RESULT_CODE_KEY.
        if (otherKeysAndValues != null) {
            for (String key : otherKeysAndValues.keySet()) {
                notificationIntent.putExtra(key, otherKeysAndValues.get(key));
            }
        }

        if (issue != null) {
            notificationIntent.putExtra(LOGIN_REPORTABLE_ISSUE_KEY, issue);
        }

        if (deepLink != null) {
            notificationIntent.putExtra(LOGIN_DEEP_LINK_KEY, deepLink);
        }
        // LocalBroadcastManager delivers only to receivers registered in this process, and
        // sendBroadcast queues the intent for later delivery on the main thread rather than
        // calling receivers before it returns.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(appContext).sendBroadcast(notificationIntent);
    }

    /**
     * Receivers for the login workflow steps that are waiting on a broadcast.
     */
    private static BroadcastReceiver _termsConditionsBroadcastReceiver = null;
    // Each field holds the receiver currently registered for one waiting step. Every step
    // unregisters the previous receiver before registering a new one, so at most one receiver per
    // step is live, and each receiver clears its field on delivery only if the field still points
    // to it.
    private static BroadcastReceiver _brandingSettingsBroadcastReceiver = null;
    private static BroadcastReceiver _passwordExpiredBroadcastReceiver = null;
    private static BroadcastReceiver _twoFactorBroadcastReceiver = null;
    private static BroadcastReceiver _notificationPermissionBroadcastReceiver = null;
    private static BroadcastReceiver _mychartRefBroadcastReceiver = null;

    // Package-private accessors used by the step receivers to clear their own registration;
    // setting a field here does not register or unregister anything with LocalBroadcastManager.
    static void setTermsConditionsBroadcastReceiver(BroadcastReceiver broadcastReceiver) {
        _termsConditionsBroadcastReceiver = broadcastReceiver;
    }

    @SuppressWarnings("WeakerAccess")
    static BroadcastReceiver getTermsConditionsBroadcastReceiver() {
        return _termsConditionsBroadcastReceiver;
    }

    static void setBrandingSettingsBroadcastReceiver(BroadcastReceiver broadcastReceiver) {
        _brandingSettingsBroadcastReceiver = broadcastReceiver;
    }

    @SuppressWarnings("WeakerAccess")
    static BroadcastReceiver getBrandingSettingsBroadcastReceiver() {
        return _brandingSettingsBroadcastReceiver;
    }

    static void setPasswordExpiredBroadcastReceiver(BroadcastReceiver broadcastReceiver) {
        _passwordExpiredBroadcastReceiver = broadcastReceiver;
    }

    @SuppressWarnings("WeakerAccess")
    static BroadcastReceiver getPasswordExpiredBroadcastReceiver() {
        return _passwordExpiredBroadcastReceiver;
    }

    static void setTwoFactorBroadcastReceiver(BroadcastReceiver broadcastReceiver) {
        _twoFactorBroadcastReceiver = broadcastReceiver;
    }

    // Replaces the pending deep link that completeFullLogin attaches to the success event; passing
    // null drops any pending link.
    static void setLaunchDeepLink(IDeepLink deepLink) { _launchDeepLink = deepLink; }

    @SuppressWarnings("WeakerAccess")
    static BroadcastReceiver getTwoFactorBroadcastReceiver() {
        return _twoFactorBroadcastReceiver;
    }

    static void setNotificationPermissionBroadcastReceiver(BroadcastReceiver broadcastReceiver) {
        _notificationPermissionBroadcastReceiver = broadcastReceiver;
    }

    // Same accessor pattern as the other steps, for the notification permission receiver.
    static BroadcastReceiver getNotificationPermissionBroadcastReceiver() {
        return _notificationPermissionBroadcastReceiver;
    }

    static void setMyChartRefBroadcastReceiver(BroadcastReceiver broadcastReceiver) {
        _mychartRefBroadcastReceiver = broadcastReceiver;
    }

    // Same accessor pattern, for the receiver waiting on the host application's async login tasks.
    static BroadcastReceiver getMyChartRefBroadcastReceiver() {
        return _mychartRefBroadcastReceiver;
    }

    // Kind of event carried in the LOGIN_EVENT_NOTIFY broadcast as an int. A full attempt sends
    // START_LOGIN followed by either LOGIN_ERROR or LOGIN_SUCCESS; a failed precondition check
    // sends LOGIN_ERROR with no START_LOGIN before it.
    public enum LoginEventCode {
        UNKNOWN(-1), START_LOGIN(1), LOGIN_ERROR(2), LOGIN_SUCCESS(3);

        private final int _value;
        LoginEventCode(int value) {
            _value = value;
        }

        /**
         * Package-private so only this class chooses the int written to the intent; readers go
         * through fromInt.
         */
        static int getEventCodeValue(@NonNull LoginEventCode eventCode) {
            return eventCode._value;
        }

        /**
         * Linear scan over the constants. Example: 3 gives LOGIN_SUCCESS, while 0 or any other
         * unmatched int gives UNKNOWN, as does -1 itself.
         */
        public static LoginEventCode fromInt(int value) {
            LoginEventCode[] types = values();
            for (LoginEventCode type : types) {
                if (type._value == value) {
                    return type;
                }
            }

            return LoginEventCode.UNKNOWN;
        }
    }

    // Result of a login attempt, sent as an int extra on LOGIN_ERROR events. Each constant has a
    // numeric value and either a string resource id (0 meaning no message) or a handler that
    // formats its text from the OrganizationLogin. Values fall into three ranges: small app login
    // codes, 7007 for a web service code, and 10000 upward for app codes. fromInt returns the
    // first constant with a matching value, so values must stay unique.
    public enum LoginResultCode {
        UNKNOWN(-1, 0),
        SUCCESS(1, 0),
        EXPIRED_TEST_LIBRARY(2, 0),
        WEBSERVICE_ERROR(3, R.string.wp_login_failed_general),
        GENERIC_ERROR(4, R.string.wp_login_failed_general),
        MAX_ATTEMPTS_EXCEEDED(5, R.string.wp_login_failed_maximum_attampts_exceeded_error),
        /**
         * The username and password labels come from the OrganizationLogin, so the text reflects
         * that organization's wording rather than fixed strings.
         */
        MAX_PASSWORD_RESET_TRIES_REACHED(6, new IErrorMessageHandle() {
            @Override
            public String getErrorMessage(@NonNull Context context, @NonNull OrganizationLogin orgLogin) {
                return context.getResources().getString(R.string.wp_login_failed_wrong_password_cannotresetpassword,
                    orgLogin.getUsernameText(context), orgLogin.getPasswordText(context));
            }
        }),
        READ_ONLY_SERVER(7, R.string.wp_login_failed_readonly),
        /**
         * Unlike the other handlers, the password label here is read from the phonebook entry
         * without a Context.
         */
        PASSWORD_EXPIRED(8, new IErrorMessageHandle() {
            @Override
            public String getErrorMessage(@NonNull Context context, @NonNull OrganizationLogin orgLogin) {
                return context.getResources().getString(R.string.wp_login_failed_password_expired,
                        orgLogin.getPhonebookEntry().getPasswordText());
            }
        }),
        TERMS_AND_CONDITION_FAILED(10, R.string.wp_login_failed_termsconditions),
        TWO_FACTOR_FAILED(11, R.string.wp_login_failed_general),
        PASSWORD_EXPIRED_FAILED(12, R.string.wp_login_failed_general),
        USERNAME_PASSWORD_FAILED(13, new IErrorMessageHandle() {
            @Override
            public String getErrorMessage(@NonNull Context context, @NonNull OrganizationLogin orgLogin) {
                return context.getResources().getString(R.string.wp_login_failed_username_password,
                        orgLogin.getUsernameText(context), orgLogin.getPasswordText(context));
            }
        }),
        LOGIN_INACTIVE(14, R.string.wp_login_failed_login_inactive),
        LOGIN_DELETED(15, R.string.wp_login_failed_login_deleted_error),
        LOGIN_EXPIRED(16, R.string.wp_login_failed_login_expired_error),
        LOGIN_SERVER_ERROR(17, R.string.wp_generic_failed_servererror),
        PROXY_ONLY(18, R.string.wp_login_failed_proxy_account_only_error),
        /**
         * One of only two constants with a handler that supplies a title; every other handler
         * inherits the null title from IErrorMessageHandle.
         */
        APP_VERSION_TOO_LOW(19, new IErrorMessageHandle() {
            @Override
            public String getErrorTitle(@NonNull Context context, @NonNull OrganizationLogin orgLogin) {
                return context.getResources().getString(R.string.wp_login_failed_phonebook_min_version_title);
            }
            @Override
            public String getErrorMessage(@NonNull Context context, @NonNull OrganizationLogin orgLogin) {
                return context.getResources().getString(R.string.wp_login_failed_customer_min_version_error,
                        orgLogin.getPhonebookEntry().getMyChartBrandName());
            }
        }),
        /**
         * The message depends on the attempt type stored by the perform*Login method that started
         * the login; Biometric and Passcode are set only by performDeviceTokenLogin, and every
         * other type gets the general failure text.
         */
        SECONDARY_LOGIN_INVALID_AUTH_TOKEN(20, new IErrorMessageHandle() {
            @Override
            public String getErrorMessage(@NonNull Context context, @NonNull OrganizationLogin orgLogin) {
                switch (orgLogin.getLastAttemptType()) {
                    case Biometric:
                        return context.getResources().getString(R.string.wp_login_failed_biometric_error);
                    case Passcode:
                        return context.getResources().getString(R.string.wp_login_failed_passcode_login_error);
                    default:
                        return context.getResources().getString(R.string.wp_login_failed_general);
                }
            }
        }),
        /**
         * Same attempt-type split as above, with the username and password labels inserted for the
         * biometric and passcode texts.
         */
        SECONDARY_LOGIN_PASSWORD_CHANGED(21, new IErrorMessageHandle() {
            @Override
            public String getErrorMessage(@NonNull Context context, @NonNull OrganizationLogin orgLogin) {
                switch (orgLogin.getLastAttemptType()) {
                    case Biometric:
                        return context.getResources().getString(R.string.wp_login_failed_password_changed_biometric,
                                orgLogin.getUsernameText(context), orgLogin.getPasswordText(context));
                    case Passcode:
                        return context.getResources().getString(R.string.wp_login_failed_password_changed_passcode,
                                orgLogin.getUsernameText(context), orgLogin.getPasswordText(context));
                    default:
                        return context.getResources().getString(R.string.wp_login_failed_general);
                }
            }
        }),
        /**
         * Chosen in handleAuthResponse when the server allows a reset redirect and the host
         * application can launch the reset workflow; the next constant covers the case where it
         * cannot.
         */
        MAX_PASSWORD_EXCEEDED_CAN_RESET(22, new IErrorMessageHandle() {
            @Override
            public String getErrorMessage(@NonNull Context context, @NonNull OrganizationLogin orgLogin) {
                return context.getResources().getString(R.string.wp_login_max_attempts_exceeded_can_reset_password,
                        orgLogin.getPasswordText(context));
            }
        }),
        MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET(23, new IErrorMessageHandle() {
            @Override
            public String getErrorMessage(@NonNull Context context, @NonNull OrganizationLogin orgLogin) {
                return context.getResources().getString(R.string.wp_login_max_attempts_exceeded_cannot_reset_password,
                        orgLogin.getPasswordText(context));
            }
        }),
        /**
         * Produced only from the web service error listener in performLogin when the failure type
         * is NoNetworkConnectionError; it supplies both a message and a title.
         */
        NETWORK_NOT_AVAILABLE(24, new IErrorMessageHandle() {
            @Override
            public String getErrorMessage(@NonNull Context context, @NonNull OrganizationLogin orgLogin) {
                return context.getResources().getString(R.string.wp_login_no_network);
            }

            @Override
            public String getErrorTitle(@NonNull Context context, @NonNull OrganizationLogin orgLogin) {
                return context.getResources().getString(R.string.wp_login_no_network_title);
            }
        }),
        /**
         * The null literal selects the handler constructor, so this code has no handler and no
         * resource: getErrorMessage returns null and getErrorTitle returns "".
         */
        USER_CANCELED(25, null),

        //Webservice login codes
        MUST_USE_PASSWORD(7007, new IErrorMessageHandle() {
            // Sent when a device-token login finds an expired password that the server says can be
            // handled, so the user has to sign in with a password instead.
            @Override
            public String getErrorMessage(@NonNull Context context, @NonNull OrganizationLogin orgLogin) {
                return context.getResources().getString(R.string.wp_login_failed_secondary_login_password_expired,
                        orgLogin.getUsernameText(context), orgLogin.getPasswordText(context));
            }
        }),

        //App codes
        SECONDARY_LOGIN_INCORRECT_PASSCODE(10000, 0),
        /**
         * App codes with resource id 0 have no message of their own; getErrorMessage returns null
         * for them.
         */
        SECONDARY_LOGIN_INCORRECT_PASSCODE_DISABLED(10001, 0),
        SECONDARY_LOGIN_INCORRECT_BIOMETRIC_DISABLED(10002, 0),
        /**
         * The only app-range code with a message resource.
         */
        TERMS_AND_CONDITION_LOAD_FAILED(10003, R.string.wp_terms_conditions_could_not_load),
        TERMS_AND_CONDITION_DECLINED(10004, 0);

        /**
         * _value is what crosses the broadcast boundary; _errorMessage and _errorTitle are
         * resource ids where 0 means absent; _errorHandle, when set, overrides both resources.
         */
        private final int _value;
        private final int _errorMessage;
        private final int _errorTitle;
        private final IErrorMessageHandle _errorHandle;

        /**
         * Resource-only constructor; the title is left at 0, so getErrorTitle returns "" for these
         * codes.
         */
        LoginResultCode(int value, int errorMessage) {
            _value = value;
            _errorHandle = null;
            _errorMessage = errorMessage;
            _errorTitle = 0;
        }

        /**
         * Resource constructor that also carries a title resource id, read by getErrorTitle when
         * there is no handler.
         */
        LoginResultCode(int value, int errorMessage, int errorTitle) {
            _value = value;
            _errorHandle = null;
            _errorMessage = errorMessage;
            _errorTitle = errorTitle;
        }

        /**
         * Handler constructor; both resource ids are 0, so every message and title for the code
         * comes from the handler, or from the null checks when the handler is null.
         */
        LoginResultCode(int value, @Nullable IErrorMessageHandle errorHandle) {
            _value = value;
            _errorHandle = errorHandle;
            _errorMessage = 0;
            _errorTitle = 0;
        }

        /**
         * Package-private so only this class writes the numeric value onto the intent.
         */
        static int getCodeValue(LoginResultCode resultCode) {
            return resultCode._value;
        }

        /**
         * Example: 7007 gives MUST_USE_PASSWORD, and 9, which no constant uses, gives UNKNOWN.
         */
        public static LoginResultCode fromInt(int value) {
            LoginResultCode[] types = values();
            for (LoginResultCode type : types) {
                if (type._value == value) {
                    return type;
                }
            }

            return LoginResultCode.UNKNOWN;
        }

        /**
         * Maps a server login status to a result code. Several statuses collapse into one code,
         * and any status not listed falls to GENERIC_ERROR. A null status makes the enum switch
         * throw NullPointerException.
         */
        public static LoginResultCode getCodeForStatus(AuthenticateResponse.LoginStatus loginStatus) {
            switch (loginStatus) {
                case Success:
                    return SUCCESS;
                case Failed:
                    return USERNAME_PASSWORD_FAILED;
                // All four secondary-login failures share one code, whose message then varies only
                // by the stored attempt type.
                case SecondaryLoginDeviceInActive:
                case SecondaryLoginDeviceNotFound:
                case SecondaryLoginUnknownError:
                case SecondaryLoginInvalidAuthToken:
                    return SECONDARY_LOGIN_INVALID_AUTH_TOKEN;
                case MaxAttemptsExceeded:
                    return MAX_ATTEMPTS_EXCEEDED;
                case PasswordExpired:
                    return PASSWORD_EXPIRED;
                case LoginInactive:
                    return LOGIN_INACTIVE;
                case LoginDeleted:
                    return LOGIN_DELETED;
                case LoginExpired:
                    return LOGIN_EXPIRED;
                // These server-side statuses all surface as the generic server error text.
                case LoginServerError:
                case RedirectToHome:
                case PointerMisMatch:
                case RemoteProxySelfLogin:
                case RemoteProxyLogin:
                case RemoteAuthorizationFailed:
                case RemotelyAuthorized:
                case ReHomeOrMergeInProgress:
                case NonHomeAccess:
                case UnauthorizedWebsite:
                    return LOGIN_SERVER_ERROR;
                case ProxyOnly:
                    return PROXY_ONLY;
                case AppVersionTooLow:
                    return APP_VERSION_TOO_LOW;
                case SecondaryLoginPasswordChanged:
                    return SECONDARY_LOGIN_PASSWORD_CHANGED;
                default:
                    return GENERIC_ERROR;
            }
        }

        public int getValue() {
            return _value;
        }

        /**
         * A handler takes priority, and whatever it returns, null included, is passed through.
         * Without one, resource 0 gives null; otherwise the string resource is loaded.
         */
        public String getErrorMessage(@NonNull Context context, @NonNull OrganizationLogin organizationLogin) {
            if (_errorHandle != null) {
                return _errorHandle.getErrorMessage(context, organizationLogin);
            }

            if (_errorMessage == 0) {
                return null;
            }

            return context.getResources().getString(_errorMessage);
        }

        /**
         * The empty-title result differs by path: a code with no handler and title 0 gives "",
         * while a handler that does not override getErrorTitle gives null. Example:
         * WEBSERVICE_ERROR yields "" but PASSWORD_EXPIRED yields null, so callers must handle
         * both.
         */
        public String getErrorTitle(@NonNull Context context, @NonNull OrganizationLogin organizationLogin) {
            if (_errorHandle != null) {
                return _errorHandle.getErrorTitle(context, organizationLogin);
            }

            if (_errorTitle == 0) {
                return "";
            }

            return context.getResources().getString(_errorTitle);
        }

        /**
         * Formats text that depends on the organization. Only getErrorMessage is required; the
         * default title is null.
         */
        private interface IErrorMessageHandle {
            String getErrorMessage(@NonNull Context context, @NonNull OrganizationLogin orgLogin);

            default String getErrorTitle(@NonNull Context context, @NonNull OrganizationLogin orgLogin) {
                return null;
            }
        }
    }

    /**
     * Checks to see if Icon is missing
     *
     * @param context   context
     * @param feature   Login feature
     * @return A login feature with an icon
     */
    public static LoginFeature populateMissingIcon(Context context, LoginFeature feature) {
        // An icon counts as missing only when both the context-based and the stored getter return
        // null. The same feature object is changed in place and returned.
        if (feature.getIcon(context) == null && feature.getIcon() == null) {
            LocalImageDataSource imageDataSource = new LocalImageDataSource(context, R.drawable.wp_circle_with_question_mark);
            // The question-mark drawable is tinted white before it is stored on the feature.
            androidx.core.graphics.drawable.DrawableCompat.setTint(imageDataSource.getLocalImage(), Color.WHITE); //Tint the local image
            feature.setIcon(imageDataSource);
        }
        return feature;
    }
    /**
     * Checks for missing name or icon
     *
     * @param context   Context
     * @param feature   Login Features
     * @return A login Feature with populated fields
     */
    public static LoginFeature populateMissingInfo(Context context, LoginFeature feature){
        // A feature that already has a non-empty name and an icon is returned unchanged.
        if (!StringUtils.isNullOrEmpty(feature.getName()) && !(feature.getIcon(context) == null && feature.getIcon() == null)) return feature; //Exit early

        // Without a uri no type-specific defaults can be chosen, so the feature is returned even
        // if its name or icon is missing.
        if (StringUtils.isNullOrEmpty(feature.getUri())) return feature; //Exit early

        // Check uri enum and assign missing information
        switch (feature.getAppUriType()) {
            // Phone and SMS share one path; populateMissingInfoForPhone tells them apart by the
            // uri text.
            case Phone:
            case SMS:
                return populateMissingInfoForPhone(context, feature);
            case Mail:
                return populateMissingInfoForMail(context, feature);
            case FAQ:
                return populateMissingInfoForFAQ(context, feature);
            // Other uri types get only a fallback icon; a missing name stays missing.
            default:
                return populateMissingIcon(context, feature);
        }
    }

    // Only this path treats a whitespace-only name as missing. Example: a name of "  " is replaced
    // with the FAQ label here but kept by the mail and phone paths, which test isNullOrEmpty.
    public static LoginFeature populateMissingInfoForFAQ(Context context, LoginFeature feature){
        if (StringUtils.isNullOrWhiteSpace(feature.getName())){
            feature.setName(context.getResources().getString(R.string.wp_login_faqs));
        }
        return populateMissingIcon(context, feature);
    }

    // The email icon is set first, so the final populateMissingIcon call finds an icon and changes
    // nothing; the question-mark fallback applies only if the mail icon still reads as missing.
    public static LoginFeature populateMissingInfoForMail(Context context, LoginFeature feature){
        if ((feature.getIcon(context) == null && feature.getIcon() == null)) { // use default icon.
            feature.setIcon(new LocalImageDataSource(context, R.drawable.wp_email_delivery_method_icon));
        }

        if (StringUtils.isNullOrEmpty(feature.getName())) {
            // The name falls back to the raw target taken from the uri, not to a localized label.
            feature.setName(feature.getNativeAppUriTarget()); // use uri as provided
        }
        return populateMissingIcon(context, feature);
    }

    // Fills in a default icon and name for Phone and SMS features; the closing populateMissingIcon
    // call adds the question mark only if both icon getters still return null.
    public static LoginFeature populateMissingInfoForPhone(Context context, LoginFeature feature){
        //Add an icon as needed if there is none provided.
        if ((feature.getIcon(context) == null && feature.getIcon() == null) ) {
            // String.contains is case-sensitive. Example: a uri containing "sms:" gets the SMS
            // icon, while one starting "SMS:" or "tel:" gets the call icon.
            if(feature.getUri().contains("sms")) { // use default icons
                feature.setIcon(new LocalImageDataSource(context, R.drawable.wp_sms_delivery_method_icon));
            } else {
                feature.setIcon(new LocalImageDataSource(context, R.drawable.wp_icon_call));
            }
        }

        if (StringUtils.isNullOrEmpty(feature.getName())) {
            feature.setName(feature.getNativeAppUriTarget());
        }
        return populateMissingIcon(context, feature);
    }

    // A missing extra falls back to -1, which fromInt maps to UNKNOWN.
    public static LoginEventCode getEventCode(Intent intent) {
        return LoginEventCode.fromInt(intent.getIntExtra(LOGIN_EVENT_CODE_KEY, LoginEventCode.getEventCodeValue(LoginEventCode.UNKNOWN)));
    }

    // Only LOGIN_ERROR events carry a result code, so START_LOGIN and LOGIN_SUCCESS events return
    // UNKNOWN here.
    public static LoginResultCode getResultCode(Intent intent) {
        if (!intent.hasExtra(LOGIN_RESULT_CODE_KEY)) {
            return LoginResultCode.UNKNOWN;
        }

        return LoginResultCode.fromInt(intent.getIntExtra(LOGIN_RESULT_CODE_KEY, LoginResultCode.getCodeValue(LoginResultCode.UNKNOWN)));
    }

    // Returns null when the extra is absent; every event from sendLoginEvent carries it.
    public static String getOrgId(Intent intent) {
        if (!intent.hasExtra(LOGIN_ORG_ID_KEY)) {
            return null;
        }
        return intent.getStringExtra(LOGIN_ORG_ID_KEY);
    }

    // A missing extra reads as false, the same as a password or device-token login.
    public static boolean isTokenAuthEvent(Intent intent) {
        return intent.getBooleanExtra(LOGIN_IS_TOKEN_KEY, false);
    }

    // Only LOGIN_SUCCESS events can carry a deep link, and only when one was pending; the cast
    // relies on the value having been stored as a serializable IDeepLink.
    public static IDeepLink getDeepLink(Intent intent) {
        if (!intent.hasExtra(LOGIN_DEEP_LINK_KEY)) {
            return null;
        }
        return (IDeepLink)intent.getSerializableExtra(LOGIN_DEEP_LINK_KEY);
    }

    // Builds a "label: value" line per field, with the localized flag choosing which set of label
    // strings to use. The LinkedHashMap keeps the rows in the order they are put. Blank values are
    // skipped, so a status code of -1 or lower, or a data type equal to "null" in any case, drops
    // that row entirely. If two labels resolve to the same text, the later value replaces the
    // earlier one but keeps the earlier position.
    public static String issueToString(Context context, ReportableIssue issue, boolean localized) {
        Map<String, String> headerValues = new LinkedHashMap<>();
        if (localized) {
            headerValues.put(context.getString(R.string.wp_reportable_issue_time_localized), getLocalTime());
            headerValues.put(context.getString(R.string.wp_reportable_issue_orgID_localized), issue.getOrgID());
            headerValues.put(context.getString(R.string.wp_reportable_issue_orgName_localized), issue.getOrgName());
            headerValues.put(context.getString(R.string.wp_reportable_issue_httpCode_localized), issue.getStatusCode() > -1 ? String.valueOf(issue.getStatusCode()) : "");
            headerValues.put(context.getString(R.string.wp_reportable_issue_deviceModel_localized), issue.getDeviceModel());
            headerValues.put(context.getString(R.string.wp_reportable_issue_osVersion_localized), issue.getOSVersion());
            headerValues.put(context.getString(R.string.wp_reportable_issue_appVersion_localized), issue.getAppVersion());
            headerValues.put(context.getString(R.string.wp_reportable_issue_connectionType_localized), !StringUtils.isEqualIgnoreCase(issue.getDataType(), "NULL") ? issue.getDataType() : "");
            headerValues.put(context.getString(R.string.wp_reportable_issue_url_localized), issue.getUrl());
        } else {
            headerValues.put(context.getString(R.string.wp_reportable_issue_time), getLocalTime());
            headerValues.put(context.getString(R.string.wp_reportable_issue_orgID), issue.getOrgID());
            headerValues.put(context.getString(R.string.wp_reportable_issue_orgName), issue.getOrgName());
            headerValues.put(context.getString(R.string.wp_reportable_issue_httpCode), issue.getStatusCode() > -1 ? String.valueOf(issue.getStatusCode()) : "");
            headerValues.put(context.getString(R.string.wp_reportable_issue_deviceModel), issue.getDeviceModel());
            headerValues.put(context.getString(R.string.wp_reportable_issue_osVersion), issue.getOSVersion());
            headerValues.put(context.getString(R.string.wp_reportable_issue_appVersion), issue.getAppVersion());
            headerValues.put(context.getString(R.string.wp_reportable_issue_connectionType), !StringUtils.isEqualIgnoreCase(issue.getDataType(), "NULL") ? issue.getDataType() : "");
            headerValues.put(context.getString(R.string.wp_reportable_issue_url), issue.getUrl());
        }

        StringBuilder result = new StringBuilder();
        // Example: an org ID of "X" and a blank org name produce "<orgID label>: X\n" and no org
        // name line; each kept line ends with a newline, including the last one.
        for (Map.Entry<String, String> mapElement : headerValues.entrySet()) {
            if (StringUtils.isNullOrWhiteSpace(mapElement.getValue())) { // Optional values may not have been populated yet
                continue;
            }

            result.append(mapElement.getKey()).append(": ").append(mapElement.getValue()).append("\n");
        }
        return result.toString();
    }

    // Formats the current moment with a short date and a long time style in the default locale, so
    // the Time row shows when the text is built, not when the issue happened.
    public static String getLocalTime(){
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                DateFormat.LONG, Locale.getDefault());
        Date now = new Date();
        return df.format(now);
    }

    // Package-private alias of getAppContext; performLogin passes its result to ReportableIssue,
    // and it may be null.
    static Context getIssueContext() {
        return getAppContext();
    }

    /**
     * Gets the ComponentAPIKey.MyChartRef component context. If the component is not available, returns null.
     *
     * @return Context.
     */
    private static Context getAppContext() {
        // Returns null when no component is registered under this key. sendLoginEvent and
        // saveLastLoginOrg turn a null context into a no-op; the workflow steps below use the
        // result directly.
        final IMyChartRefComponentAPI mychartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if (mychartRefComponentAPI != null) {
            return mychartRefComponentAPI.getAppContext();
        }

        return null;
    }

    /**
     * Gets the id of the last organization that was logged in to, or null if none is stored.
     */
    public static String getLastLoginOrg(Context context) {
        // A null context gives null rather than throwing.
        if (context == null) {
            return null;
        }

        // Mode 0 is Context.MODE_PRIVATE; the file and key match the ones saveLastLoginOrg writes
        // after a successful login.
        SharedPreferences sharedPrefs = context.getSharedPreferences(LOGIN_LAST_ORG_PREFS, 0);

        return sharedPrefs.getString(LOGIN_LAST_ORG_KEY, null);
    }

    /**
     * Performs a login of the given type with the given username and password.
     *
     * @param organizationLogin The organization to login to.
     * @param username Username to login with.
     * @param password Password to login with.
     * @param saveCredentialsUsernamePassword Whether the entered credentials should be saved.
     */
    public static void performUsernamePasswordLogin(OrganizationLogin organizationLogin, String username, String password, boolean saveCredentialsUsernamePassword) {
        // A null organization returns without any event, so listeners are not told about the
        // attempt. The attempt type is stored before the request is built because later error
        // messages read it back from the OrganizationLogin.
        if (organizationLogin == null) {
            return;
        }

        organizationLogin.setLastAttemptType(OrganizationLogin.LoginAttemptType.UsernamePassword);
        // Credentials go into a PASSWORD-type request; the save flag is passed through to the
        // request.
        performLogin(new LoginRequest(organizationLogin.getPhonebookEntry(), username, password, LoginRequest.AuthType.PASSWORD, false, saveCredentialsUsernamePassword));
    }

    /**
     * Performs a login of the given type with the given username and token.
     *
     * @param organizationLogin The organization to login to.
     * @param username Username to login with. Can be null.
     * @param token to use to perform a token login.
     * @param saveCredentialsUsernamePassword Passed on to the login request.
     */
    public static void performTokenLogin(OrganizationLogin organizationLogin, String username, String token, boolean saveCredentialsUsernamePassword) {
        // Same pattern as the password login, but the token travels in the password slot of a
        // TOKEN-type request, and the username may be null.
        if (organizationLogin == null) {
            return;
        }

        organizationLogin.setLastAttemptType(OrganizationLogin.LoginAttemptType.Token);
        performLogin(new LoginRequest(organizationLogin.getPhonebookEntry(), username, token, LoginRequest.AuthType.TOKEN, saveCredentialsUsernamePassword));
    }

    /**
     * Performs a login of the given type with the given auth token.
     *
     * @param organizationLogin The organization to login to.
     * @param oAuthToken The token to authenticate with.
     */
    public static void performOAuthTokenLogin(OrganizationLogin organizationLogin, String oAuthToken) {
        if (organizationLogin == null) {
            return;
        }

        organizationLogin.setLastAttemptType(OrganizationLogin.LoginAttemptType.OAuthToken);
        // OAuth requests carry no username, so performLogin has no username to save for them.
        performLogin(new LoginRequest(organizationLogin.getPhonebookEntry(), null, oAuthToken, LoginRequest.AuthType.OAUTH_TOKEN, false));
    }

    /**
     * Performs a login using the device persistent token registered during secondary token enrollment.
     *
     * @param organizationLogin The organization to login to.
     * @param userIdentifier The user identifier for the token.
     * @param deviceToken The token to authenticate with.
     * @param isBiometricLogin boolean to identify biometric or passcode.
     */
    public static void performDeviceTokenLogin(OrganizationLogin organizationLogin, String userIdentifier, String deviceToken, boolean isBiometricLogin) {
        // The biometric flag only selects the recorded attempt type, Biometric or Passcode, which
        // picks the message variant of the SECONDARY_LOGIN_* codes; the request itself is a
        // DEVICE_TOKEN request either way.
        if (organizationLogin == null) {
            return;
        }

        organizationLogin.setLastAttemptType(isBiometricLogin ? OrganizationLogin.LoginAttemptType.Biometric : OrganizationLogin.LoginAttemptType.Passcode);
        performLogin(new LoginRequest(organizationLogin.getPhonebookEntry(), userIdentifier, deviceToken, LoginRequest.AuthType.DEVICE_TOKEN, false));
    }

    /**
     * Performs a login with the given loginRequest. This will fire a start login event and perform an authenticate response request. Once the authenticate response request is completed,
     * it will start the full login if no errors were encountered. Otherwise it will send a login error event.
     */
    private static void performLogin(final LoginRequest loginRequest) {
        if (_alreadyLoggingIn) {
            // A login already under way is reported as GENERIC_ERROR through handleError, which
            // also sets _alreadyLoggingIn back to false.
            handleError(LoginResultCode.GENERIC_ERROR, loginRequest);
        }

        // Precondition failures return before the flag is set and before START_LOGIN, so listeners
        // receive a LOGIN_ERROR with no preceding start event.
        LoginResultCode loginResultCode = canPerformLogin();
        if (loginResultCode != LoginResultCode.SUCCESS) {
            handleError(loginResultCode, loginRequest);
            return;
        }

        //Start the login process.
        _alreadyLoggingIn = true;
        // START_LOGIN is sent after the flag is set and before the request is issued, and the
        // request runs only when run() is called at the end of the chained call.
        sendLoginEvent(LoginEventCode.START_LOGIN, null, loginRequest, null, null);
        LoginWebServiceAPI.getApi().performLogin(loginRequest, new OnWebServiceCompleteListener<AuthenticateResponse>() {
            @Override
            public void onWebServiceComplete(AuthenticateResponse authResponse) {
                // The username is remembered as soon as any response arrives, before its status is
                // checked, so even a response with a Failed status saves it when the request asks
                // to remember it.
                if (loginRequest.shouldRememberUsername()) { // for credential login
                    loginRequest.getPhonebookEntry().setRememberUsernameSetting(true);
                    loginRequest.getPhonebookEntry().saveUsername(loginRequest.getUsername());
                }
                handleLoginResponse(authResponse, loginRequest);
            }
        }, new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException error) {
                // No network maps to NETWORK_NOT_AVAILABLE. Any other failure that has a
                // connection builds a ReportableIssue, sends it and attaches it to the error
                // event; without a connection it is a plain WEBSERVICE_ERROR.
                LoginResultCode errorCode;
                switch(error.getType()) {
                    case NoNetworkConnectionError:
                        errorCode = LoginResultCode.NETWORK_NOT_AVAILABLE;
                        break;
                    default:
                        if (error.getConnection() != null) {
                            ReportableIssue reportableIssue = new ReportableIssue(loginRequest.getPhonebookEntry(), error.getConnection(), getIssueContext());
                            reportableIssue.prepareAndSend();
                            // The early return keeps the attached-issue path from also reaching
                            // handleLoginErrorCode, so only one error event is sent.
                            reportLoginError(LoginResultCode.WEBSERVICE_ERROR, loginRequest, reportableIssue);
                            return;
                        }
                        errorCode = LoginResultCode.WEBSERVICE_ERROR;
                        break;
                }
                handleLoginErrorCode(errorCode, loginRequest);
            }
        }).run();
    }

    /**
     * Resumes on the full login workflow.
     */
    static void resumeFullLogin(AuthenticateResponse authResponse, LoginRequest loginRequest) {
        // Reruns completeFullLogin from its first step. Example: after two-factor finishes, the
        // branding step returns true because its done flag is set, two-factor returns true because
        // isTwoFactorSuccessful is now true, and the chain continues at the password step. The
        // idle timer is started again on each resume.
        completeFullLogin(authResponse, loginRequest);
    }

    /**
     * Handles errors that occur while logging in.
     *
     * @param resultCode Error code result.
     */
    static void handleLoginErrorCode(LoginResultCode resultCode, LoginRequest loginRequest) {
        // Thin package-level entry to handleError for receivers and web service listeners; no
        // reportable issue is attached.
        handleError(resultCode, loginRequest);
    }

    /**
     * Handles errors that occur while logging in, along with the issue that was reported for them.
     */
    static void reportLoginError(LoginResultCode resultCode, LoginRequest loginRequest, ReportableIssue reportableIssue) {
        // Same as handleLoginErrorCode, but the issue is attached to the error event.
        handleError(resultCode, loginRequest, reportableIssue);
    }

    /**
     * Handles initial response from an authenticate response.
     *
     * @param authResponse AuthenticateResponse from the server.
     */
    static void handleLoginResponse(@NonNull AuthenticateResponse authResponse, @NonNull LoginRequest loginRequest) {
        // Entry point for a completed authenticate call; all the status handling is in
        // handleAuthResponse.
        handleAuthResponse(authResponse, loginRequest);
    }

    /**
     * Determines if it is possible to perform a login at this time.
     *
     * @return Possible result of a login.
     *         If any checks were made in perform login and the login could not be completed, a value other than LoginResultCode.SUCCESS should be returned.
     */
    private static LoginResultCode canPerformLogin() {
        // A missing application component counts as passing; only an expired test library blocks
        // the login.
        IApplicationComponentAPI applicationAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationAPI != null && applicationAPI.isTestLibraryExpired()) {
            return LoginResultCode.EXPIRED_TEST_LIBRARY;
        }
        return LoginResultCode.SUCCESS;
    }

    /**
     * Handles an AuthenticateResponse. Will check the status and either continue the login or determine what the error result code will be.
     *
     * @param authenticateResponse AuthenticateResponse received.
     */
    private static void handleAuthResponse(AuthenticateResponse authenticateResponse, LoginRequest loginRequest) {
        // A read-only server is rejected before the status is looked at, even when the status is
        // Success.
        if (authenticateResponse.isReadOnlyServer()) {
            handleError(LoginResultCode.READ_ONLY_SERVER, loginRequest);
            return;
        }
        final IAuthenticationComponentHostingApplication hostingApplication = IAuthenticationComponentHostingApplication.getInstance();
        // Without a hosting application nothing further can run, so the attempt ends as
        // GENERIC_ERROR.
        if (hostingApplication == null) {
            handleError(LoginResultCode.GENERIC_ERROR, loginRequest);
            return;
        }

        LoginResultCode resultCode;
        switch(authenticateResponse.getStatus()) {
            case Success:
            // Success and PasswordExpired share one path. For an expired password on a
            // DEVICE_TOKEN login, a handleable expiry gives MUST_USE_PASSWORD, and otherwise the
            // secondary login is removed and SECONDARY_LOGIN_PASSWORD_CHANGED is sent; either way
            // the login stops. For other auth types an unhandleable expiry gives PASSWORD_EXPIRED,
            // and a handleable one continues so that performPasswordExpired can show the change
            // screen later.
            case PasswordExpired:
                if (authenticateResponse.getStatus() == AuthenticateResponse.LoginStatus.PasswordExpired) {
                    boolean canHandlePasswordExpire = canHandleExpiredPassword(authenticateResponse);
                    if (loginRequest.getAuthType() == LoginRequest.AuthType.DEVICE_TOKEN) {
                        if (canHandlePasswordExpire) {
                            handleError(LoginResultCode.MUST_USE_PASSWORD, loginRequest);
                        } else {
                            // The secondary login is removed from the phonebook entry before the
                            // error event is sent.
                            loginRequest.getPhonebookEntry().removeSecondaryLogin(getAppContext());
                            handleError(LoginResultCode.SECONDARY_LOGIN_PASSWORD_CHANGED, loginRequest);
                        }
                        return;
                    } else if (!canHandlePasswordExpire) {
                        handleError(LoginResultCode.PASSWORD_EXPIRED, loginRequest);
                        return;
                    }
                }
                //Save the authenticated username if not present
                if (StringUtils.isNullOrWhiteSpace(authenticateResponse.getAuthUsername())
                        && !StringUtils.isNullOrWhiteSpace(loginRequest.getUsername())) {
                    // Falls back to the username from the request only when the response has no
                    // usable username and the request does.
                    authenticateResponse.setAuthUsername(loginRequest.getUsername());
                }
                // Called once per authenticate response, before the step chain; resumes go
                // straight to completeFullLogin and do not repeat this call.
                hostingApplication.onInitialLoginCompleted(getAppContext(), authenticateResponse, loginRequest.getPhonebookEntry(), loginRequest.getAuthType());
                completeFullLogin(authenticateResponse, loginRequest);
                break;
            case Failed:
                // A reset redirect takes priority over the reset-tries check. The UNKNOWN
                // assignment is always replaced by one of the two MAX_PASSWORD_EXCEEDED codes,
                // chosen by whether the host can launch the reset workflow.
                if (authenticateResponse.canRedirectToPasswordReset()) {
                    //Max attempts exceeded, but password reset allowed.
                    resultCode = LoginResultCode.UNKNOWN;
                    if (hostingApplication.canLaunchResetPasswordWorkflow(getAppContext(), loginRequest.getPhonebookEntry())) {
                        resultCode = LoginResultCode.MAX_PASSWORD_EXCEEDED_CAN_RESET;
                    } else {
                        resultCode = LoginResultCode.MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET;
                    }
                } else if (authenticateResponse.isMaxPasswordResetTriesReached()) {
                    // Checked only when no reset redirect is offered; otherwise a Failed status
                    // maps to USERNAME_PASSWORD_FAILED through getCodeForStatus.
                    resultCode = LoginResultCode.MAX_PASSWORD_RESET_TRIES_REACHED;
                } else {
                    resultCode = LoginResultCode.getCodeForStatus(authenticateResponse.getStatus());
                }
                handleError(resultCode, loginRequest);
                break;
            // Both branches end with SECONDARY_LOGIN_PASSWORD_CHANGED, since getCodeForStatus maps
            // this status to that code; the device-token branch also removes the stored secondary
            // login first.
            case SecondaryLoginPasswordChanged:
                if (loginRequest.getAuthType() == LoginRequest.AuthType.DEVICE_TOKEN) {
                    loginRequest.getPhonebookEntry().removeSecondaryLogin(getAppContext());
                    resultCode = LoginResultCode.SECONDARY_LOGIN_PASSWORD_CHANGED;
                } else {
                    resultCode = LoginResultCode.getCodeForStatus(authenticateResponse.getStatus());
                }
                handleError(resultCode, loginRequest);
                break;
            default:
                // Every remaining status is an error, mapped by getCodeForStatus.
                resultCode = LoginResultCode.getCodeForStatus(authenticateResponse.getStatus());
                handleError(resultCode, loginRequest);
        }
    }

    // Passes the 2017 feature set and the constant 64 to hasAvailableFeaturesHelper; the
    // password-expiry paths in this class branch on the result.
    private static boolean canHandleExpiredPassword(AuthenticateResponse authenticateResponse) {
        return authenticateResponse.hasAvailableFeaturesHelper(authenticateResponse.getAvailable2017Features(), 64L);
    }

    // True only when the password is expired and canHandleExpiredPassword is false;
    // beginTwoFactorWorkflow uses it to turn off trusted-device support.
    private static boolean shouldHandleExpiredPassword(AuthenticateResponse authenticateResponse) {
        return authenticateResponse.getStatus() == AuthenticateResponse.LoginStatus.PasswordExpired
                && !canHandleExpiredPassword(authenticateResponse);
    }

    /**
     * Performs the final series of processes for a login workflow.
     *
     * @param authenticateResponse AuthenticateResponse received.
     */
    private static void completeFullLogin(AuthenticateResponse authenticateResponse, LoginRequest loginRequest) {
        //Start the idle timer.
        IApplicationComponentAPI applicationAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // Started on every pass through this method, including each resume; handleError stops it
        // on any failure.
        if (applicationAPI != null) {
            applicationAPI.startIdleTimer();
        }

        // Step order: branding, two-factor, password expiry, patient accesses, terms, host async
        // tasks, notification permission. A false result means the step is waiting on a broadcast
        // or has already reported an error, so this pass stops; each step records completion on
        // authenticateResponse so a later pass skips it. Moving a step changes which screens
        // appear before others and what data later steps can use.
        if (!performLoadBrandingSettings(authenticateResponse, loginRequest)) {
            return;
        }
        if (!performTwoFactor(authenticateResponse, loginRequest)) {
            return;
        }
        if (!performPasswordExpired(authenticateResponse, loginRequest)) {
            return;
        }
        if (!getPatientAccess(authenticateResponse, loginRequest)) {
            return;
        }
        if (!performTermsAndConditions(authenticateResponse, loginRequest)) {
            return;
        }
        if (!perfromMyChartRefAsyncLogin(authenticateResponse, loginRequest)) {
            return;
        }
        if (!performNotificationPermission(authenticateResponse, loginRequest)) {
            return;
        }

        // This point is reached only on the pass where every step returned true.
        IAuthenticationComponentHostingApplication hostingApplication = IAuthenticationComponentHostingApplication.getInstance();
        if (hostingApplication != null) {
            hostingApplication.onLoginCompleted(getAppContext());
        }
        // The stored id comes from the current organization context, not from the request's
        // phonebook entry.
        saveLastLoginOrg(getAppContext());

        //Stores our samlToken, if there, for other components to use
        if (authenticateResponse.getSamlToken() != null) {
            // The SAML token is stored only when the response carries one; a null token leaves any
            // earlier stored value untouched.
            SamlSessionManager.setSamlToken(authenticateResponse.getSamlToken());
        }

        // A pending deep link switches to its person context when launched
        if (_launchDeepLink != null) {
            // The option is added to the deep link object itself, so a listener reading the link
            // from the success event sees it.
            _launchDeepLink.getLaunchOptions().add(DeepLinkOption.SwitchPersonContext);
        }

        IMyChartRefComponentAPI mychartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        //Count the successful login
        if (mychartRefComponentAPI != null) {
            mychartRefComponentAPI.incrementLoginCounter();
        }
        // The success event is queued before the flag is cleared, with the pending deep link
        // attached if there is one.
        sendLoginEvent(LoginEventCode.LOGIN_SUCCESS, null, loginRequest, null, _launchDeepLink);
        _alreadyLoggingIn = false;
    }

    /**
     * Builds the list of patient accesses for the logged in user, loading proxy accesses from the server when that feature is enabled.
     *
     * @return true if the list is ready, false if it is being loaded and the login will resume afterwards.
     */
    private static boolean getPatientAccess(final AuthenticateResponse authenticateResponse, final LoginRequest loginRequest) {
        //Check if done already
        List<PatientAccess> patientAccessList = authenticateResponse.getPatientAccesses();
        // A non-null list, even an empty one, means this step already ran, so a resumed pass skips
        // straight on.
        if (patientAccessList != null) {
            return true;
        }

        patientAccessList = new ArrayList<>();
        // The user's own access, when the user is a patient, comes first; proxy accesses are
        // appended after it.
        if (authenticateResponse.isPatient()) {
            patientAccessList.add(new PatientAccess(authenticateResponse));
        }
        List<String> featureList = authenticateResponse.getFeatureInformation().getEnabledFeatures();
        // With the PROXYACCESS feature, proxy accesses are fetched for the first user in the
        // current organization context and the step waits; the completion listener saves the list,
        // tells the host and resumes the login.
        if (featureList.contains("PROXYACCESS")) {
            OrganizationContext organizationContext = ContextProvider.get().getContext();
            UserContext context = ContextProvider.get().getContext(organizationContext.getOrganization(), organizationContext.getUsers().get(0));
            final List<PatientAccess> finalPatientAccessList = patientAccessList;
            GeneratedLoginWebServiceAPI.getApi().getPatientAccesses(context).setCompleteListener(new OnWebServiceCompleteListener<GetPatientAccessesResponse>() {
                @Override
                public void onWebServiceComplete(GetPatientAccessesResponse getPatientAccessesResponse) {
                    finalPatientAccessList.addAll(getPatientAccessesResponse);
                    // The list is stored before resuming so that the non-null check above passes
                    // on the next pass.
                    authenticateResponse.setPatientAccesses(finalPatientAccessList);

                    final IAuthenticationComponentHostingApplication hostingApplication = IAuthenticationComponentHostingApplication.getInstance();
                    if (hostingApplication != null) {
                        hostingApplication.onPatientsLoaded(finalPatientAccessList);
                    }
                    //continue with login
                    resumeFullLogin(authenticateResponse, loginRequest);
                }
            }).setErrorListener(new OnWebServiceErrorListener() {
                @Override
                public void onWebServiceError(WebServiceFailedException error) {
                    // A failed fetch ends the login as WEBSERVICE_ERROR; no partial list is
                    // stored.
                    handleLoginErrorCode(LoginResultCode.WEBSERVICE_ERROR, loginRequest);
                }
            })
                    .run();

            // False makes completeFullLogin stop here; the web service listener continues the
            // login.
            return false;
        } else {
            // Without proxy access the list is finished at once, possibly empty when the user is
            // not a patient, and the chain continues in the same pass.
            authenticateResponse.setPatientAccesses(patientAccessList);

            IAuthenticationComponentHostingApplication hostingApplication = IAuthenticationComponentHostingApplication.getInstance();
            if (hostingApplication != null) {
                hostingApplication.onPatientsLoaded(patientAccessList);
            }

            return true;
        }
    }

    /**
     * Runs the two factor workflow if the response requires it.
     *
     * @param authenticateResponse AuthenticateResponse received.
     * @return true if two factor is not needed or completed successfully, false otherwise.
     */
    private static boolean performTwoFactor(final AuthenticateResponse authenticateResponse, final LoginRequest loginRequest) {
        // Disabled and NotRequired continue. Unknown fails with GENERIC_ERROR only when allowed
        // destinations are present and continues otherwise. Every other status continues once
        // two-factor has succeeded and otherwise starts the workflow, in enrollment mode only for
        // EnrollmentRequired.
        switch (authenticateResponse.getTwoFactorStatus()) {
            case Disabled:
            case NotRequired:
                break;
            case Unknown:
                if(authenticateResponse.getTwoFactorAllowedDestinations() != null) {
                    handleError(LoginResultCode.GENERIC_ERROR, loginRequest);
                    return false;
                }
                break;
            default:
                if (authenticateResponse.isTwoFactorSuccessful()) {
                    return true;
                } else {
                    beginTwoFactorWorkflow(authenticateResponse, authenticateResponse.getTwoFactorStatus() == AuthenticateResponse.TwoFactorAuthenticationStatus.EnrollmentRequired, false, loginRequest);
                    return false;
                }
        }
        return true;
    }

    /**
     * Performs the Two Factor Authentication or Enrollment workflow.
     *
     * @param authenticateResponse AuthenticateResponse received.
     * @param enrollMode true if user is enrolling, false if authenticating.
     */
    private static void beginTwoFactorWorkflow(final AuthenticateResponse authenticateResponse, final boolean enrollMode, boolean submitImmediately, final LoginRequest loginRequest) {
        // The user context is built from the first user of the current organization context, the
        // same way getPatientAccess builds it.
        final IAuthenticationComponentAPI authComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
        OrganizationContext organizationContext = ContextProvider.get().getContext();
        final UserContext context = ContextProvider.get().getContext(organizationContext.getOrganization(), organizationContext.getUsers().get(0));
        final Context appContext = getAppContext();

        // If the organization supports loading two-factor information, or the user must enroll,
        // the information is loaded first and the matching enrollment or authentication intent is
        // built in the callback. A failed load ends the login as WEBSERVICE_ERROR.
        if (context.getOrganization().isFeatureAvailable(SupportedFeature.TWO_FACTOR_INFO_FOR_LOGIN) || enrollMode) {
            authComponentAPI.loadTwoFactorInformation(context, twoFactorInformation -> {
                Intent intent;
                //If we are in enroll it doesn't matter if we have two factor features
                if (enrollMode) {
                    intent = authComponentAPI.getIntentForTwoFactorEnrollment(appContext, context, twoFactorInformation);
                } else {
                    intent = authComponentAPI.getIntentForTwoFactorAuthentication(appContext, context, twoFactorInformation);
                }
                launchActivityForTwoFactorWorkflow(authenticateResponse, intent, loginRequest);
            }, error -> handleLoginErrorCode(LoginResultCode.WEBSERVICE_ERROR, loginRequest));
        } else {
            //assuming thru the deprecated way
            String[] destinations = authenticateResponse.getTwoFactorAllowedDestinations().split(Pattern.quote(","));
            //Trusted devices are supported if allowed, unless an expired password can't be handled
            boolean supportsTrustedDevices = (authenticateResponse.isAllowTrustedDevices() && !shouldHandleExpiredPassword(authenticateResponse));
            // Otherwise the destinations string from the response is split on a literal comma.
            // Example: "a,b" gives two destinations and "a,b," gives the same two, since
            // String.split drops trailing empty strings. Trusted devices are offered only if
            // allowed and shouldHandleExpiredPassword is false.
            launchActivityForTwoFactorWorkflow(authenticateResponse,
                    authComponentAPI.getIntentForTwoFactorAuthentication(appContext, context,
                            new TwoFactorInformation(destinations, supportsTrustedDevices, authenticateResponse.getMaskedEmail(), authenticateResponse.getMaskedPhone())),
                    loginRequest);
        }
    }

    // Registers a one-shot receiver for "twoFactorFinished" before starting the two-factor
    // activity, so the result broadcast has a receiver waiting for it.
    private static void launchActivityForTwoFactorWorkflow(final AuthenticateResponse authenticateResponse, Intent twoFactorIntent, final LoginRequest loginRequest) {
        final Context appContext = getAppContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction("twoFactorFinished");
        final androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(appContext);
        // Drops a receiver left from an earlier two-factor run so that an old receiver cannot also
        // resume this login.
        if (_twoFactorBroadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(_twoFactorBroadcastReceiver);
        }
        _twoFactorBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregisters itself on the first delivery and clears the static field only if no
                // newer receiver has replaced it.
                localBroadcastManager.unregisterReceiver(this);
                if (LoginHelper.getTwoFactorBroadcastReceiver() == this) {
                    LoginHelper.setTwoFactorBroadcastReceiver(null);
                }

                // Both flags default to false, so a broadcast without extras is treated as
                // TWO_FACTOR_FAILED; the canceled flag only matters when the workflow did not
                // complete.
                boolean complete = intent.getBooleanExtra("twoFactorWorkflowComplete", false);
                boolean userCanceled = intent.getBooleanExtra("twoFactorUserCanceled", false);
                if (complete) {
                    // The success flag is set before resuming so that performTwoFactor returns
                    // true on the next pass.
                    authenticateResponse.setTwoFactorSuccessful(true);
                    resumeFullLogin(authenticateResponse, loginRequest);
                } else {
                    handleLoginErrorCode((userCanceled ? LoginResultCode.USER_CANCELED : LoginResultCode.TWO_FACTOR_FAILED), loginRequest);
                }
            }
        };

        localBroadcastManager.registerReceiver(_twoFactorBroadcastReceiver, filter);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than from an Activity.
        twoFactorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(twoFactorIntent);
    }

    /**
     * Retrieves the branding settings loaded callback via broadcast receiver.
     *
     * @param authenticateResponse AuthenticateResponse received.
     * @return true if branding settings completed, false otherwise.
     */
    private static boolean performLoadBrandingSettings(final AuthenticateResponse authenticateResponse, final LoginRequest loginRequest) {
        //Check if done already
        if (authenticateResponse.isBrandingSettingsLoadedDone()) {
            // Branding is the first step of the chain, so this check is what lets every resumed
            // pass move past it.
            return true;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("brandingSettingsTasksFinished");
        final androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getAppContext());
        // Same one-receiver-per-step rule as the two-factor step.
        if (_brandingSettingsBroadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(_brandingSettingsBroadcastReceiver);
        }
        _brandingSettingsBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                localBroadcastManager.unregisterReceiver(this);
                if (LoginHelper.getBrandingSettingsBroadcastReceiver() == this) {
                    LoginHelper.setBrandingSettingsBroadcastReceiver(null);
                }

                // Any "brandingSettingsTasksFinished" broadcast counts as completion; no extras
                // are read and there is no failure path.
                authenticateResponse.setBrandingSettingsLoadedDone(true);
                resumeFullLogin(authenticateResponse, loginRequest);
            }
        };

        localBroadcastManager.registerReceiver(_brandingSettingsBroadcastReceiver, filter);

        // The host's branding tasks start only after the receiver is registered, and their finish
        // broadcast is what continues the login.
        IAuthenticationComponentHostingApplication.getInstance().performLoadingBrandingTasks(getAppContext());

        return false;
    }


    // Completes without prompting when notifications are already enabled, or when no prompt should
    // be shown; in both cases the done flag is set so later passes skip this step.
    private static boolean performNotificationPermission(final AuthenticateResponse authenticateResponse, final LoginRequest loginRequest) {
        if (authenticateResponse.isNotificationPermissionDone()) {
            return true;
        }

        if (NotificationManagerCompat.from(getAppContext()).areNotificationsEnabled()) {
            authenticateResponse.setNotificationPermissionDone(true);
            return true;
        }

        IAuthenticationComponentHostingApplication hostingApplication = IAuthenticationComponentHostingApplication.getInstance();
        // The && order means the host is asked only when the notification permission group is
        // non-empty and a host exists.
        boolean shouldShowNotificationPermissionPrompt = PermissionGroup.NOTIFICATION.getPermissions().length > 0 && hostingApplication != null && hostingApplication.getAndMarkNotificationPermissionPrompt(getAppContext());
        if (shouldShowNotificationPermissionPrompt) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_notification_permission");
            final androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getAppContext());
            if (_notificationPermissionBroadcastReceiver != null) {
                localBroadcastManager.unregisterReceiver(_notificationPermissionBroadcastReceiver);
            }
            _notificationPermissionBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    localBroadcastManager.unregisterReceiver(this);
                    if (LoginHelper.getNotificationPermissionBroadcastReceiver() == this) {
                        LoginHelper.setNotificationPermissionBroadcastReceiver(null);
                    }

                    // Any "action_notification_permission" broadcast marks the step done and
                    // resumes, whatever the user chose.
                    authenticateResponse.setNotificationPermissionDone(true);
                    resumeFullLogin(authenticateResponse, loginRequest);
                }
            };

            localBroadcastManager.registerReceiver(_notificationPermissionBroadcastReceiver, filter);
            Intent intent = new Intent(getAppContext(), NotificationPermissionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Like the other waiting steps, the activity is started only after the receiver is
            // registered, and the false return stops the current pass.
            getAppContext().startActivity(intent);
            return false;
        } else {
            authenticateResponse.setNotificationPermissionDone(true);
            return true;
        }
    }


    // Waits for the host application's async login tasks and fails the login when they report that
    // they did not complete.
    private static boolean perfromMyChartRefAsyncLogin(final AuthenticateResponse authenticateResponse, final LoginRequest loginRequest) {
        if (authenticateResponse.isMyChartRefAsyncLoginDone()) {
            return true;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("mychartRefTasksFinished");
        final androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getAppContext());
        if (_mychartRefBroadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(_mychartRefBroadcastReceiver);
        }
        _mychartRefBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                localBroadcastManager.unregisterReceiver(this);
                if (LoginHelper.getMyChartRefBroadcastReceiver() == this) {
                    LoginHelper.setMyChartRefBroadcastReceiver(null);
                }

                boolean complete = intent.getBooleanExtra("mychartRefTasksComplete", false);

                // The deep link is taken before the outcome is checked, so it is stored even when
                // the tasks report failure.
                if (intent.hasExtra(LAUNCH_DEEP_LINK_KEY)) {
                   setLaunchDeepLink((IDeepLink)intent.getSerializableExtra(LAUNCH_DEEP_LINK_KEY));
                }

                if (complete) {
                    authenticateResponse.setMyChartRefAsyncLoginDone(true);
                    resumeFullLogin(authenticateResponse, loginRequest);
                } else {
                    // A missing or false completion flag ends the login as GENERIC_ERROR.
                    handleLoginErrorCode(LoginResultCode.GENERIC_ERROR, loginRequest);
                }
            }
        };

        localBroadcastManager.registerReceiver(_mychartRefBroadcastReceiver, filter);

        IAuthenticationComponentHostingApplication hostingApplication = IAuthenticationComponentHostingApplication.getInstance();
        // The tasks start only after the receiver is registered, and "mychartRefTasksFinished" is
        // the broadcast that continues the login.
        hostingApplication.performAsyncLoginTasks(getAppContext());

        return false;
    }

    /**
     * Shows the terms and conditions if the response asks for them.
     *
     * @param authenticateResponse AuthenticateResponse received.
     * @return true if terms and conditions completed successfully or are not shown, false otherwise.
     */
    private static boolean performTermsAndConditions(final AuthenticateResponse authenticateResponse, final LoginRequest loginRequest) {
        // Any terms status other than DoNotShow requires the terms screen until the success flag
        // is set; the activity intent comes from the host application.
        final IAuthenticationComponentHostingApplication hostingApplication = IAuthenticationComponentHostingApplication.getInstance();

        if (authenticateResponse.getShowTerms() != AuthenticateResponse.TermsStatus.DoNotShow) {
            if (authenticateResponse.isTermsAndConditionsSuccessful()) {
                return true;
            } else {
                Intent termsIntent = hostingApplication.getTermsAndConditionsActivity(getAppContext());
                IntentFilter filter = new IntentFilter();
                filter.addAction("termsConditionsFinished");
                final androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getAppContext());
                if (_termsConditionsBroadcastReceiver != null) {
                    localBroadcastManager.unregisterReceiver(_termsConditionsBroadcastReceiver);
                }
                _termsConditionsBroadcastReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        localBroadcastManager.unregisterReceiver(this);
                        if (LoginHelper.getTermsConditionsBroadcastReceiver() == this) {
                            LoginHelper.setTermsConditionsBroadcastReceiver(null);
                        }

                        // Without the completion extra the result is TERMS_AND_CONDITION_FAILED;
                        // there is no separate declined or canceled path here.
                        boolean complete = intent.getBooleanExtra("termsConditionsWorkflowComplete", false);

                        if (complete) {
                            authenticateResponse.setTermsAndConditionsSuccessful(true);
                            resumeFullLogin(authenticateResponse, loginRequest);
                        } else {
                            handleLoginErrorCode(LoginResultCode.TERMS_AND_CONDITION_FAILED, loginRequest);
                        }
                    }
                };

                localBroadcastManager.registerReceiver(_termsConditionsBroadcastReceiver, filter);
                termsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getAppContext().startActivity(termsIntent);
                return false;
            }
        }
        return true;
    }

    private static boolean performPasswordExpired(final AuthenticateResponse authenticateResponse, final LoginRequest loginRequest) {
        // Runs only for an expired password that canHandleExpiredPassword accepts.
        // handleAuthResponse has already ended DEVICE_TOKEN logins with an expired password, so in
        // the chain this step is reached only by other auth types.
        if (!(authenticateResponse.getStatus() == AuthenticateResponse.LoginStatus.PasswordExpired && canHandleExpiredPassword(authenticateResponse))) {
            return true;
        }

        if (authenticateResponse.isPasswordExpiredSuccessful()) {
            return true;
        }

        final Context appContext = getAppContext();
        // The password-change screen comes from the host application and, like the other waiting
        // steps, is started only after its receiver is registered.
        Intent passwordExpiredIntent = IAuthenticationComponentHostingApplication.getInstance().getPasswordChangeExpireActivity(appContext);
        IntentFilter filter = new IntentFilter();
        filter.addAction("passwordChangeFinished");
        final androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(appContext);
        if (_passwordExpiredBroadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(_passwordExpiredBroadcastReceiver);
        }
        _passwordExpiredBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                localBroadcastManager.unregisterReceiver(this);
                if (LoginHelper.getPasswordExpiredBroadcastReceiver() == this) {
                    LoginHelper.setPasswordExpiredBroadcastReceiver(null);
                }

                // A missing completion extra counts as failure, giving PASSWORD_EXPIRED_FAILED.
                boolean complete = intent.getBooleanExtra("passwordChangeWorkflowComplete", false);
                if (complete) {
                    authenticateResponse.setPasswordExpiredSuccessful(true);
                    resumeFullLogin(authenticateResponse, loginRequest);
                } else {
                    handleLoginErrorCode(LoginResultCode.PASSWORD_EXPIRED_FAILED, loginRequest);
                }
            }
        };

        localBroadcastManager.registerReceiver(_passwordExpiredBroadcastReceiver, filter);
        passwordExpiredIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(passwordExpiredIntent);
        return false;
    }

    // Writes nothing when the context is null or there is no current organization; commit writes
    // the value to disk before it returns.
    private static void saveLastLoginOrg(Context context) {
        if (context == null) {
            return;
        }

        OrganizationContext organizationContext = ContextProvider.get().getContext();
        if (organizationContext != null && organizationContext.getOrganization() != null) {
            SharedPreferences sharedPrefs = context.getSharedPreferences(LOGIN_LAST_ORG_PREFS, 0);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(LOGIN_LAST_ORG_KEY, organizationContext.getOrganization().getIdentifier());
            editor.commit();
        }
    }

    // Convenience overload for errors with no reportable issue.
    private static void handleError(LoginResultCode errorCode, LoginRequest loginRequest) {
        handleError(errorCode, loginRequest, null);
    }

    // Stops the idle timer, even for failures that happen before completeFullLogin started it,
    // then sends LOGIN_ERROR with the numeric result code and the optional issue, and finally
    // clears _alreadyLoggingIn so a new login can begin.
    private static void handleError(LoginResultCode errorCode, LoginRequest loginRequest, ReportableIssue reportableIssue) {
        IApplicationComponentAPI applicationAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationAPI != null) {
            applicationAPI.stopIdleTimer();
        }

        Map<String, Integer> info = new HashMap<>();
        // Only the numeric value is sent; getResultCode turns it back into the enum on the
        // receiving side.
        info.put(LOGIN_RESULT_CODE_KEY, LoginResultCode.getCodeValue(errorCode));

        sendLoginEvent(LoginEventCode.LOGIN_ERROR, info, loginRequest, reportableIssue, null);
        _alreadyLoggingIn = false;
    }
}
