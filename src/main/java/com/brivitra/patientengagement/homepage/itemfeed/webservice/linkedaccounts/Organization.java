package com.brivitra.patientengagement.homepage.itemfeed.webservice.linkedaccounts;

import com.google.gson.annotations.SerializedName;

/**
 * An organization a subject's account is linked to, as the linked accounts of the feed name it:
 * its directory ids (matched against the phonebook), its id, name and logo.
 */
public class Organization {
    @SerializedName("DxoId")
    private String dxoId;
    @SerializedName("DxoId2")
    private String dxoId2;
    @SerializedName("OrganizationID")
    private String organizationID;
    @SerializedName("OrganizationName")
    private String organizationName;
    @SerializedName("ImageURL")
    private String imageURL;

    public String getDxoId() {
        return dxoId;
    }

    /**
     * A second directory id, tried when the first matches no phonebook entry.
     */
    public String getDxoId2() {
        return dxoId2;
    }

    public String getOrganizationID() {
        return organizationID;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getImageURL() {
        return imageURL;
    }
}
