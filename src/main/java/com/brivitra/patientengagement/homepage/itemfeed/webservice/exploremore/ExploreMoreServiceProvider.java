/*
 * Supplies the ExploreMoreApi through a lazily created shared instance whose two methods assemble
 * the audit web call by hand. Each method resolves a base Interconnect URL, appends the namespace
 * suffix and the path with the patient index filled in, and sets the user agent, authorization and
 * headers. It then sets JSON request and response processors and adds the request as the "Request"
 * parameter. The returned service is configured here but not run.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.exploremore;

import android.net.Uri;

import com.brivitra.patientengagement.core.session.IPEPatientIndex;
import com.brivitra.patientengagement.core.session.PatientContext;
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
import com.brivitra.patientengagement.homepage.itemfeed.webservice.ExploreMoreRequest;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.ExploreMoreResponse;

public class ExploreMoreServiceProvider {

    private static ExploreMoreApi service;

    public static ExploreMoreApi getService(){
        // The instance is created on the first call and returned unchanged on later calls.
        if(service == null){
            service = new ExploreMoreServiceImpl();
        }
        return service;
    }

    private static class ExploreMoreServiceImpl implements ExploreMoreApi{

        @Override
        public IWebService<ExploreMoreResponse> createService(PatientContext context, ExploreMoreRequest req) {
            IWebService svc = new WebService<>(true);
            Uri.Builder builder = new Uri.Builder();
            // The base URL is tried in order: the patient's Interconnect URL, then the user's,
            // then the app-wide one from UrlProvider. Each step runs only when the previous result
            // is null or blank.
            String url = context != null && context.getPatient() != null ? context.getPatient().getWebServiceUrl(UrlType.Interconnect) : null;
            if(StringUtils.isNullOrWhiteSpace(url)){
                url = context != null && context.getUser() != null? context.getUser().getWebServiceUrl(UrlType.Interconnect) : null;
            }
            if(StringUtils.isNullOrWhiteSpace(url)){
                url = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // The "_2019" suffix matches the Namespace_2019 declared on the interface, so for a
            // base X the path starts with X_2019.
            builder.encodedPath(url + "_2019");
            String tempPath = "homepage/{PatientIndex}/AuditExploreMoreView";
            if(context != null && context.getPatient() instanceof IPEPatientIndex){
                // Without an IPEPatientIndex patient the "{PatientIndex}" placeholder becomes "-1"
                // below.
                tempPath = tempPath.replace("{PatientIndex}", ((IPEPatientIndex)context.getPatient()).getPatientIndex() + "");
            }
            // If the index was already put in, the placeholder is gone and this replace does
            // nothing. With patient index 3 the path ends homepage/3/AuditExploreMoreView, and
            // without an index it ends homepage/-1/AuditExploreMoreView.
            builder.appendEncodedPath(tempPath.replace("{PatientIndex}", "-1"));
            svc.setUrl(builder.build().toString());
            svc.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // The context's user and organization are dereferenced here without null checks, so
            // the context, its user and its organization must all be present.
            svc.setAuthorization("MyChart " + context.getUser().getToken(TokenType.MyChart));
            svc.addHeader("X-Epic-Locale", context.getUser().getLocaleString());
            svc.addHeader("X-Epic-DeviceID", context.getUser().getDeviceID());
            svc.addHeader("X-Epic-WebsiteName", context.getOrganization().getWebsiteName());
            svc.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // The context and the target type are passed to the response processor, which yields
            // ExploreMoreResponse from the JSON reply.
            svc.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ExploreMoreResponse.class, context));
            // The request is added under the same "Request" name that the interface's @Parameter
            // declares, for the JSON request processor set above.
            svc.addParameter("Request", req);
            return svc;

        }

        @Override
        public IWebService<ExploreMoreResponse> createService(UserContext context, ExploreMoreRequest req) {
            IWebService svc = new WebService<>(true);
            Uri.Builder builder = new Uri.Builder();
            // Only the user's Interconnect URL is tried before the UrlProvider fallback; this
            // overload has no patient URL step.
            String url = StringUtils.isNullOrWhiteSpace(null) && context != null && context.getUser() != null? context.getUser().getWebServiceUrl(UrlType.Interconnect) : null;
            if(StringUtils.isNullOrWhiteSpace(url)){
                url = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            builder.encodedPath(url + "_2019");
            String tempPath = "homepage/{PatientIndex}/AuditExploreMoreView";
            // The index is put in only when the context is also a PatientContext at runtime and
            // its patient is an IPEPatientIndex.
            if(context != null && context instanceof PatientContext){
                PatientContext pContext = (PatientContext)context;
                tempPath = pContext.getPatient() instanceof IPEPatientIndex ? tempPath.replace("{PatientIndex}", ((IPEPatientIndex)pContext.getPatient()).getPatientIndex() + "") : tempPath;
            }
            builder.appendEncodedPath(tempPath.replace("{PatientIndex}", "-1"));
            svc.setUrl(builder.build().toString());
            svc.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // This overload has the same preconditions as the patient one: the context, its user
            // and its organization must be non-null.
            svc.setAuthorization("MyChart " + context.getUser().getToken(TokenType.MyChart));
            svc.addHeader("X-Epic-Locale", context.getUser().getLocaleString());
            svc.addHeader("X-Epic-DeviceID", context.getUser().getDeviceID());
            svc.addHeader("X-Epic-WebsiteName", context.getOrganization().getWebsiteName());
            svc.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            svc.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ExploreMoreResponse.class, context));
            svc.addParameter("Request", req);
            return svc;
        }
    }


}
