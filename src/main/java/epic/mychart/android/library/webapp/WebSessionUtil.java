package epic.mychart.android.library.webapp;

import android.content.Context;
import android.os.AsyncTask;

import com.brivitra.patientengagement.core.mychartweb.CookieAllowListManager;
import com.brivitra.patientengagement.core.mychartweb.HttpHeaderFieldsManager;
import com.brivitra.patientengagement.core.mychartweb.WebSessionManager;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.ViewTextUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Library-specific helper functions for interacting with a WebSession via the WebSessionManager.
 */
public final class WebSessionUtil {

    /**
     * Held in a static field, so each call to createLoginUrl replaces the listener from any
     * earlier call.
     */
    private static WebSessionManager.IWebSessionEventListener sessionEventListener;

    /**
     * Checks the feature set to see if we support the Mo Web URLs.
     * @return true if we support the mo web urls
     */
    public static boolean isMobileOptimizedWebEnabled() {
        return Session.hasFeature2015(AuthenticateResponse.Available2015Features.MobileOptimizedWeb);
    }

    /**
     * Checks the feature set to see if we should jump to MoWeb URLs.
     * If checkNpp is true, it also checks the NPP mobile optimized jump feature.
     * @return true if we support the mo web jump
     */
    public static boolean isMobileOptimizedJumpEnabled(boolean checkNpp) {
        if (checkNpp) {
            // The NPP jump also needs the base mobile-optimized web feature, so both features must
            // be present.
            return Session.hasFeature2018(AuthenticateResponse.Available2018Features.NPP_MOBILE_OPTIMIZED_JUMP) && isMobileOptimizedWebEnabled();
        }
        return isMobileOptimizedWebEnabled();
    }

    /**
     * Requests a login token to be generated based on the given parameters.
     *
     * @param mode       The mode
     * @param parameters Parameters to be serialized
     * @param addLang    Should language be added to parameters
     * @param index      The index of the patient to request the token for
     * @param listener   The listener to report the result to
     * @return The AsyncTask for logging in
     * @throws IOException If the request can't be created
     */
    public static AsyncTask requestLoginToken(String mode, List<Parameter> parameters, boolean addLang,
                                              int index, TokenTaskListener listener) throws IOException {
        return requestLoginTokenForActivity(null, mode, parameters, addLang, index, listener);
    }

    /**
     * Requests a login token to be generated based on the given parameters for the given MyChartActivity.
     *
     * @param myChartActivity    The activity to tie the request to
     * @param mode       The mode
     * @param parameters Parameters to be serialized
     * @param addLang    Should language be added to parameters
     * @param index      The index of the patient to request the token for
     * @param listener   The listener to report the result to
     * @return The AsyncTask for the requested token.
     * @throws IOException If the request can't be created
     */
    private static AsyncTask requestLoginTokenForActivity(MyChartActivity myChartActivity, String mode,
                                                          List<Parameter> parameters, boolean addLang, int index,
                                                          TokenTaskListener listener) throws IOException {
        return requestLoginTokenTask(myChartActivity, mode, parameters, addLang, index, listener,
                false, "");
    }

    public static AsyncTask requestLoginTokenTask(MyChartActivity myChartActivity, String mode,
                                                  List<Parameter> parameters, boolean addLang, int index,
                                                  TokenTaskListener listener, boolean isExternal,
                                                  String orgId) throws IOException {
        // Returns null rather than a task when mode is null or a request cannot be made, so
        // callers must check for null.
        if (mode == null || !ViewTextUtil.canMakeRequest()) {
            return null;
        }

        CustomAsyncTask task = new CustomAsyncTask<>(myChartActivity, new ThrowingProcessor<String>() {
            @Override
            public void processValue(String value) {
                if (listener != null) {
                    listener.onResponse(value, isExternal);
                }
            }

            @Override
            public void processSession(ServiceResponse sessionException) {
                if (listener != null) {
                    listener.onFailure(sessionException);
                }
            }
        });

        // An invalid patient index falls back to the local user's index. The index -1 is then
        // checked below for the NPP request.
        if (!Session.isValidIndex(index)) {
            index = Session.getLocalUserIndex();
        }

        // The access value is "7" for the localeawaremainpage mode and "2" for every other mode.
        String access = "2";

        if (mode.equals("localeawaremainpage")) {
            access = "7";
        }

        // For patient index -1 with mobile optimized web supported, use the NPP request:
        if (index == -1 && isMobileOptimizedWebEnabled()) {
            task.setNamespace(CustomAsyncTask.Namespace.MyChart_2018_Service);
            // The request body is always built with the 2015 namespace, even when it is posted to
            // the 2018 service.
            task.requestPost("GetMyChartLoginTokenForNpp", buildLoginTokenRequest(mode, parameters, addLang, access, isExternal, orgId), index);
        }
        else {
            task.setNamespace(CustomAsyncTask.Namespace.MyChart_2015_Service);
            task.requestPost("GetMyChartLoginToken", buildLoginTokenRequest(mode, parameters, addLang, access, isExternal, orgId), index);
        }

        return task;
    }

