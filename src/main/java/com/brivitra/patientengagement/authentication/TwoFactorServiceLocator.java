/*
 * Builds fully configured web-service objects for two-factor code delivery and validation,
 * contact-info checks and restricted access tokens. Nothing here sends a request; each method only
 * fills in the object and returns it. Every method follows the same steps. It takes the user's own
 * base URL, or the global one when that is blank, and adds a namespace suffix and an endpoint
 * path. It then sets the user agent, the token authorization and three custom headers, picks JSON
 * request and response processors, and adds the call's arguments as named parameters. getInstance
 * hands out one shared implementation, created on first use.
 */
package com.brivitra.patientengagement.authentication;

import android.net.Uri;

import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.authentication.models.AuthenticateTwoFactorCodeResponse;
import com.brivitra.patientengagement.authentication.models.DeliverTwoFactorCodeResponse;
import com.brivitra.patientengagement.authentication.models.GetRestrictedAccessTokenResponse;
import com.brivitra.patientengagement.authentication.models.RemoveRestrictedAccessTokensResponse;
import com.brivitra.patientengagement.authentication.models.TrustedDevice;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.authentication.models.UpdateTwoFactorOptInStatusResponse;
import com.brivitra.patientengagement.authentication.models.VerifyTwoFactorContactInfoResponse;
import com.brivitra.patientengagement.core.session.IPEPatientIndex;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.UrlProvider;
import com.brivitra.patientengagement.core.webservice.UserAgentProvider;
import com.brivitra.patientengagement.core.webservice.WebProcessorProvider;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat;
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat;
import com.brivitra.patientengagement.core.webservice.annotation.TokenType;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

import java.util.List;

/**
 * Exposes only getInstance; the implementation class stays private, so callers depend on the
 * TwoFactorService interface alone.
 */
public class TwoFactorServiceLocator {

    /**
     * Null until the first getInstance call, then holds the single shared implementation for the
     * life of the class.
     */
    private static TwoFactorService instance = null;

    /**
     * Lazily creates the implementation: the first call constructs it and every later call returns
     * the same object.
     */
    public static TwoFactorService getInstance() {
        // The check and the assignment are not synchronized.
        if (instance == null) {
            instance = new DefaultTwoFactorService();
        }
        return instance;
    }

    /**
     * Each method returns a new WebService on every call, so no request state is shared between
     * calls; only the lookups through the static providers are common to all of them.
     */
    private static class DefaultTwoFactorService implements TwoFactorService {

        /**
         * Builds the opt-in status request, which carries no parameters. The nine methods differ
         * only in namespace suffix, path, response class and parameters.
         */
        @Override
        public IWebService<UpdateTwoFactorOptInStatusResponse> getUpdateTwoFactorOptInStatus(UserContext currentContext) {
            // A new object on each call, so two callers never share URL, headers or parameters.
            IWebService<UpdateTwoFactorOptInStatusResponse> service = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            // Starts as null so that, when the context or its user is missing, the blank check
            // below falls back to the global URL.
            String targetUri = null;
            // A user-specific Interconnect URL, when present, takes priority over the global one.
            if (currentContext != null &&
                    StringUtils.isNullOrWhiteSpace(targetUri) &&
                    currentContext.getUser() != null) {
                targetUri = currentContext.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            // Falls back to the provider's global Interconnect URL when the user has none or it is
            // only whitespace. For example, a user URL of "   " counts as blank, so the global URL
            // is used.
            String baseUri = StringUtils.isNullOrWhiteSpace(targetUri) ?
                    UrlProvider.getInstance().getUrlString(UrlType.Interconnect) :
                    targetUri;
            // The namespace suffix is glued straight onto the base text with no slash, so the
            // suffix becomes part of the last path segment.
            uriBuilder.encodedPath(baseUri + "_2019");
            String uriPath = "TwoFactorAuthentication/";
            uriPath += "UpdateOptInStatus";
            // appendEncodedPath adds the endpoint after a slash and leaves its inner slash as it
            // is, giving base plus suffix, then "/TwoFactorAuthentication/UpdateOptInStatus".
            uriBuilder.appendEncodedPath(uriPath);
            // The builder has only a path set, so the resulting string is exactly the joined text
            // built above.
            service.setUrl(uriBuilder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // From this line on, the context, its user and its organization must be non-null; the
            // null guard above covers only the URL lookup, and a missing user throws
            // NullPointerException here.
            service.setAuthorization("MyChart " + currentContext.getUser().getToken(TokenType.MyChart));
            // Locale, device ID and website name go as custom headers on every request built in
            // this class.
            service.addHeader("X-Epic-Locale", currentContext.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", currentContext.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", currentContext.getOrganization().getWebsiteName());
            // Requests are encoded as JSON; the parameters added afterwards are what that
            // processor works on.
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // The response processor is given the target class and the context, so the JSON reply
            // becomes the matching response model.
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, UpdateTwoFactorOptInStatusResponse.class, currentContext));
            return service;
        }

