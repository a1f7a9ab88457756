/*
 * Holds the organization details attached to a test result, filled by Gson from the named JSON
 * keys and passed between Android components as a Parcelable. It serves them through
 * IOrganizationInfo and can turn them into a PEOrganizationInfo. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so a field added to one must be added at
 * the same place in the other.
 */
package com.brivitra.patientengagement.testresults.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.model.IOrganizationInfo;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TestResultOrganization implements Parcelable, IOrganizationInfo {

    @SerializedName(value = "OrganizationName")
    private final String organizationName;
    @SerializedName(value="IsExternal")
    private final boolean external;
    @SerializedName(value="OrganizationID")
    private final String organizationId;
    @SerializedName(value="LogoUrl")
    private final String logoUrl;
    @SerializedName(value="OrganizationLinkType")
    private final int linkType;
    @SerializedName(value="LastRefreshDate")
    private final Date lastRefreshDate;

    public TestResultOrganization(Parcel in){
        organizationName = in.readString();
        // The flag travels as the string "TRUE" or "FALSE"; any other string, or null, reads back
        // as false.
        external = "TRUE".equals(in.readString());
        organizationId = in.readString();
        logoUrl = in.readString();
        linkType = in.readInt();
        // A null date is written as -1, so -1 is read back as null rather than as a Date.
        final long date = in.readLong();
        lastRefreshDate = date != -1 ? new Date(date) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(organizationName);
        dest.writeString(external ? "TRUE" : "FALSE");
        dest.writeString(organizationId);
        dest.writeString(logoUrl);
        dest.writeInt(linkType);
        dest.writeLong(lastRefreshDate == null ? -1 : lastRefreshDate.getTime());
    }

    public static final Parcelable.Creator<TestResultOrganization> CREATOR = new Parcelable.Creator<TestResultOrganization>() {

        @Override
        public TestResultOrganization createFromParcel(Parcel source) {
            return new TestResultOrganization(source);
        }

        @Override
        public TestResultOrganization[] newArray(int size) {
            return new TestResultOrganization[size];
        }
    };

    public boolean isExternal(){
        return this.external;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getOrganizationID() {
        return organizationId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    @Override
    public int getLinkStatus() {
        return 0;
    }

   public int getOrganizationLinkType() {
        return linkType;
   }

    @Override
    public Date getLastRefreshDate() {
        return lastRefreshDate;
    }

    public PEOrganizationInfo toOrganizationInfo(){
        // Argument order follows the PEOrganizationInfo constructor, with the constant link status
        // in fourth place.
        return new PEOrganizationInfo(organizationId, organizationName, logoUrl, getLinkStatus(), external, linkType, lastRefreshDate);
    }
}
