/*
 * Hands out one lazily created CommunityStatusService whose default implementation assembles the
 * status request step by step. It picks a base URL, appends the namespace suffix and method name,
 * and takes authorization and headers from the patient context. It then attaches JSON processors
 * and the DxoIds and Feature parameters. CommunityUpdateManager gets the service here, calls
 * createUpdateStatusRequest with its stored keys and feature, and runs the returned request with
 * its own listeners.
 */
package epic.mychart.android.library.community;

import android.net.Uri;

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

import java.util.List;

/**
 * CommunityStatusServiceLocator
 * <p>
 * This is used to create and return the implementation/interface for the
 * CommunityStatusService.
 */
@SuppressWarnings("WeakerAccess")
public class CommunityStatusServiceLocator {
    /**
     * Created on the first getService call and reused by every later caller.
     */
    private static CommunityStatusService service;

    public static CommunityStatusService getService(){
        if (service == null) {
            service = new DefaultCommunityStatusService();
        }
        return service;
    }

    /**
     * DefaultCommunityStatusService
     * <p>
     * This implementation is used to create the webservice that fetches community update statuses.
     */
    private static class DefaultCommunityStatusService implements CommunityStatusService {
        @Override
        public IWebService<CommunityUpdateStatusResponse> createUpdateStatusRequest(PatientContext patientContext, List<String> dxoIds, String feature) {
            // Each call builds a new request object, so headers and parameters from one request
            // never carry into another.
            IWebService<CommunityUpdateStatusResponse> stateStatusService = new WebService<>(false);

            Uri.Builder uriBuilder = new Uri.Builder();

            // The base URL is chosen in order: the patient's Interconnect URL, then the user's if
            // the first is null or blank, then the app-wide default from UrlProvider. For example,
            // a patient with no URL and a user with one gives the user's URL.
            String url = null;
            if (patientContext != null) {
                if (patientContext.getPatient() != null) {
                    url = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }

                if (StringUtils.isNullOrWhiteSpace(url) && patientContext.getUser() != null) {
                    url = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }

            url = StringUtils.isNullOrWhiteSpace(url) ? UrlProvider.getInstance().getUrlString(UrlType.Interconnect) : url;
            // A base URL B becomes B_2019/getCommunityUpdateStatus, since appendEncodedPath
            // inserts the slash. The encoded variants keep B exactly as given, without
            // percent-encoding.
            uriBuilder.encodedPath(url + "_2019");
            uriBuilder.appendEncodedPath("getCommunityUpdateStatus");

            stateStatusService.setUrl(uriBuilder.build().toString());
            stateStatusService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            stateStatusService.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            stateStatusService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            stateStatusService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            stateStatusService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());

            // JSON is used in both directions. The response processor maps the reply onto
            // CommunityUpdateStatusResponse through its Gson SerializedName names.
            stateStatusService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            stateStatusService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, CommunityUpdateStatusResponse.class, patientContext));

            // Add the dxoIds and feature as parameters in the request
            stateStatusService.addParameter("DxoIds", dxoIds);
            // These names match the @Parameter names declared on CommunityStatusService.
            stateStatusService.addParameter("Feature", feature);

            return stateStatusService;
        }
    }

}
