package epic.mychart.android.library.images;

import epic.mychart.android.library.sharedmodel.OrganizationInfo;

/**
 * Provides information needed to load a provider image.
 */
public interface ProviderImageDescriptor extends ImageDescriptor {
    /**
     * Whether the image to be loaded is contained within the Blob storage.
     */
    boolean isBlobPhoto();

    /**
     * SER-ID of the provider.
     */
    String getProviderId();

    /**
     * Information about the organization this image
     * belongs to, this information is only needed in specific instances.
     */
    OrganizationInfo getOrganization();
}
