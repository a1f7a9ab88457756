/*
 * Shows the details of one event. It reads the encounter context and event from its arguments,
 * installs AppointmentDetailsAdapter in a RecyclerView, then requests details that depend on the
 * event type. On success the response is handed to the adapter; on failure the host gets the error
 * first, and a generic message is shown if the host does not handle it. Meanwhile a loading
 * indicator and error label are shown and hidden. The host activity must implement IComponentHost,
 * which is checked in onAttach and later used for failures, the title and launching a provider
 * bio. Provider taps in the adapter come back through onProviderSelected and open the care-team
 * bio when that component is available.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.brivitra.patientengagement.happeningsoon.inpatient.interfaces.ProviderSelectionListener;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.AppointmentDetailsResponse;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.HappeningSoonEvent;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.Provider2;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.SurgeryDetailsResponse;

public class AppointmentDetailsFragment extends Fragment implements ProviderSelectionListener {

    /**
     * Argument keys shared by newInstance, which writes them, and onViewCreated, which reads them
     * back.
     */
    private static final String BUNDLE_ENCOUNTERCONTEXT_K = ".happeningSoon.AppointmentDetailsFragment#EncounterContext";
    private static final String BUNDLE_EVENT_K = ".happeningSoon.AppointmentDetailsFragment#Event";

    public static Fragment newInstance(@NonNull EncounterContext encounterContext, @NonNull HappeningSoonEvent event) {
        Fragment fragment = new AppointmentDetailsFragment();
        Bundle b = new Bundle();
        b.putParcelable(BUNDLE_ENCOUNTERCONTEXT_K, encounterContext);
        b.putParcelable(BUNDLE_EVENT_K, event);
        fragment.setArguments(b);

        return fragment;
    }

    /**
     * Both are filled from the arguments in onViewCreated. They stay null if the fragment has no
     * arguments.
     */
    private EncounterContext encounterContext;
    private HappeningSoonEvent event;

    private View loadingIndicator;
    private TextView errorLabel;
    private RecyclerView recyclerView;

    /**
     * Assigned in onAttach, which rejects any host that is not an IComponentHost.
     */
    private IComponentHost componentHost;

    private void hideError() {
        errorLabel.setVisibility(View.GONE);
    }

    /**
     * The label is always made visible, but its text is set only while the fragment is attached to
     * a context.
     */
    private void showError() {
        errorLabel.setVisibility(View.VISIBLE);
        if (getContext() != null) {
            errorLabel.setText(getContext().getString(R.string.wp_generic_servererror));
        }
    }

    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
    }

    private void showContent() {
        hideLoading();
        hideError();
    }

    /**
     * HOV appointments fetch nothing more. Only the spinner and error are hidden, so the list
     * keeps just the header row from the constructor.
     */
    private void showHovContent() {
        showContent();
    }

    /**
     * The adapter is updated only if it is an AppointmentDetailsAdapter. The spinner and error are
     * hidden either way.
     */
    private void showAppointment(AppointmentDetailsResponse response) {
        if (recyclerView.getAdapter() != null &&
                recyclerView.getAdapter() instanceof AppointmentDetailsAdapter) {
            ((AppointmentDetailsAdapter)recyclerView.getAdapter()).
                    setAppointment(response.getAppointmentDetails());
        }

        showContent();
    }

    private void showSurgery(SurgeryDetailsResponse response) {
        if (recyclerView.getAdapter() != null &&
                recyclerView.getAdapter() instanceof AppointmentDetailsAdapter) {
            ((AppointmentDetailsAdapter)recyclerView.getAdapter()).
                    setEncounter(response.getSurgeryDetails());
        }

        showContent();
    }

    private void handleLoadFailure() {
        handleLoadFailure(null);
    }

    /**
     * The spinner is always hidden. The error label appears only when the host returns false from
     * handleWebServiceTaskFailed; handleLoadFailure() passes null for the exception.
     */
    private void handleLoadFailure(WebServiceFailedException e) {
        hideLoading();
        if (!componentHost.handleWebServiceTaskFailed(e)) {
            showError();
        }
    }

    /**
     * The spinner appears before the early return. With no encounter or event the load fails, so
     * the spinner is hidden.
     */
    private void loadDetails() {
        showLoading();

        if (encounterContext.getEncounter() == null || event == null) {
            handleLoadFailure();
            return;
        }
        // Both the encounter identifier and its universal identifier go to each request along with
        // the event id.
        String encounterId = encounterContext.getEncounter().getIdentifier();
        String encounterCSN = encounterContext.getEncounter().getUniversalIdentifier();

        // The event type chooses the request. Each request is built, given its complete and error
        // listeners, and started by run().
        switch (event.getType()) {
            case HOV_APPOINTMENT:
                showHovContent();
                break;
            case SURGERY:
                InpatientEventServiceProvider.getService().getSurgeryEventDetails(encounterContext, encounterId, encounterCSN, event.getEventId())
                    .setCompleteListener(new OnWebServiceCompleteListener<SurgeryDetailsResponse>() {
                        @Override
                        public void onWebServiceComplete(@Nullable SurgeryDetailsResponse result) {
                            // An empty response counts as a failure, but only while the fragment
                            // is attached. The error listener below has the same check.
                            if (result == null || result.getSurgeryDetails() == null) {
                                if (AppointmentDetailsFragment.this.getContext() != null) {

                                    onLoadFailed(AppointmentDetailsFragment.this);
                                }
                                return;
                            }

                            // A non-empty surgery response goes to the adapter through
                            // showSurgery.
                            onSurgeryLoaded(AppointmentDetailsFragment.this, result);
                        }
                    }).setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException e) {
                        // Errors are handled only while the fragment is attached, matching the
                        // check in the complete listener.
                        if (AppointmentDetailsFragment.this.getContext() != null) {
                            AppointmentDetailsFragment.this.handleLoadFailure(e);
                        }
                    }
                }).run();
                break;
            case APPOINTMENT:
                InpatientEventServiceProvider.getService().getAppointmentEventDetails(encounterContext, encounterId, encounterCSN, event.getEventId())
                        .setCompleteListener(new OnWebServiceCompleteListener<AppointmentDetailsResponse>() {
                            @Override
                            public void onWebServiceComplete(@Nullable AppointmentDetailsResponse result) {
                                // Uses the same empty-response rule as the surgery path, with
                                // getAppointmentDetails as the required field.
                                if (result == null || result.getAppointmentDetails() == null) {
                                    if (AppointmentDetailsFragment.this.getContext() != null) {
                                        onLoadFailed(AppointmentDetailsFragment.this);
                                    }
                                    return;
                                }

                                onAppointmentLoaded(AppointmentDetailsFragment.this, result);
                            }
                        }).setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException e) {
                        if (AppointmentDetailsFragment.this.getContext() != null) {
                            AppointmentDetailsFragment.this.handleLoadFailure(e);
                        }
                    }
                }).run();
                break;
        }
    }

    /**
     * These static helpers take the fragment explicitly and forward to its private show and
     * failure methods.
     */
    static void onAppointmentLoaded(AppointmentDetailsFragment fragment, AppointmentDetailsResponse response) {
        fragment.showAppointment(response);
    }

    static void onSurgeryLoaded(AppointmentDetailsFragment fragment, SurgeryDetailsResponse response) {
        fragment.showSurgery(response);
    }

    static void onLoadFailed(AppointmentDetailsFragment fragment) {
        fragment.handleLoadFailure();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement IComponentHost fails here, before any view is created.
        if (!(context instanceof IComponentHost)) {
            throw new IllegalStateException("AppointmentDetailsFragment requires a component host");
        }

        componentHost = (IComponentHost)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.brivitra.patientengagement.happeningsoon.R.layout.timeline_appointment_details_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is set again on every resume, and only when both the host and a context are
        // present.
        if (componentHost != null && getContext() != null) {
            componentHost.setComponentTitle(getContext().getString(com.brivitra.patientengagement.happeningsoon.R.string.wp_happening_soon_details_view_title));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle b = getArguments();
        if (b != null) {
            encounterContext = b.getParcelable(BUNDLE_ENCOUNTERCONTEXT_K);
            event = b.getParcelable(BUNDLE_EVENT_K);

            // The theme's background color is applied only when the encounter context has an
            // organization.
            if (encounterContext.getOrganization() != null) {
                view.setBackgroundColor(encounterContext.getOrganization()
                        .getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            }
        }

        loadingIndicator = view.findViewById(com.brivitra.patientengagement.happeningsoon.R.id.timeline_event_details_loading_indicator);
        errorLabel = view.findViewById(com.brivitra.patientengagement.happeningsoon.R.id.timeline_event_details_error_label);

        recyclerView = view.findViewById(com.brivitra.patientengagement.happeningsoon.R.id.wp_appointment_details_recyclerview);
        // This fragment acts as both the provider listener and the fragment for inline education.
        // The context is non-null here, so the adapter starts with its header row.
        AppointmentDetailsAdapter adapter = new AppointmentDetailsAdapter(encounterContext, getContext(), event, this, componentHost, this);

        recyclerView.setAdapter(adapter);

        // Loading runs last because its callbacks need the views and the adapter in place.
        loadDetails();
    }

    /**
     * Nothing happens if the CareTeam component API is not registered or returns no fragment.
     * Otherwise the bio opens as an information popover through the host.
     */
    private void openProviderBio(Provider2 provider) {
        ICareTeamComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.CareTeam, ICareTeamComponentAPI.class);
        if (componentAPI != null) {
            Fragment providerBioFragment = componentAPI.getProviderBioFragment(encounterContext, provider.getProviderID(), provider.getName());
            if (providerBioFragment != null) {
                componentHost.launchComponentFragment(providerBioFragment, NavigationType.INFORMATION_POPOVER);
            }
        }
    }

    @Override
    public void onProviderSelected(Provider2 provider) {
        openProviderBio(provider);
    }
}
