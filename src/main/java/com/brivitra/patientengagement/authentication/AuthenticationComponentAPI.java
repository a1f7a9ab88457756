/*
 * Implements the authentication component's public API: it keeps an in-memory list of favorited
 * phonebook entries, manages restricted-access tokens and signs in with them, and builds the
 * screens for two-factor flows. Tokens live in RestrictedAccessTokenUtilities storage, and the
 * active restricted-access session lives in the RestrictedAccessState singleton. Both stores are
 * shared by every method here, so clearing a token usually also clears the session. Token
 * creation, revocation and login run as web service requests whose callbacks report to the
 * caller's listener. Recreating a token chains two requests: the revocation must complete before a
 * new token is requested.
 */
package com.brivitra.patientengagement.authentication;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.activities.TwoFactorAuthenticationActivity;
import com.brivitra.patientengagement.authentication.activities.TwoFactorEnrollmentActivity;
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.authentication.fragments.TwoFactorOnboardingFragment;
import com.brivitra.patientengagement.authentication.fragments.TwoFactorVerifyInfoFragment;
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse;
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper;
import com.brivitra.patientengagement.authentication.login.utilities.LoginWebServiceAPI;
import com.brivitra.patientengagement.authentication.login.utilities.SamlSessionManager;
import com.brivitra.patientengagement.authentication.models.GetRestrictedAccessTokenResponse;
import com.brivitra.patientengagement.authentication.models.RestrictedAccessPatientContext;
import com.brivitra.patientengagement.authentication.models.RestrictedAccessToken;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.authentication.utilities.RestrictedAccessState;
import com.brivitra.patientengagement.authentication.utilities.RestrictedAccessTokenUtilities;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import java.util.ArrayList;
import java.util.List;

public class AuthenticationComponentAPI implements IAuthenticationComponentAPI {

    /**
     * Holds whatever list reference was last passed to setFavoritedOrgs, with no copy made; it is
     * null until the first call.
     */
    private List<IPhonebookEntry> _favoriteOrgs;

    @Override
    public void setFavoritedOrgs(List<IPhonebookEntry> entries) {
        _favoriteOrgs = entries;
    }

    @Override
    public List<IPhonebookEntry> getFavoritedOrgs() {
        return _favoriteOrgs;
    }

