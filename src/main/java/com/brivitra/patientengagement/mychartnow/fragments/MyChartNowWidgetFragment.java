/*
 * Hosts one encounter feature's launch fragment inside a widget, under an optional themed header.
 * newInstance packs the patient context, encounter context and feature into the arguments bundle.
 * The private getters re-read that bundle on every call, so it and the launched flag are the only
 * state. onCreateView builds the header from the feature's display name. The first onResume that
 * has all three values and a context commits the feature's launch fragment into the holder. As
 * IComponentHost for that child, the class forwards most calls to a parent fragment, or else to
 * its context, when either implements IComponentHost, and drops them otherwise.
 */
package com.brivitra.patientengagement.mychartnow.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.mychartnow.R;
import com.brivitra.patientengagement.mychartnow.models.EncounterFeature;

public class MyChartNowWidgetFragment extends Fragment implements IComponentHost {

    /**
     * Each getter checks containsKey before reading, so a missing key yields null rather than
     * failing.
     */
    private static final String KEY_PATIENT_CONTEXT = ".mychartnow.MyChartNowWidgetFragment.KEY_PATIENT_CONTEXT";
    private static final String KEY_ENCOUNTER_CONTEXT = ".mychartnow.MyChartNowWidgetFragment.KEY_ENCOUNTER_CONTEXT";
    private static final String KEY_FEATURE = ".mychartnow.MyChartNowWidgetFragment.KEY_FEATURE";

    /**
     * Becomes true only once a launch fragment is committed, so a resume with a missing context or
     * a null launch fragment tries again on the next resume. It is a plain field, so a newly
     * created instance starts at false.
     */
    private boolean launched = false;

    public static Fragment newInstance(PatientContext patientContext, EncounterContext encounterContext, EncounterFeature encounterFeature) {
        Fragment fragment = new MyChartNowWidgetFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PATIENT_CONTEXT, patientContext);
        args.putParcelable(KEY_ENCOUNTER_CONTEXT, encounterContext);
        args.putParcelable(KEY_FEATURE, encounterFeature);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_mychart_now_widget_fragment, container, false);

        EncounterFeature feature = getFeature();
        // Without a feature the header is null, and the branch below hides the header view.
        String header = feature == null ? null : feature.getDisplayName(view.getContext(), getPatientContext());

        TextView headerTextView = view.findViewById(R.id.wp_mychart_now_widget_header);

        if (!StringUtils.isNullOrWhiteSpace(header)) {
            // The branded colour is applied only when the whole patient, organization and theme
            // chain is non-null; otherwise the layout's own colour stays.
            if (getPatientContext() != null && getPatientContext().getOrganization() != null && getPatientContext().getOrganization().getTheme() != null) {
                headerTextView.setTextColor(getPatientContext().getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            }

            headerTextView.setText(header);
            // Keeps the display name in the casing it was given.
            headerTextView.setAllCaps(false);
            headerTextView.setVisibility(View.VISIBLE);
        }
        else {
            headerTextView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The guard stops a second launch fragment from replacing the first on every later resume.
        if (!launched) {
            EncounterFeature feature = getFeature();
            if (feature != null) {
                PatientContext patientContext = getPatientContext();
                EncounterContext encounterContext = getEncounterContext();
                Context context = getContext();
                // getContext() is null while the fragment is detached, and the launch waits for a
                // later resume.
                if (patientContext != null && encounterContext != null && context != null) {
                    Fragment launchFragment = feature.getActivity().getLaunchFragment(patientContext, encounterContext, context, feature.getDisplayName(context, patientContext));
                    if (launchFragment != null) {
                        // The child fragment manager nests the launched fragment under this one,
                        // which is where closeComponentFragment looks for fragments to remove.
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        transaction.replace(R.id.wp_mychart_now_widget_holder, launchFragment);
                        transaction.commit();
                        launched = true;
                    }
                }
            }
        }
    }

    /**
     * The child's title is ignored, so the header keeps the feature's display name.
     */
    @Override
    public void setComponentTitle(String title) {
    }

    @Override
    public void setAllowPopUpInterruptions(boolean allowPopUpInterruptions) {
        // With no host found, the flag is dropped without effect.
        if (getComponentHost() != null) {
            getComponentHost().setAllowPopUpInterruptions(allowPopUpInterruptions);
        }
    }

    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType) {
        if (getComponentHost() != null) {
            getComponentHost().launchComponentFragment(fragment, navigationType);
        }
    }

    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType, Pair<View, String>[] sharedElements) {
        if (getComponentHost() != null) {
            getComponentHost().launchComponentFragment(fragment, navigationType, sharedElements);
        }
    }

    @Override
    public void closeComponentFragment(int requestCode) {
        // requestCode is used as a view or fragment id in the child manager, so passing
        // R.id.wp_mychart_now_widget_holder finds and removes the launched fragment.
        Fragment componentFragment = getChildFragmentManager().findFragmentById(requestCode);
        if (componentFragment != null && componentFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(componentFragment).commit();
        }
    }

    @Override
    public boolean handleWebServiceTaskFailed(WebServiceFailedException exception) {
        // Reports false, meaning unhandled, when there is no host to ask.
        return getComponentHost() != null && getComponentHost().handleWebServiceTaskFailed(exception);
    }

    @Override
    public boolean handleWebServiceTaskFailedAndClose(WebServiceFailedException exception) {
        return getComponentHost() != null && getComponentHost().handleWebServiceTaskFailedAndClose(exception);
    }

    /**
     * A parent fragment that implements IComponentHost wins over the context. Returns null when
     * neither qualifies, and each caller checks for that.
     */
    private IComponentHost getComponentHost() {
        IComponentHost host = null;
        if (getParentFragment() instanceof IComponentHost) {
            host = (IComponentHost) getParentFragment();
        }
        else if (getContext() instanceof IComponentHost){
            host = (IComponentHost) getContext();
        }

        return host;
    }

    private EncounterContext getEncounterContext() {
        EncounterContext encounterContext = null;

        if (getArguments() != null && getArguments().containsKey(KEY_ENCOUNTER_CONTEXT)) {
            encounterContext = getArguments().getParcelable(KEY_ENCOUNTER_CONTEXT);
        }

        return encounterContext;
    }

    private EncounterFeature getFeature() {
        EncounterFeature feature = null;

        if (getArguments() != null && getArguments().containsKey(KEY_FEATURE)) {
            feature = getArguments().getParcelable(KEY_FEATURE);
        }

        return feature;
    }

    private PatientContext getPatientContext() {
        PatientContext patientContext = null;

        if (getArguments() != null && getArguments().containsKey(KEY_PATIENT_CONTEXT)) {
            patientContext = getArguments().getParcelable(KEY_PATIENT_CONTEXT);
        }

        return patientContext;
    }
}
