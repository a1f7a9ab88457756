package com.brivitra.patientengagement.authentication.login.utilities;

import android.net.Uri;

import com.brivitra.patientengagement.authentication.login.models.GetPatientAccessesResponse;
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

@SuppressWarnings("unused")
/**
 * This is a generated class responsible for implementing the interface for {@link ILoginWebServiceAPI}
 */
public class GeneratedLoginWebServiceAPI {
  private static ILoginWebServiceAPI _instance;

  /**
   * Gets an instance of this generated class for retrieving the web service object to handle making
   * the web service request
   * @return A generated instance of this WebService
   */
  public static ILoginWebServiceAPI getApi() {
    // The singleton is created lazily without synchronization.
    if (_instance == null) {
      _instance = new LoginWebServiceAPIImpl();
    }
    return _instance;
  }

  private static class LoginWebServiceAPIImpl implements ILoginWebServiceAPI {
    /**
     * Generates the {@link IWebService} object which is responsible for handling making the web
     * service request using the given parameters.
     * This should not be instantiated, but rather retrieved via
     * {@link com.brivitra.patientengagement.authentication.login.utilities.GeneratedLoginWebServiceAPI#getApi()}
     * @param userContext The user context to be used for the web service call. This is required.
     * @return The web service object which can make the web service request
     */
    @Override
    public IWebService<GetPatientAccessesResponse> getPatientAccesses(UserContext userContext) {
      IWebService<GetPatientAccessesResponse> webservice = new WebService<>(false);
      //Process the path of the web service
      String interconnectBase = null;
      Uri.Builder uriBuilder = new Uri.Builder();
      // A per-user Interconnect URL overrides the global one. The global one is used when there is
      // no user or no URL.
      if (userContext != null) {
        if (StringUtils.isNullOrWhiteSpace(interconnectBase) && userContext.getUser() != null) {
          interconnectBase = userContext.getUser().getWebServiceUrl(UrlType.Interconnect);
        }
      }
      String baseWebServiceUrl = StringUtils.isNullOrWhiteSpace(interconnectBase) ? UrlProvider.getInstance().getUrlString(UrlType.Interconnect) : interconnectBase;

      uriBuilder.encodedPath("" + baseWebServiceUrl);
      String endpointString = "patientAccesses";
      
      uriBuilder.appendEncodedPath(endpointString);
      webservice.setUrl(uriBuilder.build().toString());
      webservice.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
      // This dereferences userContext and its user unconditionally, so a null context or user
      // throws here even though the branch above tolerated it.
      webservice.setAuthorization("MyChart " + userContext.getUser().getToken(TokenType.MyChart));
      webservice.addHeader("X-Epic-Locale", userContext.getUser().getLocaleString());
      webservice.addHeader("X-Epic-DeviceID", userContext.getUser().getDeviceID());

      //Add any user specified headers to the header map
      webservice.addHeader("X-Epic-WebsiteName", userContext.getOrganization().getWebsiteName());

      webservice.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.Get));
      // The response processor is given userContext so that parsing can use that user's context.
      webservice.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, GetPatientAccessesResponse.class, userContext));
      return webservice;
    }
  }
}
