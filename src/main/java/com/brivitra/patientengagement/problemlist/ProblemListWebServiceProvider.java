/*
 * Supplies one shared EncounterProblemListService whose request is assembled by hand. The base URL
 * is taken from the first non-blank Interconnect URL among the encounter, patient, user and the
 * global UrlProvider. It then gets a _2018 suffix and a path filled with the patient index.
 * Authorization uses the patient's MyChart token or, if that is blank, the user's. Locale, device
 * and website headers are added, and JSON processors are set for request and response.
 */
package com.brivitra.patientengagement.problemlist;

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
import com.brivitra.patientengagement.problemlist.models.EncounterProblemListResponse;

public class ProblemListWebServiceProvider {
    /**
     * Created on the first getInstance call and reused for every later request.
     */
    private static EncounterProblemListService provider = null;

    public static EncounterProblemListService getInstance() {
        if (provider == null) {
            provider = new ProblemListWebServiceProvider.EncounterProblemListWebService();
        }

        return provider;
    }

    private static class EncounterProblemListWebService implements EncounterProblemListService {
        private EncounterProblemListWebService() {
        }

        @Override
        public IWebService<EncounterProblemListResponse> buildEncounterProblemListRequest(EncounterContext context) {
            IWebService<EncounterProblemListResponse> webService = new WebService<>(false);
            Uri.Builder builder = new Uri.Builder();
            String tokenUrl = null;
            // Each fallback runs only while the URL is still null or whitespace. For example, an
            // encounter with no URL and a patient with one uses the patient's, and the user is
            // never asked.
            if (context != null) {
                if (context.getEncounter() != null) {
                    tokenUrl = context.getEncounter().getWebServiceUrl(UrlType.Interconnect);
                }

                if (StringUtils.isNullOrWhiteSpace(tokenUrl) && context.getPatient() != null) {
                    tokenUrl = context.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }

                if (StringUtils.isNullOrWhiteSpace(tokenUrl) && context.getUser() != null) {
                    tokenUrl = context.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }

            if (StringUtils.isNullOrWhiteSpace(tokenUrl)) {
                tokenUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }

            // The suffix is joined with no separator, so a base of X becomes X_2018, matching the
            // 2018 namespace of the service declaration.
            tokenUrl = tokenUrl + "_2018";
            // When the patient implements IPEPatientIndex, its index replaces the placeholder;
            // index 3 gives 3/ClinicalInfo/GetEncounterSpecificProblemList. Otherwise the literal
            // {PatientIndex} template is appended. Both parts are added as already encoded, so
            // they are not escaped again.
            webService.setUrl(builder.encodedPath(tokenUrl).appendEncodedPath(context != null && context.getPatient() instanceof IPEPatientIndex ? "{PatientIndex}/ClinicalInfo/GetEncounterSpecificProblemList".replace("{PatientIndex}", ((IPEPatientIndex)context.getPatient()).getPatientIndex() + "") : "{PatientIndex}/ClinicalInfo/GetEncounterSpecificProblemList").build().toString());
            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // From here on, context, its patient, user and organization are dereferenced directly,
            // so all must be non-null when this method is called.
            IPEPatient patient = context.getPatient();
            // A blank patient token falls back to the user's token before the Authorization header
            // is set.
            String token = patient.getToken(TokenType.MyChart);
            if (StringUtils.isNullOrWhiteSpace(token)) {
                token = context.getUser().getToken(TokenType.MyChart);
            }

            webService.setAuthorization("MyChart " + token);
            webService.addHeader("X-Epic-Locale", context.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", context.getUser().getDeviceID());
            webService.addHeader("X-Epic-WebsiteName", context.getOrganization().getWebsiteName());
            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // The response processor is given the encounter context along with the target class
            // for parsing the JSON reply.
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, EncounterProblemListResponse.class, context));
            return webService;
        }
    }
}
