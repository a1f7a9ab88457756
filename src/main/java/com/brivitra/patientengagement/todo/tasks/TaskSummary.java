/*
 * Holds the total, completed and remaining task counts that the progress card reads. Equality for
 * list matching depends on the type alone.
 */
package com.brivitra.patientengagement.todo.tasks;

import com.brivitra.patientengagement.todo.models.Matchable;

/**
 * Class representing a summary of tasks.
 */
public class TaskSummary implements Matchable {

    private int total;
    private int completed;
    private int remaining;

    public TaskSummary(int total, int completed, int remaining) {
        this.total = total;
        this.completed = completed;
        this.remaining = remaining;
    }

    public int getCompletedCount() {
        return completed;
    }

    public int getRemainingCount() {
        return remaining;
    }

    public int getTotalCount() {
        return total;
    }

    @Override
    public boolean matches(Matchable matchable) {
        // Any two summaries match whatever their counts, because only the type is compared.
        return matchable instanceof TaskSummary;
    }

    /**
     * Leaves all three counts at zero.
     */
    TaskSummary() {
    }
}
