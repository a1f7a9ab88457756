/*
 * Wraps one page of test results from the web service: the tests, lab map entries, a link to the
 * next page and a visibility value, all filled by Gson. It also carries a list of organizations
 * that failed and a refreshable-link flag, which are not in the JSON mapping and are set
 * afterwards through the IH2GEnabledWebResponse setters. Only the four serialized fields go
 * through the Parcel, so after unparceling failedOrgs is null and the refreshable flag is false.
 */
package com.brivitra.patientengagement.testresults.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.webservice.IH2GEnabledWebResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestResultsResponse implements Parcelable, IH2GEnabledWebResponse<PEOrganizationInfo> {

    @SerializedName(value="TestList")
    private final TestResult[] tests;
    @SerializedName(value="nextLabMap")
    private final LabMapEntry[] nextLabMaps;
    @SerializedName(value="NextLabLink")
    private final String nextLabLink;
    @SerializedName(value="ResultVisibility")
    private final String resultVisibility;
    /**
     * Null until setFailedOrgs is called; it is not written to the Parcel.
     */
    private List<PEOrganizationInfo> failedOrgs;
    private boolean refreshableOrgLink = false;

    /**
     * Used only by CREATOR; reads in the same order writeToParcel writes: tests, lab maps, next
     * link, visibility.
     */
    private TestResultsResponse(Parcel in){
        tests = in.createTypedArray(TestResult.CREATOR);
        nextLabMaps = in.createTypedArray(LabMapEntry.CREATOR);
        nextLabLink = in.readString();
        resultVisibility = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Arrays go first, so the Parcel constructor must create them first with the matching
        // CREATORs.
        dest.writeTypedArray(tests, flags);
        dest.writeTypedArray(nextLabMaps, flags);
        dest.writeString(nextLabLink);
        dest.writeString(resultVisibility);
    }

    public static final Parcelable.Creator<TestResultsResponse> CREATOR = new Parcelable.Creator<TestResultsResponse>() {

        @Override
        public TestResultsResponse createFromParcel(Parcel source) {
            return new TestResultsResponse(source);
        }

        @Override
        public TestResultsResponse[] newArray(int size) {
            return new TestResultsResponse[size];
        }
    };

    public String getNextLabLink() {
        return nextLabLink;
    }

    public LabMapEntry[] getNextLabMaps() {
        return nextLabMaps;
    }

    public TestResult[] getTests() {
        return tests;
    }

    @Override
    public List<PEOrganizationInfo> getFailedOrgs() {
        return failedOrgs;
    }

    @Override
    public boolean hasRefreshableOrganizationLink() {
        return refreshableOrgLink;
    }

    @Override
    public void setFailedOrgs(List<PEOrganizationInfo> failedOrganizationList) {
        this.failedOrgs = failedOrganizationList;
    }

    @Override
    public void setHasRefreshableOrganizationLink(boolean refreshableOrganizationLink) {
        this.refreshableOrgLink = refreshableOrganizationLink;
    }

}
