/*
 * Hands out one shared ScreeningsService whose implementation builds a screenings web request step
 * by step. It chooses a base URL, appends the path with the patient index, and sets authorization
 * and headers from the patient context. It then installs JSON request and response processors,
 * with ScreeningsResponse as the response type. The request is only built here; sending it is left
 * to the caller.
 */
package epic.mychart.android.library.screenings;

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

import epic.mychart.android.library.healthsummary.ScreeningsResponse;

public class ScreeningsServiceLocator {
    /**
     * Created on the first getInstance call and reused on every later call.
     */
    private static ScreeningsService instance = null;

    public static ScreeningsService getInstance() {
        if (instance == null) {
            instance = new DefaultScreeningsService();
        }
        return instance;
    }

    private static class DefaultScreeningsService implements ScreeningsService {
        @Override
        public IWebService<ScreeningsResponse> buildScreeningsRequest(PatientContext context) {
            IWebService<ScreeningsResponse> request = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();

            // The base URL falls back in three steps: the patient's Interconnect URL, then the
            // user's if that is null or blank, then the app-wide one from UrlProvider.
            String urlString = null;
            if (context != null) {
                if (context.getPatient() != null) {
                    urlString = context.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(urlString) && context.getUser() != null) {
                    urlString = context.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }
            if (StringUtils.isNullOrWhiteSpace(urlString)) {
                urlString = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // The namespace suffix is joined to the base path itself, so a base path ending in
            // Interconnect becomes one ending in Interconnect_2019.
            uriBuilder.encodedPath(urlString + "_2019");

            // Append patient id.
            String uriTemplate = "{PatientIndex}/Screenings";
            // If the patient does not implement IPEPatientIndex, the placeholder stays in the path
            // as literal text. With index 3 the template becomes 3/Screenings, which is appended
            // as a further segment after the suffixed base.
            if (context != null && context.getPatient() instanceof IPEPatientIndex) {
                uriTemplate = uriTemplate.replace("{PatientIndex}", ((IPEPatientIndex)context.getPatient()).getPatientIndex()+"");
            }
            uriBuilder.appendEncodedPath(uriTemplate);
            request.setUrl(uriBuilder.build().toString());

            request.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // These lines read the user and organization from the context directly, so the context
            // passed in must carry both.
            request.setAuthorization("MyChart " + context.getUser().getToken(TokenType.MyChart));
            request.addHeader("X-Epic-Locale", context.getUser().getLocaleString());
            request.addHeader("X-Epic-DeviceID", context.getUser().getDeviceID());
            request.addHeader("X-Epic-WebsiteName", context.getOrganization().getWebsiteName());

            request.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            request.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ScreeningsResponse.class, context));
            return request;
        }
    }
}
