/*
 * Hosts a single encounter feature inside a titled card. The header shows the feature's display
 * name, and the feature's launch fragment is placed as a child in the holder view. The fragment
 * also acts as the IComponentHost for that child: it forwards launches and web-service failures to
 * the nearest host above it, and it removes child fragments itself when asked to close them. The
 * child is created on the first onResume that has every argument, and the launched flag keeps
 * later resumes from replacing it.
 */
package com.brivitra.patientengagement.mychartnow.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class ClassicNowWidgetFragment extends Fragment implements IComponentHost {

    @NonNull
    private static final String KEY_PATIENT_CONTEXT = ".mychartnow.MyChartNowClassicWidgetFragment.KEY_PATIENT_CONTEXT";
    @NonNull
    private static final String KEY_ENCOUNTER_CONTEXT = ".mychartnow.MyChartNowClassicWidgetFragment.KEY_ENCOUNTER_CONTEXT";
    @NonNull private static final String KEY_FEATURE = ".mychartnow.MyChartNowClassicWidgetFragment.KEY_FEATURE";

    /**
     * Set only after the child transaction is committed, so an onResume that is missing an input
     * tries again next time.
     */
    private boolean launched;

    @NonNull
    public static Fragment newInstance(@NonNull PatientContext patientContext, @NonNull EncounterContext encounterContext, @NonNull EncounterFeature feature) {
        Fragment f = new ClassicNowWidgetFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PATIENT_CONTEXT, patientContext);
        args.putParcelable(KEY_ENCOUNTER_CONTEXT, encounterContext);
        args.putParcelable(KEY_FEATURE, feature);
        f.setArguments(args);
        return f;
    }

    @Nullable
    private EncounterContext getEncounterContext() {
        EncounterContext encounterContext = null;
        if (getArguments() != null && getArguments().containsKey(KEY_ENCOUNTER_CONTEXT)) {
            encounterContext = getArguments().getParcelable(KEY_ENCOUNTER_CONTEXT);
        }
        return encounterContext;
    }

    @Nullable
    private EncounterFeature getFeature() {
        EncounterFeature feature = null;
        if (getArguments() != null && getArguments().containsKey(KEY_FEATURE)) {
            feature = getArguments().getParcelable(KEY_FEATURE);
        }
        return feature;
    }

    @Nullable
    private PatientContext getPatientContext() {
        PatientContext patientContext = null;
        if (getArguments() != null && getArguments().containsKey(KEY_PATIENT_CONTEXT)) {
            patientContext = getArguments().getParcelable(KEY_PATIENT_CONTEXT);
        }

        return patientContext;
    }

    @Override
    public void launchComponentFragment(@NonNull Fragment fragment, @NonNull NavigationType navigationType) {
        IComponentHost hostComponent = getHostComponent();
        if (hostComponent == null) {
            return;
        }
        hostComponent.launchComponentFragment(fragment, navigationType);
    }

    @Override
    public void launchComponentFragment(@NonNull Fragment fragment, @NonNull NavigationType navigationType, @Nullable Pair<View, String>[] transitionElements) {
        IComponentHost hostComponent = getHostComponent();
        if (hostComponent == null) {
            return;
        }
        hostComponent.launchComponentFragment(fragment, navigationType, transitionElements);
    }

    @Override
    public void closeComponentFragment(int transitionType) {

        Fragment childFragment = getChildFragmentManager().findFragmentById(transitionType);

        if (childFragment != null && childFragment.isAdded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(childFragment);
            transaction.commit();
        }
    }

    @Override
    public void setAllowPopUpInterruptions(boolean allowPopups) {


    }

    @Override
    public void setComponentTitle(@NonNull String title) {

    }

    @Override
    public boolean handleWebServiceTaskFailed(@NonNull WebServiceFailedException failedException) {
        IComponentHost hostComponent = getHostComponent();
        return hostComponent != null && hostComponent.handleWebServiceTaskFailed(failedException);
    }

    @Override
    public boolean handleWebServiceTaskFailedAndClose(@NonNull WebServiceFailedException failedException) {
        IComponentHost hostComponent = getHostComponent();
        return hostComponent != null && hostComponent.handleWebServiceTaskFailedAndClose(failedException);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.wp_mychart_now_widget_fragment, container, false);
        EncounterFeature feature = getFeature();
        String title = null;
        if (feature != null) {
            title = feature.getDisplayName(view.getContext(), getPatientContext());
        }
        TextView tv = view.findViewById(R.id.wp_mychart_now_widget_header);
        if (!StringUtils.isNullOrWhiteSpace(title)) {
            if (getPatientContext() != null && getPatientContext().getOrganization() != null && getPatientContext().getOrganization().getTheme() != null) {
                tv.setTextColor(getPatientContext().getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            }
            tv.setText(title);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume retries until a child is committed. Any missing argument or context, or a
        // null launch fragment, returns early without setting launched.
        if (!launched) {
            EncounterFeature feature = getFeature();
            if (feature == null) {
                return;
            }
            PatientContext patientContext = getPatientContext();
            EncounterContext encounterContext = getEncounterContext();
            Context context = getContext();
            if (patientContext == null || encounterContext == null || context == null) {
                return;
            }
            Fragment child = feature.getActivity().getLaunchFragment(patientContext, encounterContext, context, feature.getDisplayName(context, patientContext));
            if (child != null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // The child is placed with replace, so the holder contains at most one fragment
                // added by this transaction.
                transaction.replace(R.id.wp_mychart_now_widget_holder, child);
                transaction.commit();
                launched = true;
            }
        }
    }

    /**
     * Prefers the parent fragment over the context, matching the lookup in the header fragment.
     * Returns null when neither implements IComponentHost.
     */
    private IComponentHost getHostComponent() {
        IComponentHost hostComponent;
        if (getParentFragment() instanceof IComponentHost) {
            hostComponent = (IComponentHost) getParentFragment();
        }
        else if (getContext() instanceof IComponentHost) {
            hostComponent = (IComponentHost) getContext();
        }
        else {
            return null;
        }

        return hostComponent;
    }
}
