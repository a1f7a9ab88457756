/*
 * Organization that a provider belongs to, read from JSON and parceled as ID, external flag, name,
 * logo URL. It implements IOrganizationInfo with fixed answers for values this class does not
 * store: a null refresh date and zero for link status and link type. String getters return "" for
 * null. The no-argument constructor gives an all-empty instance, which
 * ProviderBase.getOrganization returns when a provider has no usable organization.
 */
package com.brivitra.patientengagement.careteam.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.model.IOrganizationInfo;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ProviderOrganization implements IOrganizationInfo, Parcelable {

    @SerializedName("OrganizationID")
    private final String organizationId;

    @SerializedName("IsExternal")
    private final boolean external;

    @SerializedName("OrganizationName")
    private final String organizationName;

    @SerializedName("LogoUrl")
    private final String logoUrl;

    public static final Creator<ProviderOrganization> CREATOR = new Creator<ProviderOrganization>() {
        @Override
        public ProviderOrganization createFromParcel(Parcel in) {
            return new ProviderOrganization(in);
        }

        @Override
        public ProviderOrganization[] newArray(int size) {
            return new ProviderOrganization[size];
        }
    };

    /**
     * All-empty values, so a fallback instance reports "" for every string and false for external.
     */
    public ProviderOrganization(){
        organizationId = "";
        external = false;
        this.organizationName = "";
        logoUrl = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Date getLastRefreshDate() {
        // No refresh date is kept here, so this is always null.
        return null;
    }

    @Override
    public int getLinkStatus() {
        return 0;
    }

    @Override
    public String getLogoUrl() {
        if (logoUrl != null) {
            return logoUrl;
        }
        return "";
    }

    @Override
    public String getOrganizationID() {
        if (organizationId != null) {
            return organizationId;
        }
        return "";
    }

    @Override
    public int getOrganizationLinkType() {
        return 0;
    }

    @Override
    public String getOrganizationName() {
        if (organizationName != null) {
            return organizationName;
        }
        return "";
    }

    @Override
    public boolean isExternal() {
        return external;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(organizationId);
        dest.writeByte(external ? (byte) 1 : 0);
        dest.writeString(organizationName);
        dest.writeString(logoUrl);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them.
     */
    private ProviderOrganization(Parcel in) {
        organizationId = in.readString();
        external = in.readByte() != 0;
        organizationName = in.readString();
        logoUrl = in.readString();
    }
}
