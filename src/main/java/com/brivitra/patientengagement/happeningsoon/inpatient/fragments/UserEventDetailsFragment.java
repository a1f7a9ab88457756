/*
 * Shows one inpatient event as a header with optional comment text below it. Arguments are stored
 * the same way as in TaskDetailsFragment. onAttach requires an IComponentHost and sets the
 * component title, and onResume sets the title again. onViewCreated binds the header directly from
 * the event in the arguments, then calls loadEventDetails. That method fetches the event's comment
 * record and stores it in details, after which bindBodyText shows or hides the body. Failures go
 * through handleLoadError, which lets the host handle them before falling back to the inline
 * label.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.happeningsoon.InpatientEventServiceProvider;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.EventComment;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.EventDetailsDataWrapper;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.HappeningSoonEvent;
import com.brivitra.patientengagement.happeningsoon.views.EventDetailsHeaderView;

/**
 * This fragment displays the details of a particular inpatient event
 */
public class UserEventDetailsFragment extends Fragment {
    /**
     * Argument keys shared by newInstance and onViewCreated.
     */
    private static final String ENCOUNTER_CONTEXT_KEY = ".happeningSoon.UserEventDetailsFragment#EncounterContext";
    private static final String EVENT_KEY = ".happeningSoon.UserEventDetailsFragment#Event";

    private EncounterContext encounterContext;
    private HappeningSoonEvent event;
    /**
     * Set only from a successful response; showDetails and bindBodyText read it, so they must not
     * run before a successful load.
     */
    private EventComment details;
    private View loadingIndicator;
    private TextView errorLabel;
    /**
     * Assigned in onAttach, where any other kind of host throws; handleLoadError relies on it
     * being set.
     */
    private IComponentHost componentHost;
    private EventDetailsHeaderView headerView;
    private TextView bodyText;

    /**
     * Returns the base Fragment type; the encounter context and event travel in the arguments
     * Bundle, so both must be Parcelable.
     */
    public static Fragment newInstance(EncounterContext encounterContext,
                                                  HappeningSoonEvent event)
    {
        Fragment fragment = new UserEventDetailsFragment();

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
     * Shows the spinner, then requests the user event details with the encounter's identifier as
     * csn, its universal identifier as deid, and the event id.
     */
    private void loadEventDetails() {
        showLoadingIndicator();
        // Unlike TaskDetailsFragment, encounterContext itself is not null-checked here; on an
        // early return the load fails and the loading indicator is hidden.
        if (encounterContext.getEncounter() == null || event == null) {
            handleLoadError();
            return;
        }
        String csn = encounterContext.getEncounter().getIdentifier();
        String deid = encounterContext.getEncounter().getUniversalIdentifier();
        // call the service to get the event details
        InpatientEventServiceProvider.getService().getUserEventDetails(encounterContext, csn, deid, event.getEventId())
                .setCompleteListener(new OnWebServiceCompleteListener<EventDetailsDataWrapper>() {
                    @Override
                    public void onWebServiceComplete(EventDetailsDataWrapper response) {
                        // A context is required before details are stored and shown. A response
                        // without details, while a context exists, goes to handleLoadError.
                        if (response != null && response.getEventDetails() != null && getContext() != null) {
                            details = response.getEventDetails();
                            showDetails();
                        } else if (getContext() != null) {
                            handleLoadError();
                        }
                    }
                })
                .setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException error) {
                        // Any service error is passed on with its exception, so the host can
                        // decide whether it handles it.
                        handleLoadError(error);
                    }
                })
                .run();
    }

    private void handleLoadError() {
        handleLoadError(null);
    }

    /**
     * Hides the spinner first; the inline label appears only when handleWebServiceTaskFailed
     * returns false.
     */
    private void handleLoadError(WebServiceFailedException error) {
        hideLoadingIndicator();

        // If we can't handle the error, show an error label in the fragment.
        if (!componentHost.handleWebServiceTaskFailed(error)) {
            showErrorLabel();
        }
    }

    /**
     * Hides the spinner and error label before binding the body; this is called only after details
     * has been assigned.
     */
    private void showDetails() {
        hideLoadingIndicator();
        hideErrorLabel();
        bindBodyText();
    }

    /**
     * The label is shown even without a context, but its text is set only when one exists.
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
     * The title is set here using the context being attached, then set again in each onResume.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof IComponentHost) {
            componentHost = (IComponentHost) context;
            componentHost.setComponentTitle(context.getString(com.brivitra.patientengagement.happeningsoon.R.string.wp_happening_soon_details_view_title));
        } else {
            throw new IllegalStateException("UserEventDetailsFragment requires a component host");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(com.brivitra.patientengagement.happeningsoon.R.layout.timeline_user_event_details_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(componentHost != null && getContext() != null) {
            componentHost.setComponentTitle(getContext().getString(com.brivitra.patientengagement.happeningsoon.R.string.wp_happening_soon_details_view_title));
        }
    }

    /**
     * The header depends only on the event from the arguments, so it is filled in before the
     * request for details starts.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // get arguments
        Bundle bundle = getArguments();
        if (bundle != null) {
            encounterContext = bundle.getParcelable(ENCOUNTER_CONTEXT_KEY);
            event = bundle.getParcelable(EVENT_KEY);
            if (encounterContext.getOrganization() != null) {
                int backgroundColor = encounterContext.getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR);
                view.setBackgroundColor(backgroundColor);
            }
        }

        //wrap and build header
        headerView = new EventDetailsHeaderView(getContext());
        LinearLayout headerViewContainer = view.findViewById(com.brivitra.patientengagement.happeningsoon.R.id.event_details_user_event_details_header);
        // The container is emptied first so the new header view is its only child.
        headerViewContainer.removeAllViews();
        headerViewContainer.addView(headerView);
        headerView.bind(event);

        //build body
        bodyText = view.findViewById(com.brivitra.patientengagement.happeningsoon.R.id.event_details_user_event_body_text);

        // get reference to views
        loadingIndicator = view.findViewById(com.brivitra.patientengagement.happeningsoon.R.id.timeline_event_details_loading_indicator);
        errorLabel = view.findViewById(com.brivitra.patientengagement.happeningsoon.R.id.timeline_event_details_error_label);

        // Runs last because it needs loadingIndicator, errorLabel, encounterContext and event to
        // be set.
        loadEventDetails();
    }

    /**
     * Comments that are null or only whitespace hide the body, so "  " gives GONE, while "Bring
     * ID" is shown on the white background and made visible.
     */
    private void bindBodyText() {
        if(StringUtils.isNullOrWhiteSpace(details.getComments())) {
            bodyText.setVisibility(View.GONE);
        } else {
            bodyText.setText(details.getComments());
            bodyText.setBackgroundColor(getResources().getColor(com.brivitra.patientengagement.happeningsoon.R.color.wp_White));
            bodyText.setVisibility(View.VISIBLE);
        }
    }
}
