/*
 * Builds, without starting it, the threaded web request that fetches the home page menus. A single
 * lazily created implementation of IMenuWebServiceAPI is handed out. It resolves the base URL from
 * the user's interconnect address, falling back to the app-wide one, and appends the namespace
 * suffix and menu path. It then adds user agent, authorization, locale, device and website headers
 * from the UserContext, sets JSON processing, and adds the shortcut count and application list.
 * Callers attach listeners to the returned IWebService and run it.
 */
package com.brivitra.patientengagement.homepage.menu.webservice;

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

import java.util.List;

public class GeneratedMenuWebServiceAPI {

    /**
     * Returns a MenuWebServiceAPI implementation.
     */
    public static IMenuWebServiceAPI getApi(){
        // Created on the first call; every later call returns that same instance.
        if(_instance == null) {
            _instance = new MenuWebServiceApi();
        }

        return _instance;
    }

    private static IMenuWebServiceAPI _instance;

    private static class MenuWebServiceApi implements IMenuWebServiceAPI {

        @Override
        public IWebService<GetMenusResponse> getMenus(UserContext userContext,
                                                      int totalShortcutButtons,
                                                      List<String> supportedApplications)
        {
            // true makes the request run threaded, matching isThreaded = true on the interface's
            // annotation.
            WebService<GetMenusResponse> webService = new WebService<>(true /*isThreaded*/);
            String sourceUrl = "";
            Uri.Builder uriBuilder = new Uri.Builder();
            String namespaceUrl = null;
            // The user's own interconnect URL takes priority. The shared UrlProvider value is used
            // when there is no context or user, or when the user's URL is blank.
            if (userContext != null
                    && StringUtils.isNullOrWhiteSpace(sourceUrl)
                    && userContext.getUser() != null)
            {
                namespaceUrl = userContext.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            if (StringUtils.isNullOrWhiteSpace(namespaceUrl))
            {
                namespaceUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }

            uriBuilder.encodedPath(namespaceUrl + "_2019");

            uriBuilder.appendEncodedPath("homepage/getmenus");
            webService.setUrl(uriBuilder.build().toString());

            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());

            // From here on userContext, its user and its organization are dereferenced without
            // checks, so they must be non-null when getMenus is called.
            webService.setAuthorization(
                    "MyChart " + userContext.getUser().getToken(TokenType.MyChart));
            webService.addHeader("X-Epic-Locale", userContext.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", userContext.getUser().getDeviceID());
            webService.addHeader(
                    "X-Epic-WebsiteName",
                    userContext.getOrganization().getWebsiteName());

            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(
                    RequestFormat.JSON));
            // The JSON response is parsed into GetMenusResponse, with the userContext passed to
            // the processor.
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(
                    ResponseFormat.JSON,
                    GetMenusResponse.class,
                    userContext));

            // Parameter names match the @Parameter names declared in IMenuWebServiceAPI.
            webService.addParameter("TotalShortcutButtons", totalShortcutButtons);
            webService.addParameter("SupportedApplications", supportedApplications);

            return webService;
        }
    }
}
