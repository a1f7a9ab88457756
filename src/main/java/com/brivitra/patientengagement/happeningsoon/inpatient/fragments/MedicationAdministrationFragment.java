/*
 * Fragment that loads the details of one inpatient medication administration event and lists them.
 * The encounter context and event travel in the arguments and are read in onViewCreated;
 * loadEventDetails then calls the inpatient event service with the encounter's identifiers and the
 * event ID. Until a response arrives only the event header row shows; on success the inner adapter
 * rebuilds its rows, and on failure or an empty response the host may handle the error before a
 * generic message appears. The attached context must be an IComponentHost, which sets the title,
 * handles errors and launches a provider's bio from the care team component.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ICareTeamComponentAPI;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.happeningsoon.InpatientEventServiceProvider;
import com.brivitra.patientengagement.happeningsoon.inpatient.interfaces.ProviderSelectionListener;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.HappeningSoonEvent;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.InpatientEventDetails;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.InpatientEventDetailsWrapper;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.Provider2;
import com.brivitra.patientengagement.happeningsoon.inpatient.views.HiddenMedicationsViewHolder;
import com.brivitra.patientengagement.happeningsoon.inpatient.views.MedicationAdminViewHolder;
import com.brivitra.patientengagement.happeningsoon.inpatient.views.SectionHeaderViewHolder;
import com.brivitra.patientengagement.happeningsoon.views.EventDetailsViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a medication administration event: the event header, each medication given or due with its
 * status, the linked medication groups under their headers, and a row for medications hidden from
 * proxies.
 */
public class MedicationAdministrationFragment extends Fragment implements ProviderSelectionListener {
    private static final String ENCOUNTER_CONTEXT_KEY = ".happeningSoon.MedicationAdministrationFragment#EncounterContext";
    private static final String EVENT_KEY = ".happeningSoon.MedicationAdministrationFragment#Event";

    /**
     * Filled from the arguments in onViewCreated; the adapter and the service callbacks read these
     * fields, so they are set before loadEventDetails runs.
     */
    private EncounterContext encounterContext;
    private HappeningSoonEvent event;
    private RecyclerView recyclerView;
    private View loadingIndicator;
    private TextView errorLabel;
    /**
     * Set in onAttach and not cleared afterwards, since attaching to any other kind of context
     * throws.
     */
    private IComponentHost componentHost;

