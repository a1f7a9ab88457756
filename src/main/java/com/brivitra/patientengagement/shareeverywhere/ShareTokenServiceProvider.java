/*
 * Builds the share-token web request by hand in code rather than from ShareTokenApi's annotations.
 * getInstance creates one WebShareTokenService on first use and returns it from then on. Each
 * requestShareToken call returns a new IWebService that has not run yet, with its URL, user agent,
 * authorization, headers, JSON processors and AccessorName parameter set.
 */
package com.brivitra.patientengagement.shareeverywhere;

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

public class ShareTokenServiceProvider {
    private static ShareTokenApi instance;

    public static ShareTokenApi getInstance() {
        if (instance == null) {
            instance = new WebShareTokenService();
        }
        return instance;
    }

    private static class WebShareTokenService implements ShareTokenApi {
        @Override
        public IWebService<ShareToken> requestShareToken(PatientContext patientContext, String accessorName) {
            IWebService<ShareToken> service = new WebService<>(false);

            Uri.Builder uriBuilder = new Uri.Builder();
            String rootUri = null;
            // The root URL is the first non-blank of three sources: the patient's, then the
            // user's, then the app-wide default from UrlProvider.
            if (patientContext != null) {
                if (patientContext.getPatient() != null) {
                    rootUri = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(rootUri) && patientContext.getUser() != null) {
                    rootUri = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }
            if (StringUtils.isNullOrWhiteSpace(rootUri)) {
                rootUri = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }

            // The suffix is added to whichever root was chosen before that root becomes the
            // encoded path.
            rootUri += "_2017";

            uriBuilder.encodedPath(rootUri);
            String path;
            // With an indexed patient the placeholder is replaced, so index 3 gives
            // "3/ShareEverywhere/GetShareToken"; otherwise the placeholder text stays in the path
            // as written.
            if( patientContext != null &&
                    patientContext.getPatient() instanceof IPEPatientIndex) {
                int patientIndex = ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                path  = "{PatientIndex}/ShareEverywhere/GetShareToken".replace("{PatientIndex}", "" + patientIndex);
            } else {
                path  = "{PatientIndex}/ShareEverywhere/GetShareToken";
            }
            uriBuilder.appendEncodedPath(path);

            service.setUrl(uriBuilder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // The authorization value is a fixed scheme word, a space and the user's token.
            service.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            // These headers carry the user's locale, the device ID and the organization's website
            // name.
            service.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // The response is parsed from JSON into a ShareToken, and the patient context is
            // passed along to the parser.
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ShareToken.class, patientContext));

            // Sent under the same AccessorName parameter name that ShareTokenApi declares.
            service.addParameter("AccessorName", accessorName);

            return service;
        }
    }
}
