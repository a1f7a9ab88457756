/*
 * Shows the problems recorded for one encounter. onCreate reads the encounter context from the
 * arguments newInstance set. onCreateView inflates and themes the layout, hides the list and
 * builds an empty adapter. onViewCreated shows the loading view and starts the request. On success
 * the loading view is hidden and either the rows or an empty message are shown. On failure the
 * error goes to the component host, with a toast as the fallback when nothing handles it. The
 * views that onViewCreated and the callbacks touch are assigned in onCreateView, so that order
 * must hold.
 */
package com.brivitra.patientengagement.problemlist.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.problemlist.R;
import com.brivitra.patientengagement.problemlist.ProblemListWebServiceProvider;
import com.brivitra.patientengagement.problemlist.models.EncounterProblemListResponse;
import com.brivitra.patientengagement.problemlist.models.Problem;
import com.brivitra.patientengagement.problemlist.viewadapters.ProblemListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EncounterSpecificProblemListFragment extends Fragment {
    /**
     * Null when the argument is missing; loadProblemList then sends no request and neither
     * callback runs.
     */
    private EncounterContext encounterContext;
    private RecyclerView recyclerView;
    private ProblemListAdapter adapter;
    private View emptyListView;
    private View loadingView;

    /**
     * A parent fragment that is a host takes precedence over the context; this host is given to
     * the adapter.
     */
    private com.brivitra.patientengagement.core.component.IComponentHost findComponentHost() {
        com.brivitra.patientengagement.core.component.IComponentHost host = null;
        if (this.getParentFragment() instanceof com.brivitra.patientengagement.core.component.IComponentHost) {
            host = (com.brivitra.patientengagement.core.component.IComponentHost)this.getParentFragment();
        } else if (this.getContext() instanceof IComponentHost) {
            host = (com.brivitra.patientengagement.core.component.IComponentHost)this.getContext();
        }

        return host;
    }

    private EncounterContext readEncounterContextArgument() {
        // Returns null when there are no arguments or the key is absent.
        return this.getArguments() != null && this.getArguments().containsKey("com.brivitra.patientengagement.problemlist.encounterspecific.EncounterSpecificProblemListFragment.KEY_ENCOUNTER_CONTEXT") ? (EncounterContext)this.getArguments().getParcelable("com.brivitra.patientengagement.problemlist.encounterspecific.EncounterSpecificProblemListFragment.KEY_ENCOUNTER_CONTEXT") : null;
    }

    /**
     * The callback can arrive after the fragment is detached, when there is no context to show a
     * toast with.
     */
    private void showServerErrorToast() {
        if (this.getContext() != null) {
            Toast.makeText(this.getActivity(), R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
        }

    }

    public EncounterSpecificProblemListFragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.encounterContext = this.readEncounterContextArgument();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.brivitra.patientengagement.problemlist.R.layout.wp_problemlist_encounterspecificproblem_fragment, container, false);
        IPETheme theme = null;
        // The theme stays null without an organization; the background colors are then left alone
        // and the adapter receives a null theme.
        if (this.encounterContext != null && this.encounterContext.getOrganization() != null) {
            theme = this.encounterContext.getOrganization().getTheme();
            view.setBackgroundColor(theme.getBrandedColor(this.getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        this.recyclerView = (RecyclerView)view.findViewById(R.id.wp_problemlist_recyclerview);
        // The list stays hidden until results arrive; showProblemRows makes it visible.
        this.recyclerView.setVisibility(View.GONE);
        // Runs after recyclerView is assigned, since setup sets its layout manager and adapter.
        this.setupRecyclerView(theme);
        this.emptyListView = view.findViewById(R.id.wp_problemlist_emptylist_textview);
        this.loadingView = view.findViewById(R.id.wp_problemlist_encounterspecific_loading);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.loadingView.setVisibility(View.VISIBLE);
        // Both callbacks hide the loading view first, so it disappears on success and failure
        // alike.
        this.loadProblemList(this.encounterContext, new OnWebServiceCompleteListener<EncounterProblemListResponse>() {
            public void onWebServiceComplete(EncounterProblemListResponse result) {
                EncounterSpecificProblemListFragment.this.loadingView.setVisibility(View.GONE);
                // A response with a null problems array shows the empty message.
                EncounterSpecificProblemListFragment.this.displayProblems(result.getProblems() != null ? Arrays.asList(result.getProblems()) : null);
            }
        }, new OnWebServiceErrorListener() {
            public void onWebServiceError(WebServiceFailedException e) {
                EncounterSpecificProblemListFragment.this.loadingView.setVisibility(View.GONE);
                com.brivitra.patientengagement.core.component.IComponentHost componentHost = null;
                // Unlike findComponentHost, this looks only at the context and ignores any parent
                // fragment host.
                if (EncounterSpecificProblemListFragment.this.getContext() instanceof IComponentHost) {
                    componentHost = (IComponentHost)EncounterSpecificProblemListFragment.this.getContext();
                }

                // The toast appears when there is no host or the host reports it did not handle
                // the failure.
                if (componentHost == null || !componentHost.handleWebServiceTaskFailed(e)) {
                    EncounterSpecificProblemListFragment.this.showServerErrorToast();
                }

            }
        });
    }

    /**
     * The encounter context travels in the arguments bundle, so onCreate can read it back when the
     * fragment is created again.
     */
    public static EncounterSpecificProblemListFragment newInstance(EncounterContext encounterContext) {
        EncounterSpecificProblemListFragment fragment = new EncounterSpecificProblemListFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.brivitra.patientengagement.problemlist.encounterspecific.EncounterSpecificProblemListFragment.KEY_ENCOUNTER_CONTEXT", encounterContext);
        fragment.setArguments(args);
        return fragment;
    }

    private void showProblemRows(List<Problem> problems) {
        // The list is made visible even if the adapter was never created.
        if (this.adapter != null) {
            this.adapter.setProblems(this.getContext(), problems);
            this.adapter.notifyDataSetChanged();
        }

        this.recyclerView.setVisibility(View.VISIBLE);
    }

    public void loadProblemList(EncounterContext encounterContext, OnWebServiceCompleteListener<EncounterProblemListResponse> completeListener, OnWebServiceErrorListener failedListener) {
        // Requires an encounter; its identifier and universal identifier are sent as the
        // NowEncounterCSN and NowEncounterUCI parameters.
        if (encounterContext != null && encounterContext.getEncounter() != null) {
            IWebService<EncounterProblemListResponse> webService = ProblemListWebServiceProvider.getInstance().buildEncounterProblemListRequest(encounterContext);
            webService.addParameter("NowEncounterCSN", encounterContext.getEncounter().getIdentifier()).addParameter("NowEncounterUCI", encounterContext.getEncounter().getUniversalIdentifier()).setCompleteListener(completeListener).setErrorListener(failedListener).run();
        }

    }

    private void setupRecyclerView(IPETheme theme) {
        this.recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with an empty list and gets the host and this fragment; rows are
        // filled later by showProblemRows.
        this.adapter = new ProblemListAdapter(this.getContext(), this.encounterContext, new ArrayList<>(), theme, this.findComponentHost(), this);
        this.recyclerView.setAdapter(this.adapter);
        if (theme != null) {
            this.recyclerView.setBackgroundColor(theme.getBrandedColor(this.getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

    }

    private void displayProblems(List<Problem> problems) {
        // Skips all view updates when the fragment is no longer attached.
        if (this.getContext() != null) {
            // A null list and an empty list both lead to the no-problems message.
            if (problems != null && !problems.isEmpty()) {
                this.emptyListView.setVisibility(View.GONE);
                this.showProblemRows(problems);
            } else {
                // emptyListView was itself found by this id, and findViewById checks the view
                // itself first, so this returns the same view as a TextView.
                TextView emptyTextView = (TextView)this.emptyListView.findViewById(R.id.wp_problemlist_emptylist_textview);
                emptyTextView.setText(this.getString(R.string.wp_problem_list_no_problems_show_message));
                this.emptyListView.setVisibility(View.VISIBLE);
            }

        }
    }

}
