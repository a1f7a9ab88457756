/*
 * Holds one int from the server's Value field and carries it across a Parcel as that single int.
 * writeToParcel, the protected Parcel constructor and CREATOR form the round trip.
 */
package com.brivitra.patientengagement.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A coded category that the server sends as a number.
 */
public class Category implements Parcelable {
    @SerializedName("Value")
    private int _value;

    public Category() {
    }

    protected Category(Parcel in) {
        // Reads back the one int that writeToParcel wrote; any field added later has to be written
        // and read in the same order.
        _value = in.readInt();
    }

    public int getValue() {
        return _value;
    }

    public void setValue(int value) {
        _value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_value);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
