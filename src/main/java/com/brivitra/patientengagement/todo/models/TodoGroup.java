package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the data storage for a group of similar task entries.
 */

public class TodoGroup implements Matchable, Parcelable {
    /**
     * The list is shared, not copied, after setEntries, so changes through either group show in
     * both.
     */
    protected List<TodoTask2> entries = new ArrayList<TodoTask2>();
    /**
     * Both window bounds start at the local UTC offset and are replaced by the bounds of the most
     * recently added entry.
     */
    private TimeZoneItem dueWindowStart = TodoUtils.getLocalUtcOffset();
    private TimeZoneItem dueWindowEnd = TodoUtils.getLocalUtcOffset();
    /**
     * Set when any added entry is actionable now, and never cleared by addEntry.
     */
    protected boolean hasPastEntry = false;
    protected boolean flagged = false;
    protected TaskBucket provider = null;
    protected Date date = null;
    protected TodoTask details = null;

    public TodoGroup() {
    }

    /**
     * Initialize a new group
     *
     * @param entry Entry to add to the group
     */
    public TodoGroup(TodoTask2 entry) {
        addEntry(entry);
    }

    /**
     * Sets the entries of this group
     *
     * @param group the group whose entries are taken over
     */
    public void setEntries(TodoGroup group) {
        // Takes the other group's list by reference, so provider, date, details and hasPastEntry
        // are not recomputed from the new entries.
        entries = group.entries;
    }

    /**
     * @param entry the entry to add to this group
     */

    public void addEntry(TodoTask2 entry) {
        entries.add(entry);

        // Despite its name, hasPastEntry tracks entries that are actionable now.
        if (entry.isActionableNow()) {
            hasPastEntry = true;
        }

        // Provider, date and details come from the first entry that supplies a non-null value,
        // while later entries leave them unchanged.
        if (provider == null) {
            provider = entry.getBucket();
        }

        if (date == null) {
            date = entry.getDueDate();
        }

        if (details == null) {
            details = entry.getTaskDefinition();
        }

        // Unlike the fields above, the due window is overwritten on every add, so the last entry
        // added wins.
        dueWindowStart = entry.getDateBounds().getNotificationTimeZone();
        dueWindowEnd = entry.getDateBounds().getServerTimeZone();
    }

    public int countIncomplete(boolean provideRemindersOnly) {
        int count = 0;
        for (TodoTask2 entry : entries) {
            switch (entry.getStatus()) {
                case INCOMPLETE:
                    // When only reminders are wanted, incomplete entries that are not yet
                    // actionable are left out of the count.
                    if (provideRemindersOnly && !entry.isActionableNow()) {
                       continue;
                    }
                    count++;
                    break;
                default:
                    break;
            }
        }
        return count;
    }

    public int countPastIncomplete() {
        int count = 0;
        for (TodoTask2 entry : entries) {
            // Counts entries that are both actionable now and incomplete, which matches
            // countIncomplete(true).
            if (entry.isActionableNow() && entry.getStatus() == TodoItem.TaskCompletionStatus.INCOMPLETE) {
                count++;
            }
        }
        return count;
    }

    public int countCompleted() {
        int count = 0;
        for (TodoTask2 entry : entries) {
            switch (entry.getStatus()) {
                case COMPLETED:
                    count++;
                    break;
                default:
                    break;
            }
        }
        return count;
    }

    public int countSkipped() {
        int count = 0;
        for (TodoTask2 entry : entries) {
            switch (entry.getStatus()) {
                case SKIPPED:
                    count++;
                    break;
                default:
                    break;
            }
        }
        return count;
    }

    public PatientContext getPatientContext() {
        // Returns the context of the first entry that has one, or null if none do or the group is
        // empty.
        for (TodoTask2 entry : entries) {
            if (entry.getPatientContext() != null)
                return entry.getPatientContext();
        }
        return null;
    }

    public int getEntryCount() {
        return entries.size();
    }

    /**
     * TaskBucket should be the same for all entries in a group.
     * Returns the first non-null value.
     */
    public TaskBucket getProvider() {
        return provider;
    }

    public Date getDate() {
        return date;
    }

    public Date getBeginningOfDay() {
        return DateUtil.getBeginningOfDay(date);
    }