    /**
     * Asks the server for a new token of the given type and stores it locally on success. A
     * missing context, Application component, user context or organization reports onError(null)
     * at once, so the listener must not be null.
     */
    @Override
    public void createRestrictedAccessToken(final Context context, UserContext userContext, RestrictedAccessTokenType tokenType, final String userId, final ICreateRestrictedAccessTokenListener listener) {
        final IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (context == null || applicationComponentAPI == null || userContext == null || userContext.getOrganization() == null) {
            listener.onError(null);
            return;
        }
        // Read before the request starts, so the stored token is tied to the organization that was
        // current when the token was requested.
        final String orgId = userContext.getOrganization().getIdentifier();

        IWebService tokenService = TwoFactorServiceLocator.getInstance().getRestrictedAccessToken(userContext, applicationComponentAPI.getDeviceName(), tokenType.getValue(), applicationComponentAPI.getApplicationId());
        tokenService.setCompleteListener(new OnWebServiceCompleteListener<GetRestrictedAccessTokenResponse>() {
            @Override
            public void onWebServiceComplete(GetRestrictedAccessTokenResponse response) {
                IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
                // Success also needs the MyChartRef component to be registered; otherwise it is
                // reported as an error with a null message even though the server issued a token.
                if (response == null || response.getToken() == null || response.getUserId() == null || myChartRefComponentAPI == null) {
                    listener.onError(null);
                    return;
                }
                // The token is stored under the caller's userId, not under the userId returned in
                // the response.
                RestrictedAccessTokenUtilities.storeToken(context, tokenType, response.getToken(), userId, orgId);
                listener.onSuccess();
            }
        });
        tokenService.setErrorListener(new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException exception) {
                listener.onError(exception.getMessage());
            }
        });
        // Both listeners are attached before run() so that neither outcome of the request is
        // missed.
        tokenService.run();
    }

    /**
     * Replaces an existing token with a fresh one. If there is nothing to replace (no Application
     * component, no user context, or no stored token or only a blank one), it reports onSuccess
     * without calling the server.
     */
    @Override
    public void recreateRestrictedAccessTokenIfNeeded(final Context context, final UserContext userContext, final RestrictedAccessTokenType tokenType, final String userId, final ICreateRestrictedAccessTokenListener listener) {
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationComponentAPI == null || userContext == null) {
            listener.onSuccess();
            return;
        }

        RestrictedAccessToken existingToken = RestrictedAccessTokenUtilities.getToken(tokenType);
        if (existingToken == null || StringUtils.isNullOrWhiteSpace(existingToken.getToken())) {
            listener.onSuccess();
            return;
        }

        // The removal service takes a list, so the single current token value is wrapped in a
        // one-element list.
        final List<String> tokenList = new ArrayList<>();
        tokenList.add(existingToken.getToken());
        // The local token and the session are cleared before the server call. If the removal
        // request fails, the device is left with no token and the listener gets onError.
        RestrictedAccessTokenUtilities.clearToken(tokenType);
        RestrictedAccessState.getInstance().clear();
        // Removal identifies the device by its device ID, while creation sends the device name.
        IWebService tokenService = TwoFactorServiceLocator.getInstance().removeRestrictedAccessTokens(userContext, applicationComponentAPI.getDeviceId(), tokenList, tokenType.getValue());
        tokenService.setCompleteListener(new OnWebServiceCompleteListener<Object>() {
            @Override
            public void onWebServiceComplete(Object result) {
                // A new token is requested only after the server confirms the old one was removed,
                // which gives the create-after-revoke order.
                createRestrictedAccessToken(context, userContext, tokenType, userId, listener);
            }
        });
        tokenService.setErrorListener(new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException exception) {
                listener.onError(exception.getMessage());
            }
        });
        tokenService.run();
    }

    /**
     * Passes a null userId to the existence check. When that check reports no token, the session
     * state is left untouched.
     */
    @Override
    public void removeRestrictedAccessTokenFromDevice(RestrictedAccessTokenType tokenType) {
        if (!hasRestrictedAccessToken(tokenType, null)) {
            return;
        }
        RestrictedAccessTokenUtilities.clearToken(tokenType);
        RestrictedAccessState.getInstance().clear();
    }

    /**
     * Does nothing without an Application component, a user context, or a non-blank stored token.
     */
    @Override
    public void removeRestrictedAccessTokenFromDeviceAndServer(RestrictedAccessTokenType tokenType, UserContext userContext) {
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationComponentAPI == null || userContext == null) {
            return;
        }

        RestrictedAccessToken existingToken = RestrictedAccessTokenUtilities.getToken(tokenType);
        if (existingToken == null || StringUtils.isNullOrWhiteSpace(existingToken.getToken())) {
            return;
        }

        final List<String> tokenList = new ArrayList<>();
        tokenList.add(existingToken.getToken());
        IWebService tokenService = TwoFactorServiceLocator.getInstance().removeRestrictedAccessTokens(userContext, applicationComponentAPI.getDeviceId(), tokenList, tokenType.getValue());
        // The removal request runs with no listeners attached, so its result is never observed.
        tokenService.run();
        // The device copy is cleared right away, without waiting for the server request to finish.
        removeRestrictedAccessTokenFromDevice(tokenType);
    }


    @Override
    public boolean hasCurrentRestrictedAccessSession() {
        return RestrictedAccessState.getInstance().getPatientContext() != null;
    }

    @Override
    public IPEOrganization getCurrentRestrictedAccessOrganization() {
        return RestrictedAccessState.getInstance().getOrganization();
    }

    @Override
    public void clearCurrentRestrictedAccessSession() {
        RestrictedAccessState.getInstance().clear();
    }

    @Override
    public boolean hasRestrictedAccessToken(RestrictedAccessTokenType restrictedAccessTokenType, String userId) {
        return RestrictedAccessTokenUtilities.hasToken(restrictedAccessTokenType, userId);
    }

    @Override
    public IRestrictedAccessToken getRestrictedAccessToken(RestrictedAccessTokenType restrictedAccessTokenType) {
        return RestrictedAccessTokenUtilities.getToken(restrictedAccessTokenType);
    }

    @Override
    public String getSamlToken() {
        return SamlSessionManager.getSamlToken();
    }

    /**
     * Fetches the server's branding theme in the background and swaps it into the session state
     * when it arrives. Nothing happens when the MyChartRef component is missing or does not also
     * implement the hosting-application interface.
     */
    private void loadThemeAsync(final IPhonebookEntry activeServer) {
        IMyChartRefComponentAPI myChartRefAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        IAuthenticationComponentHostingApplication hostingApplicationComponent = IAuthenticationComponentHostingApplication.getInstance();
        if (myChartRefAPI != null && hostingApplicationComponent != null) {
            IAuthenticationComponentHostingApplication.IThemeListener themeListener = new IAuthenticationComponentHostingApplication.IThemeListener() {
                @Override
                public void onThemeFailed() {
                    // no-op
                }

                @Override
                public void onThemeLoaded(IPETheme theme) {
                    RestrictedAccessState.getInstance().setTheme(theme);
                }
            };
            // Website branding is requested whenever the entry has a branding URL. The language
            // comes from the MyChartRef component.
            hostingApplicationComponent.loadThemeForServer(activeServer, activeServer.getWebsiteBrandingUrl() != null, myChartRefAPI.getLanguageString(), themeListener);
        }
    }

    /**
     * Signs in with the stored token of the given type. phonebookEntry must not be null because
     * its org ID is read right away.
     */
    @Override
    public void loginWithRestrictedAccessToken(final Context context, final RestrictedAccessTokenType tokenType, final IPhonebookEntry phonebookEntry, IPETheme theme, final IRestrictedAccessTokenLoginListener listener) {
        final RestrictedAccessToken token = RestrictedAccessTokenUtilities.getToken(tokenType);
        // The stored token must have values and belong to the same organization as the chosen
        // entry. For example, a token saved for one org is refused for any entry with a different
        // org ID.
        if (token == null || !token.hasValues() || !StringUtils.isEqual(token.getOrgId(), phonebookEntry.getOrgId())) {
            listener.onError(null);
            return;
        }

        // The caller's theme is applied right away, and the async load may later replace it with
        // the server's theme.
        RestrictedAccessState.getInstance().setTheme(theme);
        loadThemeAsync(phonebookEntry);

        RestrictedAccessPatientContext previousPatientContext = RestrictedAccessState.getInstance().getPatientContext();

        // A live session whose user has not timed out is reused without a network login. This
        // check is made before any request is built.
        if (previousPatientContext != null && previousPatientContext.getUser() != null && !previousPatientContext.getUser().isTimeout()) {
            listener.onLogin(previousPatientContext);
            return;
        }

        LoginRequest request = new LoginRequest(phonebookEntry, token.getUsername(), token.getToken(), LoginRequest.AuthType.DEVICE_TOKEN, false);
        OnWebServiceCompleteListener<AuthenticateResponse> completeListener = new OnWebServiceCompleteListener<AuthenticateResponse>() {
            @Override
            public void onWebServiceComplete(AuthenticateResponse response) {
                int errorStringResourceId;
                // The raw response status is mapped to a login result code that picks the branch
                // below.
                LoginHelper.LoginResultCode resultCode = LoginHelper.LoginResultCode.getCodeForStatus(response.getStatus());
                switch (resultCode) {
                    case SUCCESS: {
                        // establish builds the new session from the response and stores it in the
                        // shared state; the resulting patient context goes to the listener.
                        listener.onLogin(RestrictedAccessState.getInstance().establish(response, phonebookEntry));
                        return;
                    }
                    // When a status means the token can no longer work, the stored token is
                    // cleared so the next attempt does not reuse it.
                    case SECONDARY_LOGIN_PASSWORD_CHANGED: {
                        RestrictedAccessTokenUtilities.clearToken(tokenType);
                        errorStringResourceId = R.string.wp_rat_covid_login_error_secondary_login_password_changed;
                        break;
                    }
                    case SECONDARY_LOGIN_INVALID_AUTH_TOKEN: {
                        RestrictedAccessTokenUtilities.clearToken(tokenType);
                        errorStringResourceId = R.string.wp_rat_covid_login_error_secondary_login;
                        break;
                    }
                    // An expired password leaves the token in place, unlike the other
                    // account-failure cases.
                    case PASSWORD_EXPIRED: {
                        errorStringResourceId = R.string.wp_rat_covid_login_error_secondary_login_password_expired;
                        break;
                    }
                    // Every account-state failure here shares one message and also clears the
                    // token.
                    case USERNAME_PASSWORD_FAILED:
                    case LOGIN_INACTIVE:
                    case LOGIN_DELETED:
                    case LOGIN_EXPIRED:
                    case PROXY_ONLY:
                    case MAX_ATTEMPTS_EXCEEDED:
                    case MAX_PASSWORD_EXCEEDED_CAN_RESET:
                    case MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET: {
                        RestrictedAccessTokenUtilities.clearToken(tokenType);
                        errorStringResourceId = R.string.wp_rat_covid_login_error_account_inactive;
                        break;
                    }
                    // Any other status shows a general error and keeps the token.
                    default: {
                        errorStringResourceId = R.string.wp_rat_covid_login_error_general;
                        break;
                    }
                }
                String errorMessage = context.getString(errorStringResourceId);
                listener.onError(errorMessage);
            }
        };
        OnWebServiceErrorListener errorListener = new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException exception) {
                // A transport failure shows a generic server error and leaves the token stored.
                listener.onError(context.getString(R.string.wp_generic_failed_servererror));
            }
        };

        LoginWebServiceAPI.getApi().performLogin(request, completeListener, errorListener).run();
    }

    /**
     * Returns null unless it gets the concrete TwoFactorInformation type. A user who has already
     * opted in gets the opt-out workflow instead.
     */
    @Override
    public Fragment getFragmentForTwoFactorOptIn(UserContext userContext, ITwoFactorInformation twoFactorInformation) {
        if (!(twoFactorInformation instanceof TwoFactorInformation)) {
            return null;
        }
        TwoFactorWorkflow workflow;
        if (twoFactorInformation.isOptedIn()) {
            workflow = TwoFactorWorkflow.OPT_OUT;
        } else {
            workflow = TwoFactorWorkflow.OPT_IN;
        }
        return TwoFactorVerifyInfoFragment.newInstance(userContext, (TwoFactorInformation) twoFactorInformation, workflow);
    }

    /**
     * Always uses the opt-in workflow. Information of a type other than the concrete one is passed
     * on as null rather than rejected.
     */
    @Override
    public Fragment getFragmentForTwoFactorOnboarding(UserContext userContext, ITwoFactorInformation twoFactorInformation) {
        TwoFactorInformation twoFactorInformationConcrete = null;
        if (twoFactorInformation instanceof TwoFactorInformation) {
            twoFactorInformationConcrete = (TwoFactorInformation) twoFactorInformation;
        }

        return TwoFactorOnboardingFragment.newInstance(userContext, TwoFactorWorkflow.OPT_IN, twoFactorInformationConcrete);
    }

    /**
     * The caller's listeners are attached straight to the request, so results and errors go to
     * them unchanged.
     */
    @Override
    public void loadTwoFactorInformation(UserContext userContext, OnWebServiceCompleteListener<ITwoFactorInformation> completeListener, OnWebServiceErrorListener errorListener) {
        IWebService service = TwoFactorServiceLocator.getInstance().getTwoFactorInformation(userContext, false);
        service.setCompleteListener(completeListener);
        service.setErrorListener(errorListener);
        service.run();
    }

    /**
     * userContext and its organization must not be null, because both are dereferenced without a
     * check.
     */
    @Override
    public boolean supportsTwoFactorOptIn(UserContext userContext) {
        return userContext.getOrganization().isFeatureAvailable(SupportedFeature.TWO_FACTOR_OPT_IN);
    }

    /**
     * Returns null unless it gets the concrete TwoFactorInformation type, which the activity
     * intent needs.
     */
    @Override
    public Intent getIntentForTwoFactorAuthentication(Context context, UserContext userContext, ITwoFactorInformation twoFactorInformation) {
        if (!(twoFactorInformation instanceof TwoFactorInformation)) {
            return null;
        }
        return TwoFactorAuthenticationActivity.createIntent(context, userContext, ((TwoFactorInformation) twoFactorInformation));
    }

    /**
     * Same type rule as the authentication intent: anything else gives null.
     */
    @Override
    public Intent getIntentForTwoFactorEnrollment(Context context, UserContext userContext, ITwoFactorInformation twoFactorInformation) {
        if (!(twoFactorInformation instanceof TwoFactorInformation)) {
            return null;
        }
        return TwoFactorEnrollmentActivity.createIntent(context, userContext, ((TwoFactorInformation) twoFactorInformation));
    }
}
