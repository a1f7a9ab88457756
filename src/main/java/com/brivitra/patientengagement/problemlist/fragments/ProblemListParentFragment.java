/*
 * Hosts the problem list beneath a switcher that chooses between the encounter view and the health
 * issues view. onCreate reads the encounter context and title from the arguments, and each
 * onResume pushes the title to the component host or the activity. onViewCreated asks the
 * MyChartNow component for a switcher and puts its fragment in the switcher area. It then fills
 * the content area for the switcher's current context. onSwitchContext shows the encounter problem
 * list for Encounter and the HealthSummaryBridging health issues fragment for anything else. If a
 * component or the switcher is missing, the content area stays empty.
 */
package com.brivitra.patientengagement.problemlist.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IHealthSummaryBridgingComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.problemlist.R;

public class ProblemListParentFragment extends Fragment implements IMyChartNowComponentAPI.OnMyChartNowContextSwitchListener {
    /**
     * Null until onViewCreated obtains it; stays null when the MyChartNow component is absent or
     * returns none.
     */
    private IMyChartNowComponentAPI.IMyChartNowSwitcher switcher;
    private EncounterContext encounterContext;
    private String title;

    public ProblemListParentFragment() {
    }

    public static ProblemListParentFragment newInstance(EncounterContext encounterContext, String title) {
        ProblemListParentFragment fragment = new ProblemListParentFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.brivitra.patientengagement.problemlist.encounterspecific.ProblemListParentFragment.KEY_ENCOUNTER_CONTEXT", encounterContext);
        args.putString("com.brivitra.patientengagement.problemlist.encounterspecific.ProblemListParentFragment.KEY_ACTIVITY_TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A parent fragment that is a host is preferred over the activity.
     */
    private IComponentHost findComponentHost() {
        IComponentHost host = null;
        if (this.getParentFragment() instanceof IComponentHost) {
            host = (IComponentHost)this.getParentFragment();
        } else if (this.getActivity() instanceof IComponentHost) {
            host = (IComponentHost)this.getActivity();
        }

        return host;
    }

    /**
     * Without any host, the title goes to the activity directly; with no activity either, nothing
     * is set.
     */
    private void updateTitle() {
        IComponentHost host = this.findComponentHost();
        if (host != null) {
            host.setComponentTitle(this.title);
        } else if (this.getActivity() != null) {
            this.getActivity().setTitle(this.title);
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.encounterContext = (EncounterContext)this.getArguments().getParcelable("com.brivitra.patientengagement.problemlist.encounterspecific.ProblemListParentFragment.KEY_ENCOUNTER_CONTEXT");
            this.title = this.getArguments().getString("com.brivitra.patientengagement.problemlist.encounterspecific.ProblemListParentFragment.KEY_ACTIVITY_TITLE");
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wp_problemlist_parent_fragment, container, false);
    }

    /**
     * Reapplied on each resume so the title returns after another screen has changed it.
     */
    public void onResume() {
        super.onResume();
        this.updateTitle();
    }

    @Override
    public void onSwitchContext(IMyChartNowComponentAPI.MyChartNowSwitcherContext switcherContext) {
        // If the HealthSummaryBridging component is missing, the method returns without committing
        // and the current content stays in place.
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        if (switcherContext == IMyChartNowComponentAPI.MyChartNowSwitcherContext.Encounter) {
            // The same encounter context from this fragment's arguments is passed on to the child.
            transaction.replace(R.id.wp_problemlist_parent_fragment_content_layout, EncounterSpecificProblemListFragment.newInstance(this.encounterContext));
        } else {
            IHealthSummaryBridgingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HealthSummaryBridging, IHealthSummaryBridgingComponentAPI.class);
            if (api == null) {
                return;
            }

            transaction.replace(R.id.wp_problemlist_parent_fragment_content_layout, api.getHealthIssuesFragment(this.getContext()));
        }

        // The replacement is scheduled by commit and applied later by the child fragment manager,
        // not at once.
        transaction.commit();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        IMyChartNowComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
        if (api == null) {
            return;
        }

        this.switcher = api.getMyChartNowSwitcherFragment(this.encounterContext, "WB_PROBLEMS");
        if (this.switcher == null) {
            return;
        }

        this.attachSwitcherFragment();
        // Called directly so the content matches the switcher's starting context as soon as the
        // view exists.
        this.onSwitchContext(this.switcher.getCurrentContext());
    }

    private void attachSwitcherFragment() {
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        // Uses replace, so a recreated view swaps in the new switcher fragment rather than
        // stacking a second one.
        transaction.replace(R.id.wp_problemlist_parent_fragment_switcher_layout, this.switcher.getFragment());
        transaction.commit();
    }
}
