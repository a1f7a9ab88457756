/*
 * Shared provider fields that Gson maps from JSON and that are written to a parcel in a fixed
 * order: organizations, ID, name, photo flag, image URL, web page URL. Subclasses call
 * super.writeToParcel and super(Parcel) first and then add their own fields, so this order begins
 * every subclass layout. Getters turn null strings into "" so callers need no null checks. The
 * copy constructor lets a subclass be rebuilt from another provider.
 */
package com.brivitra.patientengagement.careteam.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.images.IProviderImageDataSource;
import com.google.gson.annotations.SerializedName;

/**
 * A common base class for providers
 */
public abstract class ProviderBase implements IProviderImageDataSource, Parcelable {
    @SerializedName("orgInfo")
    private ProviderOrganization[] organizations;

    @SerializedName("ObjectID")
    private String providerId;
    @SerializedName("Name")
    private String name;

    @SerializedName("HasPhotoOnBlob")
    private final boolean photoOnBlob;

    @SerializedName("PhotoURL")
    private final String imageUrl;

    @SerializedName("WebPageUrl")
    private final String webPageUrl;

    /**
     * Default values for the final fields when neither a parcel nor a source provider is given.
     */
    ProviderBase() {
        photoOnBlob = false;
        imageUrl = null;
        webPageUrl = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ProviderOrganization getOrganization() {
        if (organizations != null && organizations.length > 0 && organizations[0] != null) {
                return organizations[0];
        }
        return new ProviderOrganization();

    }

    public ProviderOrganization[] getOrganizations() {
        return organizations;
    }

    /**
     * Get the URL for more information about this provider.
     */
    public String getWebPageUrl() {
        if (webPageUrl != null) {
            return webPageUrl;
        }
        return "";
    }

    @Override
    public String getImageURL() {
        if (imageUrl != null) {
            return imageUrl;
        }
        return "";
    }

    /**
     * Gets a provider's name.
     * @return The provider's full name, if available
     */
    public String getName() {
        if (name != null) {
            return name;
        }
        return "";
    }

    @Override
    public String getProviderID() {
        if (providerId != null) {
            return providerId.trim();
        }
        return "";
    }

    @Override
    public boolean hasImageOnBlob() {
        return photoOnBlob;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(organizations, flags);
        dest.writeString(providerId);
        dest.writeString(name);
        dest.writeByte(photoOnBlob ? (byte)1 : 0);
        dest.writeString(imageUrl);
        dest.writeString(webPageUrl);
    }

    ProviderBase(Parcel in) {
        // Reads in the same order writeToParcel writes; the organization array is rebuilt with
        // ProviderOrganization.CREATOR.
        organizations = in.createTypedArray(ProviderOrganization.CREATOR);
        providerId = in.readString();
        name = in.readString();
        photoOnBlob = in.readByte() != 0;
        imageUrl = in.readString();
        webPageUrl = in.readString();
    }

    public void setProviderId(String providerId){
        this.providerId = providerId;
    }

    ProviderBase(ProviderBase other){
        // Shares the organizations array with the source instead of copying it.
        this.organizations = other.organizations;
        this.providerId = other.providerId;
        this.name = other.name;
        this.photoOnBlob = other.photoOnBlob;
        this.imageUrl = other.imageUrl;
        this.webPageUrl = other.webPageUrl;
    }

    public void setOrganizations(ProviderOrganization[] organizations){
        this.organizations = organizations;
    }
}