        /**
         * Builds the send-code request on the newer namespace, passing the workflow so the server
         * knows which flow the code is for.
         */
        @Override
        public IWebService<DeliverTwoFactorCodeResponse> deliverTwoFactorCode(UserContext currentContext, String destination, String appId, boolean resendCode, TwoFactorWorkflow workflow) {
            IWebService<DeliverTwoFactorCodeResponse> service = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String targetUri = null;
            if (currentContext != null &&
                    StringUtils.isNullOrWhiteSpace(targetUri) &&
                    currentContext.getUser() != null) {
                targetUri = currentContext.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            String baseUri = StringUtils.isNullOrWhiteSpace(targetUri) ?
                    UrlProvider.getInstance().getUrlString(UrlType.Interconnect) :
                    targetUri;
            uriBuilder.encodedPath(baseUri + "_2019");
            String uriPath = "TwoFactorAuthentication/";
            uriPath += "SendCode";
            uriBuilder.appendEncodedPath(uriPath);
            service.setUrl(uriBuilder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            service.setAuthorization("MyChart " + currentContext.getUser().getToken(TokenType.MyChart));
            service.addHeader("X-Epic-Locale", currentContext.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", currentContext.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", currentContext.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, DeliverTwoFactorCodeResponse.class, currentContext));
            // Parameter keys must match the @Parameter names in TwoFactorService exactly,
            // including the capital "ID" in AppID.
            service.addParameter("Destination", destination);
            service.addParameter("AppID", appId);
            service.addParameter("ResendCode", resendCode);
            // The workflow enum is added as an object; how it is written into JSON is left to the
            // JSON request processor.
            service.addParameter("Workflow", workflow);
            return service;
        }

        /**
         * Builds the contact-info check; email, phone and password are sent as parameters in the
         * request, never in the URL.
         */
        @Override
        public IWebService<VerifyTwoFactorContactInfoResponse> verifyTwoFactorContactInfo(UserContext currentContext, String email, String phone, String password, boolean isForEnrollment) {
            IWebService<VerifyTwoFactorContactInfoResponse> service = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String targetUri = null;
            if (currentContext != null &&
                    StringUtils.isNullOrWhiteSpace(targetUri) &&
                    currentContext.getUser() != null) {
                targetUri = currentContext.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            String baseUri = StringUtils.isNullOrWhiteSpace(targetUri) ?
                    UrlProvider.getInstance().getUrlString(UrlType.Interconnect) :
                    targetUri;
            uriBuilder.encodedPath(baseUri + "_2019");
            String uriPath = "TwoFactorAuthentication/";
            uriPath += "VerifyContactInfo";
            uriBuilder.appendEncodedPath(uriPath);
            service.setUrl(uriBuilder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            service.setAuthorization("MyChart " + currentContext.getUser().getToken(TokenType.MyChart));
            service.addHeader("X-Epic-Locale", currentContext.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", currentContext.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", currentContext.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, VerifyTwoFactorContactInfoResponse.class, currentContext));
            service.addParameter("Email", email);
            service.addParameter("Phone", phone);
            service.addParameter("Password", password);
            // The boolean goes in as is, so the JSON processor decides how it is written.
            service.addParameter("IsForEnrollment", isForEnrollment);
            return service;
        }

        /**
         * Builds code validation on the older namespace with the lower-case path, unlike the
         * reauthentication variant below.
         */
        @Override
        public IWebService<AuthenticateTwoFactorCodeResponse> validateTwoFactorCode(UserContext currentContext, String code, boolean trustThisDevice, TrustedDevice device) {
            IWebService<AuthenticateTwoFactorCodeResponse> service = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String targetUri = null;
            if (currentContext != null &&
                    StringUtils.isNullOrWhiteSpace(targetUri) &&
                    currentContext.getUser() != null) {
                targetUri = currentContext.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            String baseUri = StringUtils.isNullOrWhiteSpace(targetUri) ?
                    UrlProvider.getInstance().getUrlString(UrlType.Interconnect) :
                    targetUri;
            // Uses the older suffix, so this request goes to a different base segment than the
            // TwoFactorAuthentication calls.
            uriBuilder.encodedPath(baseUri + "_2015");
            // The empty prefix means the whole lower-case path comes from the next line, with no
            // shared folder.
            String uriPath = "";
            uriPath += "auth/twofactor/validatecode";
            uriBuilder.appendEncodedPath(uriPath);
            service.setUrl(uriBuilder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            service.setAuthorization("MyChart " + currentContext.getUser().getToken(TokenType.MyChart));
            service.addHeader("X-Epic-Locale", currentContext.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", currentContext.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", currentContext.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, AuthenticateTwoFactorCodeResponse.class, currentContext));
            service.addParameter("Code", code);
            service.addParameter("TrustThisDevice", trustThisDevice);
            // The TrustedDevice object is added whole, and the JSON request processor serializes
            // it alongside the flags.
            service.addParameter("Device", device);
            return service;
        }

        /**
         * Same as validateTwoFactorCode apart from the newer namespace, the
         * TwoFactorAuthentication path and the extra IsForReauthentication flag.
         */
        @Override
        public IWebService<AuthenticateTwoFactorCodeResponse> validateTwoFactorCodeForReauthentication(UserContext currentContext, String code, boolean trustThisDevice, TrustedDevice device, boolean isForReauthentication) {
            IWebService<AuthenticateTwoFactorCodeResponse> service = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String targetUri = null;
            if (currentContext != null &&
                    StringUtils.isNullOrWhiteSpace(targetUri) &&
                    currentContext.getUser() != null) {
                targetUri = currentContext.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            String baseUri = StringUtils.isNullOrWhiteSpace(targetUri) ?
                    UrlProvider.getInstance().getUrlString(UrlType.Interconnect) :
                    targetUri;
            uriBuilder.encodedPath(baseUri + "_2019");
            String uriPath = "TwoFactorAuthentication/";
            uriPath += "ValidateCode";
            uriBuilder.appendEncodedPath(uriPath);
            service.setUrl(uriBuilder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            service.setAuthorization("MyChart " + currentContext.getUser().getToken(TokenType.MyChart));
            service.addHeader("X-Epic-Locale", currentContext.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", currentContext.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", currentContext.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, AuthenticateTwoFactorCodeResponse.class, currentContext));
            service.addParameter("Code", code);
            service.addParameter("TrustThisDevice", trustThisDevice);
            service.addParameter("Device", device);
            // The only parameter not sent by validateTwoFactorCode.
            service.addParameter("IsForReauthentication", isForReauthentication);
            return service;
        }

        /**
         * Builds the restricted-token request on the newest namespace, with no patient placeholder
         * in its path.
         */
        @Override
        public IWebService<GetRestrictedAccessTokenResponse> getRestrictedAccessToken(UserContext currentContext, String deviceName, int tokenType, String appId) {
            IWebService<GetRestrictedAccessTokenResponse> service = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String targetUri = null;
            if (currentContext != null &&
                    StringUtils.isNullOrWhiteSpace(targetUri) &&
                    currentContext.getUser() != null) {
                targetUri = currentContext.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            String baseUri = StringUtils.isNullOrWhiteSpace(targetUri) ?
                    UrlProvider.getInstance().getUrlString(UrlType.Interconnect) :
                    targetUri;
            // The newest suffix, also used by removeRestrictedAccessTokens.
            uriBuilder.encodedPath(baseUri + "_2020");
            String uriPath = "";
            uriPath += "auth/getRestrictedAccessToken";
            uriBuilder.appendEncodedPath(uriPath);
            service.setUrl(uriBuilder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            service.setAuthorization("MyChart " + currentContext.getUser().getToken(TokenType.MyChart));
            service.addHeader("X-Epic-Locale", currentContext.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", currentContext.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", currentContext.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, GetRestrictedAccessTokenResponse.class, currentContext));
            service.addParameter("DeviceName", deviceName);
            // The int token type is sent unchanged, and removeRestrictedAccessTokens must use
            // matching values.
            service.addParameter("TokenType", tokenType);
            service.addParameter("AppId", appId);
            return service;
        }

        /**
         * Builds the information fetch, whose response processor maps the reply straight onto
         * TwoFactorInformation.
         */
        @Override
        public IWebService<TwoFactorInformation> getTwoFactorInformation(UserContext currentContext, boolean reloadDuringWorkflow) {
            IWebService<TwoFactorInformation> service = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String targetUri = null;
            if (currentContext != null &&
                    StringUtils.isNullOrWhiteSpace(targetUri) &&
                    currentContext.getUser() != null) {
                targetUri = currentContext.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            String baseUri = StringUtils.isNullOrWhiteSpace(targetUri) ?
                    UrlProvider.getInstance().getUrlString(UrlType.Interconnect) :
                    targetUri;
            uriBuilder.encodedPath(baseUri + "_2019");
            String uriPath = "TwoFactorAuthentication/";
            uriPath += "GetInfo";
            uriBuilder.appendEncodedPath(uriPath);
            service.setUrl(uriBuilder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            service.setAuthorization("MyChart " + currentContext.getUser().getToken(TokenType.MyChart));
            service.addHeader("X-Epic-Locale", currentContext.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", currentContext.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", currentContext.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, TwoFactorInformation.class, currentContext));
            // The one parameter this request sends.
            service.addParameter("ReloadDuringWorkflow", reloadDuringWorkflow);
            return service;
        }

        /**
         * Builds device-specific code delivery on the older namespace; unlike deliverTwoFactorCode
         * it sends a device ID and no workflow.
         */
        @Override
        public IWebService<DeliverTwoFactorCodeResponse> deliverTwoFactorCodeForDevice(UserContext currentContext, String destination, String appId, String deviceId, boolean resendCode) {
            IWebService<DeliverTwoFactorCodeResponse> service = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String targetUri = null;
            if (currentContext != null &&
                    StringUtils.isNullOrWhiteSpace(targetUri) &&
                    currentContext.getUser() != null) {
                targetUri = currentContext.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            String baseUri = StringUtils.isNullOrWhiteSpace(targetUri) ?
                    UrlProvider.getInstance().getUrlString(UrlType.Interconnect) :
                    targetUri;
            uriBuilder.encodedPath(baseUri + "_2015");
            String uriPath = "";
            uriPath += "auth/twofactor/sendcode";
            uriBuilder.appendEncodedPath(uriPath);
            service.setUrl(uriBuilder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            service.setAuthorization("MyChart " + currentContext.getUser().getToken(TokenType.MyChart));
            service.addHeader("X-Epic-Locale", currentContext.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", currentContext.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", currentContext.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, DeliverTwoFactorCodeResponse.class, currentContext));
            service.addParameter("Destination", destination);
            service.addParameter("AppID", appId);
            // Sent as a parameter with the key "DeviceID", separate from the X-Epic-DeviceID
            // header, which always takes the user's own device ID.
            service.addParameter("DeviceID", deviceId);
            service.addParameter("ResendCode", resendCode);
            return service;
        }

        /**
         * Builds token removal, the only request whose path depends on the patient in the context.
         */
        @Override
        public IWebService<RemoveRestrictedAccessTokensResponse> removeRestrictedAccessTokens(UserContext currentContext, String deviceId, List<String> tokens, int tokenType) {
            IWebService<RemoveRestrictedAccessTokensResponse> service = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String targetUri = null;
            if (currentContext != null &&
                    StringUtils.isNullOrWhiteSpace(targetUri) &&
                    currentContext.getUser() != null) {
                targetUri = currentContext.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            String baseUri = StringUtils.isNullOrWhiteSpace(targetUri) ?
                    UrlProvider.getInstance().getUrlString(UrlType.Interconnect) :
                    targetUri;
            uriBuilder.encodedPath(baseUri + "_2020");
            // The placeholder must stay in the string until both replace calls below have run, or
            // the URL keeps literal braces.
            String uriPath = "{PatientIndex}/";
            uriPath += "auth/removeRestrictedAccessTokens";
            // Only a PatientContext whose patient implements IPEPatientIndex can supply a real
            // index; any other context takes the fallback.
            if (currentContext != null && currentContext instanceof PatientContext) {
                PatientContext patientContext = (PatientContext) currentContext;
                if (patientContext.getPatient() instanceof IPEPatientIndex) {
                    // String concatenation turns the index into text. For example, index 3 gives
                    // "3/auth/removeRestrictedAccessTokens".
                    uriPath = uriPath.replace("{PatientIndex}", "" + ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex());
                }
            }
            // Without a patient index in the context the placeholder falls back to -1
            uriPath = uriPath.replace("{PatientIndex}", "-1");
            // Appended only after the placeholder has been replaced, so the final URL never
            // contains braces.
            uriBuilder.appendEncodedPath(uriPath);
            service.setUrl(uriBuilder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // This dereference means a null context still fails here, even though the placeholder
            // step above allowed it.
            service.setAuthorization("MyChart " + currentContext.getUser().getToken(TokenType.MyChart));
            service.addHeader("X-Epic-Locale", currentContext.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", currentContext.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", currentContext.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, RemoveRestrictedAccessTokensResponse.class, currentContext));
            service.addParameter("DeviceId", deviceId);
            // The token list is added as one parameter, and its JSON form comes from the request
            // processor.
            service.addParameter("Tokens", tokens);
            // Uses the same int token-type values as getRestrictedAccessToken.
            service.addParameter("TokenType", tokenType);
            return service;
        }
    }
}
