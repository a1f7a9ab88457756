package com.brivitra.patientengagement.core.webservice;

import java.util.List;

/**
 * A response that carries the linked organizations whose data failed to load.
 */
public interface IH2GEnabledWebResponse<T> {
    List<T> getFailedOrgs();

    boolean hasRefreshableOrganizationLink();

    void setFailedOrgs(List<T> failedOrganizationList);

    void setHasRefreshableOrganizationLink(boolean refreshableOrganizationLink);
}
