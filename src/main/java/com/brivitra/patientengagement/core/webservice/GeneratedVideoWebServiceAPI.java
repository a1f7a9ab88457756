/*
 * Builds ready-to-run, unstarted web service objects for three video endpoints: GetVideoLink,
 * LogVideoView and SetVideoHandled. Each method resolves a base URL, first from the user in the
 * context and otherwise from the shared UrlProvider. It then adds a patient-index path segment and
 * sets the user agent, the authorization and extra headers. It also attaches JSON request and
 * response processors and stores the Platform and Name parameters. The caller attaches listeners
 * and calls run(), which hands the parameters to the request processor and starts the request.
 */
package com.brivitra.patientengagement.core.webservice;

import android.net.Uri;

import com.brivitra.patientengagement.core.model.VideoResponse;
import com.brivitra.patientengagement.core.session.IPEPatientIndex;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat;
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat;
import com.brivitra.patientengagement.core.webservice.annotation.TokenType;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

public class GeneratedVideoWebServiceAPI {
    /**
     * Lazily created on the first getApi call and then reused for every later call.
     */
    private static IVideoWebServiceAPI _instance;

    /**
     * Returns the single shared implementation, creating it on first use.
     */
    public static IVideoWebServiceAPI getApi() {
        if (_instance == null) {
            _instance = new VideoWebServiceAPIImpl();
        }

        return _instance;
    }

    /**
     * The three methods are identical except for the endpoint name that follows the patient-index
     * segment.
     */
    private static class VideoWebServiceAPIImpl implements IVideoWebServiceAPI {

        /**
         * Requires a non-null context whose user and organization are non-null, because the
         * authorization and header steps call them without checks.
         */
        @Override
        public IWebService<VideoResponse> getVideoLink(UserContext context, String _Platform, String _Name) {
            // Passing true makes run() schedule the request on the shared ten-thread pool rather
            // than the default AsyncTask executor.
            IWebService<VideoResponse> webService = new WebService<>(true);
            Uri.Builder builder = new Uri.Builder();
            String url = null;
            // With a non-null context and user, the URL comes from the user's own Interconnect
            // setting; otherwise url stays null here.
            if (url == null && StringUtils.isNullOrWhiteSpace(null) && context != null
                    && context.getUser() != null) {
                url = context.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            // A null or blank per-user URL falls back to the application-wide Interconnect URL
            // registered in UrlProvider.
            url = StringUtils.isNullOrWhiteSpace(url) ? UrlProvider.getInstance().getUrlString(UrlType.Interconnect) : url;
            // The suffix is added to whatever base was chosen, so a base of "base" yields the path
            // "base_2020".
            builder.encodedPath(url + "_2020");
            // The placeholder is filled with the patient's index only when the context is a
            // PatientContext whose patient implements IPEPatientIndex.
            String patientIndex = "{PatientIndex}/GetVideoLink";
            if (context != null && context instanceof PatientContext) {
                PatientContext patientContext = (PatientContext) context;
                if (patientContext.getPatient() instanceof IPEPatientIndex) {
                    // String concatenation turns the index into text, so an index of 42 gives
                    // "42/GetVideoLink".
                    String replacement = "" + ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                    patientIndex = patientIndex.replace("{PatientIndex}", replacement);
                }
            }
            // Any placeholder still left becomes "-1", so a plain UserContext produces
            // "-1/GetVideoLink" and the full path "base_2020/-1/GetVideoLink".
            builder.appendEncodedPath(patientIndex.replace("{PatientIndex}", "-1"));
            webService.setUrl(builder.build().toString());

            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());

            // The header value is the scheme word, a space, and the user's token of that
            // TokenType.
            webService.setAuthorization("MyChart " + context.getUser().getToken(TokenType.MyChart));
            webService.addHeader("X-Epic-Locale", context.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", context.getUser().getDeviceID());
// WebService.addHeader ignores a null value, so a null website name simply leaves this header out.
webService.addHeader("X-Epic-WebsiteName",context.getOrganization().getWebsiteName());
            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));

            // The context is passed to the JSON response processor; WebProcessorProvider returns a
            // new processor instance on each call.
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON,
                    VideoResponse.class, context));
            // Parameters are only stored here; they reach the JSON request processor when run()
            // calls setupRequestProcessor.
            webService.addParameter("Platform", _Platform);
            webService.addParameter("Name", _Name);
            return webService;
        }

        /**
         * Same construction as getVideoLink, but the endpoint segment is LogVideoView.
         */
        @Override
        public IWebService<VideoResponse> logVideoView(UserContext context, String _Platform, String _Name) {
            IWebService<VideoResponse> webService = new WebService<>(true);
            Uri.Builder builder = new Uri.Builder();
            String url = null;
            if (url == null && StringUtils.isNullOrWhiteSpace(null) && context != null
                    && context.getUser() != null) {
                url = context.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            url = StringUtils.isNullOrWhiteSpace(url) ? UrlProvider.getInstance().getUrlString(UrlType.Interconnect) : url;
            builder.encodedPath(url + "_2020");
            String patientIndex = "{PatientIndex}/LogVideoView";
            if (context != null && context instanceof PatientContext) {
                PatientContext patientContext = (PatientContext) context;
                if (patientContext.getPatient() instanceof IPEPatientIndex) {
                    String replacement = "" + ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                    patientIndex = patientIndex.replace("{PatientIndex}", replacement);
                }
            }
            builder.appendEncodedPath(patientIndex.replace("{PatientIndex}", "-1"));
            webService.setUrl(builder.build().toString());

            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());

            webService.setAuthorization("MyChart " + context.getUser().getToken(TokenType.MyChart));
            webService.addHeader("X-Epic-Locale", context.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", context.getUser().getDeviceID());
webService.addHeader("X-Epic-WebsiteName",context.getOrganization().getWebsiteName());
            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));

            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON,
                    VideoResponse.class, context));
            webService.addParameter("Platform", _Platform);
            webService.addParameter("Name", _Name);
            return webService;
        }

        /**
         * Same construction as getVideoLink, but the endpoint segment is SetVideoHandled.
         */
        @Override
        public IWebService<VideoResponse> setVideoHandled(UserContext context, String _Platform, String _Name) {
            IWebService<VideoResponse> webService = new WebService<>(true);
            Uri.Builder builder = new Uri.Builder();
            String url = null;
            if (url == null && StringUtils.isNullOrWhiteSpace(null) && context != null
                    && context.getUser() != null) {
                url = context.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            url = StringUtils.isNullOrWhiteSpace(url) ? UrlProvider.getInstance().getUrlString(UrlType.Interconnect) : url;
            builder.encodedPath(url + "_2020");
            String patientIndex = "{PatientIndex}/SetVideoHandled";
            if (context != null && context instanceof PatientContext) {
                PatientContext patientContext = (PatientContext) context;
                if (patientContext.getPatient() instanceof IPEPatientIndex) {
                    String replacement = "" + ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                    patientIndex = patientIndex.replace("{PatientIndex}", replacement);
                }
            }
            builder.appendEncodedPath(patientIndex.replace("{PatientIndex}", "-1"));
            webService.setUrl(builder.build().toString());

            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());

            webService.setAuthorization("MyChart " + context.getUser().getToken(TokenType.MyChart));
            webService.addHeader("X-Epic-Locale", context.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", context.getUser().getDeviceID());
webService.addHeader("X-Epic-WebsiteName",context.getOrganization().getWebsiteName());
            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));

            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON,
                    VideoResponse.class, context));
            webService.addParameter("Platform", _Platform);
            webService.addParameter("Name", _Name);
            return webService;
        }
    }
}
