package com.brivitra.patientengagement.todo.models;

import android.content.Context;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.todo.tasks.DatedTaskGroup;
import com.brivitra.patientengagement.todo.tasks.DueDateItem;
import com.brivitra.patientengagement.todo.tasks.TaskListItem;
import com.brivitra.patientengagement.todo.tasks.TaskSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The patient's to-do list as its screens show it: every task, medication bucket, health reminder
 * and visit as an option, sorted into overdue, today and future by its due day. A list screen asks
 * for its rows with flags for the sections it shows; the rows are built once and kept until the
 * data changes or {@link #invalidateCache()} is called.
 */
public class NotificationOptions {

    /**
     * One entry of the list: a task, bucket or other item, or a row of the list itself.
     */
    public abstract static class NotificationOption {
        public abstract Matchable toItem();

        public Object getItem() {
            return toItem();
        }

        public abstract Date getDate();

        public abstract int getSortOrder();

        public abstract boolean isCompleted();

        public boolean isHeader() {
            return false;
        }

        public boolean isExpanded() {
            return false;
        }

        public boolean isSelectable() {
            return true;
        }

        public boolean isChecked() {
            return isCompleted();
        }

        public boolean isPinned() {
            return false;
        }

        /**
         * Hidden entries (a task set aside while its update is sent) are left out of the lists.
         */
        public boolean isHidden() {
            return false;
        }
    }

    /**
     * Which way today's entries move when the day changes under the list.
     */
    public static class RegroupRule {
        private final TaskListItem.ListMode mode;

        public RegroupRule(TaskListItem.ListMode mode) {
            this.mode = mode;
        }

        public TaskListItem.ListMode getMode() {
            return mode;
        }
    }

    private static final class ItemOption extends NotificationOption {
        private final Matchable item;
        private final int order;

        ItemOption(Matchable item, int order) {
            this.item = item;
            this.order = order;
        }

        @Override
        public Matchable toItem() {
            return item;
        }

        @Override
        public Date getDate() {
            return dateOf(item);
        }

        @Override
        public int getSortOrder() {
            return order;
        }

        @Override
        public boolean isCompleted() {
            return isItemCompleted(item);
        }

        @Override
        public boolean isHidden() {
            return item instanceof TodoTask2 && !((TodoTask2) item).isVisible();
        }
    }

    private enum Section { OVERDUE, TODAY, FUTURE }

    private final Map<NotificationOption, Section> sections = new HashMap<>();
    private final List<NotificationOption> options = new ArrayList<>();
    private final List<MedsGroup> medsGroups = new ArrayList<>();
    private DatedTaskGroup footer;
    private PatientContext patientContext;
    private boolean fullyLoaded;
    private List<Matchable> cache;
    private String cacheKey;
    private boolean[] lastFlags;

    public void setContext(Context context, PatientContext patientContext) {
        this.patientContext = patientContext;
    }

    /**
     * Builds the list from what the server sent; any argument may be null.
     */
    public void populate(PatientContext patientContext, List<Appointment2> appointments, List<HealthMaintenanceItem> healthAdvisories,
                         List<Object> extraItems, List<TodoItem> todoItems, List<TodoTask2> tasks, List<MedsGroup> groups,
                         TimeZoneSettings timeZones) {
        this.patientContext = patientContext;
        options.clear();
        sections.clear();
        medsGroups.clear();
        Map<String, MedsCoachBucket> buckets = new HashMap<>();
        List<Matchable> items = new ArrayList<>();
        if (appointments != null) {
            items.addAll(appointments);
        }
        if (healthAdvisories != null) {
            items.addAll(healthAdvisories);
        }
        if (extraItems != null) {
            for (Object extra : extraItems) {
                if (extra instanceof Matchable) {
                    items.add((Matchable) extra);
                }
            }
        }
        List<TodoTask2> instances = new ArrayList<>();
        if (todoItems != null) {
            for (TodoItem todoItem : todoItems) {
                if (todoItem.getTaskInstances() == null) {
                    continue;
                }
                for (TodoTask2 instance : todoItem.getTaskInstances()) {
                    if (instance.getTaskDefinition() == null) {
                        instance.setTaskDefinition(todoItem.getModel());
                    }
                    instances.add(instance);
                }
            }
        }
        if (tasks != null) {
            instances.addAll(tasks);
        }
        for (TodoTask2 task : instances) {
            task.setPatientContext(patientContext);
            // Each loaded instance starts shown; the list hides one (setVisible(false)) as it leaves.
            task.setVisible(true);
            if (task.getContentType() == TodoItem.TaskCategory.MAR && task.getBucket() != null && task.getDueDate() != null
                    && (tasks == null || !tasks.contains(task))) {
                // Medications due at the same time of day are taken together, as one bucket; a bucket's own entries
                // (given as tasks) are listed one by one.
                String key = task.getBucket().getNumber() + "@" + DateUtil.getBeginningOfDay(task.getDueDate()).getTime();
                MedsCoachBucket bucket = buckets.get(key);
                if (bucket == null) {
                    bucket = new MedsCoachBucket(task);
                    buckets.put(key, bucket);
                    items.add(bucket);
                } else {
                    bucket.addEntry(task);
                }
            } else {
                items.add(task);
            }
        }
        if (groups != null) {
            medsGroups.addAll(groups);
            items.addAll(groups);
        }
        int order = 0;
        for (Matchable item : items) {
            ItemOption option = new ItemOption(item, order++);
            options.add(option);
            sections.put(option, sectionFor(option.getDate(), new Date()));
        }
        fullyLoaded = true;
        invalidateCache();
    }

    private static Section sectionFor(Date date, Date now) {
        if (date == null) {
            return Section.TODAY;
        }
        Date today = DateUtil.getBeginningOfDay(now);
        if (date.before(today)) {
            return Section.OVERDUE;
        }
        return DateUtil.isDateBeforeTomorrow(date) ? Section.TODAY : Section.FUTURE;
    }

    public boolean isRegroupEnabled() {
        return true;
    }

    /**
     * Moves today's entries whose day has passed to overdue, or those not yet due to future.
     */
    public void regroup(Date now, RegroupRule rule) {
        for (NotificationOption option : options) {
            if (sections.get(option) != Section.TODAY) {
                continue;
            }
            Section target = sectionFor(option.getDate(), now);
            if (rule.getMode() == TaskListItem.ListMode.TODAY_TO_OVERDUE && target == Section.OVERDUE && !option.isCompleted()) {
                sections.put(option, Section.OVERDUE);
            } else if (rule.getMode() == TaskListItem.ListMode.TODAY_TO_FUTURE && target == Section.FUTURE) {
                sections.put(option, Section.FUTURE);
            }
        }
        invalidateCache();
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    /**
     * @return whether the whole list has loaded
     */
    public boolean isDone() {
        return fullyLoaded;
    }

    public List<NotificationOption> getOptions() {
        return Collections.unmodifiableList(options);
    }

    /**
     * Adds a notice below the list, dated with the day it is about.
     */
    public void setFooter(Date date, DatedTaskGroup notice) {
        footer = notice;
        invalidateCache();
    }

    /**
     * Replaces the bucket the medication screen changed, matched by its time of day and date.
     */
    public void setMedsBucket(MedsCoachBucket bucket) {
        for (int i = 0; i < options.size(); i++) {
            NotificationOption option = options.get(i);
            if (option.toItem() instanceof MedsCoachBucket && ((MedsCoachBucket) option.toItem()).matches(bucket)) {
                ItemOption replacement = new ItemOption(bucket, option.getSortOrder());
                Section section = sections.remove(option);
                options.set(i, replacement);
                sections.put(replacement, section);
            }
        }
        invalidateCache();
    }

    public void invalidateCache() {
        cache = null;
        cacheKey = null;
    }

    private List<NotificationOption> inSection(Section section, boolean includeCompleted) {
        List<NotificationOption> result = new ArrayList<>();
        for (NotificationOption option : options) {
            if (sections.get(option) == section && !option.isHidden() && (includeCompleted || !option.isCompleted())) {
                result.add(option);
            }
        }
        Collections.sort(result, (a, b) -> {
            Date da = a.getDate();
            Date db = b.getDate();
            if (da != null && db != null && !da.equals(db)) {
                return da.compareTo(db);
            }
            return Integer.compare(a.getSortOrder(), b.getSortOrder());
        });
        return result;
    }

    /**
     * The rows of a list screen: today's open entries always; today's finished ones with
     * showToday; the overdue and future sections (under day headers) with their flags, or else a
     * link row to them; medication buckets only with showMeds; the day's summary with
     * showDayComplete; then the footer.
     */
    private List<Matchable> rows(boolean showFuture, boolean showToday, boolean showOverdue, boolean showMeds, boolean showDayComplete) {
        String key = "" + showFuture + showToday + showOverdue + showMeds + showDayComplete;
        lastFlags = new boolean[] {showFuture, showToday, showOverdue, showMeds, showDayComplete};
        if (cache != null && key.equals(cacheKey)) {
            return cache;
        }
        List<Matchable> rows = new ArrayList<>();
        if (showOverdue) {
            addDated(rows, inSection(Section.OVERDUE, false), showMeds);
        } else if (getOverdueCount() > 0) {
            rows.add(new TaskListItem(TaskListItem.ListMode.TODAY_TO_OVERDUE));
        }
        // Below the overdue days' rows, today's entries take their own day header.
        if (showOverdue) {
            addDated(rows, inSection(Section.TODAY, showToday), showMeds);
        } else for (NotificationOption option : inSection(Section.TODAY, showToday)) {
            if (showMeds || !(option.toItem() instanceof MedsCoachBucket)) {
                rows.add(option.toItem());
            }
        }
        if (showDayComplete && getTodayTotal() > 0) {
            rows.add(new TaskSummary(getTodayTotal(), getTodayTotal() - getTodayCount(), getTodayCount()));
        }
        if (showFuture) {
            addDated(rows, inSection(Section.FUTURE, true), showMeds);
        } else if (getFutureCount() > 0) {
            rows.add(new TaskListItem(TaskListItem.ListMode.TODAY_TO_FUTURE));
        }
        if (footer != null) {
            rows.add(footer);
        }
        cache = rows;
        cacheKey = key;
        return rows;
    }

    private static void addDated(List<Matchable> rows, List<NotificationOption> section, boolean showMeds) {
        Date day = null;
        for (NotificationOption option : section) {
            if (!showMeds && option.toItem() instanceof MedsCoachBucket) {
                continue;
            }
            Date date = option.getDate();
            if (date != null && (day == null || !DateUtil.isSameDay(day, date))) {
                day = DateUtil.getBeginningOfDay(date);
                rows.add(DueDateItem.create(day));
            }
            rows.add(option.toItem());
        }
    }

    public int getCount(boolean showFuture, boolean showToday, boolean showOverdue, boolean showMeds, boolean showDayComplete) {
        return rows(showFuture, showToday, showOverdue, showMeds, showDayComplete).size();
    }

    public Matchable getItemAt(boolean showFuture, boolean showToday, boolean showOverdue, boolean showMeds, boolean showDayComplete, int position) {
        List<Matchable> rows = rows(showFuture, showToday, showOverdue, showMeds, showDayComplete);
        return position >= 0 && position < rows.size() ? rows.get(position) : null;
    }

    /**
     * @return the row of the item, found by identity or else by {@link Matchable#matches}; -1
     * when it is not shown
     */
    public int indexOf(boolean showFuture, boolean showToday, boolean showOverdue, boolean showMeds, boolean showDayComplete, Matchable item) {
        List<Matchable> rows = rows(showFuture, showToday, showOverdue, showMeds, showDayComplete);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == item || (item != null && item.matches(rows.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return the row of the day header of that date, or -1
     */
    public int indexOfDate(boolean showFuture, boolean showToday, boolean showOverdue, boolean showMeds, boolean showDayComplete, Date date) {
        List<Matchable> rows = rows(showFuture, showToday, showOverdue, showMeds, showDayComplete);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof DueDateItem && date != null && DateUtil.isSameDay(((DueDateItem) rows.get(i)).getDate(), date)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return the due day of an item of these rows
     */
    public Date getDate(boolean showFuture, boolean showToday, boolean showOverdue, boolean showMeds, boolean showDayComplete, Matchable item) {
        Date date = dateOf(item);
        return date == null ? null : DateUtil.getBeginningOfDay(date);
    }

    /**
     * Records an item's new status; the rows are rebuilt.
     *
     * @return whether the item's row leaves the rows last asked for (the list then removes it) (true) or stays (false)
     */
    public boolean updateStatus(Matchable item, boolean showFuture, TodoItem.TaskCompletionStatus status) {
        boolean[] f = lastFlags;
        boolean shown = f != null && rows(f[0], f[1], f[2], f[3], f[4]).contains(item);
        if (item instanceof TodoTask2) {
            ((TodoTask2) item).setStatus(status);
        }
        invalidateCache();
        return shown && !rows(f[0], f[1], f[2], f[3], f[4]).contains(item);
    }

    /**
     * Puts a changed task in place of the entry of the same task.
     */
    public void updateTask(TodoTask2 task) {
        for (int i = 0; i < options.size(); i++) {
            NotificationOption option = options.get(i);
            if (option.toItem() instanceof TodoTask2 && option.toItem() != task && ((TodoTask2) option.toItem()).matches(task)) {
                ItemOption replacement = new ItemOption(task, option.getSortOrder());
                sections.put(replacement, sections.remove(option));
                options.set(i, replacement);
            }
        }
        invalidateCache();
    }

    /**
     * Placeholder rows are not used by this list, so nothing expands.
     *
     * @return -1, nothing changed
     */
    public int expand(SimpleTodoItem item) {
        return -1;
    }

    public boolean isEmpty() {
        return options.isEmpty();
    }

    /**
     * @return whether every entry due today is finished
     */
    public boolean isComplete() {
        return getTodayCount() == 0;
    }

    private int count(Section section, boolean openOnly) {
        int count = 0;
        for (NotificationOption option : options) {
            if (sections.get(option) == section && !option.isHidden() && (!openOnly || !option.isCompleted())) {
                count++;
            }
        }
        return count;
    }

    /**
     * @return today's open entries
     */
    public int getTodayCount() {
        return count(Section.TODAY, true);
    }

    private int getTodayTotal() {
        return count(Section.TODAY, false);
    }

    public int getOverdueCount() {
        return count(Section.OVERDUE, true);
    }

    public int getFutureCount() {
        return count(Section.FUTURE, false);
    }

    public int getOverdueTaskCount() {
        return getOverdueCount();
    }

    public int getFutureTaskCount() {
        return getFutureCount();
    }

    /**
     * @return the share of today's entries finished, 0 to 100
     */
    public float getProgressPercent() {
        int total = getTodayTotal();
        return total == 0 ? 0f : 100f * (total - getTodayCount()) / total;
    }

    /**
     * @return today's open tasks by kind
     */
    public Hashtable<TodoItem.TaskCategory, Integer> getCountsByType() {
        Hashtable<TodoItem.TaskCategory, Integer> counts = new Hashtable<>();
        for (NotificationOption option : options) {
            if (sections.get(option) != Section.TODAY || option.isCompleted()) {
                continue;
            }
            TodoItem.TaskCategory category = null;
            if (option.toItem() instanceof TodoTask2) {
                category = ((TodoTask2) option.toItem()).getContentType();
            } else if (option.toItem() instanceof TodoGroup) {
                category = TodoItem.TaskCategory.MAR;
            }
            if (category != null) {
                Integer count = counts.get(category);
                counts.put(category, count == null ? 1 : count + 1);
            }
        }
        return counts;
    }

    private static Date dateOf(Object item) {
        if (item instanceof TodoTask2) {
            return ((TodoTask2) item).getDueDate();
        } else if (item instanceof TodoGroup) {
            return ((TodoGroup) item).getDate();
        } else if (item instanceof HealthMaintenanceItem) {
            return ((HealthMaintenanceItem) item).getDueDate();
        } else if (item instanceof Appointment2) {
            return ((Appointment2) item).getDateTime();
        } else if (item instanceof SimpleTodoItem) {
            return ((SimpleTodoItem) item).getDueDate();
        } else if (item instanceof DueDateItem) {
            return ((DueDateItem) item).getDate();
        } else if (item instanceof NotificationOption) {
            return ((NotificationOption) item).getDate();
        }
        return null;
    }

    private static boolean isItemCompleted(Object item) {
        if (item instanceof TodoTask2) {
            return ((TodoTask2) item).isResolved();
        } else if (item instanceof TodoGroup) {
            return ((TodoGroup) item).isDone();
        } else if (item instanceof Appointment2) {
            return ((Appointment2) item).getStatus() == Appointment2.AppointmentStatus.COMPLETED;
        } else if (item instanceof HealthMaintenanceItem) {
            return ((HealthMaintenanceItem) item).getStatus() == HealthMaintenanceItem.HealthItemStatus.PENDING;
        }
        return false;
    }
}
