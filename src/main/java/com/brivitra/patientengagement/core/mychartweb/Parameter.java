/*
 * Holds one name and value pair. Gson maps its fields to the Name and Value keys, and Parcelable
 * lets it pass between Android components.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A name and value pair that the web view puts in the query string of the page it opens.
 */
public class Parameter implements Parcelable {
    @SerializedName("Name")
    protected String _name;
    @SerializedName("Value")
    protected String _value;

    public Parameter(String name, String value) {
        _name = name;
        _value = value;
    }

    /**
     * Reads the name before the value, the same order writeToParcel writes them. Changing one
     * order without the other would swap the two fields.
     */
    protected Parameter(Parcel in) {
        _name = in.readString();
        _value = in.readString();
    }

    public String getName() {
        return _name;
    }

    public String getValue() {
        return _value;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only two strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_name);
        dest.writeString(_value);
    }

    public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
        @Override
        public Parameter createFromParcel(Parcel source) {
            return new Parameter(source);
        }

        @Override
        public Parameter[] newArray(int size) {
            return new Parameter[size];
        }
    };
}
