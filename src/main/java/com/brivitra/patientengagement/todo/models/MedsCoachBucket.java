package com.brivitra.patientengagement.todo.models;

import android.content.Context;
import android.os.Parcel;

import com.brivitra.patientengagement.todo.R;

import java.util.ArrayList;
import java.util.List;

public class MedsCoachBucket extends TodoGroup {

    /**
     * Never null: every constructor creates it, and copyFrom replaces it with the source's list.
     */
    private List<MedsGroup> medsGroups;

    public MedsCoachBucket() {
        medsGroups = new ArrayList<>();
    }

    public MedsCoachBucket(TodoTask2 task) {
        super(task);
        medsGroups = new ArrayList<>();
    }

    /**
     * With three own tasks and two MedsGroups this returns five.
     */
    @Override
    public int getEntryCount() {
        // Combines Meds Coach tasks with tasks found in the bucket MedsGroups
        return super.getEntryCount() + getMedsGroups().size();
    }

    @Override
    public int countCompleted() {
        // Combines Meds Coach taken tasks with tasks found in the bucket MedsGroups
        int count = super.countCompleted();
        // A group adds one only when its whole status is COMPLETED, so a group with two of three
        // doses taken adds nothing.
        for (MedsGroup medsGroup : medsGroups) {
            switch (medsGroup.getStatus()) {
                case COMPLETED:
                    count++;
                    break;
                default:
                    break;
            }
        }
        return count;
    }

    @Override
    public int countSkipped() {
        // Combines Meds Coach not taken tasks with tasks found in the bucket MedsGroups
        int count = super.countSkipped();
        // Likewise, a group adds one only when every entry in it is skipped.
        for (MedsGroup medsGroup : medsGroups) {
            switch (medsGroup.getStatus()) {
                case SKIPPED:
                    count++;
                    break;
                default:
                    break;
            }
        }
        return count;
    }

    @Override
    public int countPastIncomplete() {
        // Combines Meds Coach past incomplete regular tasks with past incomplete tasks found in the bucket MedsGroups
        int count = super.countPastIncomplete();
        for (TodoGroup medsGroup : getMedsGroups()) {
            if (medsGroup.hasPastEntry() && !medsGroup.isDone()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int countIncomplete(boolean past) {
        // Combines regular incomplete tasks with incomplete tasks found in the bucket MedsGroups
        int count = super.countIncomplete(past);
        // With past false every unfinished group counts; with past true only unfinished groups
        // that have a past entry count.
        for (TodoGroup medsGroup : getMedsGroups()) {
            if (!medsGroup.isDone()) {
                if (!past || medsGroup.hasPastEntry()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Uses remaining = entries minus completed minus skipped. Example: five entries with two
     * completed and one skipped leave two, so the completed, skipped and remaining variant gets
     * "2", "1", "2". With no entries at all, remaining 0 equals the count, so the all-remaining
     * message with "0" is chosen before the all-done branches.
     */
    public String getStatusMessage(Context context) {
        int completed = countCompleted();
        int skipped = countSkipped();
        int remaining = getEntryCount() - (completed + skipped);
        if (remaining == getEntryCount()) {
            // No meds taken, nothing nottaken yet
            return context.getString(R.string.wp_todo_medscoach_bucket_status_all_med_remains, Integer.toString(remaining));
        } else if (remaining == 0) {
            // All meds taken and/or accounted for
            if (completed == 0) {
                return context.getString(R.string.wp_todo_medscoach_bucket_status_no_med_taken);
            } else {
                if (skipped != 0) {
                    return context.getString(R.string.wp_todo_medscoach_bucket_status_all_meds_taken_and_nottaken, Integer.toString(completed), Integer.toString(skipped));
                } else {
                    return context.getString(R.string.wp_todo_medscoach_bucket_status_all_med_taken);
                }
            }
        } else {
            // Still some remaining meds to be accounted for
            if (completed == 0) {
                return context.getString(R.string.wp_todo_medscoach_bucket_status_all_meds_nottaken_and_remaining, Integer.toString(skipped), Integer.toString(remaining));
            } else if (skipped == 0) {
                return context.getString(R.string.wp_todo_medscoach_bucket_status_all_meds_taken_and_remaining, Integer.toString(completed), Integer.toString(remaining));
            } else {
                return context.getString(R.string.wp_todo_medscoach_bucket_status_all_meds_taken_nottaken_and_remaining, Integer.toString(completed), Integer.toString(skipped), Integer.toString(remaining));
            }
        }
    }

    public String getMarLabel(Context context) {
        return TodoTask2.getDefaultStatusText(context, TodoItem.TaskCategory.MAR, getStatus());
    }

    /**
     * Returns what getStatusIconResource gives for the MAR category and this bucket's status, not
     * a number of tasks.
     */
    public int getMarCount() {
        return TodoTask2.getStatusIconResource(TodoItem.TaskCategory.MAR, getStatus());
    }

    /**
     * Base fields must be read first because writeToParcel writes them before the group list.
     */
    public MedsCoachBucket(Parcel in) {
        super(in);
        medsGroups = new ArrayList<>();
        in.readTypedList(medsGroups, MedsGroup.CREATOR);
    }

    /**
     * Shares the source's entries and group list objects rather than copying them, so later
     * changes through either bucket show in both.
     */
    public void copyFrom(MedsCoachBucket source) {
        this.entries = source.entries;
        this.medsGroups = source.medsGroups;
    }
    public void addMedsGroup(MedsGroup medsGroup) {
        medsGroups.add(medsGroup);
    }

    public List<MedsGroup> getMedsGroups() {
        return medsGroups;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(medsGroups);
    }

    public static final Creator<MedsCoachBucket> CREATOR = new Creator<MedsCoachBucket>() {
        public MedsCoachBucket createFromParcel(Parcel in) {
            return new MedsCoachBucket(in);
        }

        public MedsCoachBucket[] newArray(int size) {
            return new MedsCoachBucket[size];
        }
    };


}
