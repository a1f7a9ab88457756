package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public interface IAuthenticationComponentAPI extends IComponentAPI {


    /**
     * The numeric value is the form sent to and read from the server; the SerializedName string
     * must stay equal to the number passed to the constructor.
     */
    enum RestrictedAccessTokenType {
        @SerializedName("2")
        PreloginCovidStatus(2);

        private int _value;

        RestrictedAccessTokenType(int value) { _value = value; }
        public int getValue() { return _value; }

        /**
         * Returns null for any value without a matching constant, so callers must handle unknown
         * types.
         */
        public static RestrictedAccessTokenType fromValue(int value) {
            for (RestrictedAccessTokenType type : RestrictedAccessTokenType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }

            return null;
        }
    }

    /**
     * Holds the sign-in details passed to the authentication module; the fields are set only in
     * the constructors.
     */
    class LoginRequest {
        public enum AuthType {
            PASSWORD,
            DEVICE_TOKEN,
            TOKEN,
            OAUTH_TOKEN
        }

        private IPhonebookEntry _phonebookEntry;
        private String _username;
        private String _authValue;
        private AuthType _authType;
        /**
         * Tells the consumer whether authValue is already encrypted or still in plain form.
         */
        private boolean _authValueEncrypted;
        private boolean _saveUsername;

        /**
         * This overload never asks to remember the username; use the six-argument form to opt in.
         */
        public LoginRequest(
            IPhonebookEntry phonebookEntry,
            String username,
            String authValue,
            AuthType authType,
            boolean authValueEncrypted
        ) {
            _phonebookEntry = phonebookEntry;
            _username = username;
            _authValue = authValue;
            _authType = authType;
            _authValueEncrypted = authValueEncrypted;
            _saveUsername = false;
        }

        public LoginRequest(
            IPhonebookEntry phonebookEntry,
            String username,
            String authValue,
            AuthType authType,
            boolean authValueEncrypted,
            boolean saveUsername
        ) {
            _phonebookEntry = phonebookEntry;
            _username = username;
            _authValue = authValue;
            _authType = authType;
            _authValueEncrypted = authValueEncrypted;
            _saveUsername = saveUsername;
        }

        public IPhonebookEntry getPhonebookEntry() { return _phonebookEntry; }
        public String getUsername() { return _username; }
        public String getAuthValue() { return _authValue; }
        public AuthType getAuthType() { return _authType; }
        public boolean isAuthValueEncrypted() { return _authValueEncrypted; }
        public boolean shouldRememberUsername() { return _saveUsername; }
    }

    /**
     * Returns a fragment that is wrapped by Two Factor Authentication policy for sign-in.
     *
     * @param userContext {@link UserContext} the relevant {@link UserContext}
     * @param twoFactorInformation {@link ITwoFactorInformation} the relevant {@link ITwoFactorInformation}
     *
     * @return {@link Fragment}
     */
    Fragment getFragmentForTwoFactorOptIn(UserContext userContext, ITwoFactorInformation twoFactorInformation);

    /**
     * Returns a fragment that is wrapped by Two Factor Authentication policy for onboarding.
     *
     * @param userContext {@link UserContext} the relevant {@link UserContext}
     * @param twoFactorInformation {@link ITwoFactorInformation} the relevant {@link ITwoFactorInformation}
     *
     * @return {@link Fragment}
     */
    Fragment getFragmentForTwoFactorOnboarding(UserContext userContext, ITwoFactorInformation twoFactorInformation);

    /**
     * Returns an intent for two factor authentication API library depending on the workflow that
     * should be launched. This will create an intent that will execute the best login flow for
     * the user. This allows the user to select between a variety of 2FA options. If the user
     * is opted in to more than one option, the log in flow will be presented as a list
     * of choices. If the user is opted into one option, the user will be brought to that login option.
     * Intents created via this method should be started when waiting for the result.
     *
     * If 2FA information is not already loaded for the {@link UserContext} that it was queried
     * from, this method will load it.
     *
     * @param context {@link Context} the relevant {@link Context}
     * @param userContext {@link UserContext} the relevant {@link UserContext}
     * @param twoFactorInformation {@link ITwoFactorInformation} that has the data needed to present the UI and handle login
     *
     * @return {@link Intent}
     */
    Intent getIntentForTwoFactorAuthentication(Context context, UserContext userContext, ITwoFactorInformation twoFactorInformation);

    /**
     * Return an intent for a flow where the user must enroll in a 2FA flow if they have no usable 2FA flows
     * or select which enrolled flow they would like to use if they have one or more that are usable.
     *
     * If 2FA information is not already loaded for the {@link UserContext} that it was queried
     * from, this will load it.
     *
     * @param context {@link Context} the relevant {@link Context}
     * @param userContext {@link UserContext} the relevant {@link UserContext}
     * @param twoFactorInformation {@link ITwoFactorInformation} that has the data needed to present the UI and handle enrollment
     *
     * @return {@link Intent}
     */
    Intent getIntentForTwoFactorEnrollment(Context context, UserContext userContext, ITwoFactorInformation twoFactorInformation);

    /**
     * Loads 2FA information for the given {@link UserContext}
     *
     * @param userContext The {@link UserContext} to load the information for
     * @param completeListener Fired when the information has been loaded successfully
     * @param errorListener Fired if there was an error loading
     */
    void loadTwoFactorInformation(
            final UserContext userContext,
            final OnWebServiceCompleteListener<ITwoFactorInformation> completeListener,
            final OnWebServiceErrorListener errorListener
    );

    /**
     * Creates a restricted access token for the given token type. If a token already exists in the user's account,
     * it will be removed and a new one will be created.
     * To recreate the token only if it is not already created then use {@link #recreateRestrictedAccessTokenIfNeeded}
     *
     * @param context             The {@link Context} with which to load the providers
     * @param userContext         User context (required for refresh token)
     * @param restrictedAccessTokenType       The restricted access token type to create (will remove the type from the user's account if it already exists)
     * @param callback    Callback for when the result comes back from the server
     */
    void createRestrictedAccessToken(
            Context context,
            UserContext userContext,
            RestrictedAccessTokenType restrictedAccessTokenType,
            String orgId,
            ICreateRestrictedAccessTokenListener callback);

    /**
     * Recreates a restricted access token for the given token type. If a token already exists, it will return the callback
     * with no errors and no new token will be created. To create a new token even if one already exists then use {@link #createRestrictedAccessToken}
     *
     * @param context             The {@link Context} with which to load the providers
     * @param userContext         User context (required for refresh token)
     * @param restrictedAccessTokenType       Restricted access token type
     * @param callback    Callback for when the result comes back from the server
     */
    void recreateRestrictedAccessTokenIfNeeded(Context context, UserContext userContext, RestrictedAccessTokenType restrictedAccessTokenType, String orgId, ICreateRestrictedAccessTokenListener callback);

    /**
     * Returns if the access token for the passed in RestrictedAccessTokenType exists in the stored user's account
     * @param restrictedAccessTokenType Restricted access token type
     * @param portalId the MyChart portal id of the account (Most likely the OrgId).
     */
    boolean hasRestrictedAccessToken(RestrictedAccessTokenType restrictedAccessTokenType, String portalId);

    /**
     * Returns the token for the passed in RestrictedAccessTokenType exists in the stored user's account
     * @param restrictedAccessTokenType Restricted access token type
     */
    IRestrictedAccessToken getRestrictedAccessToken(RestrictedAccessTokenType restrictedAccessTokenType);

    /**
     * Removes the token from the stored user's account for the  passed in RestrictedAccessTokenType
     * @param restrictedAccessTokenType Restricted access token type
     */
    void removeRestrictedAccessTokenFromDeviceAndServer(RestrictedAccessTokenType restrictedAccessTokenType, UserContext userContext);

    /**
     * Removes the token from the stored user's account for the  passed in RestrictedAccessTokenType
     * @param restrictedAccessTokenType Restricted access token type
     */
    void removeRestrictedAccessTokenFromDevice(RestrictedAccessTokenType restrictedAccessTokenType);

    /**
     * Log in using a RestrictedAccessToken.
     * @param context The context for login
     * @param restrictedAccessTokenType The type of token
     * @param phonebookEntry The {@link IPhonebookEntry}
     * @param theme The {@link IPETheme}
     * @param loginListener The {@link IRestrictedAccessTokenLoginListener}
     */
    void loginWithRestrictedAccessToken(
            Context context,
            RestrictedAccessTokenType restrictedAccessTokenType,
            IPhonebookEntry phonebookEntry,
            IPETheme theme,
            IRestrictedAccessTokenLoginListener loginListener
    );

    /**
     * @return true if the current session log in is a restricted access login, false otherwise
     */
    boolean hasCurrentRestrictedAccessSession();

    /**
     * Clear the current restricted access session (should be done when an org is selected or we log out)
     */
    void clearCurrentRestrictedAccessSession();

    /**
     * @return If there is a current restricted access session, return the restricted access org, otherwise null.
     */
    IPEOrganization getCurrentRestrictedAccessOrganization();

    /**
     * Used to store a list of orgs that the user marked as a Favorite. This also clears any saved entries.
     * @param orgs the list of orgs to store.
     */
    void setFavoritedOrgs(List<IPhonebookEntry> orgs);

    /**
     * Used to get the stored list of favorite orgs
     * @return the list of favorite orgs
     */
    List<IPhonebookEntry> getFavoritedOrgs();

    /**
     * Used to pass data from phonebook and other objects without having to have some form of reference to them.
     */
    interface IPhonebookEntry {
        /**
         * Carries an organization's login branding, stored credentials and support details without
         * a direct reference to the phonebook.
         */
        String getWebsiteBrandingUrl();
        String getPasswordText();
        String getUsernameText();
        boolean isUsernamePasswordLoginAllowed();
        void deleteRememberUserSetting();
        int getLoginStatusBarColor(Context context);
        int getLoginBackgroundColor(Context context);
        int getNeutralButtonTextColor(Context context);
        int getNeutralButtonColor(Context context);
        Bitmap getOrgLoginImage();
        String getOrgLoginLogoUrl();
        boolean hasBiometricsSetUp(Context context);
        boolean hasPasscodeSetUp();
        void removeBiometricLogin(Context context);
        void removePasscodeLogin(Context context);
        boolean isSAMLLoginMethodSecondary();
        void removeSecondaryLogin(Context context);
        String getUrl();
        String getOrganizationName();
        boolean hasPreloginBuild();
        String getOrgId();
        String getCustomLoginUrl();
        String getLoginConfigFileUrl();
        String getSavedUsername();
        void saveUsername(String username);
        void deleteSavedUsername();
        void setRememberUsernameSetting(boolean remember);
        String getWebsiteName();
        /**
         * Hosts that may be reached before login.
         */
        Collection<? extends String> getPreloginAllowedHosts();
        boolean getRememberUsernameSetting();
        String getDxoId();
        String getFaqUrl();
        boolean hasSupportOptions();
        String getSupportEmailAddress();
        String getSupportPhoneNumber();
        String getMyChartBrandName();
    }

    /**
     * Exactly one of these callbacks reports how the token request ended.
     */
    interface ICreateRestrictedAccessTokenListener {
        void onSuccess();
        void onError(String error);
    }

    interface IRestrictedAccessTokenLoginListener {
        void onLogin(PatientContext patientContext);
        void onError(String error);
    }

    /**
     * hasValues tells whether the stored token holds usable data.
     */
    interface IRestrictedAccessToken {
        boolean hasValues();
        String getUsername();
        String getOrgId();
        RestrictedAccessTokenType getTokenType();
    }

    /**
     * Serializable, so it can be put into an Intent or Bundle when launching the 2FA screens.
     */
    interface ITwoFactorInformation extends Serializable {
        boolean isOptedIn();
        boolean allowOptIn();
    }

    /**
     * Token from a SAML sign-in, if any.
     */
    String getSamlToken();

    /**
     * Activity result codes used after the login workflows; they must not clash with other result
     * codes in the host activity.
     */
    int RESULT_CONTINUE_LOGIN = 10000;
    int RESULT_FORCE_LOGOUT = 10001;

    /**
     * Broadcast actions and extras that mark the end of each post-login workflow; senders and
     * receivers must use the same strings.
     */
    String ACTION_TWO_FACTOR_FINISHED = "twoFactorFinished";
    String EXTRA_TWO_FACTOR_WORKFLOW_COMPLETE = "twoFactorWorkflowComplete";
    String EXTRA_TWO_FACTOR_USER_CANCELED = "twoFactorUserCanceled";

    String ACTION_PASSWORD_CHANGE_FINISHED = "passwordChangeFinished";
    String EXTRA_PASSWORD_CHANGE_WORKFLOW_COMPLETE = "passwordChangeWorkflowComplete";

    String ACTION_TERMS_CONDITIONS_FINISHED = "termsConditionsFinished";
    String EXTRA_TERMS_CONDITIONS_WORKFLOW_COMPLETE = "termsConditionsWorkflowComplete";

    String ACTION_MYCHART_REF_TASKS_FINISHED = "mychartRefTasksFinished";
    String EXTRA_MYCHART_REF_TASKS_COMPLETE = "mychartRefTasksComplete";

    String ACTION_BRANDING_SETTINGS_TASKS_FINISHED = "brandingSettingsTasksFinished";

    /**
     * Extras that tell the login flow to open sign-up or org selection, or to start with a given
     * org.
     */
    String EXTRA_AUTO_START_SIGN_UP = "SignUp";
    String EXTRA_AUTO_START_ORG_SELECTION = "OrgSelectionScreen";
    String EXTRA_AUTO_START_ORG_ID = "OrgSelected";

    String EXTRA_ORG_SELECT_ID = "OrgSelectId";
    /**
     * Org id used for a custom server.
     */
    String CUSTOM_SERVER_ORGID = "CUSTOMSERVERORGID";

    /**
     * Supports Two Factor Opt In, only if allowed and the user is already opted in
     * @param userContext The current user.
     * @return True if this feature is global allowed and the specific user is opted in. False otherwise.
     */
    boolean supportsTwoFactorOptIn(UserContext userContext);
}
