/*
 * Shows patient-created tasks in a RecyclerView, one wp_pct_cell row per task. Each row's
 * TaskViewHolder reports edit and delete taps to this adapter by position. The adapter forwards
 * them to its AdapterListener, which does the actual editing or deleting. The list is replaced
 * whole through setItems or shrunk by removeItem, each followed by the matching RecyclerView
 * notification.
 */
package com.brivitra.patientengagement.todo.ptcreatedtasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.RecurringTask;

import java.util.List;

public class PatientCreatedTasksAdapter extends RecyclerView.Adapter<TaskViewHolder> implements TaskViewHolder.ItemEventListener {

    /**
     * Null until setItems is first called; getItemCount and hasItems treat null as not yet loaded.
     */
    private List<RecurringTask> items;
    private final AdapterListener listener;

    interface AdapterListener {
        void editItem(int position);
        void deleteItem(int position);
    }

    PatientCreatedTasksAdapter(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wp_pct_cell, parent, false);
        return new TaskViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        // A position outside the list leaves the row as it is.
        if(items != null && position >= 0 && position < items.size()) {
            holder.bind(items.get(position));
        }
    }

    @Override
    public void onEditRequested(int position) {
        if(listener != null){
            listener.editItem(position);
        }
    }

    @Override
    public void onDeleteRequested(int position) {
        if(listener != null){
            listener.deleteItem(position);
        }
    }

    public void setItems(List<RecurringTask> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public void removeItem(int position){
        // Removes from the same list object that was passed to setItems, so the caller's list
        // shrinks too. notifyItemRemoved updates only that row.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public RecurringTask getItem(int position){
        if(position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * True once any list has been set, even an empty one, which separates "not loaded" from
     * "loaded with no tasks".
     */
    public boolean hasItems(){
        return items != null;
    }

    @Override
    public int getItemCount() {
        if(items != null){
            return items.size();
        }
        return 0;
    }
}
