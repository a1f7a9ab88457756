/*
 * Builds the login web request for a phonebook entry and auth type, and follows one redirect to
 * the home URL. performLogin picks the endpoint and request body from the auth type. login then
 * configures a WebService with JSON processors, locale and website headers, and a complete
 * listener. The returned WebService is not started; the caller runs it, and its answer or error
 * reaches the caller's listeners either directly or after the redirected request.
 */
package com.brivitra.patientengagement.authentication.login.utilities;

import android.content.res.Resources;

import com.brivitra.patientengagement.authentication.login.models.AuthenticateDeviceRequest;
import com.brivitra.patientengagement.authentication.login.models.AuthenticatePasswordRequest;
import com.brivitra.patientengagement.authentication.login.models.AuthenticateRequest;
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse;
import com.brivitra.patientengagement.authentication.login.models.AuthenticateTokenRequest;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.UserAgentProvider;
import com.brivitra.patientengagement.core.webservice.WebProcessorProvider;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat;
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat;

/**
 * Encapsulating class for the login webservice API.
 */
public class LoginWebServiceAPI {

    /**
     * Created lazily by getApi and then shared by all callers.
     */
    private static LoginWebServiceAPI _instance;

    /**
     * Passes straight through to login; the redirect in login's complete listener goes through
     * this method.
     */
    static WebService loginFollowingRedirect(LoginWebServiceAPI api, String loginUrl, AuthenticateRequest request, String websiteName, OnWebServiceCompleteListener<AuthenticateResponse> onCompleteListener, OnWebServiceErrorListener errorListener, boolean tokenAuthRequest){
        return api.login(loginUrl, request, websiteName, onCompleteListener, errorListener, tokenAuthRequest);
    }

    public static LoginWebServiceAPI getApi() {
        if (_instance == null) {
            _instance = new LoginWebServiceAPI();
        }
        return _instance;
    }

    LoginWebServiceAPI() {
    }

    /**
     * tokenAuthRequest is false for a first request and true for the redirected one, which stops a
     * second RedirectToHome from starting another request.
     */
    private WebService<AuthenticateResponse> login(String url, final AuthenticateRequest request, final String websiteName, final OnWebServiceCompleteListener<AuthenticateResponse> onCompleteListener, final OnWebServiceErrorListener errorListener, final boolean tokenAuthRequest) {
        WebService<AuthenticateResponse> webService = new WebService<>(false);
        webService.setUrl(url);
        // The request object adds its own parameters, so each request type decides which fields
        // are sent.
        request.addParameters(webService);
        webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
        // The body is sent as JSON and the reply is parsed into an AuthenticateResponse.
        webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
        webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse.class));
        // The locale header takes its value from the language string of a registered component
        // API.
        webService.addHeader("X-Epic-Locale", ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class).getLanguageString());//"en-us"
        webService.addHeader("X-Epic-WebsiteName", websiteName);
        webService.setCompleteListener(new OnWebServiceCompleteListener<AuthenticateResponse>() {
            @Override
            public void onWebServiceComplete(AuthenticateResponse response) {
                // Follow a redirect to the home URL only once
                if ((response.getStatus() == AuthenticateResponse.LoginStatus.RedirectToHome) && !tokenAuthRequest) {
                    // The redirected login is run here, and its answer or error goes to the caller's listeners.
                    loginFollowingRedirect(LoginWebServiceAPI.this, response.getHomeUrl(), request, websiteName, onCompleteListener, errorListener, true).run();
                } else {
                    // Any status other than a first RedirectToHome, including a redirect seen on
                    // the redirected request, goes to the caller's listener unchanged.
                    onCompleteListener.onWebServiceComplete(response);
                }
            }
        }).setErrorListener(errorListener);

        // Nothing has run yet; the request starts only when the caller runs the returned web
        // service.
        return webService;
    }

    /**
     * Reads the base URL and website name from the phonebook entry and the app and device IDs from
     * the application component, then builds one of three request types. The caller's listeners
     * are passed through to login.
     */
    public WebService<AuthenticateResponse> performLogin(IAuthenticationComponentAPI.LoginRequest request,
                                                         OnWebServiceCompleteListener<AuthenticateResponse> onCompleteListener,
                                                         OnWebServiceErrorListener errorListener) {
        String baseUrl = request.getPhonebookEntry().getUrl();
        String websiteName = request.getPhonebookEntry().getWebsiteName();

        String loginUrl = null;
        AuthenticateRequest authenticateRequest = null;
        // Width and height are the system display size in pixels, sent inside every request type.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;

        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        String appId = applicationComponentAPI.getApplicationId();
        String deviceId = applicationComponentAPI.getDeviceId();

        // Only the four listed auth types set a URL and a request. The suffix is appended to the
        // base URL with no separator, so for a base X the PASSWORD URL is X/authenticate and the
        // DEVICE_TOKEN URL is X_2015/auth/device/authenticate.
        switch (request.getAuthType()){
            case PASSWORD:
                loginUrl = baseUrl + "/authenticate";
                authenticateRequest = new AuthenticatePasswordRequest(request.getUsername(),
                        request.getAuthValue(),
                        deviceId,
                        appId,
                        websiteName,
                        width,
                        height,
                        request.isAuthValueEncrypted());
                break;
            case DEVICE_TOKEN:
                loginUrl = baseUrl + "_2015/auth/device/authenticate";
                authenticateRequest = new AuthenticateDeviceRequest(request.getUsername(),
                        request.getAuthValue(),
                        deviceId,
                        appId,
                        websiteName,
                        width,
                        height,
                        request.isAuthValueEncrypted());
                break;
            case TOKEN:
                // A null or blank username selects the _2021 token endpoint; any other username
                // selects the _2016 one.
                loginUrl = StringUtils.isNullOrWhiteSpace(request.getUsername()) ? baseUrl + "_2021/token/authenticate" : baseUrl + "_2016/token/authenticate";
                authenticateRequest = new AuthenticateTokenRequest(request.getUsername(),
                        request.getAuthValue(),
                        deviceId,
                        appId,
                        websiteName,
                        width,
                        height,
                        request.isAuthValueEncrypted());
                break;
            case OAUTH_TOKEN:
                // OAuth tokens reuse AuthenticateTokenRequest and differ from TOKEN only in the
                // endpoint.
                loginUrl = baseUrl + "_2021/oauthtoken/authenticate";
                authenticateRequest = new AuthenticateTokenRequest(request.getUsername(),
                        request.getAuthValue(),
                        deviceId,
                        appId,
                        websiteName,
                        width,
                        height,
                        request.isAuthValueEncrypted());
                break;
        }

        // Starts as a first request (false), so one home redirect may still be followed.
        return login(loginUrl, authenticateRequest, request.getPhonebookEntry().getWebsiteName(), onCompleteListener, errorListener, false);
    }

}
