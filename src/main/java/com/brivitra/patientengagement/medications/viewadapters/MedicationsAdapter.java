/*
 * Binds an encounter's medication list to RecyclerView rows. The list comes from the response's
 * getMedications, which turns a null list into an empty one, so the item count and binding also
 * work for an empty response. Each bind fills in the name and the instructions, and hides
 * instructions that are blank. The education view is shown, and the whole row made clickable, only
 * when the medication has an education source and the view accepts it. The encounter context,
 * component host and parent fragment are kept only to hand to the education view on each bind.
 */
package com.brivitra.patientengagement.medications.viewadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.ui.InlineEducationView;
import com.brivitra.patientengagement.medications.R;
import com.brivitra.patientengagement.medications.models.service.EncounterMedication;
import com.brivitra.patientengagement.medications.models.service.EncounterMedicationsResponse;

import java.util.List;

/**
 * One row a medication: its name, its instructions, and its inline education link where it has
 * education.
 */
public class MedicationsAdapter extends RecyclerView.Adapter<MedicationsAdapter.MedicationViewHolder> {
    private final EncounterContext encounterContext;
    private final IComponentHost componentHost;
    private final Fragment parentFragment;
    /**
     * Holds the response's own list, not a copy; setMedications replaces it whole.
     */
    private List<EncounterMedication> medications;

    public MedicationsAdapter(Context context, EncounterContext encounterContext, EncounterMedicationsResponse response,
                              IComponentHost componentHost, Fragment parentFragment) {
        this.encounterContext = encounterContext;
        this.componentHost = componentHost;
        this.parentFragment = parentFragment;
        this.medications = response.getMedications();
    }

    /**
     * Only the list is replaced here; redrawing the rows is left to the caller.
     */
    public void setMedications(Context context, EncounterMedicationsResponse response) {
        medications = response.getMedications();
    }

    @NonNull
    @Override
    public MedicationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wp_med_encounterspecific_item, parent, false);
        return new MedicationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MedicationViewHolder holder, int position) {
        EncounterMedication medication = medications.get(position);
        holder.name.setText(medication.getName());
        holder.instructions.setText(medication.getInstructions());
        // Instructions that are null, empty or only whitespace, such as "  ", are set to GONE so
        // the line takes no space; setText above has already replaced any text left from a
        // recycled row.
        holder.instructions.setVisibility(medication.getInstructions() == null || medication.getInstructions().trim().isEmpty() ? View.GONE : View.VISIBLE);
        // The && short-circuits, so setInlineEducationSource is called only for medications with
        // an education source; its boolean result tells whether the view took the source, and both
        // must hold for the view to show.
        boolean educationShown = medication.hasEducationSource() && holder.education.setInlineEducationSource(medication, componentHost, encounterContext, encounterContext, parentFragment);
        holder.education.setVisibility(educationShown ? View.VISIBLE : View.GONE);
        // The listener is cleared with null when there is no education, because a recycled holder
        // may still carry the listener of an earlier row that had education.
        holder.itemView.setOnClickListener(educationShown ? v -> holder.education.onInlineEducationViewClick() : null);
    }

    @Override
    public int getItemCount() {
        return medications.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding does not search the layout again.
     */
    static class MedicationViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView instructions;
        final InlineEducationView education;

        MedicationViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.wp_med_encounterspecific_item_name);
            instructions = itemView.findViewById(R.id.wp_med_encounterspecific_item_instructions);
            education = itemView.findViewById(R.id.wp_med_encounterspecific_item_inlineeducation);
        }
    }
}
