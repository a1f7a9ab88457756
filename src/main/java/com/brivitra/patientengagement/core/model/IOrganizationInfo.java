package com.brivitra.patientengagement.core.model;

import java.util.Date;

/**
 * An organization whose data is linked into the patient's record.
 */
public interface IOrganizationInfo {
    String getOrganizationID();

    String getOrganizationName();

    String getLogoUrl();

    int getLinkStatus();

    boolean isExternal();

    int getOrganizationLinkType();

    Date getLastRefreshDate();
}
