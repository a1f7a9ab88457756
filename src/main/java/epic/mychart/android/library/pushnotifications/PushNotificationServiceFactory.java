/*
 * Supplies one lazily created PushNotificationDetailsService, whose only implementation builds,
 * but does not send, a JSON request for a notification's details. The base path is the user's
 * Interconnect web service URL, or the app-wide Interconnect URL when that is blank. "_2019" is
 * appended to it and the fixed relative path is added after. The user agent, the authorization
 * token, and the locale, device id and website name headers come from the user context. The
 * notification id goes in as the PushNotificationID parameter.
 */
package epic.mychart.android.library.pushnotifications;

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

public class PushNotificationServiceFactory {

    private static PushNotificationDetailsService detailsService;

    public static PushNotificationDetailsService getInstance() {
        if (detailsService == null) {
            detailsService = new PushNotificationDetailsServiceImpl();
        }
        return detailsService;
    }

    private static class PushNotificationDetailsServiceImpl implements PushNotificationDetailsService {
        @Override
        public IWebService<PushNotificationResponse> fetchPushNotificationDetails(UserContext userContext, String pushNotificationId) {
            IWebService<PushNotificationResponse> webService = new WebService<>(false);

            Uri.Builder uriBuilder = new Uri.Builder();
            String apiRoot = null;
            // The user's own URL is read only when the context and its user are both present;
            // otherwise apiRoot stays null.
            if (userContext != null && StringUtils.isNullOrWhiteSpace(null) && userContext.getUser() != null)
                apiRoot = userContext.getUser().getWebServiceUrl(UrlType.Interconnect);

            // A null or blank root falls back to the app-wide Interconnect URL.
            apiRoot = StringUtils.isNullOrWhiteSpace(apiRoot) ? UrlProvider.getInstance().getUrlString(UrlType.Interconnect) : apiRoot;
            // For a root R, the path becomes R_2019, and the line below adds
            // "/pushnotification/pushnotificationDetails".
            uriBuilder.encodedPath(apiRoot + "_2019");

            String relativePath = String.format("pushnotification/pushnotificationDetails");
            uriBuilder.appendEncodedPath(relativePath);
            String uriToSpecificLoginResource = uriBuilder.build().toString();

            webService.setUrl(uriToSpecificLoginResource);
            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // From here on the user context, its user and its organization must be non-null, or
            // these calls throw.
            String token = userContext.getUser().getToken(TokenType.MyChart);
            webService.setAuthorization("MyChart " + token);

            webService.addHeader("X-Epic-Locale", userContext.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", userContext.getUser().getDeviceID());

            webService.addHeader("X-Epic-WebsiteName", userContext.getOrganization().getWebsiteName());

            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // The JSON response body is parsed into a PushNotificationResponse.
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, PushNotificationResponse.class, userContext));

            webService.addParameter("PushNotificationID", pushNotificationId);

            return webService;
        }
    }

}
