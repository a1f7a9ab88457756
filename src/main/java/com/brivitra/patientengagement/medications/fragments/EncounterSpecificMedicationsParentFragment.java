/*
 * Hosts the encounter medications screen inside a component host. A switcher chooses between the
 * encounter list and the bridging component's medications fragment. onViewCreated gets the
 * switcher from the component API provider, places it in the switcher slot and shows the content
 * for its current context. Later switches replace the content slot. Host calls from children are
 * forwarded to the nearest outer host, while title and pop-up settings from children are ignored.
 * The title given at creation is applied again on every resume.
 */
package com.brivitra.patientengagement.medications.fragments;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IComponentFragment;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IMedicationsBridgingComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.medications.R;

public class EncounterSpecificMedicationsParentFragment extends Fragment implements IMyChartNowComponentAPI.OnMyChartNowContextSwitchListener, IComponentHost, IComponentFragment {
    /**
     * Separate keys for the parcelled context and the title. Both are written in newInstance and
     * read in onCreate.
     */
    private static final String KEY_ENCOUNTER_CONTEXT = "com.brivitra.patientengagement.medications.EncounterSpecificMedicationsParentFragment.KEY_ENCOUNTER_CONTEXT";
    private static final String ACTIVITY_TITLE_KEY = "com.brivitra.patientengagement.medications.EncounterSpecificMedicationsParentFragment.KEY_ACTIVITY_TITLE";

    private EncounterContext encounterContext;
    private String activityTitle;

    /**
     * Set in onViewCreated, and stays null if either the provider API or the switcher is
     * unavailable. attachSwitcher needs it to be non-null.
     */
    private IMyChartNowComponentAPI.IMyChartNowSwitcher switcher;

    public static EncounterSpecificMedicationsParentFragment newInstance(EncounterContext encounterContext, String title){
        EncounterSpecificMedicationsParentFragment fragment = new EncounterSpecificMedicationsParentFragment();

        Bundle args = new Bundle();
        args.putParcelable(KEY_ENCOUNTER_CONTEXT, encounterContext);
        args.putString(ACTIVITY_TITLE_KEY, title);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Unlike the list fragment, this falls back to the activity rather than the context. It
     * returns null when neither implements IComponentHost.
     */
    private IComponentHost getComponentHost(){
        if(getParentFragment() instanceof IComponentHost) {
            return (IComponentHost) getParentFragment();
        }else if(getActivity() instanceof IComponentHost) {
            return (IComponentHost) getActivity();
        }else{
            return null;
        }
    }

    /**
     * Prefers the host's component title, and with no host sets the activity title directly.
     */
    private void applyComponentTitle(){
        if(getComponentHost() != null){
            getComponentHost().setComponentTitle(activityTitle);
        }else if(getActivity() != null){
            getActivity().setTitle(activityTitle);
        }
    }

    @Override
    public void closeComponentFragment(int hostingFragmentId) {
        Fragment host = getChildFragmentManager().findFragmentById(R.id.wp_content_layout);
        if(host  != null && host.getId() == hostingFragmentId && getComponentHost() != null){
            getComponentHost().closeComponentFragment(getId());
        }
    }

    @Override
    public boolean handleBackNavigation() {
        Fragment host = getChildFragmentManager().findFragmentById(R.id.wp_content_layout);
        if(host instanceof IComponentFragment){
            return ((IComponentFragment)host).handleBackNavigation();
        }
        return false;
    }

    @Override
    public boolean handleWebServiceTaskFailed(WebServiceFailedException ex) {
        if(getComponentHost() != null){
            return getComponentHost().handleWebServiceTaskFailed(ex);
        }
        return false;
    }

    @Override
    public boolean handleWebServiceTaskFailedAndClose(WebServiceFailedException ex) {
        if(getComponentHost() != null){
            return getComponentHost().handleWebServiceTaskFailedAndClose(ex);
        }
        return false;
    }

    @Override
    public void launchComponentFragment(Fragment fragmentToLaunch, NavigationType navigationType) {
        if(getComponentHost() != null){
            getComponentHost().launchComponentFragment(fragmentToLaunch, navigationType);
        }
    }

    @Override
    public void launchComponentFragment(Fragment fragmentToLaunch, NavigationType navigationType, Pair<View, String>[] elementPairs) {
        if(getComponentHost() != null){
            getComponentHost().launchComponentFragment(fragmentToLaunch, navigationType, elementPairs);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            encounterContext = getArguments().getParcelable(KEY_ENCOUNTER_CONTEXT);
            activityTitle = getArguments().getString(ACTIVITY_TITLE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wp_med_encounterspecific_parent_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyComponentTitle();
    }

    @Override
    public void onSwitchContext(IMyChartNowComponentAPI.MyChartNowSwitcherContext context) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (context == IMyChartNowComponentAPI.MyChartNowSwitcherContext.Encounter) {
            transaction.replace(R.id.wp_content_layout, EncounterSpecificMedicationsFragment.newInstance(encounterContext));
        } else {
            IMedicationsBridgingComponentAPI medicationsAPI = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.MedicationsBridging, IMedicationsBridgingComponentAPI.class);
            if (medicationsAPI == null) {
                return;
            }
            transaction.replace(R.id.wp_content_layout, medicationsAPI.getMedicationsFragment());
        }

        transaction.commit();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both lookups must succeed before anything is attached. Otherwise the view keeps only its
        // inflated layout, with no content.
        IMyChartNowComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
        if(api == null){
            return;
        }

        switcher = api.getMyChartNowSwitcherFragment(encounterContext, "WB_MEDICATIONS");
        if(switcher == null){
            return;
        }

        // The switcher is attached first and the content for its current context is loaded next,
        // so both slots are filled on first display.
        attachSwitcher();
        onSwitchContext(switcher.getCurrentContext());
    }

    @Override
    public void onRetainedConfigurationChange() {}

    @Override
    public void setToolBarExpanded(boolean expanded) {
        if(getComponentHost() != null) {
            getComponentHost().setToolBarExpanded(expanded);
        }
    }

    @Override
    public void setComponentTitle(String title) {
        //noop
    }

    @Override
    public void setAllowPopUpInterruptions(boolean allow) {
        //noop
    }

    private void attachSwitcher(){
        // Places the switcher's fragment in its own slot, separate from the content slot that
        // onSwitchContext replaces.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.wp_switcher_layout, switcher.getFragment());
        transaction.commit();
    }
}
