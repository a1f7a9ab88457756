/*
 * Holds one reason for an encounter: a name plus a flag marking the principal reason. Gson reads
 * it from JSON, and it is carried between Android components as a Parcelable.
 */
package com.brivitra.patientengagement.mychartnow.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EncounterReason implements Parcelable {

    public static final Creator<EncounterReason> CREATOR = new Creator<EncounterReason>() {
        @Override
        public EncounterReason createFromParcel(Parcel in) {
            return new EncounterReason(in);
        }

        @Override
        public EncounterReason[] newArray(int size) {
            return new EncounterReason[size];
        }
    };

    @SerializedName("Name")
    private String name;
    @SerializedName("IsPrincipal")
    private boolean principal;

    public String getName() {
        return name;
    }

    public boolean isPrincipal() {
        return principal;
    }

    /**
     * Reads back in writeToParcel's order. The flag is stored as a byte, 1 for true and 0 for
     * false, and any non-zero byte reads as true.
     */
    private EncounterReason(Parcel in) {
        name = in.readString();
        principal = in.readByte() != 0;
    }

    EncounterReason() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (principal ? 1 : 0));
    }

    /**
     * Returns the name as it is, which may be null.
     */
    @Override
    public String toString() {
        return name;
    }
}
