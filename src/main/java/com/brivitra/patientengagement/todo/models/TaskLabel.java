/*
 * A task label holding one name, filled by Gson from JSON and carried through a Parcel as a single
 * string.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TaskLabel implements Parcelable {
    @SerializedName("Name")
    private String name = "";

    public TaskLabel() {
    }

    public String getName() {
        return this.name;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    /**
     * Reads back the one string that writeToParcel writes.
     */
    public TaskLabel(Parcel in) {
        this.name = in.readString();
    }

    public static final Creator<TaskLabel> CREATOR = new Creator<TaskLabel>() {
        public TaskLabel createFromParcel(Parcel source) {
            return new TaskLabel(source);
        }

        public TaskLabel[] newArray(int size) {
            return new TaskLabel[size];
        }
    };
}
