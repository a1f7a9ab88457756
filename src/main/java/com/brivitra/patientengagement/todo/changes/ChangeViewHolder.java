package com.brivitra.patientengagement.todo.changes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the to-do changes list; each kind binds its own item (a header text or a change).
 */
public abstract class ChangeViewHolder extends RecyclerView.ViewHolder {

    public ChangeViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object item);

    public void setClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
