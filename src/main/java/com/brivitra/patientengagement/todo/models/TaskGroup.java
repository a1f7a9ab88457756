package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a group of TaskItems that we have received as a group
 */
public class TaskGroup extends ChangeAction implements Parcelable {
    private List<TodoItem> tasks;

    /**
     * tasks is stored as given, not copied.
     */
    public TaskGroup(ChangeType changeType, List<TodoItem> tasks){
        super(changeType);
        this.tasks = tasks;
    }

    public TaskGroup(){
    }

    public List<TodoItem> getTasks(){
        return tasks;
    }

    //region Parcelable
    public static final Parcelable.Creator<TaskGroup> CREATOR
            = new Parcelable.Creator<TaskGroup>() {
        @Override
        public TaskGroup createFromParcel(Parcel in) {
            return new TaskGroup(in);
        }

        @Override
        public TaskGroup[] newArray(int size) {
            return new TaskGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Written as the change type int followed by the typed list, and the Parcel constructor
        // reads in that same order. A null list is written as a null list marker.
        out.writeInt(changeType.getValue());
        out.writeTypedList(tasks);
    }

    public TaskGroup(Parcel in){
        // An empty list is created first, because readTypedList fills an existing list rather than
        // creating one.
        changeType = ChangeAction.ChangeType.fromInt(in.readInt());
        tasks = new ArrayList<>();
        //Used to read the actual objects back in. TaskItem must be a parcelable for this to work.
        in.readTypedList(tasks, TodoItem.CREATOR);
    }

    //endregion
}
