/*
 * A numbered group of to-do tasks with a title, abbreviation, default time and personalized time,
 * filled by Gson and carried through a Parcel. Two buckets are equal when their numbers match, and
 * hashCode uses only the number to stay consistent with that. TimeOfDay maps numeric ids to named
 * parts of the day.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.todo.utilities.TodoUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskBucket implements Parcelable {
    @SerializedName("Number")
    private long number;
    @SerializedName("Title")
    private String title;
    @SerializedName("Abbreviation")
    private String abbreviation;
    /**
     * The list is created up front because the Parcel constructor fills this same list with
     * readTypedList.
     */
    @SerializedName("Tasks")
    private List<TodoItem> tasks = new ArrayList<>();
    @SerializedName("DefaultTime")
    private Date defaultTime;
    @SerializedName("PersonalizedTime")
    private Date personalizedTime;

    public TaskBucket() {
    }

    public Date getDefaultTime() {
        return defaultTime;
    }

    public long getNumber() {
        return number;
    }

    public Date getPersonalizedTime() {
        return personalizedTime;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the number is compared, so buckets with the same number but different titles or tasks
     * are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof TaskBucket)) {
            return false;
        }

        TaskBucket other = (TaskBucket) obj;
        return (this.getNumber() == other.getNumber());
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit number into an int by XOR of its high and low halves. For number
        // 0x100000005 the halves are 1 and 5, giving 4.
        return (int) (number ^ (number >>> 32));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(number);
        dest.writeString(title);
        dest.writeString(abbreviation);
        dest.writeTypedList(tasks);
        // Both times go through the nullable-date helpers so a missing time reads back as null.
        TodoUtils.writeNullableDate(dest, defaultTime);
        TodoUtils.writeNullableDate(dest, personalizedTime);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    public TaskBucket(Parcel in) {
        number = in.readLong();
        title = in.readString();
        abbreviation = in.readString();
        in.readTypedList(tasks, TodoItem.CREATOR);
        defaultTime = TodoUtils.readNullableDate(in);
        personalizedTime = TodoUtils.readNullableDate(in);
    }

    public static final Parcelable.Creator<TaskBucket> CREATOR = new Parcelable.Creator<TaskBucket>() {
        public TaskBucket createFromParcel(Parcel in) {
            return new TaskBucket(in);
        }

        public TaskBucket[] newArray(int size) {
            return new TaskBucket[size];
        }
    };

    /**
     * This is the only setter, so the personalized time is the one field callers can change after
     * creation.
     */
    public void setPersonalizedTime(Date personalizedTime) {
        this.personalizedTime = personalizedTime;
    }

    public enum TimeOfDay {
        MORNING(1),
        MIDDAY(2),
        AFTERNOON(3),
        EVENING(4),
        BEDTIME(5),
        AS_NEEDED(6),
        ANYTIME(7),
        OTHER(99);

        private final long _id;

        TimeOfDay(final long id) {
            this._id = id;
        }

        /**
         * Any id with no match falls back to OTHER, so fromId(3) gives AFTERNOON and fromId(8)
         * gives OTHER.
         */
        public static TimeOfDay fromId(final long id) {
            TimeOfDay result = TimeOfDay.OTHER;

            for (final TimeOfDay e : TimeOfDay.values()) {
                if (e.getId() == id) {
                    result = e;
                    break;
                }
            }

            return result;
        }

        public long getId() {
            return this._id;
        }
    }
}
