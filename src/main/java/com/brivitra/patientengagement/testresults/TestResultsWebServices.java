/*
 * Builds the test-results requests by hand rather than from the interface annotations, through a
 * single lazily created instance. Each method picks a base URL from the most specific context that
 * has one and falls back to the UrlProvider default. It then appends the path with the patient
 * index filled in. Last, it sets the user agent, MyChart authorization, locale, device and website
 * headers, and a JSON response processor. The two list requests add a _2017 suffix to the base URL
 * and send their arguments as JSON parameters, while the test list is a plain GET. The user and
 * organization are read without null checks, so each call expects the context to carry them.
 */
package com.brivitra.patientengagement.testresults;

import android.net.Uri;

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
import com.brivitra.patientengagement.testresults.models.LabMapEntry;
import com.brivitra.patientengagement.testresults.models.TestResultsResponse;

public class TestResultsWebServices {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static TestResultsWebService serviceInstance;
    public static TestResultsWebService getInstance(){
        if(serviceInstance == null){
            serviceInstance = new TestResultsWebServiceImpl();
        }
        return serviceInstance;
    }

    static private class TestResultsWebServiceImpl implements TestResultsWebService {

        @Override
        public IWebService<TestResultsResponse> createTestListRequest(PatientContext pContext) {
            IWebService<TestResultsResponse> ret = new WebService<>(false);

            Uri.Builder builder = new Uri.Builder();
            String baseUrl = null;

            // The base URL is tried from the patient, then the user, and finally the
            // application-wide default, each step only when the previous result is null or blank.
            if (pContext != null) {
                if (pContext.getPatient() != null) {
                    baseUrl = pContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(baseUrl) && pContext.getUser() != null) {
                    baseUrl = pContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }

            if (StringUtils.isNullOrWhiteSpace(baseUrl)) {
                baseUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }

            // The whole base URL becomes the encoded path, so the built string is the base, a
            // slash and the template.
            builder.encodedPath("" + baseUrl);

            String uriTemplate = "{PatientIndex}/testList/";
            // The placeholder is replaced only when the patient exposes an index; otherwise the
            // literal {PatientIndex} stays in the path.
            if (pContext != null && pContext.getPatient() instanceof IPEPatientIndex) {
                uriTemplate = uriTemplate.replace("{PatientIndex}", "" + ((IPEPatientIndex) pContext.getPatient()).getPatientIndex());
            }

            builder.appendEncodedPath(uriTemplate);

            ret.setUrl(builder.build().toString());

            ret.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());

            // Uses the user's token, whereas the encounter request prefers the patient's token.
            ret.setAuthorization("MyChart " + pContext.getUser().getToken(TokenType.MyChart));

            ret.addHeader("X-Epic-Locale", pContext.getUser().getLocaleString());
            ret.addHeader("X-Epic-DeviceID", pContext.getUser().getDeviceID());
            ret.addHeader("X-Epic-WebsiteName", pContext.getOrganization().getWebsiteName());

            // GET request processing with a JSON response, matching the annotation's
            // RequestFormat.Get.
            ret.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.Get));
            ret.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, TestResultsResponse.class, pContext));

            return ret;
        }

        @Override
        public IWebService<TestResultsResponse> createTestResultsListRequest(PatientContext pPatientContext, LabMapEntry[] pLabs, boolean pShowExternalResults, boolean pLoadCachedH2GResults) {
            IWebService<TestResultsResponse> ret = new WebService<>(false);

            Uri.Builder builder = new Uri.Builder();
            String baseUrl = null;

            if (pPatientContext != null) {
                if (pPatientContext.getPatient() != null) {
                    baseUrl = pPatientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(baseUrl) && pPatientContext.getUser() != null) {
                    baseUrl = pPatientContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }

            if (StringUtils.isNullOrWhiteSpace(baseUrl)) {
                baseUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }

            // The _2017 suffix goes onto the base itself; for example, a base ending in /api with
            // patient index 3 yields /api_2017/3/TestResults/List.
            builder.encodedPath(baseUrl + "_2017");

            String uriTemplate = "{PatientIndex}/TestResults/List";
            if (pPatientContext != null && pPatientContext.getPatient() instanceof IPEPatientIndex) {
                uriTemplate = uriTemplate.replace("{PatientIndex}", "" + ((IPEPatientIndex) pPatientContext.getPatient()).getPatientIndex());
            }

            builder.appendEncodedPath(uriTemplate);

            ret.setUrl(builder.build().toString());

            ret.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());

            ret.setAuthorization("MyChart " + pPatientContext.getUser().getToken(TokenType.MyChart));

            ret.addHeader("X-Epic-Locale", pPatientContext.getUser().getLocaleString());
            ret.addHeader("X-Epic-DeviceID", pPatientContext.getUser().getDeviceID());
            ret.addHeader("X-Epic-WebsiteName", pPatientContext.getOrganization().getWebsiteName());

            // JSON request processing carries the three values added below, under the names used
            // in the interface annotations.
            ret.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            ret.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, TestResultsResponse.class, pPatientContext));

            ret.addParameter("nextLabMaps", pLabs);
            ret.addParameter("showExternal", pShowExternalResults);
            ret.addParameter("loadCachedH2GData", pLoadCachedH2GResults);

            return ret;
        }

        @Override
        public IWebService<TestResultsResponse> createEncounterTestResultsRequest(EncounterContext pContext, LabMapEntry[] pLabs, boolean pShowExternalResults, String pNowEncounterCSN, String pNowEncounterUCI, boolean pLoadCachedH2GResults) {
            IWebService<TestResultsResponse> ret = new WebService<>(false);

            Uri.Builder builder = new Uri.Builder();
            String baseUrl = null;

            // The encounter's URL is tried before the patient's and then the user's, each only
            // while the result so far is null or blank.
            if (pContext != null) {
                if (pContext.getEncounter() != null) {
                    baseUrl = pContext.getEncounter().getWebServiceUrl(UrlType.Interconnect);
                }

                if (StringUtils.isNullOrWhiteSpace(baseUrl) && pContext.getPatient() != null) {
                    baseUrl = pContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }

                if (StringUtils.isNullOrWhiteSpace(baseUrl) && pContext.getUser() != null) {
                    baseUrl = pContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }

            if (StringUtils.isNullOrWhiteSpace(baseUrl)) {
                baseUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }

           builder.encodedPath(baseUrl + "_2017");

            String uriTemplate = "{PatientIndex}/TestResults/List";
            if (pContext != null && pContext.getPatient() instanceof IPEPatientIndex) {
                uriTemplate = uriTemplate.replace("{PatientIndex}", "" + ((IPEPatientIndex) pContext.getPatient()).getPatientIndex());
            }

            builder.appendEncodedPath(uriTemplate);

            ret.setUrl(builder.build().toString());

            ret.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());

            // The patient's MyChart token is used unless it is null or blank, in which case the
            // user's token is used.
            IPEPatient patient = pContext.getPatient();
            String token = patient.getToken(TokenType.MyChart);
            if (StringUtils.isNullOrWhiteSpace(token)) {
                token = pContext.getUser().getToken(TokenType.MyChart);
            }
            ret.setAuthorization("MyChart " + token);

            ret.addHeader("X-Epic-Locale", pContext.getUser().getLocaleString());
            ret.addHeader("X-Epic-DeviceID", pContext.getUser().getDeviceID());
            ret.addHeader("X-Epic-WebsiteName", pContext.getOrganization().getWebsiteName());

            ret.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            ret.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, TestResultsResponse.class, pContext));

            // Adds the two current-encounter values alongside the same list arguments the patient
            // request sends.
            ret.addParameter("nextLabMaps", pLabs);
            ret.addParameter("showExternal", pShowExternalResults);
            ret.addParameter("NowEncounterCSN", pNowEncounterCSN);
            ret.addParameter("NowEncounterUCI", pNowEncounterUCI);
            ret.addParameter("loadCachedH2GData", pLoadCachedH2GResults);

            return ret;
        }
    }
}
