/*
 * Builds and renders the rows of a RecyclerView that shows one event's details. The rows are a
 * header row followed by optional sections for procedures, providers and instructions.
 * populateItems turns whichever details object is set into a flat list of AdapterItem rows,
 * checking the appointment first and the surgery details second. onCreateViewHolder and
 * onBindViewHolder then dispatch on the integer view type stored on each row. The constructor
 * builds a header-only list when it is given a context. setAppointment and setEncounter store new
 * details and rebuild the whole list. Provider rows receive the selection listener, and procedure
 * rows with an education source receive the host, encounter and fragment.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.inpatient.interfaces.ProviderSelectionListener;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.AppointmentDetails;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.HappeningSoonEvent;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.Procedure;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.Provider2;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.SurgeryDetails;
import com.brivitra.patientengagement.happeningsoon.inpatient.views.InstructionsViewHolder;
import com.brivitra.patientengagement.happeningsoon.inpatient.views.ProcedureViewHolder;
import com.brivitra.patientengagement.happeningsoon.inpatient.views.ProviderViewHolder;
import com.brivitra.patientengagement.happeningsoon.inpatient.views.SectionHeaderViewHolder;
import com.brivitra.patientengagement.happeningsoon.views.EventDetailsViewHolder;

import java.util.ArrayList;

/**
 * Uses the raw RecyclerView.Adapter type, so both view-holder methods cast the holder to the class
 * that matches the row's view type.
 */
public class AppointmentDetailsAdapter extends RecyclerView.Adapter {

    /**
     * Only one of these two feeds the rows. populateItems uses appointmentDetails whenever it is
     * non-null, even if encounterDetails is also set.
     */
    private AppointmentDetails appointmentDetails;
    private SurgeryDetails encounterDetails;

    /**
     * Stays null until populateItems runs. getItemCount and getItemViewType treat null as an empty
     * list.
     */
    private ArrayList<AdapterItem> items;

    private EncounterContext encounterContext;
    private Context context;
    private HappeningSoonEvent event;

    private ProviderSelectionListener listener;
    private IComponentHost componentHost;
    private Fragment fragment;

    AppointmentDetailsAdapter(EncounterContext encounterContext, Context context, HappeningSoonEvent event, ProviderSelectionListener listener, IComponentHost componentHost, Fragment fragment) {
        this.encounterContext = encounterContext;
        this.context = context;
        this.event = event;
        this.listener = listener;
        this.componentHost = componentHost;
        this.fragment = fragment;

        // Without a context the section titles cannot be resolved, so no list is built and
        // getItemCount reports 0.
        if (context != null) {
            populateItems();
        }
    }

    /**
     * One row of the list. viewType decides which fields are meaningful: 0 header, 1 section
     * header (headerText), 2 procedure object, 3 procedure name only, 4 provider, 5 instruction.
     * These codes must match the branches in onCreateViewHolder and onBindViewHolder.
     */
    private static class AdapterItem {
        int viewType;
        String headerText;
        Provider2 provider;
        String procedureText;
        Procedure procedure;
        String linkedInstructionText;
        String instructionText;

        static AdapterItem createHeader() {
            AdapterItem item = new AdapterItem();
            item.viewType = 0;
            return item;
        }

        static AdapterItem createSectionHeader(String sectionName) {
            AdapterItem item = new AdapterItem();
            item.viewType = 1;
            item.headerText = sectionName;
            return item;
        }

        static AdapterItem createProcedure(Procedure procedure) {
            AdapterItem item = new AdapterItem();
            item.viewType = 2;
            item.procedure = procedure;
            return item;
        }

        static AdapterItem createProcedureText(String procedureName) {
            AdapterItem item = new AdapterItem();
            item.viewType = 3;
            item.procedureText = procedureName;
            return item;
        }

        static AdapterItem createProvider(Provider2 provider) {
            AdapterItem item = new AdapterItem();
            item.viewType = 4;
            item.provider = provider;
            return item;
        }

        /**
         * Exactly one of the two text fields is set. A linked row is later rendered as HTML with
         * the encounter context, and an unlinked row is rendered as plain text.
         */
        static AdapterItem createInstruction(String instructions, boolean linked) {
            AdapterItem item = new AdapterItem();
            item.viewType = 5;
            if (linked) {
                item.linkedInstructionText = instructions;
            } else {
                item.instructionText = instructions;
            }
            return item;
        }
    }

