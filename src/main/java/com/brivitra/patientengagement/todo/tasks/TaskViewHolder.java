package com.brivitra.patientengagement.todo.tasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.todo.models.NotificationOptions;

/**
 * ViewHolder which can bind relevant information from an item being displayed in the recycler view
 */

public abstract class TaskViewHolder<T> extends RecyclerView.ViewHolder {
    public TaskViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Binds one item; db is the shared task builder that holds the list's filters and context.
     */
    public abstract void bind(T item, NotificationOptions db);
}