    /**
     * Creates the request body for getting a login token, with the given parameters
     *
     * @param mode       The mode of the jump
     * @param parameters The parameters to be added onto the request
     * @param hasLang    If true, the current language is added to the parameters
     * @param access     The access type
     * @param isExternal Boolean to get the external MyChartToken
     * @param orgId Organization ID to be used when getting the external MyChartToken
     * @return The body of the request
     * @throws IOException If the request can't be created
     */
    private static String buildLoginTokenRequest(String mode, List<Parameter> parameters, boolean hasLang, String access, boolean isExternal, String orgId) throws IOException {
        XmlRequestBuilder requestBuilder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2015_Service);
        requestBuilder.startDocument();
        requestBuilder.startTag("GetMyChartLoginTokenRequest");
        requestBuilder.addElement("Mode", mode);

        //Write out any parameters
        requestBuilder.startTag("Parameters");
        // A null or empty list still writes an empty Parameters element.
        if (parameters != null && parameters.size() != 0) {
            for (Parameter param : parameters) {
                requestBuilder.startTag("Parameter");
                requestBuilder.addElement("Name", param.getName());
                requestBuilder.addElement("Value", param.getValue());
                requestBuilder.endTag("Parameter");
            }
        }

        //Write out the language; a locale containing "mn" is sent as zz-Epic
        if (hasLang) {
            requestBuilder.startTag("Parameter");
            requestBuilder.addElement("Name", "lang");
            String currentLang = LocaleUtil.getCurrentLocaleTag();
            // Any locale tag whose lowercase form contains "mn" sends "zz-Epic"; every other tag
            // is sent unchanged.
            String langValue = currentLang.toLowerCase().contains("mn") ? "zz-Epic" : currentLang;
            requestBuilder.addElement("Value", langValue);
            requestBuilder.endTag("Parameter");
        }
        requestBuilder.endTag("Parameters");

        requestBuilder.addElement("Access", access);
        requestBuilder.addElement("WebsiteName", Session.getWebsiteName());

        // The isExternal flag is written as "true" or "false", and OrgID is always written, even
        // when it is empty.
        requestBuilder.addElement("IsExternal", Boolean.toString(isExternal));
        requestBuilder.addElement("OrgID", orgId);

