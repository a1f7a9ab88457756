/*
 * Returns configured request objects for two WebSession calls, GetMyChartUrl and GetLoginToken, at
 * encounter, patient and user scope. Each public method picks a path. requestMyChartUrl or
 * getLoginToken then adds the body fields, create resolves the base URL, fills in the patient
 * index, and sets the headers and JSON processors. The encounter variants then add EncounterID.
 * The user-scope login token goes to GetLoginTokenForNPP instead.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.net.Uri;

import com.brivitra.patientengagement.core.session.EncounterContext;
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
 * The web-session services, built the way the other Generated*WebServiceAPI classes build theirs: the context's
 * Interconnect URL (encounter, patient, user, then {@link UrlProvider}) with the "_2019" namespace, the patient index
 * in the path for a patient or encounter, the MyChart token and the JSON processors.
 */
public class GeneratedWebSessionWebServiceAPI {
    /**
     * Created on the first getApi call and reused after that.
     */
    private static IWebSessionWebServiceAPI _instance;

    public static IWebSessionWebServiceAPI getApi() {
        if (_instance == null) {
            _instance = new WebSessionWebServiceAPIImpl();
        }
        return _instance;
    }

    private static class WebSessionWebServiceAPIImpl implements IWebSessionWebServiceAPI {

        @Override
        public IWebService<GetMyChartUrlResponse> requestMyChartUrlForEncounter(EncounterContext context, String mode, String websiteName, String mobileViewVersion, List<Parameter> parameters) {
            // Uses the same path as the patient variant; it differs only in that create tries the
            // encounter's URL first and the EncounterID field is added afterwards.
            return addEncounter(requestMyChartUrl(context, "{PatientIndex}/WebSession/GetMyChartUrl", mode, websiteName, mobileViewVersion, parameters), context);
        }

        @Override
        public IWebService<GetMyChartUrlResponse> requestMyChartUrlForPatient(PatientContext context, String mode, String websiteName, String mobileViewVersion, List<Parameter> parameters) {
            return requestMyChartUrl(context, "{PatientIndex}/WebSession/GetMyChartUrl", mode, websiteName, mobileViewVersion, parameters);
        }

        @Override
        public IWebService<GetMyChartUrlResponse> requestMyChartUrlForUser(UserContext context, String mode, String websiteName, String mobileViewVersion, List<Parameter> parameters) {
            // The user path has no {PatientIndex} placeholder, so the replacements in create leave
            // it unchanged.
            return requestMyChartUrl(context, "WebSession/GetMyChartUrl", mode, websiteName, mobileViewVersion, parameters);
        }

        @Override
        public IWebService<GetLoginTokenResponse> getLoginTokenForEncounter(EncounterContext context, String mode, List<Parameter> parameters, String accessType, String websiteName, boolean proxyOrgIsInternal, String orgIdFromDep) {
            return addEncounter(getLoginToken(context, "{PatientIndex}/WebSession/GetLoginToken", mode, parameters, accessType, websiteName, proxyOrgIsInternal, orgIdFromDep), context);
        }

        @Override
        public IWebService<GetLoginTokenResponse> getLoginTokenForPatient(PatientContext context, String mode, List<Parameter> parameters, String accessType, String websiteName, boolean proxyOrgIsInternal, String orgIdFromDep) {
            return getLoginToken(context, "{PatientIndex}/WebSession/GetLoginToken", mode, parameters, accessType, websiteName, proxyOrgIsInternal, orgIdFromDep);
        }

        @Override
        public IWebService<GetLoginTokenResponse> getLoginTokenForNPP(UserContext context, String mode, List<Parameter> parameters, String accessType, String websiteName, boolean proxyOrgIsInternal, String orgIdFromDep) {
            // The user-scope variant posts to GetLoginTokenForNPP with the same body fields as the
            // patient and encounter variants.
            return getLoginToken(context, "WebSession/GetLoginTokenForNPP", mode, parameters, accessType, websiteName, proxyOrgIsInternal, orgIdFromDep);
        }

