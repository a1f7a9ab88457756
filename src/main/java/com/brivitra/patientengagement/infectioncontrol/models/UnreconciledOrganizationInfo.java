/*
 * Extends the organization info with a flag telling whether the organization has unreconciled
 * vaccinations. The flag is carried through both Gson and Parcelable.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.google.gson.annotations.SerializedName;

public class UnreconciledOrganizationInfo extends PEOrganizationInfo {

    @SerializedName("HasUnreconciledVaccinations")
    private boolean hasUnreconciledVaccinations;

    /**
     * Must read fields in the order writeToParcel writes them: the superclass fields first, then
     * the flag as an int where any nonzero value means true.
     */
    protected UnreconciledOrganizationInfo(Parcel in) {
        super(in);
        hasUnreconciledVaccinations = in.readInt() != 0;
    }

    /**
     * Parcelable needs this static CREATOR so that this subclass, not the base class, is rebuilt
     * from a parcel.
     */
    public static final Parcelable.Creator<UnreconciledOrganizationInfo> CREATOR = new Parcelable.Creator<UnreconciledOrganizationInfo>() {
        @Override
        public UnreconciledOrganizationInfo createFromParcel(Parcel in) {
            return new UnreconciledOrganizationInfo(in);
        }

        @Override
        public UnreconciledOrganizationInfo[] newArray(int size) {
            return new UnreconciledOrganizationInfo[size];
        }
    };

    public boolean getHasUnreconciledVaccinations() { return hasUnreconciledVaccinations; }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the boolean as 1 or 0 to match the readInt in the parcel constructor.
        dest.writeInt(hasUnreconciledVaccinations ? 1 : 0);
    }
}
