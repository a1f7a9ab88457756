package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A patient-friendly name of a medication. The code tells the kind of name: "1" a common name,
 * "2" a generic name; any other code is shown as it is.
 */
public class MedicationName implements Parcelable {
    @SerializedName("Code")
    private String code;
    @SerializedName("Name")
    private String name;

    public MedicationName() {
    }

    protected MedicationName(Parcel in) {
        code = in.readString();
        name = in.readString();
    }

    public String getCode() {
        return code;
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
        dest.writeString(code);
        dest.writeString(name);
    }

    public static final Creator<MedicationName> CREATOR = new Creator<MedicationName>() {
        @Override
        public MedicationName createFromParcel(Parcel source) {
            return new MedicationName(source);
        }

        @Override
        public MedicationName[] newArray(int size) {
            return new MedicationName[size];
        }
    };
}
