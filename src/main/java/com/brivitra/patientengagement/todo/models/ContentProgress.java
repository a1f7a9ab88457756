/*
 * Holds completed and total counts for one task category, filled by Gson from the ContentType,
 * Complete and Total keys or read back from a Parcel. getProgress turns the two counts into a
 * fraction. The Parcel constructor must read the three ints in the order writeToParcel writes
 * them.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.todo.models.TodoItem.TaskCategory;
import com.google.gson.annotations.SerializedName;

public class ContentProgress implements Parcelable {
    @SerializedName("ContentType")
    private int contentType;
    @SerializedName("Complete")
    private int complete = 0;
    @SerializedName("Total")
    private int total = 0;

    public int getComplete() {
        return complete;
    }

    public int getTotal() {
        return total;
    }
    /**
     * Current state of progress, 0 - 0% to 1 - 100%
     * NaN Error state
     *
     * @return a float between 0 and 1 (inclusive) or Nan
     */
    public float getProgress() {
        // Both counts at zero means no progress, not an error. For example, 0/0 gives 0, 2/0 gives
        // NaN and 3/4 gives 0.75.
        if(total == 0 && complete == 0){
            return 0;
        }else if(total == 0){
            return Float.NaN;
        }
        return (float)complete/(float)total;
    }

    /**
     * The raw int from JSON is mapped to a TaskCategory on every call.
     */
    public TaskCategory getContentType() {
        return TaskCategory.fromCategoryValue(contentType);
    }

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order contentType, complete, total must match the reads in the Parcel constructor.
        out.writeInt(contentType);
        out.writeInt(complete);
        out.writeInt(total);
    }

    public static final Parcelable.Creator<ContentProgress> CREATOR
            = new Parcelable.Creator<ContentProgress>() {
        @Override
        public ContentProgress createFromParcel(Parcel in) {
            return new ContentProgress(in);
        }

        @Override
        public ContentProgress[] newArray(int size) {
            return new ContentProgress[size];
        }
    };

    /**
     * Readable Parcel initialization
     */
    public ContentProgress(Parcel in) {
        contentType = in.readInt();
        complete = in.readInt();
        total = in.readInt();
    }

    public ContentProgress(){
        //Needed for GSON deserialization
    }

    //endregion

    public ContentProgress(TaskCategory taskCategory) {
        //create a new progress representing the blank state of the target group
        contentType = (int)taskCategory.getLongValue();
        complete = 0;
        total = 0;

    }
}
