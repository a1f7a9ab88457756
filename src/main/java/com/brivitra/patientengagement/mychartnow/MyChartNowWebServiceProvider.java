/*
 * Supplies the web API used by the component, building each request directly. For each request it
 * resolves a base URL and appends a namespace suffix and the patient-indexed path. It then sets
 * the user agent, the authorization, the locale, device and website headers, and the JSON request
 * and response processors, and adds the query parameters. getService creates the default
 * implementation on its first call and returns that same instance afterwards.
 */
package com.brivitra.patientengagement.mychartnow;

import android.net.Uri;

import com.brivitra.patientengagement.core.session.EncounterContext;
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
import com.brivitra.patientengagement.mychartnow.models.ActivityResponse;
import com.brivitra.patientengagement.mychartnow.models.NowEncounterSummary;

public class MyChartNowWebServiceProvider {
    /**
     * Holds the single instance handed out by getService; it stays null until the first call.
     */
    private static MyChartNowWebApi service = null;

    public static MyChartNowWebApi getService() {
        if (service == null) {
            service = new DefaultMyChartNowWebApi();
        }
        return service;
    }

    private static class DefaultMyChartNowWebApi implements MyChartNowWebApi {
        @Override
        public IWebService<NowEncounterSummary> getCurrentContext(PatientContext context, boolean includeNonOriginalFeatures) {
            WebService<NowEncounterSummary> service = new WebService<>(false);

            Uri.Builder uriBuilder = new Uri.Builder();

            // Base URL precedence: the patient's interconnect URL, then the user's if that is
            // blank, then the app-wide one from UrlProvider.
            String baseURL = null;
            if (context != null) {
                if (context.getPatient() != null) {
                    baseURL = context.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(baseURL) && context.getUser() != null) {
                    baseURL = context.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }
            if (StringUtils.isNullOrWhiteSpace(baseURL)) {
                baseURL = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // The namespace suffix is appended directly to the base, so a base B becomes B_2018
            // before the path is added.
            uriBuilder.encodedPath(baseURL + "_2018");

            String path = "{PatientIndex}/Now/GetCurrentContext";
            // The placeholder is replaced only when the patient implements IPEPatientIndex; for
            // example, index 12 gives 12/Now/GetCurrentContext. Otherwise the literal placeholder
            // stays in the path.
            if (context != null && context.getPatient() instanceof IPEPatientIndex) {
                path = path.replace("{PatientIndex}", "" + ((IPEPatientIndex) context.getPatient()).getPatientIndex());
            }
            uriBuilder.appendEncodedPath(path);
            service.setUrl(uriBuilder.build().toString());

            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // Requires a non-null context with a user and an organization: the token, locale,
            // device ID and website name are read from them.
            service.setAuthorization("MyChart " + context.getUser().getToken(TokenType.MyChart));
            service.addHeader("X-Epic-Locale", context.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", context.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", context.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // The response is parsed as JSON into NowEncounterSummary, with the context also
            // passed to the processor.
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, NowEncounterSummary.class, context));

            service.addParameter("IncludeNonOriginalFeatures", includeNonOriginalFeatures);

            return service;
        }

        @Override
        public IWebService<ActivityResponse> getBadgeCount(String activityString, EncounterContext encounterContext, String careJourneyCSN, String careJourneyUCI) {
            WebService<ActivityResponse> service = new WebService<>(false);

            Uri.Builder uriBuilder = new Uri.Builder();

            // Same fallback as above with one more level: the encounter's URL first, then the
            // patient's, then the user's, then the app-wide default.
            String baseURL = null;
            if(encounterContext != null) {
                if (encounterContext.getEncounter() != null) {
                    baseURL = encounterContext.getEncounter().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(baseURL) && encounterContext.getPatient() != null) {
                    baseURL = encounterContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(baseURL) && encounterContext.getUser() != null) {
                    baseURL = encounterContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }
            if(StringUtils.isNullOrWhiteSpace(baseURL)) {
                baseURL = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // Uses the _2019 suffix, matching this endpoint's namespace in the interface.
            uriBuilder.encodedPath(baseURL + "_2019");

            String path = "{PatientIndex}/Now/GetBadgeCount";
            if (encounterContext != null && encounterContext.getPatient() instanceof IPEPatientIndex) {
                path = path.replace("{PatientIndex}", "" + ((IPEPatientIndex) encounterContext.getPatient()).getPatientIndex());
            }
            uriBuilder.appendEncodedPath(path);
            service.setUrl(uriBuilder.build().toString());

            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // The patient's token is preferred, and the user's token is used only when the
            // patient's is blank. encounterContext and its patient must be non-null here.
            String sliceToken = encounterContext.getPatient().getToken(TokenType.MyChart);
            if (StringUtils.isNullOrWhiteSpace(sliceToken)) {
                sliceToken = encounterContext.getUser().getToken(TokenType.MyChart);
            }
            service.setAuthorization("MyChart " + sliceToken);
            service.addHeader("X-Epic-Locale", encounterContext.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", encounterContext.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", encounterContext.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ActivityResponse.class, encounterContext));

            // The activity name and the encounter's CSN and UCI go out under the same parameter
            // names the interface annotates.
            service.addParameter("Name", activityString);
            service.addParameter("NowEncounterCSN", careJourneyCSN);
            service.addParameter("NowEncounterUCI", careJourneyUCI);

            return service;
        }
    }
}