    /**
     * Appends the appointment sections in a fixed order: procedures, providers, then instructions.
     * A section is only added when the details report data for it.
     */
    private void addAppointmentItems() {
        // Procedures
        if (appointmentDetails.hasProcedures()) {
            items.add(AdapterItem.createSectionHeader(context.getString(R.string.wp_happening_soon_appointment_details_procedures)));

            for (Procedure procedure : appointmentDetails.getProcedures()) {
                items.add(AdapterItem.createProcedure(procedure));
            }
        } else if (appointmentDetails.hasVisitTypes()) {
            items.add(AdapterItem.createSectionHeader(context.getString(R.string.wp_happening_soon_appointment_details_procedures)));

            for (String name : appointmentDetails.getVisitTypeNames()) {
                items.add(AdapterItem.createProcedureText(name));
            }
        }

        // Providers
        if (appointmentDetails.hasProviders()) {
            items.add(AdapterItem.createSectionHeader(context.getString(R.string.wp_happening_soon_appointment_details_providers)));

            for (Provider2 provider : appointmentDetails.getUniqueProviders()) {
                items.add(AdapterItem.createProvider(provider));
            }
        }

        // Instructions
        if (appointmentDetails.hasInstructions() || appointmentDetails.hasPatientNotes()) {
            items.add(AdapterItem.createSectionHeader(context.getString(R.string.wp_happening_soon_appointment_details_instructions)));

            if (appointmentDetails.hasPatientNotes()) {
                items.add(AdapterItem.createInstruction(appointmentDetails.getPatientNotes(), false));
            }
            // HTML wins over plain text. For example, notes plus both HTML and plain instructions
            // give a section header, a notes row and an HTML row, and the plain text is dropped.
            if (appointmentDetails.hasInstructions() && appointmentDetails.getInstructionsHtml() != null) {
                items.add(AdapterItem.createInstruction(appointmentDetails.getInstructionsHtml(), true));
            } else if (appointmentDetails.hasInstructions() && appointmentDetails.getInstructionsPlainText() != null) {
                items.add(AdapterItem.createInstruction(appointmentDetails.getInstructionsPlainText(), false));
            }
        }
    }

    /**
     * Mirrors addAppointmentItems for surgery details, but has no visit-type fallback and no
     * patient-notes row.
     */
    private void addEncounterItems() {
        // Procedures
        if (encounterDetails.hasProcedures()) {
            items.add(AdapterItem.createSectionHeader(context.getString(R.string.wp_happening_soon_appointment_details_procedures)));

            for (Procedure procedure : encounterDetails.getProcedures()) {
                items.add(AdapterItem.createProcedure(procedure));
            }
        }

        // Providers
        if (encounterDetails.hasProviders()) {
            items.add(AdapterItem.createSectionHeader(context.getString(R.string.wp_happening_soon_appointment_details_providers)));

            for (Provider2 provider : encounterDetails.getUniqueProviders()) {
                items.add(AdapterItem.createProvider(provider));
            }
        }

        // Instructions
        if (encounterDetails.hasInstructions()) {
            items.add(AdapterItem.createSectionHeader(context.getString(R.string.wp_happening_soon_appointment_details_instructions)));

            if (encounterDetails.hasInstructions() && encounterDetails.getInstructionsHtml() != null) {
                items.add(AdapterItem.createInstruction(encounterDetails.getInstructionsHtml(), true));
            } else if (encounterDetails.hasInstructions() && encounterDetails.getInstructionsPlainText() != null) {
                items.add(AdapterItem.createInstruction(encounterDetails.getInstructionsPlainText(), false));
            }
        }
    }

    /**
     * Always starts from a new list with the header at index 0. For example, an appointment with
     * two procedures and one provider yields six rows: header, section, procedure, procedure,
     * section, provider.
     */
    private void populateItems() {
        items = new ArrayList<>();

        items.add(AdapterItem.createHeader());

        if (appointmentDetails != null) {
            addAppointmentItems();
        }
        else if (encounterDetails != null) {
            addEncounterItems();
        }

        notifyDataSetChanged();
    }

