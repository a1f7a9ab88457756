package epic.mychart.android.library.images;

import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;

/**
 * Prepares XML data for requesting provider blob photos.
 */
public class ProviderPhotoRequest {
    private String serId;
    private OrganizationInfo organization;

    /**
     * Creates a new instance of {@code ProviderPhotoRequest}
     * @param serId SER-ID of the provider.
     * @param organizationInfo The organization the provider belongs to.
     */
    public ProviderPhotoRequest(String serId, OrganizationInfo organizationInfo) {
        this.serId = serId;
        this.organization = organizationInfo;
    }

    /**
     * Builds the XML request string.
     * @return The XML request string.
     * @throws IOException
     */
    public String buildRequest() throws IOException {
        // Builds a request for the 2016 service; the root name matches the response root the
        // loader parses.
        XmlRequestBuilder requestBuilder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2016_Service);
        requestBuilder.startDocument();

        String root = "GetProviderPhotoBlobRequest";
        requestBuilder.startRequest(root);
        requestBuilder.addParameter("SerID", serId);

        // Organization fields are sent only when an organization is given; IsExternal is "true" or
        // "false".
        if (organization != null) {
            requestBuilder.addParameter("OrganizationID", organization.getOrganizationId());
            requestBuilder.addParameter("IsExternal", String.valueOf(organization.isExternal()));
        }

        requestBuilder.endRequest(root);
        requestBuilder.endDocument();

        return requestBuilder.toString();
    }
}
