/*
 * Provider record read by Gson that supplies the provider-image code through
 * IProviderImageDataSource: a trimmed ID, a photo URL, a blob flag and an organization.
 * getOrganization returns only the first organization entry. When there is no usable entry it
 * returns a new Organization whose fields hold empty strings, false and 0, so callers get an
 * object rather than null.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import com.brivitra.patientengagement.core.images.IProviderImageDataSource;
import com.brivitra.patientengagement.core.model.IOrganizationInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class Provider2 implements IProviderImageDataSource {
    @SerializedName("ProviderID")
    private String providerId;

    /**
     * Trimmed so that IDs padded with whitespace compare equal, which getUniqueProviders in
     * AppointmentDetails depends on.
     */
    @Override
    public String getProviderID() {
        return providerId.trim();
    }

    @SerializedName("PhotoURL")
    private String photoUrl;

    /*
    Returns the photo URL of the Provider from the model.
     */
    @Override
    public String getImageURL() {
        return photoUrl;
    }

    @SerializedName("HasPhotoOnBlob")
    private Boolean hasPhotoOnBlob;

    /*
    Returns true if there is an image on blob
     */
    @Override
    public boolean hasImageOnBlob() {
        // Boolean.TRUE.equals turns a missing HasPhotoOnBlob into false instead of failing on
        // unboxing a null.
        return Boolean.TRUE.equals(hasPhotoOnBlob);
    }

    @Override
    public boolean isProviderIdEncrypted() {
        return false;
    }

    @SerializedName("Name")
    private String name;

    public String getName() {
        return name;
    }

    @SerializedName("orgInfo")
    private ArrayList<Organization> organizations;

    @Override
    public Organization getOrganization() {
        // Falls back to a default Organization when the list is missing, empty or starts with
        // null. For a provider with two organizations, only the first is returned.
        if (organizations == null || organizations.size() <= 0 || organizations.get(0) == null) {
            return new Organization();
        } else {
            return organizations.get(0);
        }
    }

    /**
     * The field defaults of empty strings, false and 0 stay in place in the fallback object; the
     * last refresh date is always null and the link type is always 0.
     */
    private static class Organization implements IOrganizationInfo {
        @SerializedName("OrganizationID")
        private String organizationId = "";

        @Override
        public String getOrganizationID() {
            return organizationId;
        }

        @SerializedName("IsExternal")
        private Boolean external = false;

        @Override
        public boolean isExternal() {
            return external;
        }

        @SerializedName("OrganizationName")
        private String organizationName = "";

        @Override
        public String getOrganizationName() {
            return organizationName;
        }

        @SerializedName("LogoUrl")
        private String logoUrl = "";

        @Override
        public String getLogoUrl() {
            return logoUrl;
        }

        @Override
        public Date getLastRefreshDate() {
            return null;
        }

        @SerializedName("LinkStatus")
        private int linkStatus = 0;

        @Override
        public int getLinkStatus() {
            return linkStatus;
        }

        @Override
        public int getOrganizationLinkType() {
            return 0;
        }
    }
}
