package com.brivitra.patientengagement.testresults.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Where the next page of test results of one organization is loaded from; the server hands these
 * back with each page and the next request sends them again. An empty URL means that organization
 * has nothing more.
 */
public class LabMapEntry implements Parcelable {
    @SerializedName(value = "Url")
    private final String url;
    @SerializedName(value = "Organization")
    private final TestResultOrganization organization;

    private LabMapEntry(Parcel in) {
        url = in.readString();
        organization = in.readParcelable(TestResultOrganization.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(organization, flags);
    }

    public static final Parcelable.Creator<LabMapEntry> CREATOR = new Parcelable.Creator<LabMapEntry>() {
        @Override
        public LabMapEntry createFromParcel(Parcel source) {
            return new LabMapEntry(source);
        }

        @Override
        public LabMapEntry[] newArray(int size) {
            return new LabMapEntry[size];
        }
    };

    public String getUrl() {
        return url == null ? "" : url;
    }

    public TestResultOrganization getOrganization() {
        return organization;
    }

    public boolean isExternalOrg() {
        return organization != null && organization.isExternal();
    }
}
