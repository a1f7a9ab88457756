package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Class to hold information about a Specialty and its time zone.
 */
public class SpecialtyInfo implements Parcelable{

    @SerializedName("Specialty")
    private Specialty specialty;

    @SerializedName("TimeZone")
    private String timeZone;

    /**
     * A constructor to instantiate a specialty Object using a Parcel.
     *
     * @param in The Parcel specialty information is read from.
     */
    public SpecialtyInfo(Parcel in) {
        // The specialty is read before the time zone string, mirroring writeToParcel.
        specialty = in.readParcelable(Specialty.class.getClassLoader());
        timeZone = in.readString();
    }

    /**
     * Gets the Specialty.
     *
     * @return Specialty object
     */
    public Specialty getSpecialty() {
        return specialty;
    }


    /**
     * Gets the TimeZone for the Specialty.
     *
     * @return TimeZone string
     */
    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Returns the contents of the Parcelable, always 0.
     *
     * @return Always returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write the Specialty object to the Parcel.
     *
     * @param parcel The Parcel the Specialty is written to.
     * @param i      Bit flags that can be used to set certain behavior on the Parcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the Parcel format that the Parcel constructor reads back; keep both
        // in step.
        parcel.writeParcelable(specialty,i);
        parcel.writeString(timeZone);
    }

    /**
     * A creator that instantiates new specialty infos.
     */
    public static final Creator<SpecialtyInfo> CREATOR = new Creator<SpecialtyInfo>() {
        public SpecialtyInfo createFromParcel(Parcel in) {
            return new SpecialtyInfo(in);
        }

        public SpecialtyInfo[] newArray(int size) {
            return new SpecialtyInfo[size];
        }
    };
}
