/*
 * Hosts the classic layout. On view creation it fetches the current encounter summary through the
 * registered component API, or a default instance, then fills child fragment slots with a header,
 * the activity grid and one widget fragment per permitted widget feature, and sets the footer
 * images. It also acts as component host for those children, forwarding launches and failure
 * handling to its own parent fragment or activity. After population a welcome popup is shown
 * unless a preference records its dismissal for this context type and encounter. The showing flag
 * is saved across recreation; onActivityResult clears it and records dismissal for result codes 1
 * and 2.
 */
package com.brivitra.patientengagement.mychartnow.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.BedsideContext;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.mychartnow.MyChartNowComponentAPI;
import com.brivitra.patientengagement.mychartnow.R;
import com.brivitra.patientengagement.mychartnow.models.EncounterFeature;
import com.brivitra.patientengagement.mychartnow.models.NowContext;
import com.brivitra.patientengagement.mychartnow.models.NowEncounter;
import com.brivitra.patientengagement.mychartnow.models.NowEncounterSummary;

import java.util.ArrayList;
import java.util.Collections;

@SuppressWarnings({"WeakerAccess", "unused", "SameParameterValue"})
public class MyChartNowClassicFragment extends Fragment implements IComponentHost {

    // Passed to the welcome popup and matched in onActivityResult to recognise its result.
    private static final int WELCOME_MESSAGE_REQUEST_CODE = 1;
    private static final String IS_SHOWING_WELCOME_MESSAGE = ".mychartnow.fragments.MyChartNowClassicFragment._isShowingWelcomeMessage";
    // Set by populateEncounter after a successful fetch and null until then, which
    // showWelcomeMessage and saveWelcomeMessageDismissed check.
    private NowEncounterSummary encounterData;
    // True from the popup's start until its result arrives, and restored from saved state so a
    // recreated fragment does not start a second popup.
    private boolean welcomeMessageShowing;

    /******************
     * Super Methods
     ******************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wp_mychart_now_classic_fragment, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_SHOWING_WELCOME_MESSAGE, welcomeMessageShowing);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            // Restored before the fetch starts, so the flag is in place when populateEncounter
            // reaches showWelcomeMessage.
            welcomeMessageShowing = savedInstanceState.getBoolean(IS_SHOWING_WELCOME_MESSAGE);
        }
        MyChartNowComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, MyChartNowComponentAPI.class);
        if (componentAPI == null) {
            componentAPI = new MyChartNowComponentAPI(); // Use the default one
        }
        // Everything on screen depends on this fetch: success goes to populateEncounter and an
        // error goes to notifyHostOfFailure.
        componentAPI.fetchCurrentContext(getPatientContext(), new OnWebServiceCompleteListener<NowEncounterSummary>() {
            @Override
            public void onWebServiceComplete(NowEncounterSummary nowEncounterSummary) {
                populateEncounter(nowEncounterSummary);
            }
        }, new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException wsex) {
                notifyHostOfFailure(wsex);
            }
        });
    }

    /******************
     * Interface Methods
     ******************/


