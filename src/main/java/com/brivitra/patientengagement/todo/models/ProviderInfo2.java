/*
 * A provider's id, name and department, filled by Gson from JSON and carried through a Parcel,
 * with the department written as a nested Parcelable.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProviderInfo2 implements Parcelable {
    @SerializedName("ID")
    private String providerId;
    @SerializedName("Name")
    private String name;
    @SerializedName("Department")
    private SpecialtyInfo department;

    public ProviderInfo2() {
    }

    public SpecialtyInfo getDepartment() {
        return this.department;
    }

    public String getName() {
        return this.name;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.providerId);
        dest.writeString(this.name);
        // writeParcelable records the object's class before its contents, so a null department is
        // written as null and reads back as null.
        dest.writeParcelable(this.department, flags);
    }

    public ProviderInfo2(Parcel in) {
        this.providerId = in.readString();
        this.name = in.readString();
        // The class loader passed here must be able to find SpecialtyInfo for readParcelable to
        // rebuild it.
        this.department = (SpecialtyInfo)in.readParcelable(SpecialtyInfo.class.getClassLoader());
    }

    public static final Creator<ProviderInfo2> CREATOR = new Creator<ProviderInfo2>() {
        public ProviderInfo2 createFromParcel(Parcel source) {
            return new ProviderInfo2(source);
        }

        public ProviderInfo2[] newArray(int size) {
            return new ProviderInfo2[size];
        }
    };
}
