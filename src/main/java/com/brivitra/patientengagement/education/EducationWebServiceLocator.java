/*
 * Builds ready-to-run request objects for the education endpoints, and never runs them. Each
 * method picks a base service address, adds a year suffix and a path keyed by patient index, and
 * sets the user agent, authorization, locale, device and website headers, the JSON processors and
 * the named parameters. It then hands the request back for the caller to execute. The methods
 * share no state and repeat the same steps. They differ only in where the address and token come
 * from, the path, the response type and the parameters. Callers reach the implementation through
 * getInstance.
 */
package com.brivitra.patientengagement.education;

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
import com.brivitra.patientengagement.education.models.EducationDetail;
import com.brivitra.patientengagement.education.models.EducationStatusItem;
import com.brivitra.patientengagement.education.models.EducationTitleList;

import java.util.List;

public class EducationWebServiceLocator {

    /**
     * Null until the first getInstance call creates the implementation; after that it holds that
     * one object.
     */
    private static EducationWebServices instance;

    /**
     * Creates the implementation lazily on the first call, so every later call returns that same
     * object.
     */
    public static EducationWebServices getInstance() {
        if(EducationWebServiceLocator.instance == null) {
            EducationWebServiceLocator.instance = new EducationWebServiceImpl();
        }
        return EducationWebServiceLocator.instance;
    }

    /**
     * Builds each request by hand with path strings that match the uriTemplate values on the
     * interface's annotations.
     */
    private static class EducationWebServiceImpl implements EducationWebServices {

        /**
         * Requests the title list for the context's patient and passes the CSN and UCI values
         * through unchanged as parameters.
         */
        @Override
        public IWebService<EducationTitleList> getEducationTitles(EncounterContext context, String nowEncounterCSN, String nowEncounterUCI) {
            IWebService ws = new WebService<>(false);
            Uri.Builder serviceUrl = new Uri.Builder();
            String url = null;
            // The address lookup runs from encounter to patient to user, and each is consulted
            // only while the address found so far is null or whitespace. If all are blank, or the
            // context is null, the app-wide UrlProvider address is used.
            if(context != null) {
                if(context.getEncounter() != null) url = context.getEncounter().getWebServiceUrl(UrlType.Interconnect);
                if(StringUtils.isNullOrWhiteSpace(url) && context.getPatient() != null) {
                    url = context.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(url) && context.getUser() != null) {
                    url = context.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }
            if (StringUtils.isNullOrWhiteSpace(url)) {
                url = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // encodedPath keeps the address unescaped, so its scheme, host and slashes pass
            // through. The suffix is joined straight onto the last segment: an address svc becomes
            // svc_2018.
            serviceUrl.encodedPath(url + "_2018");
            String path = "{PatientIndex}/Education/GetEducationTitles";
            // A patient without an index leaves the literal placeholder in the path. A patient
            // with index 3 gives 3/Education/GetEducationTitles.
            if (context != null && context.getPatient() instanceof IPEPatientIndex) {
                path = path.replace("{PatientIndex}", ((IPEPatientIndex)context.getPatient()).getPatientIndex()+"");
            }

            // appendEncodedPath puts a slash between address and path, giving
            // svc_2018/3/Education/GetEducationTitles in the example above.
            serviceUrl.appendEncodedPath(path);

            ws.setUrl(serviceUrl.build().toString());

            ws.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());

            // From here on the context, its patient, user and organization are used without null
            // checks, so callers must supply all of them. The patient's token is preferred, and
            // the user's token is used when the patient's is null or whitespace.
            String auth = context.getPatient().getToken(TokenType.MyChart);
            if(StringUtils.isNullOrWhiteSpace(auth)) auth = context.getUser().getToken(TokenType.MyChart);
            // The header value is the scheme word, one space, then the token.
            ws.setAuthorization("MyChart " +auth);

            // The locale and device ID always come from the user, even when the address or token
            // came from the encounter or patient.
            ws.addHeader("X-Epic-Locale", context.getUser().getLocaleString());
            ws.addHeader("X-Epic-DeviceID", context.getUser().getDeviceID());
            ws.addHeader("X-Epic-WebsiteName", context.getOrganization().getWebsiteName());
            ws.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // The response processor receives the model class to decode into, along with the
            // context.
            ws.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, EducationTitleList.class, context));
            ws.addParameter("NowEncounterCSN", nowEncounterCSN);
            ws.addParameter("NowEncounterUCI", nowEncounterUCI);

