/*
 * Lazily creates and caches one PreferencesService whose implementation builds, but does not run,
 * a JSON POST that saves a list of PersonalPreference objects. It resolves the Interconnect base
 * URL, appends the 2019 suffix and the endpoint path, and attaches the user's MyChart token along
 * with locale, device and website headers.
 */
package epic.mychart.android.library.personalize;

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

/**
 * Factory class that provides the shared instance of {@link PreferencesService}
 *
 */

public class PreferencesServiceFactory {
    private static PreferencesService serviceInstance;

    /**
     * Creates the default implementation on the first call and returns that same instance on every
     * later call.
     */
    public static PreferencesService getPreferencesService() {
        if (serviceInstance == null) {
            serviceInstance = new DefaultPreferencesService();
        }
        return serviceInstance;
    }

    private static class DefaultPreferencesService implements PreferencesService {
        @Override
        public IWebService<SuccessResponse> buildSavePreferencesRequest(UserContext userContext, List<PersonalPreference> preferences) {
            IWebService<SuccessResponse> webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            // contextURL is always null at this check, so the user's Interconnect URL is used
            // whenever userContext and its user exist. Otherwise, or if that URL is blank, the
            // UrlProvider default applies.
            String contextURL = null;
            if (userContext != null && StringUtils.isNullOrWhiteSpace(contextURL) && userContext.getUser() != null) {
                contextURL = userContext.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            contextURL = StringUtils.isNullOrWhiteSpace(contextURL) ? UrlProvider.getInstance().getUrlString(UrlType.Interconnect) : contextURL;
            // A base of X yields the path X_2019/Preferences/SavePersonalPreferences.
            uriBuilder.encodedPath(contextURL + "_2019");
            uriBuilder.appendEncodedPath("Preferences/SavePersonalPreferences");
            webService.setUrl(uriBuilder.build().toString());
            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // From here on, userContext and its user are dereferenced without checks, so both must
            // be non-null.
            webService.setAuthorization("MyChart " + userContext.getUser().getToken(TokenType.MyChart));
            webService.addHeader("X-Epic-Locale", userContext.getUser().getLocaleString());
            webService.addHeader("X-Epic-DeviceID", userContext.getUser().getDeviceID());
            webService.addHeader("X-Epic-WebsiteName", userContext.getOrganization().getWebsiteName());
            // The list is sent as JSON under UpdatedPersonalPreferencesList, so
            // PersonalPreference's serialized names form the payload. The reply is parsed as a
            // SuccessResponse.
            webService.setRequestProcessor(WebProcessorProvider.<List<PersonalPreference>>getRequestProcessor(RequestFormat.JSON));
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, SuccessResponse.class, userContext));
            webService.addParameter("UpdatedPersonalPreferencesList", preferences);
            return webService;
        }
    }
}
