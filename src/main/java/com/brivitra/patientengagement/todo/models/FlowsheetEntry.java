/*
 * Holds a threshold task's target value and unit, filled by Gson from the "Target" and "Unit"
 * keys. It travels between Android components as a Parcelable, and the parcel constructor reads
 * back the fields that writeToParcel writes.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A flowsheet row of a threshold task: the value to reach and its unit.
 */
public class FlowsheetEntry implements Parcelable {
    @SerializedName("Target")
    private String target;
    @SerializedName("Unit")
    private String unit;

    /**
     * Both fields stay null until Gson fills them; a key missing from the JSON leaves its getter
     * returning null.
     */
    public FlowsheetEntry() {
    }

    /**
     * Reads must follow writeToParcel's order, target then unit. Reordering either side swaps the
     * two values.
     */
    protected FlowsheetEntry(Parcel in) {
        target = in.readString();
        unit = in.readString();
    }

    public String getTarget() {
        return target;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(target);
        dest.writeString(unit);
    }

    /**
     * Parcelable requires this CREATOR to rebuild single entries and arrays from a parcel.
     */
    public static final Creator<FlowsheetEntry> CREATOR = new Creator<FlowsheetEntry>() {
        @Override
        public FlowsheetEntry createFromParcel(Parcel source) {
            return new FlowsheetEntry(source);
        }

        @Override
        public FlowsheetEntry[] newArray(int size) {
            return new FlowsheetEntry[size];
        }
    };
}
