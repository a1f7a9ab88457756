/*
 * Gson fills each field from the server's JSON by the key in its annotation, and the getters hand
 * the values out unchanged through IOrganizationInfo. Nothing sets a field after parsing.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.core.model.IOrganizationInfo;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The outside organization a feed item's data came from.
 */
public class CareEverywhereInformation implements IOrganizationInfo {
    @SerializedName(value="OrganizationID")
    private String _organizationId;
    @SerializedName(value="OrganizationName")
    private String _organizationName;
    @SerializedName(value="LogoUrl")
    private String _logoUrl;
    /**
     * When the JSON lacks either int code, it stays 0.
     */
    @SerializedName(value="LinkStatus")
    private int _linkStatus;
    /**
     * Gson builds this class through its implicit no-argument constructor, so this initializer
     * runs. An organization whose JSON has no IsExternal key is therefore still reported as
     * external.
     */
    @SerializedName(value="IsExternal")
    private boolean _isExternal = true;
    @SerializedName(value="OrganizationLinkType")
    private int _organizationLinkType;
    @SerializedName(value="LastRefreshDate")
    private Date _lastRefreshDate;

    @Override public String getOrganizationID() { return _organizationId; }
    @Override public String getOrganizationName() { return _organizationName; }
    @Override public String getLogoUrl() { return _logoUrl; }
    @Override public int getLinkStatus() { return _linkStatus; }
    @Override public boolean isExternal() { return _isExternal; }
    @Override public int getOrganizationLinkType() { return _organizationLinkType; }
    @Override public Date getLastRefreshDate() { return _lastRefreshDate; }
}
