/*
 * Supplies a lazily created, shared implementation of the encounter medications service that
 * builds each request step by step. The base server URL is taken from the encounter, then the
 * patient, then the user, and finally the global URL provider. A namespace suffix and the
 * patient-specific path are then appended. The request is given authorization, custom headers and
 * JSON processors. The list fragment then adds its parameters and listeners and runs it.
 */
package com.brivitra.patientengagement.medications;

import android.net.Uri;

import com.brivitra.patientengagement.core.session.EncounterContext;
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
import com.brivitra.patientengagement.medications.models.service.EncounterMedicationsResponse;

public class EncounterSpecificMedicationsServiceProvider {
    /**
     * Created on the first getService call and reused on every later call.
     */
    private static EncounterSpecificMedicationsService service = null;

    /**
     * Gets the singleton service instance for the Encounter Specific Medications Service.
     * @return The Encounter Specific Medications Service.
     */
    public static EncounterSpecificMedicationsService getService(){
        if(service == null){
            service = new DefaultEncounterSpecificMedicationsService();
        }
        return service;
    }

    private static class DefaultEncounterSpecificMedicationsService implements EncounterSpecificMedicationsService {

        @Override
        public IWebService<EncounterMedicationsResponse> fetchEncounterSpecificMedications(EncounterContext encounterContext) {
            IWebService<EncounterMedicationsResponse> webService = new WebService<>(false);

            Uri.Builder serviceUrl = new Uri.Builder();
            // Stays null when no context object supplies a URL, which triggers the global fallback
            // below.
            String serverUrl = null;
            if (encounterContext != null) {
                if (encounterContext.getEncounter() != null) {
                    serverUrl = encounterContext.getEncounter().getWebServiceUrl(UrlType.Interconnect);
                }
                // Each later source is checked only while the URL is still null or whitespace, so
                // the first non-blank source wins: encounter, then patient, then user.
                if (StringUtils.isNullOrWhiteSpace(serverUrl) && encounterContext.getPatient() != null) {
                    serverUrl = encounterContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(serverUrl) && encounterContext.getUser() != null) {
                    serverUrl = encounterContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }

            //if we didn't find a server url, fall back to the default Interconnect url
            if(StringUtils.isNullOrWhiteSpace(serverUrl)){
                serverUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }

            //add the namespace suffix
            serverUrl += "_2018";
            // encodedPath takes the whole base URL as an already-encoded path, so its characters
            // are not encoded again.
            serviceUrl.encodedPath(serverUrl);

            String uriTemplate = "{PatientIndex}/ClinicalInfo/GetEncounterSpecificMedications";
            // The placeholder is replaced only when the patient implements IPEPatientIndex.
            // Otherwise the template text is appended unchanged.
            if (encounterContext != null && encounterContext.getPatient() instanceof IPEPatientIndex) {
                IPEPatientIndex patient = (IPEPatientIndex) encounterContext.getPatient();
                uriTemplate = uriTemplate.replace("{PatientIndex}", "" + patient.getPatientIndex());
            }
            serviceUrl.appendEncodedPath(uriTemplate);

            webService.setUrl(serviceUrl.build().toString());
            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());

            // Prefers the patient's token and falls back to the user's when the patient's is null
            // or blank. The header value is a fixed scheme word, a space, then the token.
            String myChartToken = encounterContext.getPatient().getToken(TokenType.MyChart);
            if (StringUtils.isNullOrWhiteSpace(myChartToken)) {
                myChartToken = encounterContext.getUser().getToken(TokenType.MyChart);
            }
            webService.setAuthorization("MyChart " + myChartToken);

            // Locale and device ID come from the user, and the website name comes from the
            // organization. Each is sent as its own custom header.
            webService.addHeader("X-Epic-Locale", encounterContext.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", encounterContext.getUser().getDeviceID());
            webService.addHeader("X-Epic-WebsiteName", encounterContext.getOrganization().getWebsiteName());

            // Request bodies are written as JSON. Responses are parsed as JSON into
            // EncounterMedicationsResponse, with the encounter context handed to the response
            // processor.
            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, EncounterMedicationsResponse.class, encounterContext));
            return webService;
        }
    }
}
