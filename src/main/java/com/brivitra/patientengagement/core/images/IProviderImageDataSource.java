package com.brivitra.patientengagement.core.images;

import com.brivitra.patientengagement.core.model.IOrganizationInfo;

/**
 * A provider whose photo loads from a URL or from the server's blob store by provider ID.
 */
public interface IProviderImageDataSource extends ICacheableImageDataSource {
    String getProviderID();

    boolean hasImageOnBlob();

    default boolean isProviderIdEncrypted() {
        return false;
    }

    default IOrganizationInfo getOrganization() {
        return null;
    }
}