        requestBuilder.endTag("GetMyChartLoginTokenRequest");
        requestBuilder.endDocument();
        return requestBuilder.toString();
    }

    /**
     * Creates a login url by requesting a token JIT and returning the response to the listener.
     *
     * @param context    The context to use to start the web session. In some cases, this must be an activity
     * @param mode       The mode to request a token for
     * @param url        The URL for the login flow to use, sent as the "mode" parameter
     * @param parameters The parameters with which to request the token
     * @param index      The index of the user to make the request for
     * @param listener   THe listener that should be called with the response
     */
    public static void createLoginUrl(final Context context, final String mode, final String url,
                                      Map<String, String> parameters, final int index,
                                      final UrlCreationListener listener) {
        final List<Parameter> urlParameters = new ArrayList<>();

        // The url is added as a "mode" parameter only when it is not blank, and it goes before the
        // caller's parameters.
        if (!StringUtils.isNullOrWhiteSpace(url)) {
            urlParameters.add(new Parameter("mode", url));
        }

        // Throws NullPointerException if parameters is null. The order of the map entries follows
        // the map's own iteration order.
        for (String key : parameters.keySet()) {
            urlParameters.add(new Parameter(key, parameters.get(key)));
        }

        // Without the jump token lock, report a failure.
        if (!WebSessionManager.hasJumpTokenLock()) {
            // Fails immediately without preparing the session, so no token request is made.
            listener.onUrlCreationFailed(new ServiceResponse(new Exception("Failed to have jump token lock")));
            return;
        }

        // Prepare the web session for the given patient index.
        WebSessionContextHelper.prepareSession(context, index);

        // Once the web view launch is prepared, request the login token.
        WebSessionUtil.sessionEventListener = new WebSessionManager.IWebSessionEventListener() {
            @Override
            public void onComplete(boolean didUserLeaveApp) {
                try {
                    // requestLoginToken can return null, for example when no request can be made;
                    // in that case the failure is reported to the listener.
                    AsyncTask tokenTask = requestLoginToken(mode, urlParameters, true, index, new TokenTaskListener() {
                        @Override
                        public void onResponse(String response, boolean isExternal) {
                            // The response is parsed into a GetLoginTokenResponse, which is passed
                            // to the listener as LoginTokenInfo.
                            GetLoginTokenResponse loginResponse = XmlParserUtil.parseXmlString(response,
                                    "GetMyChartLoginTokenResponse", GetLoginTokenResponse.class);
                            listener.onUrlCreated(loginResponse);
                        }

                        @Override
                        public void onFailure(ServiceResponse e) {
                            listener.onUrlCreationFailed(e);
                        }
                    });
                    if (tokenTask == null) {
                        listener.onUrlCreationFailed(new ServiceResponse(new Exception("Unable to request login token")));
                    }
                } catch (IOException e) {
                    ServiceResponse serviceResponse = new ServiceResponse();
                    serviceResponse.setException(e);
                    listener.onUrlCreationFailed(serviceResponse);
                }
            }
        };

        WebSessionManager.prepareForWebViewLaunch(sessionEventListener);
    }

    /**
     * Creates a new login url for the given url using the custom custommode
     *
     * @param context    The context to use to start the web session. In some cases, this must be an activity
     * @param url        The URL that for the login flow to use
     * @param parameters The parameters with which to request the token
     * @param listener   THe listener that should be called with the response
     */
    public static void createCustomModeUrl(Context context, String url, Map<String, String> parameters,
                                           final UrlCreationListener listener) {
        // Always uses the local user's index and the "custommode" mode.
        createLoginUrl(context, "custommode", url, parameters, Session.getLocalUserIndex(), listener);
    }

    public static void addAllowedCookie(String cookie) {
        CookieAllowListManager.getInstance().addCookieToAllowList(cookie);
    }

    public static void removeAllowedCookie(String cookie) {
        CookieAllowListManager.getInstance().removeCookieFromAllowList(cookie);
    }

    public static void clearAllowedCookies() {
        CookieAllowListManager.getInstance().clearAllCookiesFromAllowList();
    }

    public static Set<String> getAllowedCookies() {
        return CookieAllowListManager.getInstance().getCookiesInAllowList();
    }

    public static boolean setHttpHeader(String fieldName, String fieldValue) {
        return HttpHeaderFieldsManager.getInstance().setHttpHeaderField(fieldName, fieldValue);
    }

    public static void removeHttpHeader(String fieldName) {
        HttpHeaderFieldsManager.getInstance().removeHttpHeaderField(fieldName);
    }

    public static Map<String, String> getHttpHeaders() {
        return HttpHeaderFieldsManager.getInstance().getAllHttpHeaderFields();
    }

    public static void clearHttpHeaders() {
        HttpHeaderFieldsManager.getInstance().removeAllHttpHeaderFields();
    }

    public static boolean isHttpHeaderAllowed(String fieldName) {
        return HttpHeaderFieldsManager.getInstance().isHttpHeaderFieldAllowed(fieldName);
    }

    public interface TokenTaskListener {
        /**
         * Called on successful fetching of the token
         *
         * @param response   The token that was fetched
         * @param isExternal The isExternal flag of the request
         */
        void onResponse(String response, boolean isExternal);

        /**
         * If an error occurs while fetching the token
         *
         * @param error The error
         */
        void onFailure(ServiceResponse error);
    }

    public interface UrlCreationListener {
        /**
         * Called on successful creation of the url
         *
         * @param loginResponse The fetching of the token response which may be used to create the final url
         */
        void onUrlCreated(WebSessionUtil.LoginTokenInfo loginResponse);

        /**
         * Called if there was an error during the creation of the url
         *
         * @param error The error
         */
        void onUrlCreationFailed(ServiceResponse error);
    }

    public interface LoginTokenInfo {
        List<String> getAllowedHosts();

        String getMyChartUrl();

        String getUriEncodedSsoPostData();

        boolean isSsoPost();
    }
}