        /**
         * Adds the four body fields under fixed key names; the Parameter list goes in whole, and
         * null arguments are passed straight to addParameter.
         */
        private IWebService<GetMyChartUrlResponse> requestMyChartUrl(UserContext context, String path, String mode, String websiteName, String mobileViewVersion, List<Parameter> parameters) {
            IWebService<GetMyChartUrlResponse> webService = create(context, path, GetMyChartUrlResponse.class);
            webService.addParameter("Mode", mode);
            webService.addParameter("WebsiteName", websiteName);
            webService.addParameter("MobileViewVersion", mobileViewVersion);
            webService.addParameter("Parameters", parameters);
            return webService;
        }

        private IWebService<GetLoginTokenResponse> getLoginToken(UserContext context, String path, String mode, List<Parameter> parameters, String accessType, String websiteName, boolean proxyOrgIsInternal, String orgIdFromDep) {
            IWebService<GetLoginTokenResponse> webService = create(context, path, GetLoginTokenResponse.class);
            webService.addParameter("Mode", mode);
            webService.addParameter("Parameters", parameters);
            webService.addParameter("AccessType", accessType);
            webService.addParameter("WebsiteName", websiteName);
            webService.addParameter("ProxyOrgIsInternal", proxyOrgIsInternal);
            webService.addParameter("OrgIDFromDEP", orgIdFromDep);
            return webService;
        }

        private static <T> IWebService<T> addEncounter(IWebService<T> webService, EncounterContext context) {
            // An encounter context without an encounter gets no EncounterID, and create also skips
            // the encounter URL, so the request matches the patient variant's.
            if (context.getEncounter() != null) {
                webService.addParameter("EncounterID", context.getEncounter().getIdentifier());
            }
            return webService;
        }

        private static <T> IWebService<T> create(UserContext context, String path, Class<T> responseClass) {
            IWebService<T> webService = new WebService<>(true);
            String url = null;
            // The URL lookup moves from the narrowest scope to the widest: encounter, then
            // patient, then user, then the app-wide Interconnect URL. Each later step runs only
            // while url is still null or whitespace.
            if (context instanceof EncounterContext && ((EncounterContext) context).getEncounter() != null) {
                url = ((EncounterContext) context).getEncounter().getWebServiceUrl(UrlType.Interconnect);
            }
            if (StringUtils.isNullOrWhiteSpace(url) && context instanceof PatientContext && ((PatientContext) context).getPatient() != null) {
                url = ((PatientContext) context).getPatient().getWebServiceUrl(UrlType.Interconnect);
            }
            if (StringUtils.isNullOrWhiteSpace(url) && context.getUser() != null) {
                url = context.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            // This is the last resort when no context level supplied a URL.
            url = StringUtils.isNullOrWhiteSpace(url) ? UrlProvider.getInstance().getUrlString(UrlType.Interconnect) : url;
            Uri.Builder builder = new Uri.Builder();
            // The "_2019" suffix is appended to the last segment with no separator, so a segment X
            // becomes X_2019; a base ending in a slash would instead get a separate _2019 segment.
            builder.encodedPath(url + "_2019");
            // Only a patient that implements IPEPatientIndex supplies a real index; for example,
            // index 3 turns {PatientIndex}/WebSession/GetMyChartUrl into
            // 3/WebSession/GetMyChartUrl.
            if (context instanceof PatientContext && ((PatientContext) context).getPatient() instanceof IPEPatientIndex) {
                path = path.replace("{PatientIndex}", "" + ((IPEPatientIndex) ((PatientContext) context).getPatient()).getPatientIndex());
            }
            // Any placeholder still left, from no patient or a patient without an index, becomes
            // -1, so the final path never contains the literal {PatientIndex}.
            builder.appendEncodedPath(path.replace("{PatientIndex}", "-1"));
            webService.setUrl(builder.build().toString());
            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // From here on a user is required: the token, locale and device ID are read from
            // context.getUser() with no null check, unlike the URL lookup above.
            webService.setAuthorization("MyChart " + context.getUser().getToken(TokenType.MyChart));
            webService.addHeader("X-Epic-Locale", context.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", context.getUser().getDeviceID());
            // The website name header is optional, so a context with no organization sends the
            // request without it.
            if (context.getOrganization() != null) {
                webService.addHeader("X-Epic-WebsiteName", context.getOrganization().getWebsiteName());
            }
            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // The response processor is built for each request from the response class and this
            // context, while the request processor depends only on the JSON format.
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, responseClass, context));
            return webService;
        }
    }
}
