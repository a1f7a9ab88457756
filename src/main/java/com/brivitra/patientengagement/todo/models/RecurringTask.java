package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;

import com.brivitra.patientengagement.todo.utilities.TodoUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RecurringTask extends TodoItem implements Cloneable {
    @SerializedName("FrequencyInfo")
    private TaskRecurrence frequencyInfo;
    @SerializedName("NextDueInstance")
    private Date nextDueInstance;

    /**
     * Both constructors mark the task as created by the patient.
     */
    public RecurringTask() {
        isPatientCreated = true;
    }

    public RecurringTask(TaskRecurrence frequencyInfo) {
        setFrequencyInfo(frequencyInfo);
        isPatientCreated = true;
    }

    public void setFrequencyInfo(TaskRecurrence frequencyInfo) {
        this.frequencyInfo = frequencyInfo;
    }

    /**
     * The Parcel round trip copies every field that writeToParcel writes; setDataPosition(0)
     * rewinds so reading starts at the first byte, and recycle returns the Parcel to the pool
     * afterwards.
     */
    @Override
    public RecurringTask clone() {
        Parcel parcel = Parcel.obtain();
        this.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        RecurringTask clone = RecurringTask.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return clone;
    }

    public TaskRecurrence getFrequencyInfo() {
        return this.frequencyInfo;
    }

    public Date getNextDueInstance() {
        return this.nextDueInstance;
    }

    /**
     * True only when the inherited occurrence count is exactly 1.
     */
    public boolean isOneOff() {
        return this.getOccurrences() == 1;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Base fields are written first, then the date and the recurrence, and the Parcel
        // constructor reads them back in that same order.
        super.writeToParcel(dest, flags);
        // The nullable-date helpers are used as a pair so the reader can tell a null date from a
        // real one.
        TodoUtils.writeNullableDate(dest, this.nextDueInstance);
        dest.writeParcelable(this.frequencyInfo, flags);
    }

    public RecurringTask(Parcel in) {
        super(in);
        this.nextDueInstance = TodoUtils.readNullableDate(in);
        this.frequencyInfo = (TaskRecurrence)in.readParcelable(TaskRecurrence.class.getClassLoader());
    }

    public static final Creator<RecurringTask> CREATOR = new Creator<RecurringTask>() {
        public RecurringTask createFromParcel(Parcel source) {
            return new RecurringTask(source);
        }

        public RecurringTask[] newArray(int size) {
            return new RecurringTask[size];
        }
    };
}