            return ws;
        }

        /**
         * Follows the same steps as getEducationTitles, including the same GetEducationTitles
         * path. It adds the title ID as TitleId ahead of the CSN and UCI and decodes the response
         * as EducationDetail.
         */
        @Override
        public IWebService<EducationDetail> getEducationDetail(String titleID, EncounterContext context,
                                                               String nowEncounterCSN, String nowEncounterUCI) {
            IWebService ws = new WebService<>(false);
            Uri.Builder serviceUrl = new Uri.Builder();
            String url = null;
            if(context != null) {
                if(context.getEncounter() != null) url = context.getEncounter().getWebServiceUrl(UrlType.Interconnect);
                if(StringUtils.isNullOrWhiteSpace(url) && context.getPatient() != null) {
                    url = context.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(url) && context.getUser() != null) {
                    url = context.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }
            if (StringUtils.isNullOrWhiteSpace(url)) {
                url = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            serviceUrl.encodedPath(url + "_2018");
            String path = "{PatientIndex}/Education/GetEducationTitles";
            if (context != null && context.getPatient() instanceof IPEPatientIndex) {
                path = path.replace("{PatientIndex}", ((IPEPatientIndex)context.getPatient()).getPatientIndex()+"");
            }

            serviceUrl.appendEncodedPath(path);

            ws.setUrl(serviceUrl.build().toString());

            ws.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());

            // The patient's token is preferred, with the user's as fallback, exactly as in
            // getEducationTitles.
            String auth = context.getPatient().getToken(TokenType.MyChart);
            if(StringUtils.isNullOrWhiteSpace(auth)) auth = context.getUser().getToken(TokenType.MyChart);
            ws.setAuthorization("MyChart " + auth);

            ws.addHeader("X-Epic-Locale", context.getUser().getLocaleString());
            ws.addHeader("X-Epic-DeviceID", context.getUser().getDeviceID());
            ws.addHeader("X-Epic-WebsiteName", context.getOrganization().getWebsiteName());

            ws.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            ws.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, EducationDetail.class, context));
            ws.addParameter("TitleId", titleID);
            ws.addParameter("NowEncounterCSN", nowEncounterCSN);
            ws.addParameter("NowEncounterUCI", nowEncounterUCI);

