/*
 * Supplies the AppointmentRequestApi implementation and builds the appointment-requests web call
 * by hand. It resolves a base URL from the patient, then the user, then the global UrlProvider. It
 * appends the namespace suffix and the route with the patient index filled in. It then attaches
 * the user agent, authorization and locale/device/website headers. Finally it sets JSON request
 * and response processors, so the returned IWebService is ready to run and decodes into
 * AppointmentRequestsResponse.
 */
package epic.mychart.android.library.appointments;

import android.net.Uri;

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

import epic.mychart.android.library.appointments.Services.AppointmentRequestsResponse;

public class AppointmentServiceProvider {
    /**
     * Holds the lazily created implementation shared by every caller of getService.
     */
    private static AppointmentRequestApi service;

    /**
     * Creates DefaultAppointmentRequestService on the first call and returns that same instance
     * afterwards.
     */
    public static AppointmentRequestApi getService() {
        if (service == null)
            service = new DefaultAppointmentRequestService();
        return service;
    }

    private static class DefaultAppointmentRequestService implements AppointmentRequestApi {
        @Override
        public IWebService<AppointmentRequestsResponse> getAppointmentRequests(PatientContext patientContext) {
            // Only builds and configures the call; nothing is sent here.
            IWebService<AppointmentRequestsResponse> webService = new WebService<>(false);

            //Get uri
            Uri.Builder uri = new Uri.Builder();
            // Base URL fallback order: the patient's Interconnect URL, then the user's if that is
            // null or blank, then the app-wide UrlProvider value.
            String uriBase = null;
            if (patientContext != null) {
                if (patientContext.getPatient() != null) {
                    uriBase = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(uriBase) && patientContext.getUser() != null) {
                    uriBase = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }

            if (StringUtils.isNullOrWhiteSpace(uriBase)) {
                uriBase = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // The "_2022" suffix is joined directly onto the base path, so a base ending in
            // "/Interconnect" becomes "/Interconnect_2022".
            uri.encodedPath(uriBase + "_2022");

            String template = "{PatientIndex}/GetAppointmentRequests";
            // Only an IPEPatientIndex patient has an index. Otherwise the template is appended
            // with its "{PatientIndex}" placeholder left unreplaced.
            if (patientContext != null && patientContext.getPatient() instanceof IPEPatientIndex) {
                IPEPatientIndex patient = (IPEPatientIndex) patientContext.getPatient();
                // Uri.Builder.appendEncodedPath adds a "/" separator, so index 3 yields a path
                // ending "_2022/3/GetAppointmentRequests".
                uri.appendEncodedPath(template.replace("{PatientIndex}", "" + patient.getPatientIndex()));
            } else {
                uri.appendEncodedPath(template);
            }
            webService.setUrl(uri.build().toString());

            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // The header value is the literal prefix "MyChart " followed by the user's
            // MyChart-type token.
            webService.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());

            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // The response processor receives patientContext along with the target class used to
            // parse the JSON body.
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, AppointmentRequestsResponse.class, patientContext));
            return webService;
        }
    }
}
