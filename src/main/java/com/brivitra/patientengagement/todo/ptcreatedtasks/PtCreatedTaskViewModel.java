/*
 * Holds the task being edited and a pending-pop flag for PtCreatedTaskDetailsFragment, so both
 * survive its recreation; the fragment reads and writes them directly.
 */
package com.brivitra.patientengagement.todo.ptcreatedtasks;

import androidx.lifecycle.ViewModel;

import com.brivitra.patientengagement.todo.models.RecurringTask;

public class PtCreatedTaskViewModel extends ViewModel {

    private RecurringTask task;
    /**
     * Set when submit succeeded while the fragment could not pop itself.
     */
    private boolean submitting;

    public RecurringTask getTask() {
        return task;
    }

    public boolean isSubmitting() {
        return submitting;
    }

    public void setTask(RecurringTask task) {
        this.task = task;
    }

    public void setSubmitting(boolean isSubmitting) {
        this.submitting = isSubmitting;
    }
}
