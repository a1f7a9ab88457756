/*
 * Supplies one shared InpatientEventService whose six methods each return a configured IWebService
 * for one endpoint; none of them runs the request. Every method follows the same steps. It picks a
 * base URL from the encounter, then the patient, then the user, then an app-wide default. It
 * appends the endpoint path with the patient index filled in, then sets the user agent, an
 * authorization token from the patient or user, and three headers from the user and organization.
 * Finally it installs JSON request and response processors and adds the request parameters. The
 * methods differ only in endpoint path and response model class, and getSchedule sends Start and
 * End where the others send EventID.
 */
package com.brivitra.patientengagement.happeningsoon;

import android.net.Uri;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPatientIndex;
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
import com.brivitra.patientengagement.happeningsoon.inpatient.models.AppointmentDetailsResponse;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.EventDetailsDataWrapper;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.EventDetailsPayloadWrapper;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.InpatientEventDetailsWrapper;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.InpatientScheduleResponse;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.SurgeryDetailsResponse;

import java.util.Date;

/**
 * The ServiceProvider to achieve instances of {@link InpatientEventService}.
 */
public class InpatientEventServiceProvider {

    /**
     * Created lazily by getService and then shared by every caller. The implementation has no
     * fields, so one instance can serve any number of contexts.
     */
    private static InpatientEventService service = null;

    /**
     * Creates the implementation on the first call and returns that same object on every later
     * call, since nothing here ever resets the field.
     */
    public static InpatientEventService getService() {
        if (service == null) {
            service = new InpatientEventServiceImpl();
        }
        return service;
    }

    private static class InpatientEventServiceImpl implements InpatientEventService{

        @Override
        public IWebService<EventDetailsPayloadWrapper> getTaskEventDetails(EncounterContext encounterContext, String csn, String uci, String eventId) {
            WebService<EventDetailsPayloadWrapper> webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();

            // The base URL comes from the first source that yields a non-blank value, checked in
            // the order encounter, patient, user. Null sources are skipped. For example, if the
            // encounter's URL is blank and the patient's URL is P, the user is never asked and P
            // is used.
            String baseUrl = null;
            if(encounterContext != null) {
                if (encounterContext.getEncounter() != null) {
                    baseUrl = encounterContext.getEncounter().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(baseUrl)){
                    if (encounterContext.getPatient() != null) {
                        baseUrl = encounterContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                    }
                    if(StringUtils.isNullOrWhiteSpace(baseUrl)){
                        if (encounterContext.getUser() != null) {
                            baseUrl = encounterContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                        }
                    }
                }
            }

            // Handles both a null context and the case where all three sources were blank, by
            // falling back to the app-wide URL for the same UrlType.
            if(StringUtils.isNullOrWhiteSpace(baseUrl)){
                baseUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }

            // The whole base URL is stored as the builder's path, with no scheme or authority, so
            // toString later returns it as written. The fixed suffix is joined straight onto the
            // end of the base with no separator.
            uriBuilder.encodedPath(baseUrl + "_2018");

            String requestPath;
            // When the patient exposes an index, the index is turned into text by string
            // concatenation, so index 7 gives 7/EncounterSchedule/GetInpatientTaskEventDetails.
            // Otherwise the {PatientIndex} placeholder stays in the path literally.
            if(encounterContext != null && encounterContext.getPatient() instanceof IPEPatientIndex){
                requestPath = "{PatientIndex}/EncounterSchedule/GetInpatientTaskEventDetails".replace("{PatientIndex}", "" + ((IPEPatientIndex)encounterContext.getPatient()).getPatientIndex());
            }else{
                requestPath = "{PatientIndex}/EncounterSchedule/GetInpatientTaskEventDetails";
            }
            // appendEncodedPath puts a slash between the suffixed base and the request path. Base
            // B and index 7 therefore give B, the suffix, a slash, then
            // 7/EncounterSchedule/GetInpatientTaskEventDetails.
            uriBuilder.appendEncodedPath(requestPath);
            webService.setUrl(uriBuilder.build().toString());
            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // The patient's token is preferred. A null or blank patient token is replaced by the
            // context user's token of the same TokenType.
            IPEPatient patient = encounterContext.getPatient();
            String token = patient.getToken(TokenType.MyChart);
            if(StringUtils.isNullOrWhiteSpace(token)){
                token = encounterContext.getUser().getToken(TokenType.MyChart);
            }
            // The header value is a fixed scheme word, one space, and then whichever token was
            // chosen above.
            webService.setAuthorization("MyChart " + token);
            // The locale and device ID headers come from the user, while the website name header
            // comes from the organization.
            webService.addHeader("X-Epic-Locale", encounterContext.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", encounterContext.getUser().getDeviceID());
            webService.addHeader("X-Epic-WebsiteName", encounterContext.getOrganization().getWebsiteName());
            // JSON is used in both directions. The response processor is given the model class the
            // body is parsed into, and that class must match the WebService type argument.
            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, EventDetailsPayloadWrapper.class, encounterContext));

