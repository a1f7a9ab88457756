/*
 * Builds, without sending, a web service call that reports a batch of home page menu audit events
 * together with a device source. The base URL is the user's own interconnect URL, or the app-wide
 * one when the user's is missing or blank. A version suffix and the endpoint path are appended to
 * it. Headers carry the user's token, locale and device id and the organization's website name.
 * Parameters go out as JSON, and the JSON response comes back as a raw JsonElement.
 */
package com.brivitra.patientengagement.homepage.audit;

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
import com.google.gson.JsonElement;

/**
 * Builds the request that sends a batch of home page menu audit events, in the style of the
 * other generated web service APIs of the home page.
 */
public class GeneratedHomePageMenuAuditWebServiceAPI {
    /**
     * Created on the first getApi call and then reused.
     */
    private static GeneratedHomePageMenuAuditWebServiceAPI _instance;

    public static GeneratedHomePageMenuAuditWebServiceAPI getApi() {
        if (_instance == null) {
            _instance = new GeneratedHomePageMenuAuditWebServiceAPI();
        }
        return _instance;
    }

    public IWebService<JsonElement> auditMenuActions(UserContext userContext, String deviceSource, HomePageMenuAuditEvent[] events) {
        WebService<JsonElement> webService = new WebService<>(true);
        Uri.Builder uriBuilder = new Uri.Builder();
        String namespaceUrl = null;
        if (userContext != null && userContext.getUser() != null) {
            namespaceUrl = userContext.getUser().getWebServiceUrl(UrlType.Interconnect);
        }
        // A user without a URL, or with a blank one, falls back to the app-wide interconnect URL.
        if (StringUtils.isNullOrWhiteSpace(namespaceUrl)) {
            namespaceUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
        }
        // The suffix is joined directly to the base string, then the endpoint path follows after a
        // slash. For example, a base ending in "/ic" yields
        // ".../ic_2019/homepage/auditmenuactions".
        uriBuilder.encodedPath(namespaceUrl + "_2019");
        uriBuilder.appendEncodedPath("homepage/auditmenuactions");
        webService.setUrl(uriBuilder.build().toString());
        webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
        // From here on, the user context, its user and its organization are used directly. The
        // caller must therefore pass a signed-in context.
        webService.setAuthorization("MyChart " + userContext.getUser().getToken(TokenType.MyChart));
        webService.addHeader("X-Epic-Locale", userContext.getUser().getLocaleString());
        webService.addHeader("X-Epic-DeviceID", userContext.getUser().getDeviceID());
        webService.addHeader("X-Epic-WebsiteName", userContext.getOrganization().getWebsiteName());
        webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
        webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, JsonElement.class, userContext));
        // Both values are added as named parameters and serialized by the JSON request processor
        // set above.
        webService.addParameter("DeviceSource", deviceSource);
        webService.addParameter("Events", events);
        return webService;
    }
}
