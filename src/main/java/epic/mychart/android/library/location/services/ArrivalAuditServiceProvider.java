/*
 * Builds the request that reports arrival events to the server; the request is returned without
 * being sent. getInstance lazily creates one shared implementation. createAuditArrivalRequest
 * picks the user's Interconnect URL, falling back to the global one, and adds
 * "_2022/visits/AuditArrivalEvent" to it. It then attaches the user agent, MyChart token
 * authorization, locale, device and website headers, the JSON processors, and the events under
 * "ArrivalEvents".
 */
package epic.mychart.android.library.location.services;

import android.net.Uri;

import com.brivitra.patientengagement.core.session.UserContext;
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

import epic.mychart.android.library.location.models.ArrivalEvent;

public class ArrivalAuditServiceProvider {
    private static ArrivalAuditWebService instance;

    /**
     * Creates the implementation on the first call and returns that same object afterwards.
     */
    public static ArrivalAuditWebService getInstance() {
        if (instance == null) {
            instance = new ArrivalAuditServiceImpl();
        }
        return instance;
    }

    private static class ArrivalAuditServiceImpl implements ArrivalAuditWebService {
        @Override
        public IWebService<ArrivalAuditResponse> createAuditArrivalRequest(UserContext context, ArrivalEvent[] events) {
            IWebService<ArrivalAuditResponse> webService = new WebService<>(true);

            Uri.Builder urlBuilder = new Uri.Builder();
            // Stays null without a context or user, which sends the code to the global
            // Interconnect URL.
            String baseUrl = null;
            if (context != null && StringUtils.isNullOrWhiteSpace(null) && context.getUser() != null) {
                baseUrl = context.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            // encodedPath keeps the base as given; for a base B the path becomes
            // B_2022/visits/AuditArrivalEvent.
            urlBuilder.encodedPath((StringUtils.isNullOrWhiteSpace(baseUrl) ? UrlProvider.getInstance().getUrlString(UrlType.Interconnect) : baseUrl) + "_2022");
            urlBuilder.appendEncodedPath("visits");
            urlBuilder.appendEncodedPath("AuditArrivalEvent");
            webService.setUrl(urlBuilder.build().toString());

            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // From here the context, its user and its organization are dereferenced directly, so
            // callers must pass a context that has all three.
            webService.setAuthorization("MyChart " + context.getUser().getToken(TokenType.MyChart));

            webService.addHeader("X-Epic-Locale", context.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", context.getUser().getDeviceID());
            webService.addHeader("X-Epic-WebsiteName", context.getOrganization().getWebsiteName());


            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // Responses are parsed as JSON into the empty ArrivalAuditResponse, with the context
            // passed along to the processor.
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ArrivalAuditResponse.class, context));

            webService.addParameter("ArrivalEvents", events);

            return webService;
        }
    }
}
