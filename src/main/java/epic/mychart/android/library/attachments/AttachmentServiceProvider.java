/*
 * Builds ready-to-send web service requests for fetching a document and a test-result blob scan,
 * and hands them out through one lazily created shared instance. Callers get the instance from
 * getProvider, then call one of its two methods with the patient context. Each method resolves a
 * base URL from the patient, then the user, then the app-wide provider, and adds a namespace
 * suffix and a path with the patient index filled in. It then sets the user agent, authorization,
 * headers, JSON processors and named parameters. The returned request is only configured here, and
 * nothing in this class sends it.
 */
package epic.mychart.android.library.attachments;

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

public class AttachmentServiceProvider {

    /**
     * Shared instance handed out by getProvider. It is null until the first call, and every later
     * call reuses it.
     */
    private static AttachmentWebService provider;

    /**
     * Returns the {@link AttachmentWebService} instance.
     *
     * @return the AttachmentWebService instance.
     */
    public static AttachmentWebService getProvider() {
        // Creates the default implementation on first use only, so later calls return the same
        // object.
        if (provider == null) {
            provider = new DefaultAttachmentService();
        }
        return provider;
    }

    /**
     * Default implementation of {@link AttachmentWebService}
     */
    private static class DefaultAttachmentService implements AttachmentWebService {
        /**
         * Hand-builds the request that the getDocument annotation on the interface describes, so
         * the suffix, path template and parameter names here must stay in step with that
         * annotation. The patient context supplies the URL, patient index, token, locale, device
         * id and website name.
         */
        @Override
        public IWebService<epic.mychart.android.library.documentcenter.DocumentResponse> getDocument(PatientContext p, String dcsId, String orgId, boolean isExternal, boolean useSourceEncryption) {
            IWebService<epic.mychart.android.library.documentcenter.DocumentResponse> Result = new WebService<>(false);

            // The base URL lookup falls through three sources. It tries the patient's Interconnect
            // URL first, then the user's if that is null or blank, then the app-wide URL provider
            // if both are missing or p is null.
            String dynamicUrlString = "";
            Uri.Builder builder = new Uri.Builder();
            if (p != null) {
                if (p.getPatient() != null) {
                    dynamicUrlString = p.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(dynamicUrlString) && p.getUser() != null) {
                    dynamicUrlString = p.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }
            if (StringUtils.isNullOrWhiteSpace(dynamicUrlString)) {
                dynamicUrlString = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }

            // encodedPath takes the base URL as-is with no escaping. The suffix selects the
            // service namespace that matches the one named in the interface annotation.
            builder.encodedPath(dynamicUrlString + "_2019");
            String uriFormatString = "{PatientIndex}/Document/getDocument";
            // The placeholder is only replaced when the patient implements IPEPatientIndex. For
            // example, an index of 3 gives "3/Document/getDocument", while any other patient type
            // leaves the literal "{PatientIndex}" in the path.
            if (p != null && p.getPatient() instanceof IPEPatientIndex) {
                uriFormatString = uriFormatString.replace("{PatientIndex}", "" + ((IPEPatientIndex)p.getPatient()).getPatientIndex());
            }
            // appendEncodedPath adds a path separator between the base and the template and does
            // not escape the characters it is given.
            builder.appendEncodedPath(uriFormatString);
            Result.setUrl(builder.build().toString());
            Result.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // From here on p, its user and its organization are dereferenced directly, so callers
            // must pass a context with all three set. The authorization value is a fixed scheme
            // word, a space, then the user's token.
            Result.setAuthorization("MyChart " + p.getUser().getToken(TokenType.MyChart));
            Result.addHeader("X-Epic-Locale", p.getUser().getLocaleString());
            Result.addHeader("X-Epic-DeviceID", p.getUser().getDeviceID());
            Result.addHeader("X-Epic-WebsiteName", p.getOrganization().getWebsiteName());
            Result.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // The response processor decodes JSON into DocumentResponse and is also given p.
            Result.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, epic.mychart.android.library.documentcenter.DocumentResponse.class, p));
            // These parameter names match the @Parameter names on the interface. The two flags are
            // added as booleans, not strings.
            Result.addParameter("DcsId", dcsId);
            Result.addParameter("OrgID", orgId);
            Result.addParameter("IsExternal", isExternal);
            Result.addParameter("UseSourceEncryption", useSourceEncryption);

            return Result;
        }

        /**
         * Uses the same construction as getDocument. It differs only in the namespace suffix, the
         * path template, the response type and the three string parameters.
         */
        @Override
        public IWebService<epic.mychart.android.library.testresults.TestResultBlobResponse> getBlobScan(PatientContext p, String blobKey, String orderId, String externalOrganizationId) {
            IWebService<epic.mychart.android.library.testresults.TestResultBlobResponse> Result = new WebService<>(false);

            String dynamicUrlString = "";
            Uri.Builder builder = new Uri.Builder();
            if (p != null) {
                if (p.getPatient() != null) {
                    dynamicUrlString = p.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if (StringUtils.isNullOrWhiteSpace(dynamicUrlString) && p.getUser() != null) {
                    dynamicUrlString = p.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }
            if (StringUtils.isNullOrWhiteSpace(dynamicUrlString)) {
                dynamicUrlString = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }

            // This request uses a different namespace suffix from getDocument, matching the
            // interface annotation for getBlobScan.
            builder.encodedPath(dynamicUrlString + "_2022");
            String uriFormatString = "{PatientIndex}/TestResults/getBlobScan";
            if (p != null && p.getPatient() instanceof IPEPatientIndex) {
                // Example: a patient index of 12 gives "12/TestResults/getBlobScan".
                uriFormatString = uriFormatString.replace("{PatientIndex}", "" + ((IPEPatientIndex)p.getPatient()).getPatientIndex());
            }
            builder.appendEncodedPath(uriFormatString);
            Result.setUrl(builder.build().toString());
            Result.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            Result.setAuthorization("MyChart " + p.getUser().getToken(TokenType.MyChart));
            Result.addHeader("X-Epic-Locale", p.getUser().getLocaleString());
            Result.addHeader("X-Epic-DeviceID", p.getUser().getDeviceID());
            Result.addHeader("X-Epic-WebsiteName", p.getOrganization().getWebsiteName());
            Result.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            Result.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, epic.mychart.android.library.testresults.TestResultBlobResponse.class, p));
            Result.addParameter("BlobKey", blobKey);
            Result.addParameter("OrderID", orderId);
            Result.addParameter("ExternalOrganizationID", externalOrganizationId);

            return Result;
        }
    }
}