    public static MedicationAdministrationFragment newInstance(EncounterContext encounterContext, HappeningSoonEvent event) {
        MedicationAdministrationFragment fragment = new MedicationAdministrationFragment();
        Bundle args = new Bundle();
        args.putParcelable(ENCOUNTER_CONTEXT_KEY, encounterContext);
        args.putParcelable(EVENT_KEY, event);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching to a context that is not an IComponentHost throws IllegalStateException, so
        // later code uses componentHost without a null check.
        if (context instanceof IComponentHost) {
            componentHost = (IComponentHost) context;
        } else {
            throw new IllegalStateException("MedicationAdministrationFragment requires a component host");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The R imported in this file is the core module's, so this module's layouts, strings and
        // IDs are named with their full package.
        return inflater.inflate(com.brivitra.patientengagement.happeningsoon.R.layout.timeline_task_details_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the host shows this title again whenever the fragment comes back
        // to the foreground.
        if (componentHost != null && getContext() != null) {
            componentHost.setComponentTitle(getContext().getString(com.brivitra.patientengagement.happeningsoon.R.string.wp_happening_soon_details_view_title));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments both fields stay null and loadEventDetails reports an error.
            encounterContext = bundle.getParcelable(ENCOUNTER_CONTEXT_KEY);
            event = bundle.getParcelable(EVENT_KEY);
        }
        loadingIndicator = view.findViewById(com.brivitra.patientengagement.happeningsoon.R.id.timeline_event_details_loading_indicator);
        recyclerView = view.findViewById(com.brivitra.patientengagement.happeningsoon.R.id.timeline_event_details_recyclerview);
        errorLabel = view.findViewById(com.brivitra.patientengagement.happeningsoon.R.id.timeline_event_details_error_label);
        // The new adapter holds only the event row, so the header is visible while details load.
        recyclerView.setAdapter(new MedicationAdministrationAdapter());
        loadEventDetails();
    }

    private void loadEventDetails() {
        // The spinner is shown before the checks; the early error path below hides it again
        // through handleLoadError.
        loadingIndicator.setVisibility(View.VISIBLE);
        if (encounterContext == null || event == null || encounterContext.getEncounter() == null) {
            handleLoadError();
            return;
        }
        // The encounter's identifier and universal identifier are sent together with the event ID.
        String csn = encounterContext.getEncounter().getIdentifier();
        String uci = encounterContext.getEncounter().getUniversalIdentifier();
        InpatientEventServiceProvider.getService().getMedAdminEventDetails(encounterContext, csn, uci, event.getEventId())
                .setCompleteListener(new OnWebServiceCompleteListener<InpatientEventDetailsWrapper>() {
                    @Override
                    public void onWebServiceComplete(InpatientEventDetailsWrapper response) {
                        // Only a response that carries event details replaces the rows; a null
                        // response or missing details is handled like a failure.
                        if (response != null && response.getEventDetails() != null) {
                            ((MedicationAdministrationAdapter) recyclerView.getAdapter()).setDetails(response.getEventDetails());
                            loadingIndicator.setVisibility(View.GONE);
                            errorLabel.setVisibility(View.GONE);
                        } else if (getContext() != null) {
                            handleLoadError();
                        }
                    }
                })
                .setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException error) {
                        // Same detached check as in the complete listener before touching views
                        // and resources.
                        if (getContext() != null) {
                            handleLoadError(error);
                        }
                    }
                })
                .run();
    }

    /**
     * Used when no request was made; the host receives null as the failure.
     */
    private void handleLoadError() {
        handleLoadError(null);
    }

    private void handleLoadError(WebServiceFailedException error) {
        loadingIndicator.setVisibility(View.GONE);
        // The host decides first; only a false return shows the generic server error label.
        if (!componentHost.handleWebServiceTaskFailed(error)) {
            errorLabel.setVisibility(View.VISIBLE);
            errorLabel.setText(getString(R.string.wp_generic_servererror));
        }
    }

    @Override
    public void onProviderSelected(Provider2 provider) {
        // The care team component may be absent, and it may return no bio fragment; in either case
        // the selection does nothing.
        ICareTeamComponentAPI careTeamComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.CareTeam, ICareTeamComponentAPI.class);
        if (careTeamComponentAPI != null) {
            Fragment providerBioFragment = careTeamComponentAPI.getProviderBioFragment(encounterContext, provider.getProviderID(), provider.getName());
            if (providerBioFragment != null) {
                // The provider bio opens as an information popover rather than a drill-down.
                componentHost.launchComponentFragment(providerBioFragment, NavigationType.INFORMATION_POPOVER);
            }
        }
    }

    /**
     * One row a medication; a linked group gets a header row before its medications.
     */
    private class MedicationAdministrationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_SECTION = 1;
        private static final int TYPE_MEDICATION = 2;
        private static final int TYPE_HIDDEN = 3;

        /**
         * Null until setDetails; the medication and hidden rows pass it, or its list of proxies,
         * to their holders.
         */
        private InpatientEventDetails details;
        /**
         * Mixed row list in which each entry's class decides its view type: the event, a
         * Medication2, a LinkedMedicationGroup, or Boolean.TRUE for the hidden-medications row.
         */
        private final List<Object> rows = new ArrayList<>();

        MedicationAdministrationAdapter() {
            rows.add(event);
        }

        /**
         * Rows are rebuilt from scratch in this order: event header, top-level medications, then
         * each linked group's header followed by its medications, then the hidden row when
         * confidential medications are flagged. Example: 2 medications, one group of 1 and the
         * flag set give [event, med, med, group, med, TRUE], 6 rows.
         */
        void setDetails(InpatientEventDetails details) {
            this.details = details;
            rows.clear();
            rows.add(event);
            if (details.getMedications() != null) {
                rows.addAll(details.getMedications());
            }
            if (details.getLinkedMedications() != null) {
                for (InpatientEventDetails.LinkedMedicationGroup group : details.getLinkedMedications()) {
                    rows.add(group);
                    rows.addAll(group.getMedications());
                }
            }
            if (details.isHighlightConfMeds()) {
                rows.add(Boolean.TRUE);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            Object row = rows.get(position);
            // The checks go by row class, so the order of these tests only matters if a row could
            // match more than one.
            if (row instanceof InpatientEventDetails.Medication2) {
                return TYPE_MEDICATION;
            } else if (row instanceof InpatientEventDetails.LinkedMedicationGroup) {
                return TYPE_SECTION;
            } else if (row instanceof Boolean) {
                return TYPE_HIDDEN;
            }
            // Any other row, such as the event added first, falls back to the header type.
            return TYPE_HEADER;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_SECTION:
                    return new SectionHeaderViewHolder(inflater.inflate(com.brivitra.patientengagement.happeningsoon.R.layout.event_details_section_header, parent, false));
                case TYPE_MEDICATION:
                    return new MedicationAdminViewHolder(inflater.inflate(com.brivitra.patientengagement.happeningsoon.R.layout.event_details_med_admin, parent, false));
                case TYPE_HIDDEN:
                    return new HiddenMedicationsViewHolder(inflater.inflate(com.brivitra.patientengagement.happeningsoon.R.layout.event_details_hidden_medications, parent, false));
                default:
                    return new EventDetailsViewHolder(inflater.inflate(com.brivitra.patientengagement.happeningsoon.R.layout.event_details_header_view_holder, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The theme is looked up on every bind rather than stored.
            IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
            Object row = rows.get(position);
            if (holder instanceof MedicationAdminViewHolder) {
                InpatientEventDetails.Medication2 medication = (InpatientEventDetails.Medication2) row;
                MedicationAdminViewHolder medicationHolder = (MedicationAdminViewHolder) holder;
                medicationHolder.setInlineEducation(medication, componentHost, encounterContext, MedicationAdministrationFragment.this);
                // lastRow is true at the end of the list or when the next row is not a medication,
                // and the holder is told whether another medication follows. Example: in [event,
                // medA, medB, group, medC], medA passes true while medB and medC pass false.
                boolean lastRow = position == rows.size() - 1 || !(rows.get(position + 1) instanceof InpatientEventDetails.Medication2);
                medicationHolder.onEventAction(medication, encounterContext, true, theme, MedicationAdministrationFragment.this, !lastRow, details);
            } else if (holder instanceof SectionHeaderViewHolder) {
                ((SectionHeaderViewHolder) holder).bindSection((InpatientEventDetails.LinkedMedicationGroup) row, theme);
            } else if (holder instanceof HiddenMedicationsViewHolder) {
                ((HiddenMedicationsViewHolder) holder).bind(true, details.getProxiesWhoCantAccessConfMeds(), theme);
            } else if (holder instanceof EventDetailsViewHolder) {
                ((EventDetailsViewHolder) holder).bind(event);
            }
        }
    }
}
