/*
 * Generic base for progress rows; ProgressAdapter calls bind with each row's item.
 */
package com.brivitra.patientengagement.todo.progress;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressViewHolder <T> extends RecyclerView.ViewHolder {
    public ProgressViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T object);
}