            // These keys mirror the @Parameter names on getTaskEventDetails, and the values are
            // added exactly as passed in.
            webService.addParameter("NowEncounterCSN", csn);
            webService.addParameter("NowEncounterUCI", uci);
            webService.addParameter("EventID", eventId);
            return webService;
        }

        /**
         * Builds the appointment detail request using the same URL, token and header steps as
         * getTaskEventDetails.
         */
        @Override
        public IWebService<AppointmentDetailsResponse> getAppointmentEventDetails(EncounterContext encounterContext, String csn, String uci, String eventID){
            WebService<AppointmentDetailsResponse> webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();

            String baseUrl = null;
            if(encounterContext != null) {
                if (encounterContext.getEncounter() != null) {
                    baseUrl = encounterContext.getEncounter().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(baseUrl)){
                    if (encounterContext.getPatient() != null) {
                        baseUrl = encounterContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                    }
                    if(StringUtils.isNullOrWhiteSpace(baseUrl)){
                        if (encounterContext.getUser() != null) {
                            baseUrl = encounterContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                        }
                    }
                }
            }

            // Same fallback as the other builders: if the encounter, patient and user all gave
            // blank URLs, the app-wide default is used.
            if(StringUtils.isNullOrWhiteSpace(baseUrl)){
                baseUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }

            uriBuilder.encodedPath(baseUrl + "_2018");

            String requestPath;
            // If the patient has no index, the literal {PatientIndex} placeholder stays in this
            // path as well.
            if(encounterContext != null && encounterContext.getPatient() instanceof IPEPatientIndex){
                requestPath = "{PatientIndex}/EncounterSchedule/GetInpatientAppointmentEventDetails".replace("{PatientIndex}", "" + ((IPEPatientIndex)encounterContext.getPatient()).getPatientIndex());
            }else{
                requestPath = "{PatientIndex}/EncounterSchedule/GetInpatientAppointmentEventDetails";
            }
            uriBuilder.appendEncodedPath(requestPath);
            webService.setUrl(uriBuilder.build().toString());
            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            IPEPatient patient = encounterContext.getPatient();
            String token = patient.getToken(TokenType.MyChart);
            if(StringUtils.isNullOrWhiteSpace(token)){
                token = encounterContext.getUser().getToken(TokenType.MyChart);
            }
            webService.setAuthorization("MyChart " + token);
            webService.addHeader("X-Epic-Locale", encounterContext.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", encounterContext.getUser().getDeviceID());
            webService.addHeader("X-Epic-WebsiteName", encounterContext.getOrganization().getWebsiteName());
            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // The class passed here is the parse target and must agree with the
            // AppointmentDetailsResponse type argument above.
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, AppointmentDetailsResponse.class, encounterContext));

