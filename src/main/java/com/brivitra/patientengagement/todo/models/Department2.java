package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The department class represents a department entity in the To-Do item.
 * This data is used by appointments.
 */
public class Department2 implements Parcelable {

    /**
     * Fields default to empty strings so that a department absent from JSON still gives non-null
     * names and time zone IDs.
     */
    @SerializedName("ID")
    private String id = "";
    @SerializedName("Name")
    private String name = "";
    @SerializedName("DisplayAddress")
    private String displayAddress = "";
    @SerializedName("TimeZone")
    private String timeZoneId = "";

    /**
     * Instantiates the department class.
     */
    public Department2() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gets the name of the department.
     *
     * @return The name of the department.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the time zone ID of the department.
     *
     * @return time zone ID string.
     */
    public String getTimeZoneId() {
        return timeZoneId;
    }

    /**
     * Writes the department's fields into the destination Parcel.
     *
     * @param dest  The destination Parcel.
     * @param flags Bitwise flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the Parcel constructor: ID, name, address, time zone.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(displayAddress);
        dest.writeString(timeZoneId);
    }

    /**
     * A creator that instantiates a new department for a new instance.
     */
    public static final Parcelable.Creator<Department2> CREATOR = new Parcelable.Creator<Department2>() {
        public Department2 createFromParcel(Parcel in) {
            return new Department2(in);
        }

        public Department2[] newArray(int size) {
            return new Department2[size];
        }
    };

    /**
     * The department constructor to instantiate the class.
     *
     * @param in The Parcel to read the department from.
     */
    public Department2(Parcel in) {
        id = in.readString();
        name = in.readString();
        displayAddress = in.readString();
        // A null string written to the Parcel reads back as null, so after a round trip these
        // fields can be null despite their empty defaults.
        timeZoneId = in.readString();
    }
}
