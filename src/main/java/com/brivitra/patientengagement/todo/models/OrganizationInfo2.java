/*
 * Holds one organization's name, id, external flag and active flag, filled by Gson from JSON keys,
 * copied from an IOrganizationInfo, or rebuilt from a Parcel. The Parcel constructor must read the
 * fields in the same order and encoding that writeToParcel uses, or values shift between fields.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.model.IOrganizationInfo;
import com.google.gson.annotations.SerializedName;

/**
 * writeToParcel writes the name, the external flag, the organization id and the active flag.
 */
public class OrganizationInfo2 implements Parcelable {
    @SerializedName("OrganizationName")
    private String organizationName;
    @SerializedName("IsExternal")
    private boolean isExternal;
    @SerializedName("OrganizationID")
    private String organizationId;
    @SerializedName("IsActive")
    private boolean isActive;

    /**
     * Name, id and external flag come from the source object, but the active flag is passed in
     * separately and is not read from it.
     */
    public OrganizationInfo2(IOrganizationInfo organizationInfo, boolean isActive) {
        isExternal = organizationInfo.isExternal();
        organizationName = organizationInfo.getOrganizationName();
        organizationId = organizationInfo.getOrganizationID();
        this.isActive = isActive;
    }

    /**
     * Gson can build an instance through this constructor and then set fields by reflection.
     */
    public OrganizationInfo2() {
    }

    public String getOrganizationId() {
        return organizationId;
    }

    /**
     * The primitive field is autoboxed, so this never returns null despite the Boolean type.
     */
    public Boolean isExternal() {
        return isExternal;
    }

    public boolean isActive() {
        return isActive;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.organizationName);
        // The external flag goes out as a one-element boolean array while the active flag goes out
        // as a byte, and the reading constructor mirrors both encodings.
        boolean[] isExternalArray = new boolean[1];
        isExternalArray[0] = this.isExternal;
        dest.writeBooleanArray(isExternalArray);
        dest.writeString(this.organizationId);
        dest.writeByte((byte) (this.isActive ? 1 : 0));
    }

    public OrganizationInfo2(Parcel in) {
        this.organizationName = in.readString();
        boolean[] isExternalArray = new boolean[1];
        // readBooleanArray fills the given array in place, so its length must match the one
        // written, here 1.
        in.readBooleanArray(isExternalArray);
        this.isExternal = isExternalArray[0];
        this.organizationId = in.readString();
        // Any nonzero byte reads as active; the writer only ever writes 1 or 0.
        this.isActive = in.readByte() != 0;
    }

    public static final Parcelable.Creator<OrganizationInfo2> CREATOR = new Parcelable.Creator<OrganizationInfo2>() {
        public OrganizationInfo2 createFromParcel(Parcel source) {
            return new OrganizationInfo2(source);
        }

        public OrganizationInfo2[] newArray(int size) {
            return new OrganizationInfo2[size];
        }
    };
}
