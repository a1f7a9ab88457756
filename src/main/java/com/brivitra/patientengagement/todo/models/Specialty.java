/*
 * Holds an id and display name pair, filled by Gson from the "ID" and "Name" keys. It is used both
 * for specialties and for ProviderRole's role type and custom role, and it parcels its two strings
 * in a fixed order.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A coded name sent by the server (a specialty, or a provider's role type or custom role): its id
 * and display name.
 */
public class Specialty implements Parcelable {
    @SerializedName("ID")
    private String id;
    @SerializedName("Name")
    private String name;

    public Specialty() {
    }

    /**
     * Reads id, then name, matching writeToParcel; swapping either side would swap the id and the
     * name.
     */
    protected Specialty(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    /**
     * ProviderRole's readParcelable calls uses this CREATOR to rebuild each nested Specialty.
     */
    public static final Creator<Specialty> CREATOR = new Creator<Specialty>() {
        @Override
        public Specialty createFromParcel(Parcel source) {
            return new Specialty(source);
        }

        @Override
        public Specialty[] newArray(int size) {
            return new Specialty[size];
        }
    };
}