    /**
     * View types 2 and 3 share one layout and ProcedureViewHolder. They differ only in how
     * onBindViewHolder fills the holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v;

        if (viewType == 0) {
            v = inflater.inflate(R.layout.event_details_header_view_holder, parent, false);
            return new EventDetailsViewHolder(v);
        } else if (viewType == 1) {
            v = inflater.inflate(R.layout.event_details_section_header, parent, false);
            return new SectionHeaderViewHolder(v);
        } else if (viewType == 2 || viewType == 3) {
            v = inflater.inflate(R.layout.event_details_appointment_procedure, parent, false);
            return new ProcedureViewHolder(v);
        } else if (viewType == 4) {
            v = inflater.inflate(R.layout.event_details_appointment_provider, parent, false);
            return new ProviderViewHolder(v);
        } else if (viewType == 5) {
            v = inflater.inflate(R.layout.event_details_appointment_instructions_view_holder, parent, false);
            return new InstructionsViewHolder(v);
        }
        // Reached only for a view type outside 0 to 5.
        throw new IllegalArgumentException("Invalid Viewtype");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The theme comes from the global ContextProvider and stays null when there is no
        // organization context. Only section headers receive it.
        IPEOrganization organization = null;
        OrganizationContext context = ContextProvider.get().getContext();
        if (context != null) {
            organization = context.getOrganization();
        }
        IPETheme theme = null;
        if (organization != null) {
            theme = organization.getTheme();
        }

        // Set the background to white
        holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.wp_White));

        // The row's stored viewType selects the cast. It matches the holder created for that
        // position because getItemViewType returns the same value.
        int viewType = items.get(position).viewType;
        if (viewType == 0) {
            EventDetailsViewHolder eventHolder = (EventDetailsViewHolder)holder;
            eventHolder.bind(event);
        } else if (viewType == 1) {
            SectionHeaderViewHolder sectionHeader = (SectionHeaderViewHolder)holder;
            sectionHeader.bindHeader(items.get(position).headerText, theme);
        } else if (viewType == 2) {
            ProcedureViewHolder procedureHolder = (ProcedureViewHolder)holder;
            Procedure procedure = items.get(position).procedure;
            // Inline education is bound only for procedures that have an education source. It is
            // bound before the procedure itself.
            if (procedure.hasEducationSource()) {
                procedureHolder.bindInlineEducation(procedure, componentHost, encounterContext, fragment);
            }

            procedureHolder.bindProcedure(items.get(position).procedure);
        } else if (viewType == 3) {
            ProcedureViewHolder procedureHolder = (ProcedureViewHolder)holder;
            // A visit-type row has only a name, so just the name is set on the shared procedure
            // holder.
            procedureHolder.setProcedureName(items.get(position).procedureText);
        } else if (viewType == 4) {
            ProviderViewHolder providerHolder = (ProviderViewHolder)holder;
            providerHolder.bindProvider(items.get(position).provider, encounterContext, listener);
        } else if (viewType == 5) {
            InstructionsViewHolder instructions = ((InstructionsViewHolder)holder);
            AdapterItem item = items.get(position);
            // Linked HTML text takes priority. If neither text field is set, the holder is left
            // unchanged.
            if (item.linkedInstructionText != null) {
                instructions.setHtmlText(item.linkedInstructionText, encounterContext);
            } else if (item.instructionText != null) {
                instructions.setPlainText(item.instructionText);
            }
        } else {
            throw new IllegalArgumentException("Invalid Viewtype");
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 only when items is null. In that case getItemCount is already 0.
        return items != null ? items.get(position).viewType : -1;
    }

    /**
     * Replaces the appointment and rebuilds all rows. populateItems already notifies the
     * RecyclerView, so the change is reported twice.
     */
    void setAppointment(AppointmentDetails details) {
        this.appointmentDetails = details;
        populateItems();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds from the surgery details only while no appointment is set, because populateItems
     * checks appointmentDetails first.
     */
    void setEncounter(SurgeryDetails encounter) {
        this.encounterDetails = encounter;
        populateItems();
        notifyDataSetChanged();
    }
}