    /**
     * Date adjusted for display using the group's due window.
     */
    public Date getDisplayDate() {
        // Uses the due window of the last entry added, so adding entries in a different order can
        // change the display date.
        return TodoUtils.adjustReminderDate(getDate(), getProvider(), dueWindowStart, dueWindowEnd);
    }

    /**
     * @return TodoItem.TaskCompletionStatus - the task completion status of this group of entries.
     */
    public TodoItem.TaskCompletionStatus getStatus() {
        TodoItem.TaskCompletionStatus status = TodoItem.TaskCompletionStatus.INCOMPLETE;
        int completed = countCompleted();
        int skipped = countSkipped();
        int entryCount = getEntryCount();
        // An empty group counts as finished, because 0 - (0 + 0) == 0 gives COMPLETED.
        if (entryCount - (completed + skipped) == 0) {
            // A single skipped entry is enough to mark the whole finished group SKIPPED, even if
            // the rest are completed.
            status = skipped > 0 ? TodoItem.TaskCompletionStatus.SKIPPED : TodoItem.TaskCompletionStatus.COMPLETED;
        }
        return status;
    }

    public TodoTask getDetails() {
        return details;
    }

    public List<TodoTask2> getEntries() {
        return entries;
    }

    public boolean hasPastEntry() {
        return hasPastEntry;
    }

    public boolean isDone() {
        TodoItem.TaskCompletionStatus status = getStatus();
        return status == TodoItem.TaskCompletionStatus.COMPLETED || status == TodoItem.TaskCompletionStatus.SKIPPED;
    }

    public boolean isUpcoming() {
        return !DateUtil.isDateBeforeTomorrow(getDisplayDate());
    }

    public boolean isPast() {
        // The comparison uses the start of the due day, so a group due earlier today already
        // counts as past.
        return DateUtil.isDateInPast(DateUtil.getBeginningOfDay(getDate()));
    }

    public boolean isSkipped() {
        return getStatus() == TodoItem.TaskCompletionStatus.SKIPPED;
    }

    /**
     * This method does not consider entry contents, so it cannot be used to determine if
     * two {@link TodoGroup} objects are equal.
     *
     * @param other A {@link Matchable} that will be cast as a {@link TodoGroup}
     * @return True if the {@link TodoGroup} objects represent the same group of task entries, false otherwise.
     */
    @Override
    public boolean matches(Matchable other) {
        boolean matches = false;
        if (other instanceof TodoGroup) {
            TodoGroup group = (TodoGroup) other;
            // If either group's date is null, the groups simply fail to match.
            if (getDate() != null && getDate().equals(group.getDate()) &&
                    getProvider() != null && group.getProvider() != null && getProvider().equals(group.getProvider())) {
                matches = true;
            }
        }
        return matches;
    }

    public void setProvider(TaskBucket provider) {
        this.provider = provider;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(provider, flags);
        dest.writeParcelable(details, flags);
        TodoUtils.writeNullableDate(dest, date);
        // Both flags go into one two-element array, and the constructor reads them back in the
        // same order.
        dest.writeBooleanArray(new boolean[]{ hasPastEntry, flagged });
        dest.writeTypedList(this.entries);
    }

    public TodoGroup(Parcel in) {
        // Fields must be read in exactly the order writeToParcel writes them. The due window is
        // not parcelled and is rebuilt from the last entry, as addEntry would leave it.
        provider = in.readParcelable(TaskBucket.class.getClassLoader());
        details = in.readParcelable(TodoTask.class.getClassLoader());
        date = TodoUtils.readNullableDate(in);
        boolean[] flags = new boolean[2];
        in.readBooleanArray(flags);
        hasPastEntry = flags[0];
        flagged = flags[1];
        in.readTypedList(this.entries, TodoTask2.CREATOR);
        if (!entries.isEmpty()) {
            TodoTask2 last = entries.get(entries.size() - 1);
            dueWindowStart = last.getDateBounds().getNotificationTimeZone();
            dueWindowEnd = last.getDateBounds().getServerTimeZone();
        }
    }

    public static final Parcelable.Creator<TodoGroup> CREATOR = new Parcelable.Creator<TodoGroup>() {
        public TodoGroup createFromParcel(Parcel source) {
            return new TodoGroup(source);
        }

        public TodoGroup[] newArray(int size) {
            return new TodoGroup[size];
        }
    };
}
