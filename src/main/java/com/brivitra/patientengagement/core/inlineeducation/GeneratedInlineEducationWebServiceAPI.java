/*
 * Builds JSON web services that request an inline education link, parsed as a WebUrl, for either
 * an encounter context or a patient context. getApi lazily creates one shared implementation. Each
 * method picks a base URL by falling back from the most specific context object to the app-wide
 * URL provider, appends the same API path, then sets user agent, authorization, headers and JSON
 * processors. The services are returned without being sent, and the context is passed on to the
 * response processor.
 */
package com.brivitra.patientengagement.core.inlineeducation;

import android.net.Uri;

import com.brivitra.patientengagement.core.model.WebUrl;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPatientIndex;
import com.brivitra.patientengagement.core.session.PatientContext;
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

public class GeneratedInlineEducationWebServiceAPI {
    private static IInlineEducationWebServiceAPI _instance;

    /**
     * Creates the implementation on the first call and returns it afterward, so all callers share
     * one instance.
     */
    public static IInlineEducationWebServiceAPI getApi() {
        if (_instance == null) {
            _instance = new InlineEducationWebServiceAPIImpl();
        }
        return _instance;
    }

    private static class InlineEducationWebServiceAPIImpl implements IInlineEducationWebServiceAPI {
        private InlineEducationWebServiceAPIImpl() {
        }

        /**
         * Picks the base URL from the encounter, then the patient, then the user, taking the first
         * that is neither null nor whitespace; if none qualifies, or encounterContext is null, the
         * app-wide Interconnect URL is used.
         */
        @Override
        public IWebService<WebUrl> getInlineEducationLinkEncounterContext(EncounterContext encounterContext) {
            WebService<WebUrl> service = new WebService<>(false);

            // Build the URL components that aren't defined by the api.
            Uri.Builder builder = new Uri.Builder();
            String fullUrl = null;
            if (encounterContext != null) {
                if (encounterContext.getEncounter() != null) {
                    fullUrl = encounterContext.getEncounter().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(fullUrl) && encounterContext.getPatient() != null) {
                    fullUrl = encounterContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(fullUrl) && encounterContext.getUser() != null) {
                    fullUrl = encounterContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }

            if (StringUtils.isNullOrWhiteSpace(fullUrl)) {
                fullUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // The suffix is added to whichever base URL was chosen, before it becomes the
            // builder's encoded path.
            fullUrl += "_2016";
            builder.encodedPath(fullUrl);

            String apiUrl = "{PatientIndex}/Extensibility/GetExtensibleLink";
            // Only a patient implementing IPEPatientIndex supplies the value put into the path;
            // for example, an index of 3 gives "3/Extensibility/GetExtensibleLink".
            boolean isPatientIndex = (encounterContext != null && encounterContext.getPatient() instanceof IPEPatientIndex);
            if (isPatientIndex) {
                apiUrl = apiUrl.replace("{PatientIndex}", "" + ((IPEPatientIndex) encounterContext.getPatient()).getPatientIndex());
            }
            // appendEncodedPath adds the API path after the base path and treats it as already
            // encoded.
            builder.appendEncodedPath(apiUrl);
            service.setUrl(builder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());

            // Prefer the patient's token, falling back to the user's.
            IPEPatient patient = encounterContext.getPatient();
            // If the patient's token is null or whitespace, the user's token is used instead, and
            // the chosen token follows the scheme prefix in the Authorization value.
            String token = patient.getToken(TokenType.MyChart);
            if (StringUtils.isNullOrWhiteSpace(token)) {
                token = encounterContext.getUser().getToken(TokenType.MyChart);
            }
            service.setAuthorization("MyChart " + token);

            // Locale and device ID come from the user, and the website name comes from the
            // organization.
            service.addHeader("X-Epic-Locale", encounterContext.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", encounterContext.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", encounterContext.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // The encounter context goes to the response processor along with WebUrl as the JSON
            // target type.
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, WebUrl.class, encounterContext));
            return service;
        }

        /**
         * Follows the same steps as the encounter variant, but the base URL falls back only from
         * patient to user, then to the app-wide URL.
         */
        @Override
        public IWebService<WebUrl> getInlineEducationLinkPatientContext(PatientContext patientContext) {
            WebService<WebUrl> service = new WebService<>(false);

            // Build the URL components that aren't defined by the api.
            Uri.Builder builder = new Uri.Builder();
            String fullUrl = null;
            if (patientContext != null) {
                if (patientContext.getPatient() != null) {
                    fullUrl = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(fullUrl) && patientContext.getUser() != null) {
                    fullUrl = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }

            if (StringUtils.isNullOrWhiteSpace(fullUrl)) {
                fullUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            fullUrl += "_2016";
            builder.encodedPath(fullUrl);

            String apiUrl = "{PatientIndex}/Extensibility/GetExtensibleLink";
            boolean isPatientIndex = (patientContext != null && patientContext.getPatient() instanceof IPEPatientIndex);
            if (isPatientIndex) {
                apiUrl = apiUrl.replace("{PatientIndex}", "" + ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex());
            }
            builder.appendEncodedPath(apiUrl);
            service.setUrl(builder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // Unlike the encounter variant, authorization uses the user's token directly and never
            // the patient's.
            service.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));

            service.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // The patient context goes to the response processor along with WebUrl as the JSON
            // target type.
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, WebUrl.class, patientContext));
            return service;
        }
    }
}