            webService.addParameter("NowEncounterCSN", csn);
            webService.addParameter("NowEncounterUCI", uci);
            // The method parameter is named eventID, but it is still sent under the same EventID
            // key as the other detail requests.
            webService.addParameter("EventID", eventID);
            return webService;
        }

        /**
         * Builds the MedAdmin detail request; it follows the task request step for step except for
         * the path and the parsed model.
         */
        @Override
        public IWebService<InpatientEventDetailsWrapper> getMedAdminEventDetails(EncounterContext encounterContext, String csn, String uci, String eventId) {
            WebService<InpatientEventDetailsWrapper> webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();

            String baseUrl = null;
            if(encounterContext != null) {
                if (encounterContext.getEncounter() != null) {
                    baseUrl = encounterContext.getEncounter().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(baseUrl)){
                    if (encounterContext.getPatient() != null) {
                        baseUrl = encounterContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                    }
                    if(StringUtils.isNullOrWhiteSpace(baseUrl)){
                        if (encounterContext.getUser() != null) {
                            baseUrl = encounterContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                        }
                    }
                }
            }

            if(StringUtils.isNullOrWhiteSpace(baseUrl)){
                baseUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }

            uriBuilder.encodedPath(baseUrl + "_2018");

            String requestPath;
            if(encounterContext != null && encounterContext.getPatient() instanceof IPEPatientIndex){
                // The patient index replaces the placeholder in the
                // GetInpatientMedAdminEventDetails path.
                requestPath = "{PatientIndex}/EncounterSchedule/GetInpatientMedAdminEventDetails".replace("{PatientIndex}", "" + ((IPEPatientIndex)encounterContext.getPatient()).getPatientIndex());
            }else{
                requestPath = "{PatientIndex}/EncounterSchedule/GetInpatientMedAdminEventDetails";
            }
            uriBuilder.appendEncodedPath(requestPath);
            webService.setUrl(uriBuilder.build().toString());
            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            IPEPatient patient = encounterContext.getPatient();
            String token = patient.getToken(TokenType.MyChart);
            if(StringUtils.isNullOrWhiteSpace(token)){
                token = encounterContext.getUser().getToken(TokenType.MyChart);
            }
            webService.setAuthorization("MyChart " + token);
            webService.addHeader("X-Epic-Locale", encounterContext.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", encounterContext.getUser().getDeviceID());
            webService.addHeader("X-Epic-WebsiteName", encounterContext.getOrganization().getWebsiteName());
            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // The response is parsed into InpatientEventDetailsWrapper, matching the type returned
            // by this method.
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, InpatientEventDetailsWrapper.class, encounterContext));

            webService.addParameter("NowEncounterCSN", csn);
            webService.addParameter("NowEncounterUCI", uci);
            webService.addParameter("EventID", eventId);
            return webService;
        }

        /**
         * Builds the user event detail request with the shared steps; its endpoint is
         * GetInpatientUserEventDetails.
         */
        @Override
        public IWebService<EventDetailsDataWrapper> getUserEventDetails(EncounterContext encounterContext, String csn, String uci, String eventID) {
            WebService<EventDetailsDataWrapper> webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();

            String baseUrl = null;
            if(encounterContext != null) {
                if (encounterContext.getEncounter() != null) {
                    baseUrl = encounterContext.getEncounter().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(baseUrl)){
                    if (encounterContext.getPatient() != null) {
                        baseUrl = encounterContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                    }
                    if(StringUtils.isNullOrWhiteSpace(baseUrl)){
                        if (encounterContext.getUser() != null) {
                            baseUrl = encounterContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                        }
                    }
                }
            }

            if(StringUtils.isNullOrWhiteSpace(baseUrl)){
                baseUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }

            uriBuilder.encodedPath(baseUrl + "_2018");

            String requestPath;
            if(encounterContext != null && encounterContext.getPatient() instanceof IPEPatientIndex){
                // The index is substituted the same way as in the other builders, so index 7 gives
                // 7/EncounterSchedule/GetInpatientUserEventDetails.
                requestPath = "{PatientIndex}/EncounterSchedule/GetInpatientUserEventDetails".replace("{PatientIndex}", "" + ((IPEPatientIndex)encounterContext.getPatient()).getPatientIndex());
            }else{
                requestPath = "{PatientIndex}/EncounterSchedule/GetInpatientUserEventDetails";
            }
            uriBuilder.appendEncodedPath(requestPath);
            webService.setUrl(uriBuilder.build().toString());
            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            IPEPatient patient = encounterContext.getPatient();
            String token = patient.getToken(TokenType.MyChart);
            if(StringUtils.isNullOrWhiteSpace(token)){
                token = encounterContext.getUser().getToken(TokenType.MyChart);
            }
            webService.setAuthorization("MyChart " + token);
            webService.addHeader("X-Epic-Locale", encounterContext.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", encounterContext.getUser().getDeviceID());
            webService.addHeader("X-Epic-WebsiteName", encounterContext.getOrganization().getWebsiteName());
            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // Parses into EventDetailsDataWrapper, which differs from the task request's
            // EventDetailsPayloadWrapper despite the identical parameters.
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, EventDetailsDataWrapper.class, encounterContext));

            webService.addParameter("NowEncounterCSN", csn);
            webService.addParameter("NowEncounterUCI", uci);
            webService.addParameter("EventID", eventID);
            return webService;
        }

        /**
         * Builds the surgery detail request; only the endpoint path and the SurgeryDetailsResponse
         * parse target differ from the task request.
         */
        @Override
        public IWebService<SurgeryDetailsResponse> getSurgeryEventDetails(EncounterContext encounterContext, String csn, String uci, String eventId) {
            WebService<SurgeryDetailsResponse> webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();

            String baseUrl = null;
            if(encounterContext != null) {
                if (encounterContext.getEncounter() != null) {
                    baseUrl = encounterContext.getEncounter().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(baseUrl)){
                    if (encounterContext.getPatient() != null) {
                        baseUrl = encounterContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                    }
                    if(StringUtils.isNullOrWhiteSpace(baseUrl)){
                        if (encounterContext.getUser() != null) {
                            baseUrl = encounterContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                        }
                    }
                }
            }

            if(StringUtils.isNullOrWhiteSpace(baseUrl)){
                baseUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }

            uriBuilder.encodedPath(baseUrl + "_2018");

            String requestPath;
            if(encounterContext != null && encounterContext.getPatient() instanceof IPEPatientIndex){
                // The patient index fills the placeholder in the GetInpatientSurgeryEventDetails
                // path.
                requestPath = "{PatientIndex}/EncounterSchedule/GetInpatientSurgeryEventDetails".replace("{PatientIndex}", "" + ((IPEPatientIndex)encounterContext.getPatient()).getPatientIndex());
            }else{
                requestPath = "{PatientIndex}/EncounterSchedule/GetInpatientSurgeryEventDetails";
            }
            uriBuilder.appendEncodedPath(requestPath);
            webService.setUrl(uriBuilder.build().toString());
            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            IPEPatient patient = encounterContext.getPatient();
            String token = patient.getToken(TokenType.MyChart);
            if(StringUtils.isNullOrWhiteSpace(token)){
                token = encounterContext.getUser().getToken(TokenType.MyChart);
            }
            webService.setAuthorization("MyChart " + token);
            webService.addHeader("X-Epic-Locale", encounterContext.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", encounterContext.getUser().getDeviceID());
            webService.addHeader("X-Epic-WebsiteName", encounterContext.getOrganization().getWebsiteName());
            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // The SurgeryDetailsResponse class passed here must match the method's return type
            // argument.
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, SurgeryDetailsResponse.class, encounterContext));

            webService.addParameter("NowEncounterCSN", csn);
            webService.addParameter("NowEncounterUCI", uci);
            webService.addParameter("EventID", eventId);
            return webService;
        }

        /**
         * Builds the schedule request, which is the only builder without an EventID; it takes a
         * window bounded by start and end instead.
         */
        @Override
        public IWebService<InpatientScheduleResponse> getSchedule(EncounterContext encounterContext, String csn, String uci, Date start, Date end) {
            WebService<InpatientScheduleResponse> webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();

            String baseUrl = null;
            if(encounterContext != null) {
                if (encounterContext.getEncounter() != null) {
                    baseUrl = encounterContext.getEncounter().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(baseUrl)){
                    if (encounterContext.getPatient() != null) {
                        baseUrl = encounterContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                    }
                    if(StringUtils.isNullOrWhiteSpace(baseUrl)){
                        if (encounterContext.getUser() != null) {
                            baseUrl = encounterContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                        }
                    }
                }
            }

            if(StringUtils.isNullOrWhiteSpace(baseUrl)){
                baseUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }

            uriBuilder.encodedPath(baseUrl + "_2018");

            String requestPath;
            if(encounterContext != null && encounterContext.getPatient() instanceof IPEPatientIndex){
                // Uses the same index substitution as the detail requests, applied to the
                // GetInpatientSchedule path.
                requestPath = "{PatientIndex}/EncounterSchedule/GetInpatientSchedule".replace("{PatientIndex}", "" + ((IPEPatientIndex)encounterContext.getPatient()).getPatientIndex());
            }else{
                requestPath = "{PatientIndex}/EncounterSchedule/GetInpatientSchedule";
            }
            uriBuilder.appendEncodedPath(requestPath);
            webService.setUrl(uriBuilder.build().toString());
            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            IPEPatient patient = encounterContext.getPatient();
            String token = patient.getToken(TokenType.MyChart);
            if(StringUtils.isNullOrWhiteSpace(token)){
                token = encounterContext.getUser().getToken(TokenType.MyChart);
            }
            webService.setAuthorization("MyChart " + token);
            webService.addHeader("X-Epic-Locale", encounterContext.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", encounterContext.getUser().getDeviceID());
            webService.addHeader("X-Epic-WebsiteName", encounterContext.getOrganization().getWebsiteName());
            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // The response is parsed into InpatientScheduleResponse.
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, InpatientScheduleResponse.class, encounterContext));

            webService.addParameter("NowEncounterCSN", csn);
            webService.addParameter("NowEncounterUCI", uci);
            // Start and End are added as Date objects rather than text, so the JSON request
            // processor decides how they are written. Nothing here checks that start comes before
            // end.
            webService.addParameter("Start", start);
            webService.addParameter("End", end);
            return webService;
        }
    }
}