    public static Fragment newInstance(@NonNull PatientContext patientContext) {
        Fragment fragment = new MyChartNowClassicFragment();
        Bundle args = new Bundle();
        args.putParcelable("MyChartNowClassicFragment.KEY_PATIENT_CONTEXT", patientContext);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void closeComponentFragment(int requestCode) {
        // The request code is treated as a container view id; the child found there is removed
        // only if it is still added.
        Fragment existingFragment = getChildFragmentManager().findFragmentById(requestCode);
        if(existingFragment != null && existingFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(existingFragment).commit();
        }
    }

    @Override
    public boolean handleWebServiceTaskFailed(WebServiceFailedException exception) {
        // Delegates to the outer host, answering false when there is none.
        return (getComponentHost() != null && getComponentHost().handleWebServiceTaskFailed(exception));
    }

    @Override
    public boolean handleWebServiceTaskFailedAndClose(WebServiceFailedException exception) {
        return (getComponentHost() != null && getComponentHost().handleWebServiceTaskFailedAndClose(exception));
    }

    @Override
    public void launchComponentFragment(Fragment componentFragment, @NonNull NavigationType navType) {
        if (getComponentHost() != null) {
            getComponentHost().launchComponentFragment(componentFragment, navType);
        }
    }

    // Title and pop-up interruption requests from child fragments are ignored here.
    @Override
    public void setComponentTitle(String title) {}

    @Override
    public void setAllowPopUpInterruptions(boolean allowPopUpInterruptions) { }

    @SuppressWarnings("unchecked")
    @Override
    public void launchComponentFragment(Fragment componentFragment, @NonNull NavigationType navType, Pair<View, String>[] sharedViewPairs) {
        if (getComponentHost() != null) {
            getComponentHost().launchComponentFragment(componentFragment, navType, sharedViewPairs);
        }
    }

    @Nullable
    private PatientContext getPatientContext() {
        if (getArguments() != null && getArguments().containsKey("MyChartNowClassicFragment.KEY_PATIENT_CONTEXT")) {
            return getArguments().getParcelable("MyChartNowClassicFragment.KEY_PATIENT_CONTEXT");
        }
        return null;
    }

    // The key joins the context type's unique identifier and the encounter identifier, so
    // dismissal is remembered per pair; nothing is saved if any piece is missing, and apply writes
    // in the background.
    private void saveWelcomeMessageDismissed() {
        if (getContext() != null && encounterData != null && encounterData.getEncounter() != null && encounterData.getEncounter().getContextType() != null) {
            NowContext context = encounterData.getEncounter().getContextType();
            SharedPreferences sp = getContext().getSharedPreferences("MyChartNow", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("com.brivitra.patientengagement.mychartnow.welcomeMessageDismissed_" + context.uniqueIdentifier() + "_" + encounterData.getEncounter().getIdentifier(), true);
            editor.apply();
        }
    }

    private void showWelcomeMessage() {
        // Returns early when a popup is already up or no encounter has loaded yet.
        if (welcomeMessageShowing || encounterData == null) {
            return;
        }
        NowContext nowContext = encounterData.getNowContext();
        if (shouldShowWelcomeMessage(nowContext)) {
            welcomeMessageShowing = true;
            PatientContext pContext = getPatientContext();
            WelcomeFragment.startWelcomePopup(this, pContext, encounterData, WELCOME_MESSAGE_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == WELCOME_MESSAGE_REQUEST_CODE) {
            // Result codes 1 and 2 record the dismissal; any result clears the flag, so a later
            // population can show the popup again if it was not dismissed.
            if (resultCode == 1 || resultCode == 2) {
                saveWelcomeMessageDismissed();
            }
            welcomeMessageShowing = false;
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    private IComponentHost getComponentHost() {
        // The parent fragment is preferred over the activity; null means calls forwarded by this
        // host are dropped.
        if (getParentFragment() instanceof IComponentHost) {
            return (IComponentHost) getParentFragment();
        } else if (getContext() instanceof IComponentHost) {
            return (IComponentHost) getContext();
        }
        return null;
    }

    private void addWidgetFragment(FragmentTransaction transaction, PatientContext pContext, EncounterContext bContext, EncounterFeature widgetFeature) {
        Fragment widgetFragment = ClassicNowWidgetFragment.newInstance(pContext, bContext, widgetFeature);
        // newInstance may yield null for a feature, in which case no widget is added.
        if(widgetFragment != null) {
            transaction.add(R.id.widget_fragments, widgetFragment);
        }
    }

    private void addActivityFragment(FragmentTransaction transaction, PatientContext pContext, EncounterContext bContext, ArrayList<EncounterFeature> activityFeatures) {
        // Stays null unless encounter, context type and summary are all present, and a null label
        // hides the grid's header.
        CharSequence label = null;
        if(encounterData != null) {
            NowEncounter encounter = encounterData.getEncounter();
            if(encounter != null) {
                NowContext context = encounter.getContextType();
                if(context != null) {
                    label = context.getActivityHeader(getContext(), pContext);
                }
            }
        }
        Fragment activityFragment = MyChartNowClassicActivityFragment.newInstance(pContext, bContext, activityFeatures, label);
        // The header and activity slots use replace so a repeated population swaps them, while
        // widgets are added, which is why populateEncounter removes the old widgets first.
        transaction.replace(R.id.activity_fragment_holder, activityFragment);
    }

    private void addHeaderFragment(FragmentTransaction transaction, NowEncounterSummary nowEncounterSummary, ArrayList<EncounterFeature> buttonPlusFeatures) {
        Fragment headerFragment = ClassicNowHeaderFragment.newInstance(getPatientContext(), nowEncounterSummary, buttonPlusFeatures);
        transaction.replace(R.id.header_fragment_holder, headerFragment);
    }

    private void notifyHostOfFailure(WebServiceFailedException wsex) {
        // Only the activity is consulted here, unlike getComponentHost, which checks the parent
        // fragment first.
        if (getContext() instanceof IComponentHost) {
            ((IComponentHost) getContext()).handleWebServiceTaskFailed(wsex);
        }
    }

    // Splits the encounter's features into widget, button-plus and activity lists, then rebuilds
    // all child fragments in one transaction and sets the footer images. It stops quietly if there
    // is no patient context, no view or no bedside context.
    private void populateEncounter(@NonNull NowEncounterSummary nowEncounterSummary) {
        PatientContext pContext = getPatientContext();
        NowEncounter encounter = nowEncounterSummary.getEncounter();
        if(pContext == null) {
            return;
        }
        // Stored before the view check, so the summary is kept even when there is no view to
        // populate.
        encounterData = nowEncounterSummary;
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        // The encounter is recorded with the provider first, and the bedside context for it is
        // then looked up; when that lookup gives null, nothing is drawn.
        ContextProvider.get().updateEncounters(pContext.getOrganization(), pContext.getUser(), pContext.getPatient(), Collections.singletonList(encounter));
        BedsideContext bContext = ContextProvider.get().getContext(pContext.getOrganization(), pContext.getUser(), pContext.getPatient(), encounter);
        if(bContext == null) {
            return;
        }

        ArrayList<EncounterFeature> activityFeatures = new ArrayList<>();
        ArrayList<EncounterFeature> widgetFeatures = new ArrayList<>();
        ArrayList<EncounterFeature> buttonPlusFeatures = new ArrayList<>();
        // Each feature goes into exactly one list, with the widget check first: a feature that is
        // both a widget and button-plus counts as a widget.
        for(EncounterFeature feature : encounter.getFeatures()) {
            if(feature.getActivity().isWidget()) {
                widgetFeatures.add(feature);
                continue;
            }
            if(feature.getActivity().isButtonPlus()) {
                buttonPlusFeatures.add(feature);
                continue;
            }
            activityFeatures.add(feature);
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        addHeaderFragment(transaction, nowEncounterSummary, buttonPlusFeatures);
        addActivityFragment(transaction, pContext, bContext, activityFeatures);
        // Widgets from an earlier population are removed in the same transaction that adds the new
        // ones.
        for(Fragment f: getChildFragmentManager().getFragments()){
            if(f instanceof ClassicNowWidgetFragment) {
                transaction.remove(f);
            }
        }
        for(EncounterFeature widget: widgetFeatures) {
            // Widgets are security-filtered here, whereas the activity grid does its own check per
            // button.
            if(widget.getActivity().hasSecurityForEncounter(bContext)) {
                addWidgetFragment(transaction, pContext, bContext, widget);
            }
        }
        // Allowing state loss lets the commit proceed when the fetch completes after the state is
        // saved, at the cost of the change not being restored.
        transaction.commitAllowingStateLoss();

        ImageView footerImageLeft = (ImageView) rootView.findViewById(R.id.footerImageLeft);
        // The footer images come from resource ids supplied by the summary's context.
        footerImageLeft.setImageResource(nowEncounterSummary.getNowContext().getFooterImageLeft());
        ImageView footerImageRight = (ImageView) rootView.findViewById(R.id.footerImageRight);
        footerImageRight.setImageResource(nowEncounterSummary.getNowContext().getFooterImageRight());

        // The welcome check runs last, once the encounter data it reads has been stored.
        showWelcomeMessage();
    }

    private boolean shouldShowWelcomeMessage(@Nullable NowContext nowContext) {
        // Defaults to showing when the context, the given context type or the encounter is
        // missing; otherwise it shows unless the dismissal key built from the same parts is stored
        // as true.
        boolean shouldShow = true;
        if (getContext() != null && nowContext != null && encounterData.getEncounter() != null) {
            SharedPreferences sp = getContext().getSharedPreferences("MyChartNow", Context.MODE_PRIVATE);
            shouldShow = !sp.getBoolean("com.brivitra.patientengagement.mychartnow.welcomeMessageDismissed_" + nowContext.uniqueIdentifier() + "_" + encounterData.getEncounter().getIdentifier(), false);
        }
        return shouldShow;
    }
}
