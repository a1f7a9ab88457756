package com.brivitra.patientengagement.todo.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.util.Date;
import java.util.List;

/**
 * Representation of a group of medication tasks.
 */
public class MedsGroup extends TodoGroup {

    private boolean anticoagulant;

    /**
     * Reads the base fields first, then the flag, matching writeToParcel.
     */
    public MedsGroup(Parcel in) {
        super(in);
        boolean[] anticoagRead = new boolean[1];
        in.readBooleanArray(anticoagRead);
        anticoagulant = anticoagRead[0];
    }

    public MedsGroup() {
    }

    public MedsGroup(TodoTask2 entry) {
        super(entry);
    }

    /**
     * Returns the formatted name of the first entry only when every entry formats to the same
     * string; a null or empty list, a null first name or any mismatch gives null.
     */
    public String getCommonName(Context context) {
        List<TodoTask2> list = getEntries();
        if (list != null && list.size() > 0) {
            String firstElementName = formatProductName(list.get(0).getTaskDefinition().getLink(), context);
            if (firstElementName != null) {
                for (TodoTask2 entry : list) {
                    if (!firstElementName.equals(formatProductName(entry.getTaskDefinition().getLink(), context))) {
                        return null;
                    }
                }
            }

            return firstElementName;
        }

        return null;
    }

    /**
     * Picks the anticoagulant wording if at least one entry's medication is an anticoagulant
     * order; an empty group gets the plain wording.
     */
    public String getInstructionText(Context context) {
        List<TodoTask2> list = getEntries();
        boolean shouldShowAnticoagInstruction = false;
        if (list != null && list.size() > 0) {
            for (TodoTask2 entry : list) {
                if (entry.getTaskDefinition().getLink().isAnticoagOrder()) {
                    shouldShowAnticoagInstruction = true;
                    break;
                }
            }
        }
        return context.getString(shouldShowAnticoagInstruction ? R.string.wp_todo_medsgroup_instruction_anticoag : R.string.wp_todo_medsgroup_instruction);

    }

    /**
     * Entries with different product codes get the reminder title with the first medication's MDL
     * name. Otherwise the shared short name is used when all entries have the same non-null one,
     * else the first medication's MDL name; an empty group returns null.
     */
    public String getTitleText(Context context) {
        List<TodoTask2> list = getEntries();
        String labelText = null;
        if (list != null && list.size() > 0) {
            MedicationInfo med = list.get(0).getTaskDefinition().getLink();
            // Check if this group includes medications with different products
            if (hasDifferentProducts()) {
                // Only show a reminder medication name since there's no common MDL name
                labelText = context.getString(R.string.wp_todo_medsgroup_title_reminder, med.getMdlName());
            } else {
                // Check if the med has a common name
                MedicationInfo secondary = list.get(0).getTaskDefinition().getLink();
                labelText = secondary.getShortName();
                if (labelText != null) {
                    for (TodoTask2 entry : list) {
                        // Make sure that the short name is totally the same. Different
                        // short names should not be dropped without the user knowing.
                        if (!labelText.equals(entry.getTaskDefinition().getLink().getShortName())) {
                            labelText = null;
                            break;
                        }
                    }
                }

                if (labelText == null) {
                    labelText = secondary.getMdlName();
                }
            }
        }

        return labelText;
    }

    public String getMarLabel(Context context) {
        return TodoTask2.getDefaultStatusText(context, TodoItem.TaskCategory.MAR, getStatus());
    }

    /**
     * All entries completed gives COMPLETED, all skipped gives SKIPPED, and anything mixed stays
     * INCOMPLETE; e.g. three entries with two completed and one skipped is INCOMPLETE. The
     * completed test runs first, so a group with zero entries and a zero completed count is
     * COMPLETED.
     */
    @Override
    public TodoItem.TaskCompletionStatus getStatus() {
        TodoItem.TaskCompletionStatus status = TodoItem.TaskCompletionStatus.INCOMPLETE;

        // Calculate the number of med tasks in the meds group that are completed
        int completedCount = countCompleted();
        int skippedCount = countSkipped();
        int count = getEntryCount();
        if (count == completedCount) {
            status = TodoItem.TaskCompletionStatus.COMPLETED;
        } else if (count == skippedCount) {
            status = TodoItem.TaskCompletionStatus.SKIPPED;
        }

        return status;
    }

    /**
     * Returns the first entry's due date only when all entries share it; a null first date, a
     * mismatch or an empty group gives null.
     */
    public Date getCommonDate() {
        List<TodoTask2> list = getEntries();
        if (list != null && list.size() > 0) {
            Date firstDate = list.get(0).getDueDate();
            if (firstDate != null) {
                for (TodoTask2 entry : list) {
                    // Don't display the due date text if a common date was not found
                    if (!firstDate.equals(entry.getDueDate())) {
                        return null;
                    }
                }
            }

            return firstDate;
        }

        return null;
    }

    public int getMarCount() {
        return TodoTask2.getStatusIconResource(TodoItem.TaskCategory.MAR, getStatus());
    }

    /**
     * Compares each task definition code with the first one's; a null first code counts as
     * different for any non-empty group, and a null or empty list counts as not different.
     */
    public boolean hasDifferentProducts() {
        List<TodoTask2> list = getEntries();
        if (list != null && list.size() > 0) {
            String firstItemKey = list.get(0).getTaskDefinition().getCode();
            for (TodoTask2 entry : list) {
                if (firstItemKey == null || !firstItemKey.equals(entry.getTaskDefinition().getCode())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Passes the base group's patient context along, so the same medication can format differently
     * per patient context.
     */
    private String formatProductName(MedicationInfo medication, Context context){
        return TodoUtils.MedicationTextUtils.getMedicationSecondaryName(medication, context, getPatientContext());
    }

    public boolean isAnticoagulant() {
        return anticoagulant;
    }

    public void setAnticoagulant(boolean anticoagulant) {
        this.anticoagulant = anticoagulant;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeBooleanArray(new boolean[]{anticoagulant});
    }

    public static final Parcelable.Creator<MedsGroup> CREATOR = new Parcelable.Creator<MedsGroup>() {
        public MedsGroup createFromParcel(Parcel in) {
            return new MedsGroup(in);
        }

        public MedsGroup[] newArray(int size) {
            return new MedsGroup[size];
        }
    };

}
