/*
 * Builds a row of up to two tabs, encounter and patient, from an encounter context and feature
 * type kept in the arguments, and reports which one is selected. onCreateView adds the encounter
 * tab, already selected, and adds a patient tab only when the feature grants patient security. A
 * tab click runs through selectTab, which updates the selection and currentSwitcherContext and
 * tells a listening parent fragment. Badge counts come from the encounter's and the patient's
 * alerts, filtered by the feature's alert types. They are recomputed when the view is built and
 * whenever the local alert-invalidated broadcast arrives while the receiver is registered.
 */
package com.brivitra.patientengagement.mychartnow.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.alerts.IPEAlert;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEEncounter;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.mychartnow.R;
import com.brivitra.patientengagement.mychartnow.models.MyChartNowFeature;
import com.brivitra.patientengagement.mychartnow.models.NowContext;
import com.brivitra.patientengagement.mychartnow.views.SwitcherTabView;

public class NowSwitcherFragment extends Fragment implements IMyChartNowComponentAPI.IMyChartNowSwitcher {
    private static final String KEY_ENCOUNTER_CONTEXT = "com.brivitra.patientengagement.mychartnow.fragments.NowSwitcherFragment.KEY_ENCOUNTER_CONTEXT";
    private static final String KEY_FEATURE_TYPE = "com.brivitra.patientengagement.mychartnow.fragments.NowSwitcherFragment.KEY_FEATURE_TYPE";

