/*
 * Base holder for care-team list rows, where each subclass binds one untyped list item plus the
 * patient context into its views.
 */
package com.brivitra.patientengagement.careteam.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.PatientContext;

public abstract class CareTeamViewHolder extends RecyclerView.ViewHolder {

    CareTeamViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object item, PatientContext patientContext);
}
