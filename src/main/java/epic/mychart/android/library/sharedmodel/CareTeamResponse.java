package epic.mychart.android.library.sharedmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * A response of a service that may read from linked organizations: the raw XML with the linked
 * organizations whose data could not be read (from the community link header).
 */
public class CareTeamResponse {

    private String responseBody;
    private List<OrganizationInfo> organizations = new ArrayList<>();
    private boolean hasDxrLink;

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseXml() {
        return responseBody;
    }

    public String getResponse() {
        return responseBody;
    }

    public void setOrganizations(List<OrganizationInfo> organizations) {
        this.organizations = organizations == null ? new ArrayList<OrganizationInfo>() : organizations;
    }

    public List<OrganizationInfo> getOrganizations() {
        return organizations;
    }

    public void setHasDxrLink(boolean hasDxrLink) {
        this.hasDxrLink = hasDxrLink;
    }

    public boolean hasDxrLink() {
        return hasDxrLink;
    }
}
