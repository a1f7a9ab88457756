/*
 * Shows the details of one inpatient event as a list. newInstance stores the encounter context and
 * event in the arguments Bundle. onAttach insists that the hosting Context is an IComponentHost.
 * onViewCreated reads the arguments, applies the organization's branded background, installs a
 * TaskDetailsAdapter and starts loadEventDetails. A successful service response is handed to that
 * adapter. Every failure goes through handleLoadError, which offers the error to the host first
 * and shows the inline label only if the host declines. Provider picks made in the adapter come
 * back through ProviderSelectionListener and open a care-team provider bio as an information
 * popover.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ICareTeamComponentAPI;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.happeningsoon.InpatientEventServiceProvider;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.EventDetailsPayloadWrapper;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.EventTask;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.HappeningSoonEvent;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.Provider2;
import com.brivitra.patientengagement.happeningsoon.inpatient.interfaces.ProviderSelectionListener;

/**
 * This fragment displays the details of a particular inpatient event
 */
public class TaskDetailsFragment extends Fragment implements ProviderSelectionListener {
    /**
     * Argument keys: newInstance writes them and onViewCreated reads them; their text differs from
     * the keys in UserEventDetailsFragment.
     */
    private static final String ENCOUNTER_CONTEXT_KEY = ".happeningSoon.TaskDetailsFragment#EncounterContext";
    private static final String EVENT_KEY = ".happeningSoon.TaskDetailsFragment#Event";

    /**
     * Filled from the arguments in onViewCreated and null before that; loadEventDetails treats a
     * null value here or in event as a failed load.
     */
    private EncounterContext encounterContext;
    private HappeningSoonEvent event;
    private RecyclerView recyclerView;
    private View loadingIndicator;
    private TextView errorLabel;
    /**
     * Set in onAttach, which throws for any other kind of host, so handleLoadError and
     * openProviderBio can use it without a null check once the fragment is attached.
     */
    private IComponentHost componentHost;

    /**
     * Both values go into the fragment arguments rather than fields, so they are still available
     * when the framework recreates the fragment; each must be Parcelable.
     */
    public static TaskDetailsFragment newInstance(EncounterContext encounterContext,
                                                  HappeningSoonEvent event)
    {
        TaskDetailsFragment fragment = new TaskDetailsFragment();

        Bundle args = new Bundle();
        args.putParcelable(ENCOUNTER_CONTEXT_KEY, encounterContext);
        args.putParcelable(EVENT_KEY, event);
        fragment.setArguments(args);

        return fragment;
    }

    private void hideErrorLabel() {
        errorLabel.setVisibility(View.GONE);
    }

    private void hideLoadingIndicator() {
        loadingIndicator.setVisibility(View.GONE);
    }

