/*
 * Binds a procedure row showing its name and an optional inline education view. The value returned
 * by setInlineEducationSource decides whether the education view shows. When it shows, tapping
 * anywhere in the row container forwards to that view's own click handling. When it does not, the
 * container's listener is cleared.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.views;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.inlineeducation.IInlineEducationSource;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.ui.InlineEducationView;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.Procedure;

public class ProcedureViewHolder extends RecyclerView.ViewHolder {

    private TextView procedureName;
    private InlineEducationView inlineEducationView;
    private ConstraintLayout container;

    public ProcedureViewHolder(View itemView) {
        super(itemView);

        procedureName = itemView.findViewById(R.id.event_details_appointment_procedure_name);
        inlineEducationView = itemView.findViewById(R.id.event_details_appointment_procedure_inlineeducation);
        container = itemView.findViewById(R.id.event_details_appointment_container);
    }

    public void bindInlineEducation(IInlineEducationSource inlineEducationSource, IComponentHost componentHost, EncounterContext encounterContext, Fragment parentFragment) {
        // The return value is the only signal used to choose visibility and the container's click
        // behaviour.
        boolean isInlineEducationVisible = inlineEducationView.setInlineEducationSource(inlineEducationSource, componentHost, encounterContext, encounterContext, parentFragment);
        if (isInlineEducationVisible) {
            // If the Inline Education is visible, we want to support pressing anywhere on the ProcedureViewHolder,
            // so we set an OnClick just to call the component's onInlineEducationViewClick process.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the accessor rather than the field, reaching the same
                    // InlineEducationView found in the constructor.
                    getInlineEducationView().onInlineEducationViewClick();
                }
            });
            inlineEducationView.setVisibility(View.VISIBLE);
        } else {
            // The listener is cleared so a recycled row no longer forwards taps to an education
            // view that is now hidden.
            container.setOnClickListener(null);
            inlineEducationView.setVisibility(View.GONE);
        }
    }

    /**
     * bindProcedure and setProcedureName both only set the name text; the first reads it from a
     * Procedure, which must not be null.
     */
    public void bindProcedure(Procedure procedure) {
        procedureName.setText(procedure.getName());
    }

    public void setProcedureName(String name) {
        procedureName.setText(name);
    }

    InlineEducationView getInlineEducationView() {
        return inlineEducationView;
    }
}