    private LinearLayout switcherLayout;
    private SwitcherTabView encounterTab;
    private SwitcherTabView patientTab;
    /**
     * Fires for the local broadcast registered in onCreateView and only refreshes the badges.
     */
    private BroadcastReceiver alertReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onAlertInvalidated(NowSwitcherFragment.this);
        }
    };

    /**
     * Starts as Encounter, so getCurrentContext reports Encounter even before a view exists or
     * when onCreateView returns with no tabs.
     */
    private IMyChartNowComponentAPI.MyChartNowSwitcherContext currentSwitcherContext = IMyChartNowComponentAPI.MyChartNowSwitcherContext.Encounter;

    /**
     * The feature is stored by ordinal and read back through values()[index], so reordering the
     * enum constants changes what the stored arguments mean.
     */
    public static IMyChartNowComponentAPI.IMyChartNowSwitcher newInstance(EncounterContext context, MyChartNowFeature featureType) {
        NowSwitcherFragment fragment = new NowSwitcherFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_ENCOUNTER_CONTEXT, context);
        // -1 stands for no feature type.
        args.putInt(KEY_FEATURE_TYPE, (featureType == null ? -1 : featureType.ordinal()));

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A recreated view drops the old layout and tab references first, so a later early return
        // leaves updateBadgeCounts and selectTab with no stale tabs.
        if (switcherLayout != null) {
            switcherLayout.removeAllViews();
            switcherLayout = null;
            encounterTab = null;
            patientTab = null;
        }

        switcherLayout = (LinearLayout) inflater.inflate(R.layout.wp_mychart_now_switcher_fragment, container, false);

        MyChartNowFeature feature = getFeatureType();
        EncounterContext encounterContext = getEncounterContext();
        // This early return yields an empty row with no tabs and no registered receiver.
        if (feature == null || encounterContext == null || encounterContext.getEncounter() == null) return switcherLayout;

        // The encounter's string is parsed into a NowContext, and an unrecognised value gives null
        // and the same empty row.
        NowContext encounterContextAtTime = NowContext.getValueFromString(encounterContext.getEncounter().getNowContext());
        if (encounterContextAtTime == null) return switcherLayout;

        // The shadow goes on the parent container, using its rectangular bounds. Without a context
        // the elevation stays 0.
        if (container != null) {
            float elevation = 0f;
            Context context = getContext();
            if (context != null) {
                elevation = context.getResources().getDimensionPixelSize(R.dimen.wp_mychart_now_switcher_elevation);
            }
            container.setOutlineProvider(ViewOutlineProvider.BOUNDS);
            container.setElevation(elevation);
        }

        encounterTab = createTab(IMyChartNowComponentAPI.MyChartNowSwitcherContext.Encounter, encounterContextAtTime);
        // currentSwitcherContext is reset together with the selection, because a previous view may
        // have left it at Patient.
        encounterTab.setTabSelected(true, false);
        currentSwitcherContext = IMyChartNowComponentAPI.MyChartNowSwitcherContext.Encounter;

        if (feature.hasSecurityForPatient(encounterContext)) {
            // The patient tab takes its label and icon from NowContext.None rather than from the
            // encounter's context.
            patientTab = createTab(IMyChartNowComponentAPI.MyChartNowSwitcherContext.Patient, NowContext.None);
        }

        Context context = getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).registerReceiver(alertReceiver, new IntentFilter("WPAPIAlerts.Patient_Alert_Invalidated"));
        }

        updateBadgeCounts();

        return switcherLayout;
    }

    @Override
    public void onDestroyView() {
        Context context = getContext();
        if (context != null) {
            // Unregistering also runs when onCreateView returned before registering;
            // LocalBroadcastManager does nothing for a receiver it does not hold.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(alertReceiver);
        }

        super.onDestroyView();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public IMyChartNowComponentAPI.MyChartNowSwitcherContext getCurrentContext() {
        return currentSwitcherContext;
    }

    private EncounterContext getEncounterContext() {
        EncounterContext encounterContext = null;

        if (getArguments() != null && getArguments().containsKey(KEY_ENCOUNTER_CONTEXT)) {
            encounterContext = getArguments().getParcelable(KEY_ENCOUNTER_CONTEXT);
        }

        return encounterContext;
    }

    private MyChartNowFeature getFeatureType() {
        MyChartNowFeature featureType = null;

        if (getArguments() != null && getArguments().containsKey(KEY_FEATURE_TYPE)) {
            // The containsKey check matters because getInt would otherwise return 0, which is a
            // valid ordinal.
            int typeIndex = getArguments().getInt(KEY_FEATURE_TYPE);

            // -1 stands for no feature type.
            if (typeIndex != -1) {
                // An index outside the enum's range throws ArrayIndexOutOfBoundsException.
                featureType = MyChartNowFeature.values()[typeIndex];
            }
        }

        return featureType;
    }

    /**
     * Each tab is updated only if it exists, and its count falls back to 0 when the encounter,
     * patient or feature is missing. The encounter badge uses the encounter's alerts for the
     * patient and the feature's encounter-specific alert types; the patient badge uses the
     * patient's own alerts and the feature's general alert types.
     */
    private void updateBadgeCounts() {
        EncounterContext encounterContext = getEncounterContext();
        MyChartNowFeature featureType = getFeatureType();
        IPEEncounter encounter = null;
        IPEPatient patient = null;
        if (encounterContext != null) {
            encounter = encounterContext.getEncounter();
            patient = encounterContext.getPatient();
        }

        if (encounterTab != null) {
            int encounterBadgeCount = 0;

            if (encounter != null && featureType != null) {
                encounterBadgeCount = IPEAlert.PEAlertType.getEncounterBadgeCountForAlertTypes(encounter.getAlerts(encounterContext.getPatient()), featureType.getEncounterSpecificAlertTypes());
            }

            encounterTab.setBadgeCount(encounterBadgeCount);
        }

        if (patientTab != null) {
            int patientBadgeCount = 0;

            if (patient != null && featureType != null) {
                patientBadgeCount = IPEAlert.PEAlertType.getBadgeCountForAlertTypes(patient.getAlerts(), featureType.getAlertTypes());
            }

            patientTab.setBadgeCount(patientBadgeCount);
        }
    }

    private SwitcherTabView createTab(IMyChartNowComponentAPI.MyChartNowSwitcherContext type, NowContext encounterContextAtTime) {
        SwitcherTabView tab = new SwitcherTabView(getContext());
        tab.setSwitcherContext(type);

        MyChartNowFeature featureType = getFeatureType();
        // The same feature type selects different labels and icons depending on the NowContext
        // passed in.
        tab.setLabel(encounterContextAtTime.getTabName(featureType));
        tab.setImage(encounterContextAtTime.getTabIcon(featureType));

        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof SwitcherTabView) {
                    onTabClicked(NowSwitcherFragment.this, (SwitcherTabView) v);
                }
            }
        });

        // Zero width with weight 1 splits the row equally: one tab fills it, and two tabs take
        // half each.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        switcherLayout.addView(tab, params);

        return tab;
    }

    private void selectTab(SwitcherTabView tab) {
        if (tab == null) return;

        IMyChartNowComponentAPI.MyChartNowSwitcherContext switcherContext = tab.getSwitcherContext();
        if (switcherContext != null) {
            currentSwitcherContext = switcherContext;

            // For either of these two contexts exactly one tab is marked selected; any other
            // context would mark both unselected.
            boolean select = switcherContext == IMyChartNowComponentAPI.MyChartNowSwitcherContext.Encounter;
            boolean deselect = switcherContext == IMyChartNowComponentAPI.MyChartNowSwitcherContext.Patient;

            if (encounterTab != null) {
                encounterTab.setTabSelected(select, true);
            }

            if (patientTab != null) {
                patientTab.setTabSelected(deselect, true);
            }

            // The listener is called even when the tab that was already selected is clicked again.
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof IMyChartNowComponentAPI.OnMyChartNowContextSwitchListener) {
                ((IMyChartNowComponentAPI.OnMyChartNowContextSwitchListener)parentFragment).onSwitchContext(switcherContext);
            }
        }
    }

    /**
     * The anonymous click listener and broadcast receiver call these static helpers, which forward
     * to the instance.
     */
    static void onTabClicked(NowSwitcherFragment now, SwitcherTabView tab) {
        now.selectTab(tab);
    }

    static void onAlertInvalidated(NowSwitcherFragment fragment) {
        fragment.updateBadgeCounts();
    }
}
