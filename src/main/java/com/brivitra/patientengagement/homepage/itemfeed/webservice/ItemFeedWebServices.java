/*
 * Supplies the single ItemFeedWebService implementation, created lazily, and configures each call
 * itself. Every method follows the same order. It picks a base URL from the context, falling back
 * to the app-wide provider, then appends the versioned suffix and the homepage path. It then sets
 * the user agent, the authorization, three identity headers and the JSON request and response
 * processors, and attaches a request parameter where one exists. The configured service is
 * returned to the caller; nothing here runs it.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice;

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

public class ItemFeedWebServices
{
    /**
     * Created on the first getInstance call and reused afterwards; the implementation has no
     * fields, so any instance behaves the same.
     */
    private static ItemFeedWebService instance = null;

    /**
     * Returns the shared instance, building a DefaultItemFeedWebService on the first call.
     */
    public static ItemFeedWebService getInstance()
    {
        if (instance == null)
        {
            instance = new DefaultItemFeedWebService();
        }
        return instance;
    }

    private static class DefaultItemFeedWebService implements ItemFeedWebService
    {
        @Override
        public IWebService<FastPassResponse> getFeed(PatientContext context,
                                                     String actionAndQuerystring)
        {
            IWebService<FastPassResponse> service = new WebService<>(true);
            Uri.Builder builder = new Uri.Builder();

            // Base URL order is the patient's URL, then the user's URL, then the app-wide
            // provider; at each step a blank string counts as missing.
            String baseUrlString = null;
            if(context != null)
            {
                if(context.getPatient() != null)
                {
                    baseUrlString = context.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(baseUrlString) && context.getUser() != null)
                {
                    baseUrlString = context.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }

            // Reached when the context is null, or when neither its patient nor its user gives a
            // usable URL.
            if(StringUtils.isNullOrWhiteSpace(baseUrlString))
            {
                baseUrlString = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // The versioned suffix is glued directly onto the base path, so a base ending in
            // "/svc" becomes "/svc_2019"; encodedPath keeps the string exactly as written.
            builder.encodedPath(baseUrlString + "_2019");
            String actionURLPath = "homepage/{PatientIndex}/{actionAndQuerystring}";
            // The action is spliced in unescaped and later added with appendEncodedPath, so any
            // query string it carries stays literal in the final URL; e.g. "GetItem?id=5" yields
            // "homepage/{PatientIndex}/GetItem?id=5".
            actionURLPath = actionURLPath.replace("{actionAndQuerystring}", actionAndQuerystring);

            // When the patient does not expose an index, "{PatientIndex}" becomes -1, as in the
            // other methods.
            if(context != null && context.getPatient() instanceof IPEPatientIndex)
            {
                // Replacing the token here leaves nothing for the later -1 replacement to change.
                actionURLPath = actionURLPath.replace("{PatientIndex}",""+((IPEPatientIndex)context.getPatient()).getPatientIndex());
            }
            builder.appendEncodedPath(actionURLPath.replace("{PatientIndex}",""+ -1));
            service.setUrl(builder.build().toString());
            // The user agent comes from a process-wide provider, not from the context.
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // The authorization and the three headers read the user and organization from the
            // context, so from this point on the context must have both.
            service.setAuthorization("MyChart "+ context.getUser().getToken(TokenType.MyChart));
            service.addHeader("X-Epic-Locale",context.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID",context.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName",context.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // The response processor decodes into FastPassResponse and is handed the context.
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, FastPassResponse.class, context));
            return service;
        }

        @Override
        public IWebService<AuditFeedItemResponse> getAuditFeedItem(UserContext context,
                                                                   AuditFeedItemRequest request)
        {
            IWebService<AuditFeedItemResponse> service = new WebService<>(true);
            Uri.Builder builder = new Uri.Builder();

            String baseUrlString = null;
            // Only the user's URL is checked before the app-wide fallback; unlike getFeed, there
            // is no patient-level step.
            if(context != null && StringUtils.isNullOrWhiteSpace(baseUrlString) && context.getUser() != null)
            {
                baseUrlString = context.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            if(StringUtils.isNullOrWhiteSpace(baseUrlString))
            {
                baseUrlString = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            builder.encodedPath(baseUrlString + "_2019");
            String actionURLPath = "homepage/{PatientIndex}/AuditFeedItemAction";
            // A UserContext yields a patient index only when it is actually a PatientContext whose
            // patient exposes one; any other context keeps -1.
            if(context != null && context instanceof PatientContext)
            {
                PatientContext patientContext = (PatientContext)context;
                if(patientContext.getPatient() instanceof IPEPatientIndex)
                {
                    actionURLPath = actionURLPath.replace("{PatientIndex}",""+((IPEPatientIndex)patientContext.getPatient()).getPatientIndex());
                }
            }
            builder.appendEncodedPath(actionURLPath.replace("{PatientIndex}",""+ -1));
            service.setUrl(builder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            service.setAuthorization("MyChart "+ context.getUser().getToken(TokenType.MyChart));
            service.addHeader("X-Epic-Locale",context.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID",context.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName",context.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, AuditFeedItemResponse.class, context));
            // Attached under the name "Request", matching the parameter name declared on the
            // interface.
            service.addParameter("Request",request);
            return service;
        }

        @Override
        public IWebService<SubjectListResponse> getMixedItemFeed(UserContext context,
                                                                 ItemFeedRequest request)
        {
            IWebService<SubjectListResponse> service = new WebService<>(true);
            Uri.Builder builder = new Uri.Builder();

            String baseUrlString = null;
            if(context != null && StringUtils.isNullOrWhiteSpace(baseUrlString) && context.getUser() != null)
            {
                baseUrlString = context.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            if(StringUtils.isNullOrWhiteSpace(baseUrlString))
            {
                baseUrlString = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }

            builder.encodedPath(baseUrlString + "_2019");
            // A fixed path with no patient index or action, so no placeholder replacement is
            // needed.
            builder.appendEncodedPath("homepage/getmixeditemfeed");
            service.setUrl(builder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            service.setAuthorization("MyChart "+ context.getUser().getToken(TokenType.MyChart));
            service.addHeader("X-Epic-Locale",context.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID",context.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName",context.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, SubjectListResponse.class, context));
            // The ItemFeedRequest, including its time zone snapshot, goes out as the "Request"
            // parameter.
            service.addParameter("Request", request);
            return service;
        }

        /**
         * Same URL shape as getFeed, and likewise falls back to patient index -1 when the context has no
         * patient index.
         */
        @Override
        public IWebService<ItemFeedActionResponse> getFeedAction(UserContext context,
                                                String actionAndQuerystring)
        {
            IWebService<ItemFeedActionResponse> service = new WebService<>(true);
            Uri.Builder builder = new Uri.Builder();
            String baseUrlString = null;
            if(context != null && StringUtils.isNullOrWhiteSpace(baseUrlString) && context.getUser() != null)
            {
                baseUrlString = context.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            if(StringUtils.isNullOrWhiteSpace(baseUrlString))
            {
                baseUrlString = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            builder.encodedPath(baseUrlString + "_2019");
            String actionURLPath = "homepage/{PatientIndex}/{actionAndQuerystring}";
            actionURLPath = actionURLPath.replace("{actionAndQuerystring}", actionAndQuerystring);

            // Uses the same PatientContext check as getAuditFeedItem; as in that method, the base
            // URL never comes from the patient.
            if(context != null && context instanceof PatientContext)
            {
                PatientContext patientContext = (PatientContext)context;
                if(patientContext.getPatient() instanceof IPEPatientIndex)
                {
                    actionURLPath = actionURLPath.replace("{PatientIndex}",""+((IPEPatientIndex)patientContext.getPatient()).getPatientIndex());
                }
            }
            // The action text was substituted first, so a literal "{PatientIndex}" inside it is
            // replaced by the index or by -1 as well.
            builder.appendEncodedPath(actionURLPath.replace("{PatientIndex}",""+ -1));

            service.setUrl(builder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            service.setAuthorization("MyChart "+ context.getUser().getToken(TokenType.MyChart));
            service.addHeader("X-Epic-Locale",context.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID",context.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName",context.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // No body parameter is added; the action and its arguments travel entirely in the URL.
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ItemFeedActionResponse.class, context));
            return service;
        }
    }

}