            return ws;
        }

        /**
         * Sends the given status items to the UpdateEducationStatus path together with the CSN and
         * UCI, and sets Void as the response type.
         */
        @Override
        public IWebService<Void> updateEducationStatus(List<EducationStatusItem> educationStatusItemList, EncounterContext context, String nowEncounterCSN, String nowEncounterUCI) {
            IWebService ws = new WebService<>(false);
            Uri.Builder serviceUrl = new Uri.Builder();
            String url = null;
            if(context != null) {
                if(context.getEncounter() != null) url = context.getEncounter().getWebServiceUrl(UrlType.Interconnect);
                if(StringUtils.isNullOrWhiteSpace(url) && context.getPatient() != null) {
                    url = context.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(url) && context.getUser() != null) {
                    url = context.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }
            if (StringUtils.isNullOrWhiteSpace(url)) {
                url = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            serviceUrl.encodedPath(url + "_2018");
            // This is the only method here whose path ends in UpdateEducationStatus. All the
            // others use GetEducationTitles.
            String path = "{PatientIndex}/Education/UpdateEducationStatus";
            if (context != null && context.getPatient() instanceof IPEPatientIndex) {
                path = path.replace("{PatientIndex}", ((IPEPatientIndex)context.getPatient()).getPatientIndex()+"");
            }

            serviceUrl.appendEncodedPath(path);

            ws.setUrl(serviceUrl.build().toString());

            ws.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());

            String auth = context.getPatient().getToken(TokenType.MyChart);
            if(StringUtils.isNullOrWhiteSpace(auth)) auth = context.getUser().getToken(TokenType.MyChart);
            ws.setAuthorization("MyChart " + auth);

            ws.addHeader("X-Epic-Locale", context.getUser().getLocaleString());
            ws.addHeader("X-Epic-DeviceID", context.getUser().getDeviceID());
            ws.addHeader("X-Epic-WebsiteName", context.getOrganization().getWebsiteName());

            ws.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            ws.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, Void.class, context));
            // The whole list goes in as a single parameter value under Statuses, not item by item.
            ws.addParameter("Statuses", educationStatusItemList);
            ws.addParameter("NowEncounterCSN", nowEncounterCSN);
            ws.addParameter("NowEncounterUCI", nowEncounterUCI);
            return ws;
        }

        /**
         * PatientContext has no encounter, so the address lookup starts at the patient.
         * patientEducId is sent as TitleId, and no CSN or UCI is added.
         */
        @Override
        public IWebService<EducationTitleList> getEducationTitlesForPatient(String patientEducId,
                                                                            PatientContext context) {
            IWebService ws = new WebService<>(false);
            Uri.Builder serviceUrl = new Uri.Builder();
            String url = null;
            if(context != null) {
                if(context.getPatient() != null) {
                    url = context.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(url) && context.getUser() != null) {
                    url = context.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }
            if (StringUtils.isNullOrWhiteSpace(url)) {
                url = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            serviceUrl.encodedPath(url + "_2018");
            String path = "{PatientIndex}/Education/GetEducationTitles";
            if (context != null && context.getPatient() instanceof IPEPatientIndex) {
                path = path.replace("{PatientIndex}", ((IPEPatientIndex)context.getPatient()).getPatientIndex()+"");
            }

            serviceUrl.appendEncodedPath(path);

            ws.setUrl(serviceUrl.build().toString());

            ws.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());

            // Unlike the encounter-based methods, only the user's token is read here; the
            // patient's token is never consulted.
            String auth = context.getUser().getToken(TokenType.MyChart);
            ws.setAuthorization("MyChart " + auth);

            ws.addHeader("X-Epic-Locale", context.getUser().getLocaleString());
            ws.addHeader("X-Epic-DeviceID", context.getUser().getDeviceID());
            ws.addHeader("X-Epic-WebsiteName", context.getOrganization().getWebsiteName());

            ws.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            ws.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, EducationTitleList.class, context));
            ws.addParameter("TitleId", patientEducId);

            return ws;
        }

        /**
         * Same as getEducationTitlesForPatient, except that the response is decoded as
         * EducationDetail.
         */
        @Override
        public IWebService<EducationDetail> getEducationDetailForPatient(String patientEducId,
                                                                         PatientContext context) {
            IWebService ws = new WebService<>(false);
            Uri.Builder serviceUrl = new Uri.Builder();
            String url = null;
            if(context != null) {
                if(context.getPatient() != null) {
                    url = context.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(url) && context.getUser() != null) {
                    url = context.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }
            if (StringUtils.isNullOrWhiteSpace(url)) {
                url = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            serviceUrl.encodedPath(url + "_2018");
            String path = "{PatientIndex}/Education/GetEducationTitles";
            if (context != null && context.getPatient() instanceof IPEPatientIndex) {
                path = path.replace("{PatientIndex}", ((IPEPatientIndex)context.getPatient()).getPatientIndex()+"");
            }

            serviceUrl.appendEncodedPath(path);

            ws.setUrl(serviceUrl.build().toString());

            ws.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());

            // As in getEducationTitlesForPatient, the authorization comes from the user's token
            // alone.
            String auth = context.getUser().getToken(TokenType.MyChart);
            ws.setAuthorization("MyChart " + auth);

            ws.addHeader("X-Epic-Locale", context.getUser().getLocaleString());
            ws.addHeader("X-Epic-DeviceID", context.getUser().getDeviceID());
            ws.addHeader("X-Epic-WebsiteName", context.getOrganization().getWebsiteName());

            ws.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            ws.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, EducationDetail.class, context));
            ws.addParameter("TitleId", patientEducId);

            return ws;
        }
    }

}