    /**
     * Shows the spinner, then asks the service for event.getEventId() using the encounter's
     * identifier as csn and its universal identifier as deid. Only a response that carries details
     * reaches populateDetails; every other outcome ends in handleLoadError, which hides the
     * spinner.
     */
    private void loadEventDetails() {
        showLoadingIndicator();
        // With a missing encounter, event or encounter record no request is made and the load
        // fails, so the loading indicator is hidden.
        if (encounterContext == null || event == null || encounterContext.getEncounter() == null) {
            handleLoadError();
            return;
        }
        String csn = encounterContext.getEncounter().getIdentifier();
        String deid = encounterContext.getEncounter().getUniversalIdentifier();
        // call the service to get the event details
        InpatientEventServiceProvider.getService().getTaskEventDetails(encounterContext, csn, deid, event.getEventId())
                .setCompleteListener(new OnWebServiceCompleteListener<EventDetailsPayloadWrapper>() {
                    @Override
                    public void onWebServiceComplete(EventDetailsPayloadWrapper response) {
                        // A response whose getEventDetails() is null counts as a failure, and that
                        // failure is handled only while a context is present.
                        if (response != null && response.getEventDetails() != null) {
                            populateDetails(response);
                        } else if (getContext() != null) {
                            handleLoadError();
                        }
                    }
                })
                .setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException error) {
                        // Like the complete path, getContext() is checked first so no error
                        // handling happens once the fragment is detached.
                        if (getContext() != null) {
                            handleLoadError(error);
                        }
                    }
                })
                .run();
    }

    /**
     * Used when no request was made or the response was empty, so the host receives a null error.
     */
    private void handleLoadError() {
        handleLoadError(null);
    }

    /**
     * The spinner is hidden in every case. handleWebServiceTaskFailed reports whether the host
     * dealt with the error; only when it returns false does the fragment show its own label.
     */
    private void handleLoadError(WebServiceFailedException error) {
        hideLoadingIndicator();

        // If we can't handle the error, show an error label in the fragment.
        if (!componentHost.handleWebServiceTaskFailed(error)) {
            showErrorLabel();
        }
    }

    /**
     * The label becomes visible even without a context, but its generic server-error text is set
     * only when a context exists.
     */
    private void showErrorLabel() {
        errorLabel.setVisibility(View.VISIBLE);
        if (getContext() != null) {
            errorLabel.setText(getContext().getString(R.string.wp_generic_servererror));
        }
    }

    private void showLoadingIndicator() {
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * The details reach the list only if the adapter is a TaskDetailsAdapter, as installed in
     * onViewCreated; the spinner and error label are hidden either way.
     */
    private void populateDetails(EventDetailsPayloadWrapper response) {
        // Bind details to recyclerview
        if (recyclerView.getAdapter() instanceof TaskDetailsAdapter) {
            EventTask details = response.getEventDetails();
            ((TaskDetailsAdapter)recyclerView.getAdapter()).setEventTask(details);
        }
        hideLoadingIndicator();
        hideErrorLabel();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(com.brivitra.patientengagement.happeningsoon.R.layout.timeline_task_details_fragment, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof IComponentHost) {
            componentHost = (IComponentHost)context;
        } else {
            throw new IllegalStateException("TaskDetailsFragment requires a component host");
        }
    }

    /**
     * The title is set on every resume, not once, so each return to this fragment sets it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(componentHost != null && getContext() != null) {
            componentHost.setComponentTitle(getContext().getString(com.brivitra.patientengagement.happeningsoon.R.string.wp_happening_soon_details_view_title));
        }
    }

    /**
     * Order matters: the arguments are read and the views found before the adapter is built from
     * encounterContext and event, and loadEventDetails runs last because it uses those views and
     * both fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // get arguments
        Bundle bundle = getArguments();
        if (bundle != null) {
            encounterContext = bundle.getParcelable(ENCOUNTER_CONTEXT_KEY);
            event = bundle.getParcelable(EVENT_KEY);
            // The branded background is applied only when the encounter context names an
            // organization; otherwise the layout's own background stays.
            if (encounterContext.getOrganization() != null) {
                int backgroundColor = encounterContext.getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR);
                view.setBackgroundColor(backgroundColor);
            }
        }
        // get reference to views
        loadingIndicator = view.findViewById(com.brivitra.patientengagement.happeningsoon.R.id.timeline_event_details_loading_indicator);
        recyclerView = view.findViewById(com.brivitra.patientengagement.happeningsoon.R.id.timeline_event_details_recyclerview);
        errorLabel = view.findViewById(com.brivitra.patientengagement.happeningsoon.R.id.timeline_event_details_error_label);

        // The fragment passes itself as the ProviderSelectionListener, so the adapter can call
        // onProviderSelected.
        TaskDetailsAdapter adapter = new TaskDetailsAdapter(encounterContext, getContext(), event, this);
        recyclerView.setAdapter(adapter);

        loadEventDetails();
    }

    @Override
    public void onProviderSelected(Provider2 provider) {
        openProviderBio(provider);
    }

    /**
     * Looks up the care team API under ComponentAPIKey.CareTeam. If that API is absent or returns
     * no fragment for the provider's ID and name, nothing happens. Otherwise the host launches the
     * bio fragment as an INFORMATION_POPOVER.
     */
    private void openProviderBio(Provider2 provider) {
        //Use the Component API Provider to get the provider data needed to display this section
        ComponentAPIProvider apiProvider = ComponentAPIProvider.getComponentAPIProvider();
        ICareTeamComponentAPI careTeamComponentAPI = apiProvider.get(ComponentAPIKey.CareTeam, ICareTeamComponentAPI.class);
        if(careTeamComponentAPI != null) {
            Fragment providerBioFragment = careTeamComponentAPI.getProviderBioFragment(encounterContext, provider.getProviderID(), provider.getName());
            if(providerBioFragment != null) {
                componentHost.launchComponentFragment(providerBioFragment, NavigationType.INFORMATION_POPOVER);
            }
        }
    }
}
