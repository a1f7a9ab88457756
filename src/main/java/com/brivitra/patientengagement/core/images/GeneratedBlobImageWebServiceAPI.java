/*
 * Builds, but does not run, a JSON web service request that fetches a provider's photo. The base
 * URL is taken from the context's patient, then from the context's user, then from the app-wide
 * UrlProvider, each tried only when the previous one gave a null or blank value. "_2016" is
 * appended to that base, followed by a path that contains the patient index. getApi lazily creates
 * one shared implementation, and callers attach listeners and call run themselves, as ImageLoader
 * does.
 */
package com.brivitra.patientengagement.core.images;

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

public class GeneratedBlobImageWebServiceAPI {
    /**
     * Created on the first getApi call and reused afterwards; there is no locking around its
     * creation.
     */
    private static IBlobImageWebServiceAPI _instance;
    private static class BlobImageWebServiceAPIImpl implements IBlobImageWebServiceAPI {
    /* WebServiceMethod */
    @Override
    public IWebService<ProviderBlobPhotoResponse> getProviderBlobPhoto(PatientContext context,String providerSer,String organizationID,boolean isExternal,boolean isSERIDEncrypted){
        IWebService<ProviderBlobPhotoResponse> service = new WebService<>(false);

        Uri.Builder uriBuilder = new Uri.Builder();
        String baseUrl = null;

        // A null context skips both context lookups, and the URL then comes from UrlProvider
        // alone.
        if(context != null)
        {
            if(context.getPatient() != null)
            {
                baseUrl =  context.getPatient().getWebServiceUrl(UrlType.Interconnect);
            }

            // The user's URL is consulted only when the patient is absent or returned a null or
            // blank URL.
            if(StringUtils.isNullOrWhiteSpace(baseUrl) && context.getUser() != null)
            {
                baseUrl = context.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
        }

        if(StringUtils.isNullOrWhiteSpace(baseUrl))
        {
            baseUrl = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
        }
        uriBuilder.encodedPath(baseUrl + "_2016");
        String path = "{PatientIndex}/Shared/GetProviderBlobPhoto";

        // The placeholder is replaced only when the patient implements IPEPatientIndex; otherwise
        // the literal placeholder text remains in the appended path.
        if(context != null && context.getPatient() instanceof IPEPatientIndex)
        {
            // Concatenating with "" converts the patient index to its string form whatever its
            // numeric type.
            path = path.replace("{PatientIndex}", "" + ((IPEPatientIndex)context.getPatient()).getPatientIndex());
        }
        uriBuilder.appendEncodedPath(path);

        Uri uri = uriBuilder.build();
        service.setUrl(uri.toString());
        service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
        // Authorization uses the user's token of the MyChart type. The locale, device ID and
        // organization website name are sent as extra headers.
        service.setAuthorization("MyChart " + context.getUser().getToken(TokenType.MyChart));
            service.addHeader("X-Epic-Locale", context.getUser().getLocaleString());
            service.addHeader("X-Epic-DeviceID", context.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName",context.getOrganization().getWebsiteName());

        // JSON is used both ways; the response processor is given the context along with the
        // ProviderBlobPhotoResponse class it must produce.
        service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
        service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ProviderBlobPhotoResponse.class, context));

        // The four request values are handed to the JSON request processor, including both boolean
        // flags as booleans.
        service.addParameter("SerID", providerSer);
        service.addParameter("OrganizationID", organizationID);
        service.addParameter("IsExternal", isExternal);
        service.addParameter("IsSerIdEncrypted", isSERIDEncrypted);
        // Returned unstarted, so the caller must set listeners before calling run.
        return service;
    }

    }

    /**
     * Returns the single shared implementation, creating it on first use.
     */
    public static IBlobImageWebServiceAPI getApi() {
        if (_instance == null) {
            _instance = new GeneratedBlobImageWebServiceAPI.BlobImageWebServiceAPIImpl();
        }
        return _instance;
    }
}
