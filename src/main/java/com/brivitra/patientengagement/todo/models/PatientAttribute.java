/*
 * A named patient attribute value plus a pcpGeneral string, filled by Gson from JSON and carried
 * through a Parcel as three strings in a fixed order.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PatientAttribute implements Parcelable {
    /**
     * The empty-string defaults stay in place when the JSON leaves a key out, since the object
     * starts from the no-arg constructor.
     */
    @SerializedName("PCPGeneral")
    private String pcpGeneral = "";
    @SerializedName("Name")
    private String name = "";
    @SerializedName("Value")
    private String value = "";

    public PatientAttribute() {
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pcpGeneral);
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    /**
     * Reads the three strings in exactly the order writeToParcel writes them; reordering one side
     * alone would swap values between fields.
     */
    public PatientAttribute(Parcel in) {
        this.pcpGeneral = in.readString();
        this.name = in.readString();
        this.value = in.readString();
    }

    public static final Creator<PatientAttribute> CREATOR = new Creator<PatientAttribute>() {
        public PatientAttribute createFromParcel(Parcel source) {
            return new PatientAttribute(source);
        }

        public PatientAttribute[] newArray(int size) {
            return new PatientAttribute[size];
        }
    };
}
