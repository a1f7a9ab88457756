/*
 * Describes how a task repeats: a recurrence type id, a cycle length and a due time in seconds,
 * read from JSON by Gson or passed through a Parcel. Field defaults apply when JSON omits a key.
 * The Parcel constructor reads the three ints in exactly the order writeToParcel writes them.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TaskRecurrence implements Parcelable {
    /**
     * The type is stored as its raw id. The defaults are RepeatInDays (1), a cycle of 1 and a due
     * time of 12 * 60 * 60 = 43200 seconds, which is twelve hours.
     */
    @SerializedName("Type")
    private int type = RecurrenceType.RepeatInDays.getValue();
    @SerializedName("CycleLength")
    private int cycleLength = 1;
    @SerializedName("DueTimeInSeconds")
    private int dueTimeInSeconds = 12 * 60 * 60;

    public int getCycleLength() {
        return cycleLength;
    }

    public int getDueTimeInSeconds() {
        return dueTimeInSeconds;
    }

    public void setCycleLength(int cycleLength) {
        this.cycleLength = cycleLength;
    }

    public void setDueTimeInSeconds(int dueTimeInSeconds) {
        this.dueTimeInSeconds = dueTimeInSeconds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order cycleLength, dueTimeInSeconds, type differs from the field order and must
        // match the Parcel constructor.
        dest.writeInt(cycleLength);
        dest.writeInt(dueTimeInSeconds);
        dest.writeInt(type);
    }

    public static final Creator<TaskRecurrence> CREATOR =
            new Creator<TaskRecurrence>() {

                @Override
                public TaskRecurrence createFromParcel(Parcel source) {
                    return new TaskRecurrence(source);
                }

                @Override
                public TaskRecurrence[] newArray(int size) {
                    return new TaskRecurrence[size];
                }
            };

    public TaskRecurrence(Parcel parcel) {
        cycleLength = parcel.readInt();
        dueTimeInSeconds = parcel.readInt();
        type = parcel.readInt();
    }

    public TaskRecurrence(){

    }

    /**
     * Maps recurrence ids to named types, with UNKNOWN (0) as the fallback.
     */
    private enum RecurrenceType {
        RepeatInDays(1),
        WeeklySameTime(2),
        WeeklyDifferentTime(3),
        UNKNOWN(0);

        private int _value;

        RecurrenceType(int value) {
            _value = value;
        }

        /**
         * Scans values() one by one, widening each int value to long for the comparison. For
         * example, fromId(2) gives WeeklySameTime and fromId(7) gives UNKNOWN.
         */
        public static TaskRecurrence.RecurrenceType fromId(long id){
            RecurrenceType result = UNKNOWN;
            //Loop through to find the matching value, break once we find it if we do.
            for(RecurrenceType taskCategory: TaskRecurrence.RecurrenceType.values()){
                if(taskCategory.getValue()==id){
                    result=taskCategory;
                    break;
                }
            }
            return result;
        }

        public int getValue() {
            return _value;
        }

        public void setValue(int value) {
            this._value = value;
        }
    }
}
